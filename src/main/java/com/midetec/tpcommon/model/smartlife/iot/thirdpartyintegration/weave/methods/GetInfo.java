/*
 * Method payload with an Integer reg_status and two string fields, registration and
 * daemon_running.
 */
package com.midetec.tpcommon.model.smartlife.iot.thirdpartyintegration.weave.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class GetInfo extends Method {
    public Integer reg_status;
    public String registration;
    public String daemon_running;

}
