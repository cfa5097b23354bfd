/*
 * Response to an add call, holding the list of AccountFeatures records it returns.
 */
package com.midetec.accountfeatures.impl;

import com.midetec.accountfeatures.model.AccountFeatures;
import com.midetec.iot.common.Response;

import java.util.List;

public class AddAccountFeaturesResponse extends Response {

    /**
     * Stays null until setAccountFeatures is called; the getter returns the stored list itself.
     */
    private List accountFeatures;

    public List<AccountFeatures> getAccountFeatures() {
        return accountFeatures;
    }

    public void setAccountFeatures(List<AccountFeatures> accountFeatures) {
        this.accountFeatures = accountFeatures;
    }
}
