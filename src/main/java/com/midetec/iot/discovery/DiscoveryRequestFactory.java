/*
 * Provides the discovery module's table from operation name to payload classes. The constructor
 * sets the module name, and initialize adds one request and response class pair per operation to
 * the inherited maps. The keys are the operation names that AbstractDiscovery switches on, so a
 * request whose method is startDiscovery pairs with StartDiscoveryRequest and
 * StartDiscoveryResponse.
 */
package com.midetec.iot.discovery;

import com.midetec.iot.AbstractRequestFactory;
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

public class DiscoveryRequestFactory extends AbstractRequestFactory {
	public DiscoveryRequestFactory() {
		// Must equal AbstractDiscovery.MODULE, the module string that the discovery service
		// reports from getModule.
		super("discovery");
	}

	@Override
	protected void initialize() {
		// Each name goes into both maps, because a key present in only one map leaves that
		// operation with half of its class pair. The nine keys repeat the values of
		// AbstractDiscovery's constants as literals, so renaming an operation means changing both
		// places.
		requestClzMap.put("startDiscovery", StartDiscoveryRequest.class);
		responseClzMap.put("startDiscovery", StartDiscoveryResponse.class);
		requestClzMap.put("stopDiscovery", StopDiscoveryRequest.class);
		responseClzMap.put("stopDiscovery", StopDiscoveryResponse.class);
		requestClzMap.put("listDiscoveredDevices", ListDiscoveredDevicesRequest.class);
		responseClzMap.put("listDiscoveredDevices", ListDiscoveredDevicesResponse.class);
		requestClzMap.put("clearDeviceCache", ClearDeviceCacheRequest.class);
		responseClzMap.put("clearDeviceCache", ClearDeviceCacheResponse.class);
		requestClzMap.put("isDiscoveryRunning", IsDiscoveryRunningRequest.class);
		responseClzMap.put("isDiscoveryRunning", IsDiscoveryRunningResponse.class);
		requestClzMap.put("createDevice", CreateDeviceRequest.class);
		responseClzMap.put("createDevice", CreateDeviceResponse.class);
		requestClzMap.put("updateDevice", UpdateDeviceRequest.class);
		responseClzMap.put("updateDevice", UpdateDeviceResponse.class);
		requestClzMap.put("retrieveDevice", RetrieveDeviceRequest.class);
		responseClzMap.put("retrieveDevice", RetrieveDeviceResponse.class);
		requestClzMap.put("deleteDevice", DeleteDeviceRequest.class);
		responseClzMap.put("deleteDevice", DeleteDeviceResponse.class);
	}
}
