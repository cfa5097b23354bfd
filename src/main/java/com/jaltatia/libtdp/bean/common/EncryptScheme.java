/*
 * Holds the encryption details a device reports as JSON: scheme name, HTTP port, HTTPS support,
 * login version and two optional values. The scheme name is kept as a raw string and only turned
 * into EnumEncryptType on demand, so an unknown name survives deserialization and maps to null
 * there.
 */
package com.jaltatia.libtdp.bean.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EncryptScheme implements Serializable {
    @SerializedName("encrypt_type")
    private String tdpEncryptType;

    @SerializedName("http_port")
    private int httpPort;

    @SerializedName("is_support_https")
    private boolean isSupportHttps;

    @SerializedName("lv")
    private int loginVersion; //加密版本

    /**
     * Boxed, so null means the key was absent; the getter returns it unchanged.
     */
    @SerializedName("new_klap")
    private Integer klapVer;

    @SerializedName("ANS")
    private Boolean ans;

    public boolean isSupportHttps() {
        return isSupportHttps;
    }

    public void setTdpEncryptType(String tdpEncryptType) {
        this.tdpEncryptType = tdpEncryptType;
    }

    public String getTdpEncryptType() {
        return tdpEncryptType;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getHttpPort() {
        return httpPort;
    }

    /**
     * Unboxes ans, treating a missing value as false.
     */
    public boolean getANS(){
        if(ans != null) {
            return ans.booleanValue();
        }else{
            return false;
        }
    }

    public void setLoginVersion(int loginVersion) {
        this.loginVersion = loginVersion;
    }

    public int getLoginVersion() {
        return loginVersion;
    }

    public void setSupportHttps(boolean supportHttps) {
        isSupportHttps = supportHttps;
    }
    /**
     * Returns null for a null or unrecognised name, for example "klap", since matching is
     * case-sensitive.
     */
    public EnumEncryptType getEncryptType() {
        return EnumEncryptType.getEnumEncryptType(tdpEncryptType);
    }

    public Integer getKlapVer() {
        return klapVer;
    }
}
