/*
 * value is a primitive int, so it defaults to 0 rather than null when unset.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.setupgradewarmodule.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class SetUpgradeWar extends Method {

    public int value;
}
