/*
 * Defines the nine discovery operations as a contract. Each operation takes an IOTRequest typed
 * with its own request payload and returns an IOTResponse typed with the matching response
 * payload. AbstractDiscovery gives every operation a not-supported default and routes to them by
 * method name, and DiscoveryRequestFactory maps the same names to these payload classes. A new
 * operation therefore also needs a dispatch case and a factory entry.
 */
package com.midetec.iot.discovery;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.discovery.impl.ClearDeviceCacheRequest;
import com.midetec.iot.discovery.impl.ClearDeviceCacheResponse;
import com.midetec.iot.discovery.impl.CreateDeviceRequest;
import com.midetec.iot.discovery.impl.CreateDeviceResponse;
import com.midetec.iot.discovery.impl.DeleteDeviceRequest;
import com.midetec.iot.discovery.impl.DeleteDeviceResponse;
import com.midetec.iot.discovery.impl.IsDiscoveryRunningRequest;
import com.midetec.iot.discovery.impl.IsDiscoveryRunningResponse;
import com.midetec.iot.discovery.impl.ListDiscoveredDevicesRequest;
import com.midetec.iot.discovery.impl.ListDiscoveredDevicesResponse;
import com.midetec.iot.discovery.impl.RetrieveDeviceRequest;
import com.midetec.iot.discovery.impl.RetrieveDeviceResponse;
import com.midetec.iot.discovery.impl.StartDiscoveryRequest;
import com.midetec.iot.discovery.impl.StartDiscoveryResponse;
import com.midetec.iot.discovery.impl.StopDiscoveryRequest;
import com.midetec.iot.discovery.impl.StopDiscoveryResponse;
import com.midetec.iot.discovery.impl.UpdateDeviceRequest;
import com.midetec.iot.discovery.impl.UpdateDeviceResponse;

public interface Discovery {
	/**
	 * The operations are synchronous: the result comes back as the return value, not through a
	 * response handler.
	 */
	public IOTResponse<StartDiscoveryResponse> startDiscovery(IOTRequest<StartDiscoveryRequest> request);

	public IOTResponse<StopDiscoveryResponse> stopDiscovery(IOTRequest<StopDiscoveryRequest> request);

	public IOTResponse<ListDiscoveredDevicesResponse> listDiscoveredDevices(
			IOTRequest<ListDiscoveredDevicesRequest> request);

	public IOTResponse<ClearDeviceCacheResponse> clearDeviceCache(IOTRequest<ClearDeviceCacheRequest> request);

	/**
	 * The request and response payloads pair by operation, and the method name in the request
	 * picks which pair applies.
	 */
	public IOTResponse<IsDiscoveryRunningResponse> isDiscoveryRunning(IOTRequest<IsDiscoveryRunningRequest> request);

	public IOTResponse<CreateDeviceResponse> createDevice(IOTRequest<CreateDeviceRequest> request);

	public IOTResponse<UpdateDeviceResponse> updateDevice(IOTRequest<UpdateDeviceRequest> request);

	public IOTResponse<RetrieveDeviceResponse> retrieveDevice(IOTRequest<RetrieveDeviceRequest> request);

	public IOTResponse<DeleteDeviceResponse> deleteDevice(IOTRequest<DeleteDeviceRequest> request);

}
