/*
 * Selects one clean record for deletion by its record_index.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class DeleteCleanRecordParam(@SerializedName("record_index")val recordIndex: Int)
