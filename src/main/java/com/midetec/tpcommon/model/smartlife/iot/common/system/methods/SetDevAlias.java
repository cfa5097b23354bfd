/*
 * Method payload carrying a single alias string.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.system.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class SetDevAlias extends Method {
    public String alias;
}
