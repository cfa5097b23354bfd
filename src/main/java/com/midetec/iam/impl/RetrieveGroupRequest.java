/*
 * Request named retrieveGroup that carries a single Long id, which stays null until setId assigns
 * it.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;

public class RetrieveGroupRequest extends Request {
    private Long id;

    public Long getId() {
        return id;
    }

    @Override
    public String getMethod() {
        return "retrieveGroup";
    }

    public void setId(Long id) {
        this.id = id;
    }
}
