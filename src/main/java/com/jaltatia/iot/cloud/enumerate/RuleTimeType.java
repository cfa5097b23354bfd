/*
 * Time kinds for a rule, which Gson writes as "none", "normal", "sunrise" or "sunset".
 */
package com.jaltatia.iot.cloud.enumerate;

import com.google.gson.annotations.SerializedName;

public enum RuleTimeType {
    @SerializedName("none")
    NONE,
    @SerializedName("normal")
    NORMAL,
    @SerializedName("sunrise")
    SUNRISE,
    @SerializedName("sunset")
    SUNSET
}
