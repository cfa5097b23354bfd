/*
 * Method payload with a list of Integer skip_action codes and an Integer no_reboot.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.system.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

import java.util.List;

public class Reset extends Method {
    public List<Integer> skip_action;
    public Integer no_reboot;
}
