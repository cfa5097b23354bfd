/*
 * Gson-serialized, nullable list of strings sent under the reset_list key.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class ResetConsumablesTimeParams(@SerializedName("reset_list") val resetList: List<String>?)
