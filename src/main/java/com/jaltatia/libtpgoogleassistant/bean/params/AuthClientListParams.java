package com.jaltatia.libtpgoogleassistant.bean.params;

/**
 * Request body for getValidClientList: the account token, as AuthCodeParams sends it.
 */
public class AuthClientListParams {
    private String token;

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
