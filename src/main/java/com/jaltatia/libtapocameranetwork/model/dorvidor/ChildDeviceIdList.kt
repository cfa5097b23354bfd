/*
 * Gson model holding child device ids under child_device_list.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

data class ChildDeviceIdList(
        @SerializedName("child_device_list") val childDeviceList: List<DeviceId>
) {
}
