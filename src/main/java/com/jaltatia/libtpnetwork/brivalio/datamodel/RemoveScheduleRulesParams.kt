/*
 * Parameters for removing schedule rules: a remove_all flag that defaults to true, plus a required
 * rule_list.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class RemoveScheduleRulesParams(
    @SerializedName("remove_all") val removeAll: Boolean = true,
    @SerializedName("rule_list") val ruleList: List<RemoveIdParams>
)
