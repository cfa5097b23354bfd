/*
 * Feature registry exception that carries an integer error code; its three constructors pass the
 * code, with a message, a cause or both, straight to IOTRuntimeException.
 */
package com.midetec.featureregistry.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

public class FeatureRegistryException extends IOTRuntimeException
{
    public FeatureRegistryException(Integer errorCode, String message, Throwable throwable)
    {
        super(errorCode, message, throwable);
    }

    public FeatureRegistryException(Integer errorCode, Throwable throwable)
    {
        super(errorCode, throwable);
    }

    public FeatureRegistryException(Integer errorCode, String message)
    {
        super(errorCode, message);
    }
}
