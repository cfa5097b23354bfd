package com.jaltatia.nbu.bean.routerserver.ata;

/**
 * Base of a request through the ATA proxy: the ATA token that the connection call handed out.
 */
public class PassthroughProxyParams {
    private String ataToken;

    public PassthroughProxyParams() {
    }

    public PassthroughProxyParams(String ataToken) {
        this.ataToken = ataToken;
    }

    public String getAtaToken() {
        return ataToken;
    }

    public void setAtaToken(String ataToken) {
        this.ataToken = ataToken;
    }
}
