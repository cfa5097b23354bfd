package com.midetec.tpcommon.model.smartlife.iot.common.softaponboarding.methods;

import com.google.gson.i_2;
import com.midetec.tpcommon.model.smartlife.iot.Method;

import java.util.List;

/**
 * Entries in ap_list are kept as i_2 values.
 */
public class GetScanInfo extends Method {

    public Integer refresh;
    public List<i_2> ap_list;

}
