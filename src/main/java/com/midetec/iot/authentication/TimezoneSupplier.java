/*
 * Contract for resolving an account's time zone for a request, optionally for a subaccount.
 */
package com.midetec.iot.authentication;

import com.midetec.iot.IOTRequest;

import java.util.TimeZone;

public interface TimezoneSupplier {
    TimeZone getTimezone(IOTRequest iotRequest, Long accountId);
    TimeZone getTimezone(IOTRequest iotRequest, Long accountId, Long subaccountId);
}
