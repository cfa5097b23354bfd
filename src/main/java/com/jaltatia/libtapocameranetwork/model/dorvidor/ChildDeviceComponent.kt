/*
 * Gson model of one child device's components, turned into a CameraComponent by copying each
 * entry's name and version in list order.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

import com.google.gson.annotations.SerializedName
import com.jaltatia.libtapocameranetwork.model.CameraComponent
import com.jaltatia.libtapocameranetwork.model.ComponentBean

data class ChildDeviceComponent(
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("component_list") val componentList: List<ChildComponentBean>
) {

    /**
     * Builds a fresh ArrayList, so an empty componentList yields a CameraComponent with no
     * entries.
     */
    fun transformIntoCameraComponent(): CameraComponent {
        return CameraComponent(componentList.map {
            ComponentBean(it.name, it.version)
        }.toCollection(ArrayList()))
    }

}
