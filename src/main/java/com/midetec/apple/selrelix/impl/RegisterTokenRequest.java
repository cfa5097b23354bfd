/*
 * Request with the operation name registerToken that carries one Token object. The Token is stored
 * by reference and is null until setToken assigns it.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.apple.selrelix.model.Token;
import com.midetec.iot.common.Request;

public class RegisterTokenRequest extends Request {
    private Token token;


    @Override
    public String getMethod() {
        return "registerToken";
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }
}
