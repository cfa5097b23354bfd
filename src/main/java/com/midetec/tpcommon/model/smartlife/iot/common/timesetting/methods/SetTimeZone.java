/*
 * Method payload with an index, a timezone and an area string, plus date and time parts from year
 * down to sec, each nullable.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class SetTimeZone extends Method {
    public Integer index;
    public String timezone;
    public Integer year;
    public Integer month;
    public String area;
    public Integer mday;
    public Integer hour;
    public Integer min;
    public Integer sec;
}
