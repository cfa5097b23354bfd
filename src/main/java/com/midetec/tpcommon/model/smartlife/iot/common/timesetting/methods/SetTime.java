/*
 * Method payload carrying a mode string and an epoch_sec Long.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.timesetting.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class SetTime extends Method {
    public String mode;
    public Long epoch_sec;
}
