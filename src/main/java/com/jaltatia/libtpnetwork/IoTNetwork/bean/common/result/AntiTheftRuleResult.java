/*
 * Copies the max count and rule list of an away-mode list result. It sets enable only when that
 * list holds at least one rule and ignores the source's own enable flag.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result;

import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleAwayMode;
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleListResult;

public class AntiTheftRuleResult extends ThingRuleListResult<ThingRuleAwayMode> {
    public AntiTheftRuleResult() {
    }

    public AntiTheftRuleResult(ThingRuleListResult<ThingRuleAwayMode> result) {
        setMaxCount(result.getMaxCount());
        setRuleList(result.getRuleList());
        // A null source or a null rule list throws NullPointerException here.
        setEnable(!result.getRuleList().isEmpty());
    }
}
