/*
 * Subclass of IOTRuntimeException that adds no state; each of its four constructors forwards its
 * error code, together with a message, description or cause, unchanged to the matching superclass
 * constructor.
 */
package com.midetec.device.capability.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

public class DeviceCapabilityException extends IOTRuntimeException {
    public DeviceCapabilityException(Integer errorCode, String message) {
        super(errorCode, message);
    }

    public DeviceCapabilityException(Integer errorCode, String message, String description) {
        super(errorCode, message, description);
    }

    public DeviceCapabilityException(Integer errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public DeviceCapabilityException(Integer errorCode, Throwable cause) {
        super(errorCode, cause);
    }
}
