/*
 * Records the outcome of running one scene: its id, an optional name that only setSmartName sets,
 * a result code and, for failures, an optional list of failed device names.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * @Description: 运行一键执行场景后，每个场景执行结果的bean
 */
public class RunShortCutResultBean {
    // 场景ID
    private String smartId;
    //场景名称
    @Nullable
    private String smartName;
    // 执行结果
    private int code;
    // 如果执行失败，失败的设备名列表
    @Nullable
    private List<String> failedDeviceNames;

    public RunShortCutResultBean(String smartId, int code, List<String> failedNames) {
        this.smartId = smartId;
        this.code = code;
        this.failedDeviceNames = failedNames;
    }

    /**
     * Leaves failedDeviceNames null, so callers must check getFailedDeviceNames for null even when
     * isSuccess is false.
     */
    public RunShortCutResultBean(String smartId, int code) {
        this.smartId = smartId;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public List<String> getFailedDeviceNames() {
        return failedDeviceNames;
    }

    public String getSmartId() {
        return smartId;
    }

    @Nullable
    public String getSmartName() {
        return smartName;
    }

    /**
     * Only code 0 counts as success; any other value, including a negative one, is a failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFailedDeviceNames(@Nullable List<String> failedDeviceNames) {
        this.failedDeviceNames = failedDeviceNames;
    }

    public void setSmartId(String smartId) {
        this.smartId = smartId;
    }

    public void setSmartName(@Nullable String smartName) {
        this.smartName = smartName;
    }
}
