/*
 * Request named retrieveService carrying a single Long id, which remains null until setId assigns
 * it.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;

public class RetrieveServiceRequest extends Request {
    private Long id;

    public Long getId() {
        return id;
    }

    @Override
    public String getMethod() {
        return "retrieveService";
    }

    public void setId(Long id) {
        this.id = id;
    }
}
