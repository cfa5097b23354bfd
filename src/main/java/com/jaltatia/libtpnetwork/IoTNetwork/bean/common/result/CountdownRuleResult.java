/*
 * Copies the max count and rule list of a timer list result and sets enable only when that list is
 * non-empty. A null source or rule list throws NullPointerException.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result;

import com.jaltatia.iot.cloud.bean.thing.common.ThingRuleTimer;
import com.jaltatia.iot.cloud.bean.thing.result.ThingRuleListResult;

public class CountdownRuleResult extends ThingRuleListResult<ThingRuleTimer> {
    public CountdownRuleResult() {
    }

    public CountdownRuleResult(ThingRuleListResult<ThingRuleTimer> result) {
        setMaxCount(result.getMaxCount());
        setRuleList(result.getRuleList());
        setEnable(!result.getRuleList().isEmpty());
    }
}
