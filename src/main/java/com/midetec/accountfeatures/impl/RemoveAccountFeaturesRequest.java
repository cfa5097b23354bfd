/*
 * Request for "removeAccountFeatures". It takes the same AccountFeaturesOption list shape as the
 * add request, so one option list can feed either call.
 */
package com.midetec.accountfeatures.impl;

import com.midetec.accountfeatures.model.AccountFeaturesOption;
import com.midetec.iot.common.Request;

import java.util.List;

public class RemoveAccountFeaturesRequest extends Request {

    private List options;

    @Override
    public String getMethod() {
        return "removeAccountFeatures";
    }

    public List<AccountFeaturesOption> getOptions() {
        return options;
    }

    public void setOptions(List<AccountFeaturesOption> options) {
        this.options = options;
    }
}
