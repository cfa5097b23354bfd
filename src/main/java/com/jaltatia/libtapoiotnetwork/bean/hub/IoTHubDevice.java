package com.jaltatia.libtapoiotnetwork.bean.hub;

import com.google.gson.annotations.SerializedName;

import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice;

/**
 * Local device info of a hub: the common fields and whether its alarm is sounding.
 */
public class IoTHubDevice extends LocalIoTBaseDevice {
    @SerializedName("in_alarm")
    private boolean inAlarm;

    public boolean isInAlarm() {
        return inAlarm;
    }

    public void setInAlarm(boolean inAlarm) {
        this.inAlarm = inAlarm;
    }
}
