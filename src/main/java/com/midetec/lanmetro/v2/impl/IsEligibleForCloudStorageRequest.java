package com.midetec.lanmetro.v2.impl;

import com.midetec.iot.common.Request;

/**
 * Asks whether the account's devices are eligible for cloud storage.
 */
public class IsEligibleForCloudStorageRequest extends Request {

    @Override
    public String getMethod() {
        return "isEligibleForCloudStorage";
    }
}
