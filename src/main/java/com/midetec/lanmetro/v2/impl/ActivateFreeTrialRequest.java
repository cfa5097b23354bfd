package com.midetec.lanmetro.v2.impl;

import com.midetec.iot.common.Request;

/**
 * Request to activate the account's free trial.
 */
public class ActivateFreeTrialRequest extends Request {

    @Override
    public String getMethod() {
        return "activateFreeTrial";
    }
}
