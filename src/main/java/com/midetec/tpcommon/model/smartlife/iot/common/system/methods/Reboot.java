/*
 * Method payload with a single nullable Integer delay field.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.system.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class Reboot extends Method {
    public Integer delay;
}
