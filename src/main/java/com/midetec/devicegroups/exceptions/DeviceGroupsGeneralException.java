/*
 * Device-groups exception that always uses the fixed error code -99950, with each constructor
 * forwarding its message and/or cause together with that code.
 */
package com.midetec.devicegroups.exceptions;

public class DeviceGroupsGeneralException extends DeviceGroupsException {

  private static final int ERROR_CODE = -99950;

  public DeviceGroupsGeneralException(String message, Throwable cause) {
    super(ERROR_CODE, message, cause);
  }

  public DeviceGroupsGeneralException(Throwable cause) {
    super(ERROR_CODE, cause);
  }

  public DeviceGroupsGeneralException(String message) {
    super(ERROR_CODE, message);
  }
}
