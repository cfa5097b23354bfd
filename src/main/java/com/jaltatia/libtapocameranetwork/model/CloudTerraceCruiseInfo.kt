/*
 * Carries one coordinate string, which Gson serializes under the JSON key coord.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class CloudTerraceCruiseInfo(@SerializedName(value = "coord") val coordinate: String)
