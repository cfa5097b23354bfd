/*
 * Module wrapping a single set_upgrade_war payload, which its only constructor requires; the field
 * stays null only if null is passed.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.setupgradewarmodule;

import com.midetec.tpcommon.model.smartlife.iot.Module;
import com.midetec.tpcommon.model.smartlife.iot.common.setupgradewarmodule.methods.SetUpgradeWar;

public class SetUpgradeWarModule extends Module {

    public SetUpgradeWar set_upgrade_war;

    public SetUpgradeWarModule(SetUpgradeWar setUpgradeWar) {
        this.set_upgrade_war = setUpgradeWar;
    }
}
