/*
 * Gson result wrapping the rule_list array; customRuleList is null when the key is absent.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class GetCustomCleanRuleInfoResult(@SerializedName("rule_list") val customRuleList: List<CustomCleanRuleInfo>?)
