/*
 * Gson request parameter that selects one clean record by its record_index.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class GetCleanRecordExtraInfoParams(@SerializedName(value = "record_index") val recordIndex: Int)
