package com.jaltatia.libtapoiotnetwork.bean.sub.result;

import com.google.gson.annotations.SerializedName;

import com.jaltatia.libtapoiotnetwork.bean.common.result.DeviceRunningInfoResult;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTRVState;

import java.util.List;

/**
 * Running info of a hub child device; adds the TRV states to the common fields.
 */
public class SubDeviceRunningInfoResult extends DeviceRunningInfoResult {
    @SerializedName("trv_states")
    private List<EnumTRVState> trvStates;

    public List<EnumTRVState> getTrvStates() {
        return trvStates;
    }

    public void setTrvStates(List<EnumTRVState> trvStates) {
        this.trvStates = trvStates;
    }
}
