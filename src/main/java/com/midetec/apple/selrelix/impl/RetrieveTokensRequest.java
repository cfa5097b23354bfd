/*
 * Request with the operation name retrieveTokens that carries a ppid and a requestId string.
 * RetrieveTokensResponse also has a requestId field, but no code here copies one into the other.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.Request;

public class RetrieveTokensRequest extends Request {
    private String ppid;
    private String requestId;


    @Override
    public String getMethod() {
        return "retrieveTokens";
    }

    public String getPpid() {
        return ppid;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
