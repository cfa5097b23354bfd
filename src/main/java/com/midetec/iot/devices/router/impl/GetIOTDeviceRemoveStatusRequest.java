/*
 * Request subclass whose only content is the fixed method name "getIOTDeviceRemoveStatus".
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class GetIOTDeviceRemoveStatusRequest extends Request {

  public String getMethod() {
    return "getIOTDeviceRemoveStatus";
  }

}
