/*
 * Fixes the error code at -99200 in every constructor, so callers pass only a message, a cause, or
 * both to DeviceCapabilityException.
 */
package com.midetec.device.capability.exceptions;

public class DeviceCapabilityGeneralException extends DeviceCapabilityException {
    public DeviceCapabilityGeneralException(String message) {
        super(Integer.valueOf(-99200), message);
    }

    public DeviceCapabilityGeneralException(String message, Throwable cause) {
        super(Integer.valueOf(-99200), message, cause);
    }

    public DeviceCapabilityGeneralException(Throwable cause) {
        super(Integer.valueOf(-99200), cause);
    }
}
