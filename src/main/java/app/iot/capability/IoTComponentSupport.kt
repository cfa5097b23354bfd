/*
 * Top-level checks on whether a device supports an IoT component. Both answer false for a null
 * device. isComponentSupported also answers false for any device that is not an ALIoTDevice.
 */
package app.iot.capability

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent

/**
 * IoT component capability checks for cloud and local devices.
 */
fun isComponentSupported(
    deviceInfo: BaseALIoTDevice?,
    component: EnumIoTComponent
): Boolean = (deviceInfo as? ALIoTDevice)?.isSupportIoTComponent(component) ?: false

fun isLocalComponentSupported(
    localDevice: LocalIoTBaseDevice?,
    component: EnumIoTComponent
): Boolean = localDevice?.isSupportComponent(component) ?: false
