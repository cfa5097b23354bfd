/*
 * Names a saved position whose string maps to the JSON key save_ptz.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class CloudTerracePoint(val name: String, @SerializedName(value = "save_ptz") val xyz: String) {
}
