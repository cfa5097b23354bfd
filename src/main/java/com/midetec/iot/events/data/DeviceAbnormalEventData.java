/*
 * Event data holding three Integer readings, avgAdc, maxAdc and minAdc, each null when absent. Its
 * fields match DeviceNormalEventData and DeviceLoadAbnormalEventData; only the class name stored
 * in typeUri tells them apart.
 */
package com.midetec.iot.events.data;

public class DeviceAbnormalEventData extends EventData {

    private Integer avgAdc;

    private Integer maxAdc;

    private Integer minAdc;

    public Integer getAvgAdc() {
        return avgAdc;
    }

    public Integer getMaxAdc() {
        return maxAdc;
    }

    public Integer getMinAdc() {
        return minAdc;
    }

    public void setAvgAdc(Integer avgAdc) {
        this.avgAdc = avgAdc;
    }

    public void setMaxAdc(Integer maxAdc) {
        this.maxAdc = maxAdc;
    }

    public void setMinAdc(Integer minAdc) {
        this.minAdc = minAdc;
    }
}
