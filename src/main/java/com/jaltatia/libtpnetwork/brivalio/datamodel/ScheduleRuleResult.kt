/*
 * Gson result holding a rule id and the id of a conflicting rule.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class ScheduleRuleResult(val id: String?,
                              @SerializedName("conflict_id")
                              val conflictId: String?)
