/*
 * Single nullable patrol type string, serialized under the "type" key.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class PatrolAttrBean(@SerializedName("type") var type: String?)
