/*
 * Wraps a System module and an optional Context into one command whose toString turns it into JSON
 * through Utils.toJSON. The system part is set by a constructor or by setSystem. The context part
 * is set by either setContext overload.
 */
package com.midetec.tpcommon.model.smartlife.iot;

import com.google.gson.annotations.SerializedName;
import com.midetec.common.utils.Utils;
import com.midetec.tpcommon.model.smartlife.iot.common.Context;
import com.midetec.tpcommon.model.smartlife.iot.common.system.System;

public class TPDeviceCommand {

    /**
     * Gson writes and reads this field under the dotted key instead of its field name.
     */
    @SerializedName("smartlife.iot.common.system")
    public System system ;
    public Context context ;

    /**
     * Only a System argument is kept; any other Module leaves system null.
     */
    public TPDeviceCommand(Module module) {
        if(module instanceof System) {
            this.system = (System) module ;
        }
    }

    public TPDeviceCommand() {

    }

    public TPDeviceCommand(System systemCmd){
        this.system = systemCmd;
    }
    public System getSystem() {
        return system;
    }

    /**
     * Always replaces any existing context, so an earlier source or tid is dropped.
     */
    public void setContext(String source, String tid) {
        Context context = new Context();
        context.source = source;
        context.tid = tid;
        this.context = context;
    }

    /**
     * Keeps an existing context and its tid, changing only source.
     */
    public void setContext(String source) {
        if (this.context == null) {
            this.context = new Context();
        }
        this.context.source = source;
    }

    public void setSystem(System system){
        this.system = system;
    }

    @Override
    public String toString() {
        return Utils.toJSON(this);
    }
}
