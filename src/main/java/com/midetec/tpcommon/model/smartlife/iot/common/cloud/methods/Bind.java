/*
 * Method payload with username and password strings plus the inherited error fields.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class Bind extends Method {

    public String username;
    public String password;
}
