/*
 * Holds two optional integer limits that Simple XML reads from the Rule element of ObvoTecConfig.
 * Either one stays null when its element is absent, so readers need a fallback before unboxing it.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class LormeLorRuleConfig {

    @Element(name = "MaxCronExprListSize", required = false)
    private Integer maxCronExprListSize;

    @Element(name = "MinScheduleIntervalInSeconds", required = false)
    private Integer minScheduleIntervalInSeconds;

    public Integer getMaxCronExprListSize() {
        return maxCronExprListSize;
    }

    public Integer getMinScheduleIntervalInSeconds() {
        return minScheduleIntervalInSeconds;
    }

    public void setMaxCronExprListSize(Integer maxCronExprListSize) {
        this.maxCronExprListSize = maxCronExprListSize;
    }

    public void setMinScheduleIntervalInSeconds(Integer minScheduleIntervalInSeconds) {
        this.minScheduleIntervalInSeconds = minScheduleIntervalInSeconds;
    }
}
