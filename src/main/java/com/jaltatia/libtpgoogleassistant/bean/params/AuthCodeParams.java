/*
 * Request body for OAuthApi.getAuthCode, carrying an internal client id and a token. Nothing is
 * validated, so either value may be left null.
 */
package com.jaltatia.libtpgoogleassistant.bean.params;

public class AuthCodeParams {
    private String clientIdInternal;
    private String token;

    public String getClientIdInternal() {
        return this.clientIdInternal;
    }

    public String getToken() {
        return this.token;
    }


    public void setClientIdInternal(String clientIdInternal) {
        this.clientIdInternal = clientIdInternal;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
