/*
 * Request named retrieveUserMapping, keyed by a Long userId rather than an id field; the value
 * stays null until setUserId is called.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;

public class RetrieveUserMappingRequest extends Request {
    private Long userId;

    @Override
    public String getMethod() {
        return "retrieveUserMapping";
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
