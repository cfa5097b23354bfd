/*
 * Timezone supplier that ignores the request and the account and subaccount ids, and always
 * returns the JVM's default time zone.
 */
package com.midetec.iot.authentication;

import com.midetec.iot.IOTRequest;

import java.util.TimeZone;

public class DefaultTimezoneSupplier implements TimezoneSupplier{
    @Override
    public TimeZone getTimezone(IOTRequest request, Long accountId) {
        return TimeZone.getDefault();
    }

    @Override
    public TimeZone getTimezone(IOTRequest request, Long accountId, Long subaccountId) {
        return TimeZone.getDefault();
    }
}
