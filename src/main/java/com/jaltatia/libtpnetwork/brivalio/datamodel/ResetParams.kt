/*
 * Reset request parameters: reset_level takes a string, and the companion constants supply the
 * system, onboarding and wifi levels.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import com.google.gson.annotations.SerializedName

data class ResetParams(
    @SerializedName("reset_level") val resetLevel: String
) {

    companion object {

        const val SYSTEM = "system"

        const val ON_BOARDING = "onboarding"

        const val WIFI = "wifi"
    }
}
