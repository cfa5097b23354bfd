package com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods;

import com.google.gson.JsonObject;
import com.midetec.tpcommon.model.smartlife.iot.Method;

import java.util.List;

/**
 * Entries are kept as JsonObject values, without a fixed Java type.
 */
public class GetIntlFwList extends Method {

    public List<JsonObject> fw_list;
}
