package com.midetec.camera.impl;

import com.midetec.camera.model.Quota;
import com.midetec.iot.common.Response;

/**
 * Result of retrieving a quota; null means no quota was set on this response.
 */
public class RetrieveQuotaResponse extends Response {
    private Quota quota;

    public Quota getQuota() {
        return quota;
    }

    public void setQuota(Quota quota) {
        this.quota = quota;
    }
}
