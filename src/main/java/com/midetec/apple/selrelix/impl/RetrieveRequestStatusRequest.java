/*
 * Request with the operation name retrieveRequestStatus. It carries a single requestId string,
 * which stays null until setRequestId is called.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.Request;

public class RetrieveRequestStatusRequest extends Request {
    private String requestId;

    @Override
    public String getMethod() {
        return "retrieveRequestStatus";
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
