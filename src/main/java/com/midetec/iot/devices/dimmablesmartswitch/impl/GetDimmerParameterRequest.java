/*
 * Request for getDimmerParameter that adds no fields; only its method name matters.
 */
package com.midetec.iot.devices.dimmablesmartswitch.impl;

import com.midetec.iot.common.Request;

public class GetDimmerParameterRequest extends Request {

  @Override
  public String getMethod() {
    return "getDimmerParameter";
  }

}
