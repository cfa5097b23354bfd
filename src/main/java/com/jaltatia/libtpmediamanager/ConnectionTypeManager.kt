package com.jaltatia.libtpmediamanager

import java.util.concurrent.ConcurrentHashMap

/**
 * The last connection type each device's stream reported, by device id.
 */
object ConnectionTypeManager {

    private val connectTypes = ConcurrentHashMap<String, Int>()

    fun set(deviceId: String, connectType: Int) {
        connectTypes[deviceId] = connectType
    }
}
