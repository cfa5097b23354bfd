/*
 * Enumerates four session states; declaration order fixes each ordinal value.
 */
package com.midetec.iot.device.model;

public enum FFSSessionStatus
{
    ACCOUNT_ASSOCIATED,
    PENDING,
    COMPLETE,
    FAILED
}
