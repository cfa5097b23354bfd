/*
 * Resolves a device's region by looking the device up through the Device service and then asking
 * the RegionSupplier for the region of the device's account. _getDeviceRegion does the lookup and
 * returns null on any failure after logging it, while getDeviceRegion calls
 * IOTUtils.onMissingRegion when that result is null or empty. Instances come only from the nested
 * builder, which copies the two collaborators without null checks, so both must be set before a
 * lookup.
 */
package com.midetec.iot.device;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.RegionSupplier;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.device.impl.RetrieveDeviceRequest;
import com.midetec.iot.device.impl.RetrieveDeviceResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.exceptions.GeneralException;
import com.midetec.iot.util.IOTUtils;

public class DefaultRegionProvider implements DeviceRegionProvider{

  private static final SDKLogger logger = SDKLogger.getLogger(DefaultRegionProvider.class);

  private Device deviceService;
  private RegionSupplier regionSupplier;

  private DefaultRegionProvider() {}

  public static DefaultRegionProviderBuilder builder() {
    return new DefaultRegionProviderBuilder();
  }

  /**
   * Builds a RetrieveDeviceRequest carrying the caller's request id, so the lookup shares that id.
   * Every exception, including the Device not found thrown below and any error raised by
   * checkError, is caught, logged with the request id and turned into a null return.
   */
  public String _getDeviceRegion(IOTRequest context, String deviceId) {
    try {
      // get device
      RetrieveDeviceRequest retrieveDeviceRequest = new RetrieveDeviceRequest();
      retrieveDeviceRequest.setId(deviceId);
      IOTRequest<RetrieveDeviceRequest> retrieveDeviceIotRequest = IOTRequest.<RetrieveDeviceRequest>builder()
          .withRequest(retrieveDeviceRequest)
          .withRequestId(context.getRequestId())
          .build();
      IOTResponse<RetrieveDeviceResponse> retrieveDeviceIotResponse =
          deviceService.retrieveDevice(retrieveDeviceIotRequest);
      IOTUtils.checkError(retrieveDeviceIotResponse);
      DeviceContext device = retrieveDeviceIotResponse.getData().getDevice();
      if (device == null) {
        throw new GeneralException("Device not found");
      }
      // devices without an account fall back to the configured cloud region
      if (device.getAccountId() == null) {
        return Configuration.getConfig().getIot().getIotCloud().getRegion();
      }
      return regionSupplier.getRegion(context, device.getAccountId());
    } catch (Exception e) {
      logger.logError(context.getRequestId(),
          "Error while fetching account region for deviceId: " + deviceId + " - " + Utils.exceptionToString(e));
    }
    return null;
  }

  @Override
  public String getDeviceRegion(IOTRequest context, String deviceId) {
    // A null or empty result, such as from an unknown deviceId, triggers onMissingRegion before
    // the value is returned.
    String region = _getDeviceRegion(context, deviceId);
    if (Utils.isEmpty(region)) {
      IOTUtils.onMissingRegion();
    }
    return region;
  }

  public static final class DefaultRegionProviderBuilder {

    private Device deviceService;
    private RegionSupplier regionSupplier;

    private DefaultRegionProviderBuilder() {
    }

    /**
     * Static factory that gives the same result as DefaultRegionProvider.builder().
     */
    public static DefaultRegionProviderBuilder aDefaultRegionProvider() {
      return new DefaultRegionProviderBuilder();
    }

    public DefaultRegionProvider build() {
      DefaultRegionProvider defaultRegionProvider = new DefaultRegionProvider();
      defaultRegionProvider.regionSupplier = this.regionSupplier;
      defaultRegionProvider.deviceService = this.deviceService;
      return defaultRegionProvider;
    }

    public DefaultRegionProviderBuilder deviceService(
        Device deviceService) {
      this.deviceService = deviceService;
      return this;
    }

    public DefaultRegionProviderBuilder regionSupplier(RegionSupplier regionSupplier) {
      this.regionSupplier = regionSupplier;
      return this;
    }
  }
}
