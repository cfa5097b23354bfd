/*
 * Request named retrievePermission carrying a single Long id, which remains null until setId
 * assigns it.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;

public class RetrievePermissionRequest extends Request {
    private Long id;

    public Long getId() {
        return id;
    }

    @Override
    public String getMethod() {
        return "retrievePermission";
    }

    public void setId(Long id) {
        this.id = id;
    }
}
