/*
 * Abstract base for gateway requests, adding a mock flag on top of Request.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.Request;

public abstract class SGWRequest extends Request {
    /**
     * Boxed Boolean, so it stays null until setMock is called.
     */
    private Boolean isMock;

    public Boolean getMock() {
        return isMock;
    }

    public void setMock(Boolean mock) {
        isMock = mock;
    }
}
