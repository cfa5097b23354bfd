package com.midetec.lanmetro.v2.impl;

import com.midetec.iot.common.Request;

/**
 * Asks whether the account has used its free trial.
 */
public class IsFreeTrialConsumedRequest extends Request {

    @Override
    public String getMethod() {
        return "isFreeTrialConsumed";
    }
}
