/*
 * Method payload with three string fields: ticket, status and error_code.
 */
package com.midetec.tpcommon.model.smartlife.iot.thirdpartyintegration.weave.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class SetTicket extends Method {
    public String ticket;
    public String status;
    public String error_code;

}
