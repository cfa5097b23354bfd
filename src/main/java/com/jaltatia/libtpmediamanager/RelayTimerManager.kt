package com.jaltatia.libtpmediamanager

import java.util.concurrent.ConcurrentHashMap

/**
 * The timer of previews that play over a relay connection: which devices' previews it follows and
 * when it was last restarted. It is switched off once no preview plays.
 */
object RelayTimerManager {

    @Volatile
    private var enabled = true

    private val previewDevices: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** When the timer was last restarted; 0 before that. */
    @Volatile
    var timerStartMillis = 0L
        private set

    fun switchRelayTimer(on: Boolean) {
        enabled = on
        if (!on) {
            previewDevices.clear()
        }
    }

    fun subscribePlayStatusPreview(deviceId: String) {
        previewDevices.add(deviceId)
    }

    /** Restarts the timer after a connection changed, while it is on. */
    fun refreshRelayTimer() {
        if (enabled) {
            timerStartMillis = System.currentTimeMillis()
        }
    }
}
