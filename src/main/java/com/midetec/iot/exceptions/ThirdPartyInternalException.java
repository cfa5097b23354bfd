/*
 * Runtime exception whose three constructors all pass the same fixed code, -99148, to the parent
 * along with a message, a cause or both.
 */
package com.midetec.iot.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

public class ThirdPartyInternalException extends IOTRuntimeException {

    public ThirdPartyInternalException(String message, Throwable cause) {
        super(Integer.valueOf(-99148), message, cause);
    }

    public ThirdPartyInternalException(Throwable cause) {
        super(Integer.valueOf(-99148), cause);
    }

    public ThirdPartyInternalException(String message) {
        super(Integer.valueOf(-99148), message);
    }
}
