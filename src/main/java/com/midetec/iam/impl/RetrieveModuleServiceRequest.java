/*
 * Request named retrieveModuleService carrying a single Long id, which remains null until setId
 * assigns it.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;

public class RetrieveModuleServiceRequest extends Request {
    private Long id;

    public Long getId() {
        return id;
    }

    @Override
    public String getMethod() {
        return "retrieveModuleService";
    }

    public void setId(Long id) {
        this.id = id;
    }

}
