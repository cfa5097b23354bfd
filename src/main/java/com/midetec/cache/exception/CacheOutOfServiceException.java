/*
 * Defines the cache's out-of-service runtime error. Each of its three constructors passes the same
 * fixed error code to IOTRuntimeException, together with any message or cause.
 */
package com.midetec.cache.exception;

import com.midetec.common.exceptions.IOTRuntimeException;

public class CacheOutOfServiceException extends IOTRuntimeException {
	/**
	 * Shared by every constructor, so callers can tell this failure apart by its code alone.
	 */
	private static final int errorCode = -99026;

	public CacheOutOfServiceException(String errorMsg, Throwable t) {
		super(errorCode, errorMsg, t);
	}

	public CacheOutOfServiceException(Throwable t) {
		super(errorCode, t);
	}

	public CacheOutOfServiceException(String errorMsg) {
		super(errorCode, errorMsg);
	}
}
