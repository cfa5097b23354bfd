/*
 * Logs device online and offline transitions and refresh events under the "DeviceStateRefreshLog"
 * tag, and keeps the latest offline error for each device. logOffline writes a device summary and
 * stores the throwable in a process-wide concurrent map keyed by the device's MD5 id.
 * logOnlineWithMessage logs and removes that entry, so getOfflineReason returns a wrapper only
 * until an online log for that id. Summaries read the cloud TTL from the local device context.
 */
package app.device.offline

import app.logging2.AppLog
import app.support.GsonUtils
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.midetec.iot.devices.DeviceContext
import java.util.concurrent.ConcurrentHashMap

/** The cloud TTL of a device whose local data is a device context (the local device SDK's); null for the others. */
private val BaseALIoTDevice.cloudTTL: Int?
    get() = (getLocalIoTDevice() as? DeviceContext)?.cloudTTL

/**
 * Keep-alive counts as supported only for a positive TTL; a null TTL (local data that is not a
 * DeviceContext) or 0 gives false.
 */
private val BaseALIoTDevice.isSupportKeepAliveTTL: Boolean
    get() = (cloudTTL ?: 0) > 0

private fun describeDeviceContext(deviceContext: TPBaseDeviceContext<*>): String {
    val device = deviceContext.ioTDevice
    // Only sub-devices get a status check. Their local device is serialized to JSON, and a
    // non-empty "status" field becomes a warning line in front of the summary. Any exception while
    // serializing or reading it yields an empty prefix, so describing never throws from here.
    val gatewayInfo = if (device?.isSubDevice == true) {
        try {
            val jsonObject =
                GsonUtils.toJsonTree(device.getLocalIoTDevice()).getAsJsonObject()
            if (jsonObject.has("status")) {
                val status = jsonObject["status"].asString
                if (status.isNullOrEmpty()) "" else "！！！注意子设备status字段为：$status\n"
            } else {
                ""
            }
        } catch (ex: Exception) {
            ""
        }
    } else {
        ""
    }
    return (gatewayInfo +
            "    DeviceName=${device?.deviceName}, \n" +
            "    DeviceId=${deviceContext.deviceId}, \n" +
            "    DeviceType=${device?.deviceType}, DeviceModel=${device?.deviceModel}, isDataFromThing=${device?.isDataFromThing}\n" +
            "    isSupportKeepAlive=${device?.isSupportKeepAliveTTL}, cloudTTL=${device?.cloudTTL}")
}

/**
 * Entries live until the same device is logged online, and a newer offline error for a device
 * replaces the older one.
 */
private val sOfflineDataMap = ConcurrentHashMap<String, OfflineErrorWrapper>()

/**
 * Returns null when no offline error was cached for this id, or when the device was logged online
 * since.
 */
fun getOfflineReason(deviceIdMD5: String): OfflineErrorWrapper? {
    return sOfflineDataMap[deviceIdMD5]
}

fun logOffline(method: String, throwable: Throwable, deviceContext: TPBaseDeviceContext<*>?) {
    // A null context is ignored entirely: nothing is logged and nothing is cached.
    if (deviceContext == null) return
    AppLog.logErrorWithThrowable(
        "DeviceStateRefreshLog",
        throwable,
        "log Device Offline: DeviceId=[${deviceContext.deviceId}] method=$method\nDeviceInfo: {\n${
            describeDeviceContext(
                deviceContext
            )
        }\n}\n"
    )
    // Caching happens after logging, so the log line is written even if the device has no MD5 id
    // to cache under.
    cacheOfflineReason(deviceContext, throwable)
}

fun logOnline(method: String, deviceContext: TPBaseDeviceContext<*>) {
    logOnlineWithMessage(method, deviceContext)
}

/**
 * With the default null message, the log text ends in "Online Extra Message: null".
 */
fun logOnlineWithMessage(method: String, deviceContext: TPBaseDeviceContext<*>, message: String? = null) {
    AppLog.logDebugTagged(
        "DeviceStateRefreshLog",
        "log Device Online: DeviceId=[${deviceContext.deviceId}] method=$method\nDeviceInfo: {\n${
            describeDeviceContext(
                deviceContext
            )
        }\n}\nOnline Extra Message: $message\n"
    )
    // After this, getOfflineReason returns null for the device until the next logOffline.
    clearOfflineReason(deviceContext)
}

fun logReduceCloudTtl(method: String, deviceContext: TPBaseDeviceContext<*>) {
    val deviceId = deviceContext.deviceId
    val device = deviceContext.ioTDevice
    AppLog.logDebugTagged(
        "DeviceStateRefreshLog",
        "logDeviceReduceCloudTTL: DeviceId=[${deviceId}] CloudTTL=${device?.cloudTTL} method=$method"
    )
}

/**
 * Unlike the context-based loggers, this one neither caches nor clears an offline reason.
 */
fun logDeviceState(method: String, baseALIoTDevice: BaseALIoTDevice) {
    val deviceState = baseALIoTDevice.deviceState
    val deviceId = baseALIoTDevice.deviceId
    AppLog.logDebugTagged(
        "DeviceStateRefreshLog",
        "logDeviceState: DeviceState=$deviceState DeviceId=[$deviceId](LogState) method=$method" +
                "\nDeviceInfo: {\n${describeDevice(baseALIoTDevice)}\n}\n"
    )
}

fun logHomeRefreshByUser() {
    AppLog.logDebugTagged("DeviceStateRefreshLog", "logHomeRefreshByUser")
}

fun logHomeRefreshMethod(method: String) {
    AppLog.logDebugTagged(
        "DeviceStateRefreshLog",
        "logHomeRefreshMethodEntrance: method=$method"
    )
}

fun logRobotRefreshByUser() {
    AppLog.logDebugTagged("DeviceStateRefreshLog", "logRobotRefreshInfoByUser")
}

fun logRobotRefreshPageState(state: String) {
    AppLog.logDebugTagged("DeviceStateRefreshLog", "logRobotRefreshInfoWhenPageStateChanged state=$state")
}

private fun cacheOfflineReason(deviceContext: TPBaseDeviceContext<*>, throwable: Throwable) {
    val deviceIdMD5 = deviceContext.deviceIdMD5
    // Without an MD5 id the error is not stored, so getOfflineReason cannot report it.
    deviceIdMD5?.let {
        sOfflineDataMap[it] = OfflineErrorWrapper(throwable)
    }
}

private fun clearOfflineReason(deviceContext: TPBaseDeviceContext<*>) {
    val deviceIdMD5 = deviceContext.deviceIdMD5
    deviceIdMD5?.let {
        sOfflineDataMap.remove(it)
    }
}

/**
 * Lists the same fields as describeDeviceContext, but without the sub-device status prefix.
 */
private fun describeDevice(device: BaseALIoTDevice): String {
    return ("    DeviceName=${device.getDeviceName()}, \n" +
            "    DeviceId=${device.getDeviceId()}, \n" +
            "    DeviceType=${device.getDeviceType()}, DeviceModel=${device.getDeviceModel()}, isDataFromThing=${device.isDataFromThing}\n" +
            "    isSupportKeepAlive=${device.isSupportKeepAliveTTL}, cloudTTL=${device.cloudTTL}")
}
