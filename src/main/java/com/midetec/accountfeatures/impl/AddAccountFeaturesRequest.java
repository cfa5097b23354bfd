/*
 * Request body for adding account features: getMethod names the operation "addAccountFeatures",
 * and options carries the entries to add.
 */
package com.midetec.accountfeatures.impl;

import com.midetec.accountfeatures.model.AccountFeaturesOption;
import com.midetec.iot.common.Request;

import java.util.List;

public class AddAccountFeaturesRequest extends Request {

    /**
     * Each element is an AccountFeaturesOption, which pairs an AccountFeatures record with
     * overwrite, merge and deleteAll flags.
     */
    private List options;

    @Override
    public String getMethod() {
        return "addAccountFeatures";
    }

    public List<AccountFeaturesOption> getOptions() {
        return options;
    }

    public void setOptions(List<AccountFeaturesOption> options) {
        this.options = options;
    }
}
