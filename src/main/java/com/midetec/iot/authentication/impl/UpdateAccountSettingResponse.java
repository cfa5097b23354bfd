package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.AccountSetting;
import com.midetec.iot.common.Response;

/**
 * Response object containing the updated account settings. This response
 * encapsulates the result of updating account settings.
 */
public class UpdateAccountSettingResponse extends Response {
    
    /**
     * The updated account setting object.
     */
    private AccountSetting accountSetting;

    /**
     * Gets the updated account settings.
     * 
     * @return The account setting object, or null if none was set
     */
    public AccountSetting getAccountSetting() {
        // Holds whatever was last passed to the setter. Nothing assigns it on construction, so a
        // response that was never populated returns null here rather than an empty setting.
        return accountSetting;
    }
    
    /**
     * Sets the updated account settings in the response.
     * 
     * @param accountSetting The account settings to include in the response
     */
    public void setAccountSetting(AccountSetting accountSetting) {
        // Stores the reference as given, with no null check or validation, so a null argument
        // clears the previously set value.
        this.accountSetting = accountSetting;
    }
}
