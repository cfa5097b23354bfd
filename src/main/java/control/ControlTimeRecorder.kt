package control

import java.util.concurrent.ConcurrentHashMap

/**
 * When the user last changed a valve's target temperature or summer mode, per device id MD5, for
 * this run of the app; 0 when it was not changed since the app started.
 */
object ControlTimeRecorder {

    private val tempControlTimes = ConcurrentHashMap<String, Long>()
    private val summerModeControlTimes = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun onTempControlled(deviceIdMD5: String) {
        tempControlTimes[deviceIdMD5] = System.currentTimeMillis()
    }

    @JvmStatic
    fun onSummerModeControlled(deviceIdMD5: String) {
        summerModeControlTimes[deviceIdMD5] = System.currentTimeMillis()
    }

    @JvmStatic
    fun getLastTempControlTime(deviceIdMD5: String): Long = tempControlTimes[deviceIdMD5] ?: 0L

    @JvmStatic
    fun getLastSummerModeControlTime(deviceIdMD5: String): Long = summerModeControlTimes[deviceIdMD5] ?: 0L
}
