/*
 * Holds a single token string, null until set; the accessors only read and assign it.
 */
package com.jaltatia.nbu.bean.routerserver.ata;

public class PassthroughConnectionResult {
    private String ataToken;

    public String getAtaToken() {
        return ataToken;
    }

    public void setAtaToken(String ataToken) {
        this.ataToken = ataToken;
    }

}
