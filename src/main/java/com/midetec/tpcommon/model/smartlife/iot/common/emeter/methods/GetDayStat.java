package com.midetec.tpcommon.model.smartlife.iot.common.emeter.methods;

import com.google.gson.i_2;
import com.midetec.tpcommon.model.smartlife.iot.Method;

import java.util.List;

/**
 * year and month select the period; day_list holds i_2 entries.
 */
public class GetDayStat extends Method {

    public Integer year;
    public Integer month;
    public List<i_2> day_list;

}
