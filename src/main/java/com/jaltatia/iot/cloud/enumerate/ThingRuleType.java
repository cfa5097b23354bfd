/*
 * Rule kinds, which Gson writes as "schedule", "timer", "awayMode" and "dynamicLightEffect"; the
 * last two JSON names are camel case, not upper snake case.
 */
package com.jaltatia.iot.cloud.enumerate;

import com.google.gson.annotations.SerializedName;

public enum ThingRuleType {
    @SerializedName("schedule")
    SCHEDULE,
    @SerializedName("timer")
    TIMER,
    @SerializedName("awayMode")
    AWAY_MODE,
    @SerializedName("dynamicLightEffect")
    DYNAMIC_LIGHT_EFFECT
}
