/*
 * Wake-up types with their wire strings; fromString needs an exact match and returns null
 * otherwise.
 */
package com.jaltatia.libtapocameranetwork.model

enum class WakeUpEnum(val value: String) {
    DETECTION("detection"), DOORBELL("doorbell");

    companion object {
        @JvmStatic
        fun fromString(value: String): WakeUpEnum? {
            return WakeUpEnum.values().firstOrNull { it.value == value }
        }
    }
}
