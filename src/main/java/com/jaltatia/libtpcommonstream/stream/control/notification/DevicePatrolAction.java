/*
 * Gson-mapped holder for one string read from the JSON key action and exposed as patrolAction.
 */
package com.jaltatia.libtpcommonstream.stream.control.notification;

import com.google.gson.annotations.SerializedName;

public class DevicePatrolAction {


    /**
     * Package-private, so classes in this package can read it without the getter.
     */
    @SerializedName("action")
    String patrolAction;

    public void setPatrolAction(String patrolAction) {
        this.patrolAction = patrolAction;
    }

    public String getPatrolAction() {
        return patrolAction;
    }
}
