/*
 * Generic contract for fetching an account-level setting of type T for a request.
 */
package com.midetec.iot.authentication;

import com.midetec.iot.IOTRequest;

public interface SettingSupplier<T> {
    T getAccountSetting(IOTRequest iotRequest, Long accountId);
}
