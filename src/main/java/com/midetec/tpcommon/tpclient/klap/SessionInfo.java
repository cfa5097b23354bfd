/*
 * Holds one KLAP session: the cookie, the hex-encoded lsk, ldk and ivb, and the current sequence
 * number. Objects are mutable: TPKLAPClient raises seq before each request, and KLAPSessionManager
 * overwrites every field in place after a new handshake.
 */
package com.midetec.tpcommon.tpclient.klap;

public class SessionInfo {

    private String cookie;
    private String lsk;
    private String ldk;
    private String ivb;
    /**
     * A value of 0 makes HandShakerClient treat the session as invalid.
     */
    private int seq;

    public SessionInfo(String cookie, String lsk, String ldk, String ivb, int seq) {
        this.cookie = cookie;
        this.lsk = lsk;
        this.ldk = ldk;
        this.ivb = ivb;
        this.seq = seq;
    }

    public String getCookie() {
        return cookie;
    }

    public String getIvb() {
        return ivb;
    }

    public String getLdk() {
        return ldk;
    }

    public String getLsk() {
        return lsk;
    }

    public int getSeq() {
        return seq;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setIvb(String ivb) {
        this.ivb = ivb;
    }

    public void setLdk(String ldk) {
        this.ldk = ldk;
    }

    public void setLsk(String lsk) {
        this.lsk = lsk;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
