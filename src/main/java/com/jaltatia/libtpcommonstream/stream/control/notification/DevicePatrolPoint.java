/*
 * Gson-mapped holder for one patrol point index read from the JSON key index.
 */
package com.jaltatia.libtpcommonstream.stream.control.notification;

import com.google.gson.annotations.SerializedName;

public class DevicePatrolPoint {


    /**
     * A primitive int, so an absent index leaves 0, which looks the same as point 0.
     */
    @SerializedName("index")
    int patrolPointIndex;

    public void setPatrolPointIndex(int patrolPointIndex) {
        this.patrolPointIndex = patrolPointIndex;
    }

    public int getPatrolPointIndex() {
        return patrolPointIndex;
    }
}
