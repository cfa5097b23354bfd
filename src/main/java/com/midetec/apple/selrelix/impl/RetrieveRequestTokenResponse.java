/*
 * Response that holds one RequestToken. The field is null until setRequestToken runs, and the
 * getter returns that same reference without copying it.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.apple.selrelix.model.RequestToken;
import com.midetec.iot.common.Response;

public class RetrieveRequestTokenResponse extends Response {
    private RequestToken requestToken;

    public RequestToken getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(RequestToken requestToken) {
        this.requestToken = requestToken;
    }
}
