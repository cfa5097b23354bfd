/*
 * Extension helpers that count connection failures on a DeviceState. Increments are throttled to
 * at most one per 2 seconds and are skipped while tracking is ignored. The device counts as
 * unavailable once the count reaches 2.
 */
@file:JvmName("DeviceStateHelper")

package app.device.util

import com.jaltatia.hellotp.util.AppLog
import com.midetec.iot.devices.common.DeviceState

private val TAG = DeviceState::class.java.simpleName

/** 最大连接不可用次数 */
private const val MAX_UNAVAILABLE_COUNT = 2

/** 两次累加之间的最短间隔（毫秒） */
private const val CD_TIME = 2000L

/** 判断设备是否达到最大连接不可用数 */
fun DeviceState.hasReachedUnavailableLimit(): Boolean {
    AppLog.debug(
        TAG,
        "hasMaxConnectionUnavailableCount: ${connectionUnavailableCount.toInt() >= MAX_UNAVAILABLE_COUNT}"
    )
    return connectionUnavailableCount.toInt() >= MAX_UNAVAILABLE_COUNT
}

/** 增加设备不可用次数，内包含2秒内不重复累加逻辑 */
fun DeviceState.incrementConnectionUnavailableCount() {
    // Example: if the last counted failure was at 10000 ms, a call at 11500 is ignored and a call
    // at 12001 counts.
    if (System.currentTimeMillis() > lastConnectionUnavailableTime + CD_TIME && !isIgnoreConnectionUnavailableTracking) {
        connectionUnavailableCount = connectionUnavailableCount + 1
        lastConnectionUnavailableTime = System.currentTimeMillis()
    }
    AppLog.debug(TAG, "incrementConnectionUnavailableCount: $connectionUnavailableCount")
}

/** 重置设备不可用次数 */
fun DeviceState.resetConnectionUnavailableCount() {
    AppLog.debug(TAG, "resetConnectionUnavailableCount")
    // The last-failure time is left as it is, so a failure within 2 s of the previous counted one
    // is still ignored after a reset.
    connectionUnavailableCount = 0
}
