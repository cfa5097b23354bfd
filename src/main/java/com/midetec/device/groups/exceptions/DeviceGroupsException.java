/*
 * Unchecked exception for the device-groups module carrying an Integer error code. Each
 * constructor forwards its code, message and cause unchanged to IOTRuntimeException.
 */
package com.midetec.device.groups.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

public class DeviceGroupsException extends IOTRuntimeException {

    public DeviceGroupsException(Integer errorCode, String message) {
        super(errorCode, message);
    }

    public DeviceGroupsException(Integer errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public DeviceGroupsException(Integer errorCode, Throwable cause) {
        super(errorCode, cause);
    }
}
