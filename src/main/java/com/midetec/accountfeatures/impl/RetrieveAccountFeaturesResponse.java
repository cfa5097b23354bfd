/*
 * Response to a retrieve call, holding one AccountFeatures record, or null when nothing was set.
 */
package com.midetec.accountfeatures.impl;

import com.midetec.accountfeatures.model.AccountFeatures;
import com.midetec.iot.common.Response;

public class RetrieveAccountFeaturesResponse extends Response {

    private AccountFeatures accountFeatures;

    public AccountFeatures getAccountFeatures() {
        return accountFeatures;
    }

    public void setAccountFeatures(AccountFeatures accountFeatures) {
        this.accountFeatures = accountFeatures;
    }
}
