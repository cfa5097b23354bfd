/*
 * Joins the enable and mode info with the rule set; either may be null.
 */
package com.jaltatia.iot.cloud.bean.thing.result

import java.io.Serializable

data class SmartControlSchedule(
    var info: SmartControlScheduleInfo?,
    var rules: SmartControlScheduleRules?
) : Serializable
