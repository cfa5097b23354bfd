/*
 * Works out, for a camera device id, whether the camera supports a relay pre-connection and
 * whether its parent hub supports pre-wake-up, and uses both checks to warm up a sub-device.
 * Device state is read from TPIoTClientManager's device context each time. preconnectSubDevice
 * runs the relay check first and then the wake-up check, and acts on each one independently.
 */
package com.jaltatia.iot.Utils

import android.text.TextUtils
import com.jaltatia.libmediaapi.live.DummyMediaAPI
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import java.util.concurrent.ConcurrentHashMap

object CameraRelayHelper {
    private val relayCache = ConcurrentHashMap<String, Any?>()
    private val wakeUpCache = ConcurrentHashMap<String, Any?>()

    @JvmStatic
    fun supportsPreRelay(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) return false
        val device = TPIoTClientManager.getDeviceContext(deviceId!!).cameraDevice
        return device != null &&
            device.cameraComponent != null &&
            device.cameraComponent.isSupportBatCamPreRelay
    }

    @JvmStatic
    fun supportsPreWakeUp(deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) return false

        val device = TPIoTClientManager.getDeviceContext(deviceId!!).cameraDevice
        // A missing device and a non-sub-device both give false here, because a null device makes
        // the safe call yield null, which is not true.
        if (device?.isSubDevice != true) return false

        val parentDeviceId = device.parentDeviceIDMD5
        if (TextUtils.isEmpty(parentDeviceId)) return false

        // The parent hub is looked up by the sub-device's parent MD5 id, and the hub itself must
        // support pre-wake-up.
        val parentHub = TPIoTClientManager.getDeviceContext(parentDeviceId).cameraDevice ?: return false
        return parentHub.isDorviDor &&
            parentHub.cameraComponent != null &&
            parentHub.cameraComponent.isSupportPreWakeUp
    }

    @JvmStatic
    fun preconnectSubDevice(deviceId: String?) {
        if (TextUtils.isEmpty(deviceId)) return

        val device = TPIoTClientManager.getDeviceContext(deviceId!!).cameraDevice ?: return
        // Only sub-devices that are online are warmed up.
        if (!device.isSubDevice || !device.isOnline) return

        if (supportsPreRelay(deviceId)) {
            DummyMediaAPI.createLiveRelayPreConnection(deviceId)
        }

        if (supportsPreWakeUp(deviceId)) {
            val repo = RepositoryLookup.forCameraDeviceId(
                device.parentDeviceIDMD5,
                DorviDorSettingRepository::class.java,
            )
            // loadDeviceLoadInfo runs only when removeDevices returns a non-null result.
            repo.removeDevices(listOf(device.deviceId))?.let { repo.loadDeviceLoadInfo() }
        }
    }
}
