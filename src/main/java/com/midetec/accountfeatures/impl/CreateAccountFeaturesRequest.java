/*
 * Request to create one AccountFeatures record, sent under the method name
 * "createAccountFeatures". Unlike the add request, it carries a single record rather than a list
 * of options.
 */
package com.midetec.accountfeatures.impl;

import com.midetec.accountfeatures.model.AccountFeatures;
import com.midetec.iot.common.Request;

public class CreateAccountFeaturesRequest extends Request {

    private AccountFeatures accountFeatures;

    public AccountFeatures getAccountFeatures() {
        return accountFeatures;
    }

    @Override
    public String getMethod() {
        return "createAccountFeatures";
    }

    public void setAccountFeatures(AccountFeatures accountFeatures) {
        this.accountFeatures = accountFeatures;
    }
}
