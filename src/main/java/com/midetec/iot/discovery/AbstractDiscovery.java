/*
 * Serves as the base for discovery services. Each of the nine discovery operations defaults to the
 * inherited notSupported result, so a subclass overrides only the operations it supports. The
 * synchronous invoke picks an operation by the request's method name, and dynamic dispatch then
 * reaches any overridden version without changes to the switch. Building any instance registers a
 * new DiscoveryRequestFactory, whose keys are the same strings that these constants hold.
 */
package com.midetec.iot.discovery;

import com.midetec.iot.Base;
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
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractDiscovery extends Base implements Discovery {
	/**
	 * Returned by getModule, and equal to the module name that DiscoveryRequestFactory passes to
	 * its superclass.
	 */
	public static final String MODULE = "discovery";
	/**
	 * The nine operation-name constants are the case labels in invoke and must match the keys in
	 * DiscoveryRequestFactory.initialize, because a name added in only one of the two places
	 * either has no registered classes or is never dispatched.
	 */
	public static final String startDiscovery = "startDiscovery";
	public static final String stopDiscovery = "stopDiscovery";
	public static final String listDiscoveredDevices = "listDiscoveredDevices";
	public static final String clearDeviceCache = "clearDeviceCache";
	public static final String isDiscoveryRunning = "isDiscoveryRunning";
	public static final String createDevice = "createDevice";
	public static final String updateDevice = "updateDevice";
	public static final String retrieveDevice = "retrieveDevice";
	public static final String deleteDevice = "deleteDevice";

	public AbstractDiscovery(MessageBroker messageBroker) {
		super(messageBroker);
		// This runs after the Base constructor, so a factory is registered on every construction
		// and not once per class.
		RequestFactory.register(new DiscoveryRequestFactory());
	}

	@Override
	public IOTResponse<StartDiscoveryResponse> startDiscovery(IOTRequest<StartDiscoveryRequest> request) {
		// This is the default for this operation and the eight below: the request goes to the
		// inherited notSupported unchanged.
		return notSupported(request);
	}

	@Override
	public IOTResponse<StopDiscoveryResponse> stopDiscovery(IOTRequest<StopDiscoveryRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<ListDiscoveredDevicesResponse> listDiscoveredDevices(
			IOTRequest<ListDiscoveredDevicesRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<ClearDeviceCacheResponse> clearDeviceCache(IOTRequest<ClearDeviceCacheRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<IsDiscoveryRunningResponse> isDiscoveryRunning(IOTRequest<IsDiscoveryRunningRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<CreateDeviceResponse> createDevice(IOTRequest<CreateDeviceRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<UpdateDeviceResponse> updateDevice(IOTRequest<UpdateDeviceRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<RetrieveDeviceResponse> retrieveDevice(IOTRequest<RetrieveDeviceRequest> request) {
		return notSupported(request);
	}

	@Override
	public IOTResponse<DeleteDeviceResponse> deleteDevice(IOTRequest<DeleteDeviceRequest> request) {
		return notSupported(request);
	}

	@Override
	public String getModule() {
		return MODULE;
	}

	@Override
	public IOTResponse invoke(IOTRequest request) {
		// A null method name makes the string switch throw NullPointerException, and a name that
		// matches no case falls through to the null return.
		String method = request.getMethod();
		switch (method) {
		case startDiscovery:
			// The raw IOTRequest reaches each typed operation unchecked, so nothing here checks
			// the payload type against the method name.
			return startDiscovery(request);
		case stopDiscovery:
			return stopDiscovery(request);
		case listDiscoveredDevices:
			return listDiscoveredDevices(request);
		case clearDeviceCache:
			return clearDeviceCache(request);
		case isDiscoveryRunning:
			return isDiscoveryRunning(request);
		case createDevice:
			return createDevice(request);
		case updateDevice:
			return updateDevice(request);
		case retrieveDevice:
			return retrieveDevice(request);
		case deleteDevice:
			return deleteDevice(request);
		}
		// Only names outside the nine constants get here, and the caller receives null, not a
		// notSupported result.
		return null;
	}

	@Override
	public void invoke(IOTRequest request, ResponseHandler responseHandler) {
		// The handler path does not look at the method at all: every request, including one for an
		// overridden operation, goes to notSupported unless a subclass overrides this method.
		notSupported(request, responseHandler);
	}

}
