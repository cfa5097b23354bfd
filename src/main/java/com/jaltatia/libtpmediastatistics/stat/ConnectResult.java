/*
 * Builds the JSON payload for one finished stream call by pairing the scalar outcome from
 * BasicConnInfo with per-path lists of CameraConnInfo attempts. The scalar fields use the same
 * serialized names as BasicConnInfo, so that part of the JSON has the same shape. A caller first
 * builds the object with parser, then attaches lists through the four list setters, for instance
 * taken from a ConnInfoCollect. Lists left unset stay null and Gson's default settings drop them
 * from the output.
 */
package com.jaltatia.libtpmediastatistics.stat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConnectResult {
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
     * Each list is serialized under a short key; an empty list still appears as an empty JSON
     * array, unlike a null one.
     */
    @SerializedName("local")
    private List<CameraConnInfo> localConnInfoList;

    @SerializedName("relay")
    private List<CameraConnInfo> relayConnInfoList;

    @SerializedName("p2p")
    private List<CameraConnInfo> p2pConnInfoList;

    @SerializedName("upnp")
    private List<CameraConnInfo> upnpConnInfoList;

    /**
     * Copies the eight scalar values one by one and leaves all four lists null. The argument must
     * be non-null, or the first getter call throws NullPointerException. Boxed Long and Integer
     * values are immutable, so sharing the references with the source is harmless, and later
     * setter calls on either object do not affect the other.
     */
    public static ConnectResult parser(BasicConnInfo basicConnInfo) {
        ConnectResult connectResult = new ConnectResult();
        connectResult.setType(basicConnInfo.getType());
        connectResult.setStartTime(basicConnInfo.getStartTime());
        connectResult.setStopTime(basicConnInfo.getStopTime());
        connectResult.setStopReason(basicConnInfo.getStopReason());
        connectResult.setSucType(basicConnInfo.getSucType());
        connectResult.setSucTime(basicConnInfo.getSucTime());
        connectResult.setGetDataTime(basicConnInfo.getGetDataTime());
        connectResult.setDrawFrameTime(basicConnInfo.getDrawFrameTime());

        return connectResult;
    }

    /**
     * Plain accessors; no field is validated or derived.
     */
    public Long getDrawFrameTime() {
        return drawFrameTime;
    }

    public Long getGetDataTime() {
        return getDataTime;
    }

    public List<CameraConnInfo> getLocalConnInfoList() {
        return localConnInfoList;
    }

    public List<CameraConnInfo> getP2pConnInfoList() {
        return p2pConnInfoList;
    }

    public List<CameraConnInfo> getRelayConnInfoList() {
        return relayConnInfoList;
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

    public List<CameraConnInfo> getUpnpConnInfoList() {
        return upnpConnInfoList;
    }

    public void setDrawFrameTime(Long drawFrameTime) {
        this.drawFrameTime = drawFrameTime;
    }

    public void setGetDataTime(Long getDataTime) {
        this.getDataTime = getDataTime;
    }

    /**
     * Stores the caller's list reference without copying, so later additions to that list show up
     * when this object is serialized.
     */
    public void setLocalConnInfoList(List<CameraConnInfo> localConnInfoList) {
        this.localConnInfoList = localConnInfoList;
    }

    public void setP2pConnInfoList(List<CameraConnInfo> p2pConnInfoList) {
        this.p2pConnInfoList = p2pConnInfoList;
    }

    public void setRelayConnInfoList(List<CameraConnInfo> relayConnInfoList) {
        this.relayConnInfoList = relayConnInfoList;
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

    public void setUpnpConnInfoList(List<CameraConnInfo> upnpConnInfoList) {
        this.upnpConnInfoList = upnpConnInfoList;
    }
}
