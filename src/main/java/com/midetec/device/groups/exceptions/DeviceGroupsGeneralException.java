/*
 * DeviceGroupsException with a fixed code: all three constructors pass -99950, so callers supply
 * only a message, a cause, or both.
 */
package com.midetec.device.groups.exceptions;

public class DeviceGroupsGeneralException extends DeviceGroupsException {

    public DeviceGroupsGeneralException(String message) {
        super(Integer.valueOf(-99950), message);
    }

    public DeviceGroupsGeneralException(String message, Throwable cause) {
        super(Integer.valueOf(-99950), message, cause);
    }

    public DeviceGroupsGeneralException(Throwable cause) {
        super(Integer.valueOf(-99950), cause);
    }
}
