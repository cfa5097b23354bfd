/*
 * Reply describing motion sensor configuration through an enable flag, an ADC range from minAdc to
 * maxAdc, a codeTime, a list of sensitivity values with a triggerIndex, and a version string. The
 * fields are package-private rather than private, so other classes in this package can read or
 * write them directly without the accessors.
 */
package com.midetec.iot.devices.smartplug.impl;

import com.midetec.iot.common.Response;

import java.util.List;

public class GetMotionSensorConfigResponse extends Response {

    Integer codeTime;

    Integer enable;

    Integer maxAdc;

    Integer minAdc;

    List<Integer> sensitivityArray;

    Integer triggerIndex;

    String version;

    public Integer getCodeTime() {
        return codeTime;
    }

    public Integer getEnable() {
        return enable;
    }

    public Integer getMaxAdc() {
        return maxAdc;
    }

    public Integer getMinAdc() {
        return minAdc;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made by the caller change this
     * response.
     */
    public List<Integer> getSensitivityArray() {
        return sensitivityArray;
    }

    public Integer getTriggerIndex() {
        return triggerIndex;
    }

    public String getVersion() {
        return version;
    }

    public void setCodeTime(Integer codeTime) {
        this.codeTime = codeTime;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public void setMaxAdc(Integer maxAdc) {
        this.maxAdc = maxAdc;
    }

    public void setMinAdc(Integer minAdc) {
        this.minAdc = minAdc;
    }

    public void setSensitivityArray(List<Integer> sensitivityArray) {
        this.sensitivityArray = sensitivityArray;
    }

    public void setTriggerIndex(Integer triggerIndex) {
        this.triggerIndex = triggerIndex;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
