/*
 * Request with the operation name destroyToken that carries three separate strings: ppid,
 * requestId and id. Each one is null until its own setter is called. No method here links the
 * three values or validates them against each other, so a caller may set any combination of them.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.Request;

public class DestroyTokenRequest extends Request {
    private String ppid;
    private String requestId;
    private String id;

    public String getId() {
        return id;
    }

    /**
     * Returns a constant, so the name does not change whichever of the three fields are filled.
     */
    @Override
    public String getMethod() {
        return "destroyToken";
    }

    public String getPpid() {
        return ppid;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
