/*
 * Response to a remove call. It splits the affected AccountFeatures records into two lists: those
 * reported deleted and those reported updated.
 */
package com.midetec.accountfeatures.impl;

import com.midetec.accountfeatures.model.AccountFeatures;
import com.midetec.iot.common.Response;

import java.util.List;

public class RemoveAccountFeaturesResponse extends Response {

    /**
     * Either list stays null if its setter is never called.
     */
    private List deleted;

    private List updated;

    public List<AccountFeatures> getDeleted() {
        return deleted;
    }

    public List<AccountFeatures> getUpdated() {
        return updated;
    }

    public void setDeleted(List<AccountFeatures> deleted) {
        this.deleted = deleted;
    }

    public void setUpdated(List<AccountFeatures> updated) {
        this.updated = updated;
    }
}
