/*
 * Gson-mapped holder for one resolution string. Its package-private field can be read directly
 * within this package.
 */
package com.jaltatia.libtpcommonstream.stream.control.notification;

import com.google.gson.annotations.SerializedName;

public class StreamResolution {

    @SerializedName("resolution")
    String resolution;

    public String getResolution() {
        return resolution;
    }
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
