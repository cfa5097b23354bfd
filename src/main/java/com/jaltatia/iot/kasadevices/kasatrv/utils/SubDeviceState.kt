package com.jaltatia.iot.kasadevices.kasatrv.utils

/**
 * What the KE110 detail screen knows about one TRV bound to it, compared against the KE110's own
 * settings; the tips manager turns these flags into tips.
 */
data class SubDeviceState(
    val deviceId: String?,
    val deviceName: String?,
    /** Its shutdown (summer mode) state differs from the KE110's. */
    val isShutdown: Boolean,
    val isWindowOpen: Boolean,
    val isLowBattery: Boolean,
    /** The device reports an error and cannot heat. */
    val isUnworkable: Boolean,
    val isOffline: Boolean,
    val isFrostProtectionChanged: Boolean,
    /** Its target temperature differs from the one it should follow (boost or schedule). */
    val isTargetTempChanged: Boolean,
) {
    /** Any temperature setting that differs from the KE110's. */
    val isTempDifferent: Boolean
        get() = isFrostProtectionChanged || isTargetTempChanged

    /** A fault that stops the device working; a low battery alone is not one. */
    val isError: Boolean
        get() = isUnworkable || isOffline

    /** The device cannot be reached to follow the KE110's controls. */
    val isUnavailable: Boolean
        get() = isOffline
}
