/*
 * Request for "updateAccountFeatures". It carries one whole AccountFeatures record, the same shape
 * as the create request and the update response.
 */
package com.midetec.accountfeatures.impl;

import com.midetec.accountfeatures.model.AccountFeatures;
import com.midetec.iot.common.Request;

public class UpdateAccountFeaturesRequest extends Request {

    private AccountFeatures accountFeatures;

    public AccountFeatures getAccountFeatures() {
        return accountFeatures;
    }

    @Override
    public String getMethod() {
        return "updateAccountFeatures";
    }

    public void setAccountFeatures(AccountFeatures accountFeatures) {
        this.accountFeatures = accountFeatures;
    }
}
