/*
 * Module wrapping a SetServerURL payload; its only constructor requires one, so there is no empty
 * Debug.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.debug;

import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.common.debug.methods.SetServerURL;

public class Debug extends Module {
    public SetServerURL set_server_url;

    public Debug(SetServerURL setServerURL) {
        this.set_server_url = setServerURL;
    }
}
