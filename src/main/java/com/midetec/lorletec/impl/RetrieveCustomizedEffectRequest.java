package com.midetec.lorletec.impl;

import com.midetec.iot.common.Request;

/**
 * Request for one customized effect, by id. Sent under the method "retrieveCustomizedEffect".
 */
public class RetrieveCustomizedEffectRequest extends Request {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getMethod() {
        return "retrieveCustomizedEffect";
    }
}
