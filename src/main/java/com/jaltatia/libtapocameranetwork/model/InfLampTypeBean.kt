/*
 * Wraps a lamp type string under the inf_lamp_type JSON key.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class InfLampTypeBean (@SerializedName("inf_lamp_type") var type: String?)
