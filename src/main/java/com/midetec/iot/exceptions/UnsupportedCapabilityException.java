/*
 * Unchecked error with the public code -99001 and only a message constructor, so no cause can be
 * attached.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class UnsupportedCapabilityException extends IOTRuntimeException {

    public final static int ERROR_CODE = -99001;

    public UnsupportedCapabilityException(String message) {
        super(ERROR_CODE, message);
    }

}
