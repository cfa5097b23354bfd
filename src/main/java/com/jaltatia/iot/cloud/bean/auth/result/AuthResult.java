/*
 * Holds an authentication result; Gson maps the JSON keys "jwt" and "jwtExpiresIn" to jsonWebToken
 * and expires.
 */
package com.jaltatia.iot.cloud.bean.auth.result;

import com.google.gson.annotations.SerializedName;

public class AuthResult {
    private long expireTimeMillis;

    @SerializedName("jwtExpiresIn")
    private long expires;
    @SerializedName("jwt")
    private String jsonWebToken;

    public long getExpireTimeMillis() {
        return expireTimeMillis;
    }

    public long getExpires() {
        return expires;
    }

    public String getJsonWebToken() {
        return jsonWebToken;
    }

    /**
     * Compares with the wall clock in epoch milliseconds and returns true only once
     * expireTimeMillis is strictly earlier than now; an equal value still gives false.
     */
    public boolean isExpired(){
        return  expireTimeMillis < System.currentTimeMillis();
    }

    public void setExpireTimeMillis(long expireTimeMillis) {
        this.expireTimeMillis = expireTimeMillis;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public void setJsonWebToken(String jsonWebToken) {
        this.jsonWebToken = jsonWebToken;
    }
}
