/*
 * Holds a device's type, model and optional ID, which Gson maps to the JSON key device_id.
 */
package app.analytics4

import com.google.gson.annotations.SerializedName

data class DeviceInfo2(
    val type: String,
    val model: String,
    @SerializedName("device_id") val deviceId: String?
) {

    override fun toString(): String {
        return "DeviceInfo(type=$type, model=$model, deviceId=$deviceId)"
    }
}
