/*
 * Plain holder for a pre-shared-key identity, password and an expiry value, filled by a
 * constructor or setters and returned unchanged by the getters.
 */
package com.midetec.camera.network;

public class KASATlsPskBean
{
    public KASATlsPskBean() {

    }

    private String pskPassword;
    private String pskIdentity;
    /**
     * A long with no unit given in this code; it is zero unless a setter or the three-argument
     * constructor sets it.
     */
    private long expiredTime;

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getPskIdentity() {
        return pskIdentity;
    }

    public String getPskPassword() {
        return pskPassword;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setPskIdentity(String pskIdentity) {
        this.pskIdentity = pskIdentity;
    }

    public void setPskPassword(String pskPassword) {
        this.pskPassword = pskPassword;
    }

    /**
     * The password comes first here, the reverse of the three-argument constructor, and
     * expiredTime stays 0.
     */
    public KASATlsPskBean(String psk, String identity){
        this.pskPassword = psk;
        this.pskIdentity = identity;
    }

    public KASATlsPskBean(String pskIdentity, String pskPassword, long expiredTime) {
        this.pskIdentity = pskIdentity;
        this.pskPassword = pskPassword;
        this.expiredTime = expiredTime;
    }
}
