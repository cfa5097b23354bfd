/*
 * IOTRequest subtype used as a scene control. It is built either empty or from a context and
 * request handed to the superclass.
 */
package com.midetec.scenes.impl;

import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.common.Request;

public class SceneControl extends IOTRequest {
    private String controlId;

    public SceneControl() {
    }

    /**
     * The deprecated controlId accessors read and write the inherited request id rather than the
     * controlId field, so both names share one value.
     */
    @Deprecated
    public String getControlId() {
        return getRequestId();
    }

    @Deprecated
    public void setControlId(String controlId) {
        setRequestId(controlId);
    }

    public SceneControl(IOTContext context, Request request) {
        super(context, request);
    }

}
