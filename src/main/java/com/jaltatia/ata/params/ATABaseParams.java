/*
 * Common body for ATA requests, holding the method and the session token. Gson writes these under
 * their field names unless the Gson instance sets a naming policy.
 */
package com.jaltatia.ata.params;

import com.jaltatia.ata.common.ATAMethodType;

public class ATABaseParams {

    private ATAMethodType method;
    private String token;

    public ATAMethodType getMethod() {
        return method;
    }

    public String getToken() {
        return token;
    }

    public void setMethod(ATAMethodType method) {
        this.method = method;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Leaves method and token null, to be filled by Gson or by the setters.
     */
    public ATABaseParams(){

    }
    public ATABaseParams(String token, ATAMethodType methodType){
        this.token = token;
        this.method = methodType;
    }
}
