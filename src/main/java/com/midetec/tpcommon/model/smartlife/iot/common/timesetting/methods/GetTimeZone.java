/*
 * Method payload with an Integer index plus the string fields timezone, area, tz_str, zone_str and
 * dst_offset.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class GetTimeZone extends Method {
    public Integer index;
    public String timezone;
    public String area;
    public String tz_str;
    public String zone_str;
    public String dst_offset;
}
