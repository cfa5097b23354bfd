/*
 * Carries source and tid, filled by TPDeviceCommand.setContext.
 */
package com.midetec.tpcommon.model.smartlife.iot.common;

import com.midetec.tpcommon.model.smartlife.iot.Module;

public class Context extends Module {

    public String source;
    public String tid;
}
