package com.jaltatia.libtpnetwork.enumerate

/**
 * Categories of child devices a hub can pair, as the hubs name them: cameras and doorbells on a
 * camera hub, and the sub-G families (named as in EnumIoTCategory) on a sub-G hub.
 */
enum class EnumSubDeviceCategory(val category: String) {
    IPCAMERA("ipcamera"),
    DOORBELL("doorbell"),
    SUBG_TRIGGER("subg.trigger"),
    SUBG_TRV("subg.trv"),
    SUBG_PLUGSWITCH("subg.plugswitch");

    companion object {
        /** The category with this name, or null. */
        @JvmStatic
        fun fromString(category: String?): EnumSubDeviceCategory? = values().firstOrNull { it.category == category }
    }
}
