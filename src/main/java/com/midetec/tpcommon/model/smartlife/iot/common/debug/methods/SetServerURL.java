/*
 * Method payload with server, default_svr and sef_domain strings, held by both Cloud and Debug.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.debug.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class SetServerURL extends Method {
    public String server;
    public String default_svr;
    public String sef_domain;


}
