package com.jaltatia.iot.debug.floatingwindow

/**
 * The cards the debug window can show. Each type has the card's title and the preference key
 * under which DebugSettings stores whether the card is on.
 */
class DebugInfoItemManager {

    enum class ItemType(val title: String, val value: String) {
        DEVICE_OFFLINE_REASON("Device offline reason", "DEVICE_OFFLINE_REASON"),
        REQUEST_ERROR_REASON("Request error reason", "REQUEST_ERROR_REASON"),
        ENTER_TAPO_DEBUG_PAGE("Debug page", "ENTER_TAPO_DEBUG_PAGE")
    }
}
