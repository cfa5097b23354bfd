/*
 * Maps category strings to enum constants for lookup.
 */
package com.jaltatia.libtapocameranetwork.model.dorvidor

enum class EnumSupportChildCategory (val category: String) {
    IPCAMERA("ipcamera"),
    SENSOR("sensor"),
    TRV("trv");

     companion object {
        @JvmStatic
        fun fromString(category: String?): EnumSupportChildCategory? {
            // Exact, case-sensitive match on category; yields null for null or unknown input.
            return EnumSupportChildCategory.values().firstOrNull {
                it.category == category
            }
        }
    }
}
