/*
 * Copies enable, current rule id, max count and rule list from a light-effect list result. Unlike
 * the countdown and away-mode results, it takes enable from the source instead of deriving it from
 * whether the list is empty.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result;

import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleLightEffect;
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleListResult;

public class LightEffectRuleResult extends ThingRuleListResult<ThingRuleLightEffect> {
    public LightEffectRuleResult() {
    }

    public LightEffectRuleResult(ThingRuleListResult<ThingRuleLightEffect> result) {
        setEnable(result.isEnable());
        setCurrentRuleId(result.getCurrentRuleId());
        setMaxCount(result.getMaxCount());
        setRuleList(result.getRuleList());
    }
}
