/*
 * Feature registry exception whose constructors all use one fixed error code, so callers supply
 * only a message, a cause or both.
 */
package com.midetec.featureregistry.exceptions;

public class FeatureRegistryGeneralException extends FeatureRegistryException
{
    private static final int ERROR_CODE = -96200;

    public FeatureRegistryGeneralException(String message, Throwable throwable)
    {
        super(ERROR_CODE, message, throwable);
    }

    public FeatureRegistryGeneralException(Throwable throwable)
    {
        super(ERROR_CODE, throwable);
    }

    public FeatureRegistryGeneralException(String message)
    {
        super(ERROR_CODE, message);
    }
}
