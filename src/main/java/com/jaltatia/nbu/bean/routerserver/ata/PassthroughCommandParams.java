package com.jaltatia.nbu.bean.routerserver.ata;

import com.google.gson.g_2;

/**
 * Request body for a passthrough command: the token handling comes from PassthroughProxyParams,
 * and this class adds only the opaque request payload.
 */
public class PassthroughCommandParams extends PassthroughProxyParams{

    private g_2 requestData;

    /**
     * No-argument constructor leaves both token and requestData unset, for reflective
     * deserialisation.
     */
    public PassthroughCommandParams() {
    }

    public PassthroughCommandParams(String token, g_2 requestData) {
        super(token);
        this.requestData = requestData;
    }

    public g_2 getRequestData() {
        return requestData;
    }

    public void setRequestData(g_2 requestData) {
        this.requestData = requestData;
    }
}
