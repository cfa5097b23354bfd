/*
 * Three string fields serialized as start_time, end_time and scale for the play payload; none has
 * a default, so each stays null until its setter runs, and no conversion or check is applied.
 */
package com.jaltatia.libtpcommonstream.stream.control.request;

import com.google.gson.annotations.SerializedName;

public class DoPlayParams {

    @SerializedName("end_time")
    private String endTime;

    @SerializedName("scale")
    private String scale;

    @SerializedName("start_time")
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getScale() {
        return scale;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
