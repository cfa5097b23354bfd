/*
 * Response that holds one Token. The field is null until setToken assigns it, and the getter
 * returns that reference.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.apple.selrelix.model.Token;
import com.midetec.iot.common.Response;

public class RetrieveTokenResponse extends Response {
    private Token token;

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }
}
