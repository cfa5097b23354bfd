/*
 * Rule repetition modes, which Gson writes as "once" or "repeat".
 */
package com.jaltatia.iot.cloud.enumerate;

import com.google.gson.annotations.SerializedName;

public enum RuleMode {
    @SerializedName("once")
    ONCE,
    @SerializedName("repeat")
    REPEAT,
}
