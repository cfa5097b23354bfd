/*
 * Method payload holding a date and time split into year, month, mday, hour, min and sec, plus
 * epoch_sec as a Long.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class GetTime extends Method {
    public Integer year;
    public Integer month;
    public Integer mday;
    public Integer hour;
    public Integer min;
    public Integer sec;
    public Long epoch_sec;
}
