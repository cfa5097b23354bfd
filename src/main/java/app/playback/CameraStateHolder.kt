/*
 * Process-wide holder of playback state for the camera being viewed: the current device, selection
 * and availability flags, the clip list, and per-device summary status maps and boolean flags.
 * reset() clears only the loading state, clip index, summary cache and clip list. Current device,
 * device flags and summary maps survive a reset.
 */
package app.playback

import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice

object CameraStateHolder {

    /**
     * Null until setCurrentDevice has been called.
     */
    val currentDeviceId: String?
        get() = currentDevice?.deviceId

    var isSelected: Boolean = false
    var isAvailable: Boolean = false
    var clipList: MutableList<*>? = null
        private set

    private val deviceFlags: MutableMap<String, Boolean> = HashMap()
    /**
     * DeviceId -> summary status map
     */
    private val summaryMap by lazy {
        createSummaryMap()
    }

    private val summaryCache: MutableMap<String, Any?> = HashMap()
    private var clipIndex = 0
    private var currentDevice: ALCameraDevice? = null
    private var loading = false

    private fun createSummaryMap(): MutableMap<String, MutableMap<Any?, Any?>> {
        return mutableMapOf()
    }

    /**
     * A null id returns null, as does an id never stored.
     */
    fun getSummaryStatusMap(deviceId: String?): Map<Any?, Any?>? {
        if (deviceId != null) {
            return summaryMap[deviceId]
        }
        return null
    }

    fun getDeviceFlag(deviceId: String?): Boolean? {
        if (deviceId != null) {
            return deviceFlags[deviceId]
        }
        return null
    }

    fun putSummaryStatusMap(deviceId: String?, summaryStatusMap: Map<Any?, Any?>) {
        if (deviceId != null) {
            // Stores a new mutable copy, so later changes to the caller's map do not reach the
            // stored one.
            summaryMap[deviceId] = summaryStatusMap.toMutableMap()
        }
    }

    fun reset() {
        loading = false
        clipIndex = 0
        summaryCache.clear()
        clipList = null
    }

    fun setDeviceFlag(device: ALCameraDevice?, flag: Boolean) {
        // Ignored when the device or its id is null.
        device?.deviceId?.let {
            deviceFlags[it] = flag
        }
    }

    fun setCurrentDevice(curDevice: ALCameraDevice) {
        currentDevice = curDevice
    }

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    fun updateClipList(clipList: MutableList<*>) {
        this.clipList = clipList
    }
}
