/*
 * Module that wraps exactly one time-setting method. Each constructor fills one of the four fields
 * and leaves the other three null, so a built instance carries just one of get_time, get_timezone,
 * set_time or set_timezone. No no-argument constructor is declared, so one of the four must always
 * be supplied.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.timesetting;

import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.GetTime;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.GetTimeZone;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.SetTime;
import com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods.SetTimeZone;

public class TimeSetting extends Module {
    public GetTime get_time;
    public GetTimeZone get_timezone;
    public SetTime set_time;
    public SetTimeZone set_timezone;

    public TimeSetting(SetTimeZone setTimeZone) {
        this.set_timezone = setTimeZone;
    }

    public TimeSetting(GetTime getTime) {
        this.get_time = getTime;
    }

    public TimeSetting(GetTimeZone getTimeZone) {
        this.get_timezone = getTimeZone;
    }

    public TimeSetting(SetTime time) {
        this.set_time = time;
    }
}
