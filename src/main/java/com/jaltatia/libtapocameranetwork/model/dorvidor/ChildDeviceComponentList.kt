/*
 * Gson model of a page of child component lists; child_component_list is null when the field is
 * absent.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName

data class ChildDeviceComponentList(
        @SerializedName("start_index") val startIndex: Int,
        val sum: Int,
        @SerializedName("child_component_list") val childComponentList: List<ChildDeviceComponent>?
) {
}
