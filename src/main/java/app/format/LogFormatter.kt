/*
 * Builds the one-line log text of a device's load info.
 */
package app.format

import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo

/** Log text for values the app writes to its logs. */
object LogFormatter {

    @JvmStatic
    fun describeLoadInfo(loadInfo: DeviceLoadInfo?): String {
        if (loadInfo == null) return "null"
        // For example, cameras at 2 of 4 read "camera 2/4" with the level in brackets, followed by
        // the same form for iot and memory.
        return "camera ${loadInfo.camCurLoadNum}/${loadInfo.camMaxLoadNum} (${loadInfo.camLoadLevel}), " +
            "iot ${loadInfo.curLoadNum}/${loadInfo.maxLoadNum} (${loadInfo.loadLevel}), " +
            "memory ${loadInfo.usedMemory}/${loadInfo.totalMemory}"
    }
}
