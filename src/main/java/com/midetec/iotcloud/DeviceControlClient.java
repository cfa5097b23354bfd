/*
 * Sends a device control request straight to the endpoint's "/v1/iot/device_control" path. It
 * picks the response class by the module of the device resolved from the request's device context,
 * and always puts the request's account token in the URL.
 */
package com.midetec.iotcloud;

import com.midetec.common.utils.Utils;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.util.IOTUtils;

public class DeviceControlClient {

  private EndpointConfig endpoint;

  public DeviceControlClient(EndpointConfig endpoint) {
    this.endpoint = endpoint;
  }

  public IOTResponse execute(IOTRequest deviceControlRequest) {
    // The resolved device supplies the module name by which RequestFactory keys response classes.
    AbstractSmartDevice smartDevice =
        (AbstractSmartDevice) DeviceFactory.resolve(IOTUtils.getDeviceContext(deviceControlRequest));
    String module = smartDevice.getModule();
    Class responseClz = RequestFactory.getResponseClass(module, deviceControlRequest.getMethod());
    String endpointUrl = endpoint.getEndpoint();
    String serviceUrl = endpointUrl + "/v1/iot/device_control";
    // The configured basic-auth username is preferred as client id; when it is empty, the
    // request's own client id is used.
    String clientId = endpoint.getBasicAuthentication().getUsername();
    if (Utils.isEmpty(clientId)) {
      clientId = IOTUtils.getClientId(deviceControlRequest);
    }
    String token = IOTUtils.getAccountToken(deviceControlRequest);
    String terminalId = IOTUtils.getTerminalId(deviceControlRequest);
    String requestId = deviceControlRequest.getRequestId();
    String url =
        new InvocationUrlBuilder().setServiceUrl(serviceUrl).setClientId(clientId).setToken(token)
            .setTerminalId(terminalId).setRequestId(requestId).build();
    return IotCloudUtils.sendRequest(url, deviceControlRequest, responseClz);
  }

}
