/*
 * Holds the NAT mapping payload of a connect request, and @SerializedName ties each field to a
 * fixed snake_case JSON key. Renaming a Java field therefore leaves the wire format alone, but
 * changing an annotation changes it. StunRequestBodyBuilder fills this bean from the stream config
 * and the NAT info, then nests it inside a wrapper before serialization.
 */
package com.jaltatia.libtpp2pstun.bean.request.cloudp2pconnect;

import com.google.gson.annotations.SerializedName;

public class StunRequestBean {

    /**
     * The builder sets either "1.1" or "2.0" here, chosen from the retry count.
     */
    @SerializedName("version")
    private String version;

    /**
     * The builder always sends 4.
     */
    @SerializedName("app_imp_version")
    private int appImpVersion;

    @SerializedName("pub_ip")
    private String publicIp;

    @SerializedName("pub_port")
    private int publicPort;

    @SerializedName("pri_ip")
    private String privateIp;

    @SerializedName("pri_port")
    private int privatePort;

    @SerializedName("nat_type")
    private int natType;

    /**
     * Declared as a boxed Integer so it stays null unless the config channel is positive, while
     * the int fields default to 0 when never set.
     */
    @SerializedName("local_server_port")
    private Integer localServerPort;

    @SerializedName("stun_url")
    private String stunUrl;

    /**
     * Set only when the callback share type is non-zero.
     */
    @SerializedName("share_info")
    private String shareInfo;

    public int getAppImpVersion() {
        return appImpVersion;
    }

    public Integer getLocalServerPort() {
        return localServerPort;
    }

    public int getNatType() {
        return natType;
    }

    public String getPrivateIp() {
        return privateIp;
    }

    public int getPrivatePort() {
        return privatePort;
    }

    public String getPublicIp() {
        return publicIp;
    }

    public int getPublicPort() {
        return publicPort;
    }

    public String getShareInfo() {
        return shareInfo;
    }

    public String getStunUrl() {
        return stunUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setAppImpVersion(int appImpVersion) {
        this.appImpVersion = appImpVersion;
    }

    public void setLocalServerPort(Integer localServerPort) {
        this.localServerPort = localServerPort;
    }

    public void setNatType(int natType) {
        this.natType = natType;
    }

    public void setPrivateIp(String privateIp) {
        this.privateIp = privateIp;
    }

    public void setPrivatePort(int privatePort) {
        this.privatePort = privatePort;
    }

    public void setPublicIp(String publicIp) {
        this.publicIp = publicIp;
    }

    public void setPublicPort(int publicPort) {
        this.publicPort = publicPort;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setStunUrl(String stunUrl) {
        this.stunUrl = stunUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
