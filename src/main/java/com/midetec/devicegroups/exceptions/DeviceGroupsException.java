/*
 * Runtime exception for the device-groups module, carrying an integer error code with a message, a
 * cause, or both, each forwarded unchanged to the shared base exception.
 */
package com.midetec.devicegroups.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

public class DeviceGroupsException extends IOTRuntimeException {

  public DeviceGroupsException(Integer errorCode, String message, Throwable cause) {
    super(errorCode, message, cause);
  }

  public DeviceGroupsException(Integer errorCode, Throwable cause) {
    super(errorCode, cause);
  }

  public DeviceGroupsException(Integer errorCode, String message) {
    super(errorCode, message);
  }
}
