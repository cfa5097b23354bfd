/*
 * Holds one peer's P2P status from the cloud reply, filled by Gson through the JSON key on each
 * field. StunResponseBodyParser reads the readiness, sid, addresses, NAT type and local server
 * port from it.
 */
package com.jaltatia.libtpp2pstun.bean.response.cloudstun;

import com.google.gson.annotations.SerializedName;

public class StunRespBean {

    /**
     * 1 - 表示peer就绪，其余字段有效
     */
    @SerializedName("is_ready")
    private int isReady;

    /**
     * Boxed, so an absent key leaves null instead of 0.
     */
    @SerializedName("local_server_port")
    private Integer localServerPort;

    @SerializedName("nat_type")
    private Integer natType;

    /**
     * The parser URL-decodes both the private and the public IP before use.
     */
    @SerializedName("pri_ip")
    private String privateIp;

    /**
     * 私网端口
     */
    @SerializedName("pri_port")
    private int privatePort;

    @SerializedName("pub_ip")
    private String publicIp;

    @SerializedName("pub_port")
    private int publicPort;

    /**
     * When this is null, the parser writes a fixed placeholder text in the sid slot.
     */
    @SerializedName("sid")
    private String sid;

    /**
     * Primitive, so a missing is_ready key reads as 0, which the parser treats as not ready.
     */
    public int getIsReady() {
        return isReady;
    }

    public Integer getLocalServerPort() {
        return localServerPort;
    }

    public Integer getNatType() {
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

    public String getSid() {
        return sid;
    }

    public void setIsReady(int isReady) {
        this.isReady = isReady;
    }

    public void setLocalServerPort(Integer localServerPort) {
        this.localServerPort = localServerPort;
    }

    public void setNatType(Integer natType) {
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

    public void setSid(String sid) {
        this.sid = sid;
    }
}
