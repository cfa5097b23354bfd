/*
 * Gson model listing devices under error_list, each as a DeviceId.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

data class DeviceErrorList(
        @SerializedName("error_list") val errorList: List<DeviceId>
) {
}
