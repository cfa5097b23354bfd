/*
 * Wraps the parsed "service_list" entries and reports whether a given component type is among
 * them.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class ServiceList(
    @SerializedName("service_list")
    val functions: List<TapoCareList>
) {
    fun isComponentNeedSubscription(type: ComponentType): Boolean {
        if (functions.isEmpty()) {
            return false
        }
        for (item in functions) {
            // Stops at the first entry whose name maps to the requested type.
            if (type == ComponentType.fromComponentName(item.name)) {
                return true
            }
        }
        return false
    }
}
