/*
 * Holds nullable lamp type and intensity capability fields mapped by Gson keys.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class InfLampTypeCapability(
    @SerializedName("inf_lamp_type_support") var infLampTypeSupport: String?,
    @SerializedName("inf_lamp_type_range") var infLampTypeRange: List<String>?,
    @SerializedName("intensity_support") var intensitySupport: String?,
    @SerializedName("intensity_range") var intensityRange: String?,
)
