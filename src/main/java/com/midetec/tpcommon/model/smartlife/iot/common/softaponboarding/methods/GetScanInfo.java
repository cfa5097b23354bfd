package com.midetec.tpcommon.model.smartlife.iot.common.softaponboarding.methods;

import com.google.gson.JsonObject;
import com.midetec.tpcommon.model.smartlife.iot.Method;

import java.util.List;

/**
 * Entries in ap_list are kept as JsonObject values.
 */
public class GetScanInfo extends Method {

    public Integer refresh;
    public List<JsonObject> ap_list;

}
