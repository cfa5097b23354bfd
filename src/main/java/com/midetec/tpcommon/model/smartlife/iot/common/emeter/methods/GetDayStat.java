package com.midetec.tpcommon.model.smartlife.iot.common.emeter.methods;

import com.google.gson.JsonObject;
import com.midetec.tpcommon.model.smartlife.iot.Method;

import java.util.List;

/**
 * year and month select the period; day_list holds JsonObject entries.
 */
public class GetDayStat extends Method {

    public Integer year;
    public Integer month;
    public List<JsonObject> day_list;

}
