/*
 * Looks up IoT component proxy repositories through RepositoryLookup, by either a ThingContext or
 * a device id string, and reads component versions from a local device.
 */
package iot.repository

import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

object IoTRepositoryFactory {
    /**
     * Walks context, its ioTDevice and its localIoTDevice with safe calls, so a null at any step
     * yields 0.
     */
    fun getContextComponentVersion(context: ThingContext?, component: EnumIoTComponent): Int {
        return getLocalComponentVersion(context?.ioTDevice?.localIoTDevice, component)
    }

    fun getLocalComponentVersion(
        localIoTDevice: LocalIoTBaseDevice?,
        component: EnumIoTComponent
    ): Int {
        // 0 is returned when localIoTDevice is null, or when its version lookup yields null.
        return localIoTDevice?.getComponentVersion(component) ?: 0
    }

    /**
     * Each call goes through RepositoryLookup again rather than reusing an earlier proxy, and the
     * same holds for getThingFeatures.
     */
    @JvmStatic
    fun getThingService(deviceIdMD5: String) =
        createThingProxyRepository(deviceIdMD5).dcProvider

    @JvmStatic
    fun createProxyRepository(thingContext: ThingContext): IoTComponentProxyRepository =
        RepositoryLookup.forThingDevice(
            thingContext,
            IoTComponentProxyRepository::class.java
        ) as IoTComponentProxyRepository

    @JvmStatic
    fun createThingProxyRepository(deviceIdMD5: String): IoTComponentProxyRepository =
        RepositoryLookup.forThingDeviceId(
            deviceIdMD5,
            IoTComponentProxyRepository::class.java
        ) as IoTComponentProxyRepository

    @JvmStatic
    fun getThingFeatures(deviceIdMD5: String) =
        createThingProxyRepository(deviceIdMD5).fcProvider
}
