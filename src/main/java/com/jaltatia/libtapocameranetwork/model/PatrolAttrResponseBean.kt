/*
 * Nullable list of patrol type strings read from the "type" key.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class PatrolAttrResponseBean(@SerializedName("type") var type: List<String>?)
