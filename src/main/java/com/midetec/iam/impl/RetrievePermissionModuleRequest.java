/*
 * Request named retrievePermissionModule carrying a single Long id, which remains null until setId
 * assigns it a value.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;

public class RetrievePermissionModuleRequest extends Request {
    private Long id;

    public Long getId() {
        return id;
    }

    @Override
    public String getMethod() {
        return "retrievePermissionModule";
    }

    public void setId(Long id) {
        this.id = id;
    }
}
