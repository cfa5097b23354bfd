/*
 * Looks up the context of a device to be controlled in three steps. It gets a cloud service token
 * for the caller's account, reads the device's info from the app server with that token, and then
 * asks the device control service for the device context. It returns null when no token can be
 * had, and logs and returns null on any exception, so callers see null rather than an exception
 * for these failures.
 */
package com.midetec.iotcloud;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.CloudServiceTokenSupplier;
import com.midetec.iot.device.DeviceContextSupplier;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tplink.appserver.AppServerUtils;
import com.midetec.tplink.appserver.impl.GetDeviceInfoResponse;

/**
 * Fetches the device context from the cloud
 */

public class DeviceContextSupplierClient implements DeviceContextSupplier {

  private static final SDKLogger logger = SDKLogger.getLogger(DeviceContextSupplierClient.class);
  private CloudServiceTokenSupplier tokenSupplier;

  @Override public DeviceContext getDeviceContext(IOTRequest currentiotRequest,
                                                  DeviceContext deviceToBeControlled) {
    DeviceContext toBeControlledDeviceContext = null;
    try {
      Long deviceCloudAccountId = IOTUtils.getAccountId(currentiotRequest);
      String email = IOTUtils.getEmail(currentiotRequest);
      String deviceCloudToken = null;
      // An account id takes precedence over the email; with neither, no token is requested and the
      // method returns null.
      if (deviceCloudAccountId != null) {
        deviceCloudToken = tokenSupplier.getCloudServiceToken(currentiotRequest, deviceCloudAccountId);
      } else if (!Utils.isEmpty(email)) {
        deviceCloudToken = tokenSupplier.getCloudServiceToken(currentiotRequest, email);
      }
      if (deviceCloudToken == null) {
        return null;
      }
      IOTResponse<GetDeviceInfoResponse> getDeviceInfoIotResponse =
          AppServerUtils.getDeviceInfo(currentiotRequest, deviceToBeControlled.getDeviceId(), deviceCloudToken);
      IOTUtils.checkError(getDeviceInfoIotResponse);
      // The device info from the app server becomes the device context of the follow-up request,
      // which carries the same token.
      DeviceContext deviceInfo = getDeviceInfoIotResponse.getData().getDevice();
      GetDeviceContextRequest getDeviceContextRequest = new GetDeviceContextRequest();
      IOTRequest<GetDeviceContextRequest> getDeviceContextIotRequest =
          IOTRequest.<GetDeviceContextRequest>builder().withDeviceContext(deviceInfo)
              .withRequest(getDeviceContextRequest).withAccountToken(deviceCloudToken).build();
      // Always goes through the default environment's control client, whatever environment the
      // current request belongs to.
      IOTResponse<GetDeviceContextResponse> getDeviceContextIotResponse = IOTCloudClient.getInstance()
          .getDeviceControlClient().execute(getDeviceContextIotRequest);
      IOTUtils.checkError(getDeviceContextIotResponse);
      toBeControlledDeviceContext = getDeviceContextIotResponse.getData().getDeviceContext();
    } catch (Exception e) {
      logger.logErrorWithCause(currentiotRequest.getRequestId(), Utils.getErrorMessage(e), e);
    }
    return toBeControlledDeviceContext;
  }
}
