package com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods;

import com.google.gson.i_2;
import com.midetec.tpcommon.model.smartlife.iot.Method;

import java.util.List;

/**
 * Entries are kept as i_2 values, without a fixed Java type.
 */
public class GetIntlFwList extends Method {

    public List<i_2> fw_list;
}
