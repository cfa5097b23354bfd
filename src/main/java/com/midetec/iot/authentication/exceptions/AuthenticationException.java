/*
 * Base authentication error that passes an integer error code, with a message, a cause or both,
 * straight to IOTRuntimeException.
 */
package com.midetec.iot.authentication.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

@SuppressWarnings("serial")
public class AuthenticationException extends IOTRuntimeException {


	public AuthenticationException(Integer errorCode, String message, Throwable throwable) {
		super(errorCode, message, throwable);
	}

	public AuthenticationException(Integer errorCode, Throwable throwable) {
		super(errorCode, throwable);
	}

	public AuthenticationException(Integer errorCode, String message) {
		super(errorCode, message);
	}
}
