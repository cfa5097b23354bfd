package com.midetec.tplink.appserver;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.tplink.appserver.impl.GetDeviceInfoRequest;
import com.midetec.tplink.appserver.impl.GetDeviceInfoResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class AppServerUtils {
  /**
   * Pattern renders, for example, 2 seconds past 13:05 on a given day as "yyyy-MM-dd 13:05:02"
   * style text.
   */
  private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  /**
   * Asks the app server service for one device's info, sent with the given cloud token; the service
   * must have been built first.
   */
  public static IOTResponse<GetDeviceInfoResponse> getDeviceInfo(IOTRequest request, String deviceId, String token) {
    GetDeviceInfoRequest getDeviceInfoRequest = new GetDeviceInfoRequest();
    getDeviceInfoRequest.setDeviceId(deviceId);
    IOTRequest<GetDeviceInfoRequest> iotRequest = request.<GetDeviceInfoRequest>cloneUsingBuilder()
        .withRequest(getDeviceInfoRequest).withAccountToken(token).build();
    return AppServerService.requireInstance().getDeviceInfo(iotRequest);
  }
}
