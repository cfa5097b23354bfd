/*
 * Records the timeline of one attempt to obtain and open a short-lived connection: when the
 * request began, when setup and URL fetching finished, and whether it ended in success or failure,
 * with the reason. Fields are boxed, so unset stages stay null and Gson leaves them out of the
 * JSON by default. ConnInfoCollect groups these records by connection path, and ConnectResult
 * serializes those groups under the local, relay, p2p and upnp keys.
 */
package com.jaltatia.libtpmediastatistics.stat;

import com.google.gson.annotations.SerializedName;

public class CameraConnInfo {

    /**
     * Values meant for setRelayMode; the class itself never checks that relayMode holds one of
     * them.
     */
    public static final int OLD = 0;
    public static final int CIPC = 1;
    public static final int MQTT = 2;

    /** 获取短连接地址开始时间 */
    @SerializedName("start_time")
    private Long startTime;
    /** 获取短连接完成的时间 */
    @SerializedName("prepared_time")
    private Long preparedTime;
    /** 获取短连接urls成功的时间 */
    @SerializedName("get_url_time")
    private Long getUrlTime;
    /** 连接短连接成功完成的时间 */
    @SerializedName("suc_time")
    private Long sucTime;
    /** 连接短连接失败结束的时间 */
    @SerializedName("fail_time")
    private Long failTime;
    /** 连接短连接失败的原因内容 */
    @SerializedName("fail_rsn")
    private String failReason;
    /** 连接短连接是否使用预连接成功的连接 */
    @SerializedName("using_pre")
    private Integer usingPreConnect;
    /** 连接短连接的版本类型，0为老版本，1为CIPC版本，2为MQTT版本 */
    @SerializedName("relay_mode")
    private Integer relayMode;

    /**
     * Accessors store and return values unchanged; no ordering between the timestamps is enforced.
     */
    public String getFailReason() {
        return failReason;
    }

    public Long getFailTime() {
        return failTime;
    }

    public Long getGetUrlTime() {
        return getUrlTime;
    }

    public Long getPreparedTime() {
        return preparedTime;
    }

    public Integer getRelayMode() {
        return relayMode;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getSucTime() {
        return sucTime;
    }

    /**
     * usingPreConnect is an Integer rather than a boolean, so it serializes as a number.
     */
    public Integer getUsingPreConnect() {
        return usingPreConnect;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setFailTime(Long failTime) {
        this.failTime = failTime;
    }

    public void setGetUrlTime(Long getUrlTime) {
        this.getUrlTime = getUrlTime;
    }

    public void setPreparedTime(Long preparedTime) {
        this.preparedTime = preparedTime;
    }

    public void setRelayMode(Integer relayMode) {
        this.relayMode = relayMode;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setSucTime(Long sucTime) {
        this.sucTime = sucTime;
    }

    public void setUsingPreConnect(Integer usingPreConnect) {
        this.usingPreConnect = usingPreConnect;
    }

    @Override
    public String toString() {
        // Prints fields in a different order from their declaration, with getUrlTime last, each on
        // its own line.
        return "CameraConnInfo{" +
                "\nstartTime=" + startTime +
                "\n, preparedTime=" + preparedTime +
                "\n, sucTime=" + sucTime +
                "\n, failTime=" + failTime +
                "\n, failReason='" + failReason + '\'' +
                "\n, usingPreConnect=" + usingPreConnect +
                "\n, relayMode=" + relayMode +
                "\n, getUrlTime=" + getUrlTime +
                "\n}";
    }
}
