/*
 * Request named retrieveUser carrying a single Long id, which remains null until setId assigns it.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Request;

public class RetrieveUserRequest extends Request {
    private Long id;

    public Long getId() {
        return id;
    }

    @Override
    public String getMethod() {
        return "retrieveUser";
    }

    public void setId(Long id) {
        this.id = id;
    }

}
