/*
 * Holds one stream call's connection outcome as a Gson-mapped bean: the interface type, start,
 * stop and success timestamps, the stop reason, how the connection succeeded, and when data and
 * the first frame arrived. Every field is boxed, so a stage never reached stays null, and Gson's
 * default serialization leaves null fields out of the JSON. ConnectResult.parser copies these
 * eight values into an upload payload, and StatInstance keeps one instance per device id and
 * stream type.
 */
package com.jaltatia.libtpmediastatistics.stat;

import com.google.gson.annotations.SerializedName;

/**
 * Two separate code groups share one numbering: UNKNOWN to LOCAL are sucType values and PREVIEW to
 * DOWNLOAD_VIDEO are type values, so 0 means UNKNOWN in sucType but PREVIEW in type.
 * StatInstance.getSucType maps a raw success code onto the first group.
 */
public class BasicConnInfo {

    /** 未知 */
    public static final int UNKNOWN = 0;
    /** 转发服务 */
    public static final int RELAY = 1;
    /** P2P 服务 */
    public static final int P2P = 2;
    /** UPNP 服务 */
    public static final int UPNP = 3;
    /** 本地服务 */
    public static final int LOCAL = 4;

    /** 预览接口类型 */
    public static final int PREVIEW = 0;

    /** 回放接口类型 */
    public static final int PLAYBACK = 1;

    /** 语音对讲接口类型 */
    public static final int TALK = 2;

    /** 图片下载接口类型 */
    public static final int DOWNLOAD_IMAGE = 3;

    /** 音频上传接口类型 */
    public static final int UPLOAD_AUDIO = 4;

    /** 视频下载接口类型 */
    public static final int DOWNLOAD_VIDEO = 5;

    /** 接口类型  */
    @SerializedName("busi_type")
    private Integer type;

    /** 开始建立连接的时间 */
    @SerializedName("start_time")
    private Long startTime;

    /** 接口调用结束的时间,结束原因查看stop_rsn */
    @SerializedName("stop_time")
    private Long stopTime;

    /** 接口调用结束的原因 */
    @SerializedName("stop_rsn")
    private String stopReason;

    /** 成功连接的类型,见常量定义 */
    @SerializedName("suc_type")
    private Integer sucType;

    /** 成功连接需要的时间 */
    @SerializedName("suc_time")
    private Long sucTime;

    /** 获取到流数据的时间 */
    @SerializedName("get_data_time")
    private Long getDataTime;

    /** 渲染到第一帧画面的时间 */
    @SerializedName("draw_frame_time")
    private Long drawFrameTime;

    /**
     * These getters, like the setters below, pass values straight through with no validation, so
     * null is an accepted value for every field.
     */
    public Long getDrawFrameTime() {
        return drawFrameTime;
    }

    public Long getGetDataTime() {
        return getDataTime;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getStopReason() {
        return stopReason;
    }

    public Long getStopTime() {
        return stopTime;
    }

    public Long getSucTime() {
        return sucTime;
    }

    public Integer getSucType() {
        return sucType;
    }

    public Integer getType() {
        return type;
    }

    public void setDrawFrameTime(Long drawFrameTime) {
        this.drawFrameTime = drawFrameTime;
    }

    public void setGetDataTime(Long getDataTime) {
        this.getDataTime = getDataTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    public void setStopTime(Long stopTime) {
        this.stopTime = stopTime;
    }

    public void setSucTime(Long sucTime) {
        this.sucTime = sucTime;
    }

    public void setSucType(Integer sucType) {
        this.sucType = sucType;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Puts each field on its own line; stopReason is wrapped in quotes, so an unset reason
        // prints as 'null' inside quotes.
        return "BasicConnInfo{" +
                "\ntype=" + type +
                "\n, startTime=" + startTime +
                "\n, stopTime=" + stopTime +
                "\n, stopReason='" + stopReason + '\'' +
                "\n, sucType=" + sucType +
                "\n, sucTime=" + sucTime +
                "\n, getDataTime=" + getDataTime +
                "\n, drawFrameTime=" + drawFrameTime +
                "\n}";
    }
}
