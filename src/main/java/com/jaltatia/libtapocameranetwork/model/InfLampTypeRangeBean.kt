/*
 * Wraps the list of lamp type strings under inf_lamp_type_range.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class InfLampTypeRangeBean(@SerializedName("inf_lamp_type_range") var range: List<String>?)
