/*
 * Response to a create call, carrying the single AccountFeatures record it returns, or null if
 * none was set.
 */
package com.midetec.accountfeatures.impl;

import com.midetec.accountfeatures.model.AccountFeatures;
import com.midetec.iot.common.Response;

public class CreateAccountFeaturesResponse extends Response {

    private AccountFeatures accountFeatures;

    public AccountFeatures getAccountFeatures() {
        return accountFeatures;
    }

    public void setAccountFeatures(AccountFeatures accountFeatures) {
        this.accountFeatures = accountFeatures;
    }
}
