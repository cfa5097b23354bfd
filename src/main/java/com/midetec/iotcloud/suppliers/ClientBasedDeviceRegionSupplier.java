/*
 * Resolves the region of a device by fetching its record through a DeviceClient. When the record
 * carries an account id, the region comes from a RegionSupplier for that account; otherwise it
 * falls back to the IoT cloud region in the global Configuration. The directInvoke flag chooses
 * how the lookup request is built and authenticated. Instances come from the Lombok builder or
 * setters, and client must be set before any call.
 */
package com.midetec.iotcloud.suppliers;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.RegionSupplier;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.device.DeviceRegionProvider;
import com.midetec.iot.device.impl.RetrieveDeviceRequest;
import com.midetec.iot.device.impl.RetrieveDeviceResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotcloud.DeviceClient;
import lombok.Builder;
import lombok.Setter;

@Setter
@Builder
public class ClientBasedDeviceRegionSupplier implements DeviceRegionProvider {

  private DeviceClient client;

  private RegionSupplier regionSupplier;
  /**
   * Boxed, so it may be null, which the check below reads as false.
   */
  private Boolean directInvoke;

  @Override
  public String getDeviceRegion(IOTRequest request, String deviceId) {
    RetrieveDeviceRequest retrieveDeviceRequest = new RetrieveDeviceRequest();
    retrieveDeviceRequest.setId(deviceId);

    final IOTRequest<RetrieveDeviceRequest> retrieveDeviceIotRequest;
    final IOTResponse<RetrieveDeviceResponse> retrieveDeviceIotResponse;

    // The direct path builds a fresh request that carries only the caller's request id and sends
    // it with basic auth; the other path derives the request from the caller's request via clone.
    if (com.midetec.common.utils.Utils.getBooleanOrDefault(directInvoke, false)) {
      retrieveDeviceIotRequest = IOTRequest.<RetrieveDeviceRequest>builder().withRequest(retrieveDeviceRequest).withRequestId(request.getRequestId()).build();
      retrieveDeviceIotResponse = client.newInvoker().withBasicAuth().withRequest(retrieveDeviceIotRequest).execute();
    } else {
      retrieveDeviceIotRequest = request.clone(retrieveDeviceRequest);
      retrieveDeviceIotResponse = client.invoke(retrieveDeviceIotRequest);
    }

    // Runs before getData so that an error response is handled before its payload is read.
    IOTUtils.checkError(retrieveDeviceIotResponse);

    RetrieveDeviceResponse retrieveDeviceResponse = retrieveDeviceIotResponse.getData();
    DeviceContext device = retrieveDeviceResponse.getDevice();
    if (device == null) {
      throw new GeneralException("Device not found");
    }

    // regionSupplier is only touched when the device has an account id, so a device with a null
    // account id needs no RegionSupplier.
    return device.getAccountId() == null
        ? Configuration.getConfig().getIot().getIotCloud().getRegion()
        : regionSupplier.getRegion(request, device.getAccountId());
  }
}
