/*
 * Extension functions that convert network models into IoT beans: a child device's component list
 * becomes ComponentBean entries, and a raw JSON element becomes an IoTSubDevice through GsonUtils.
 */
package app.iot

import app.support.GsonUtils
import com.google.gson.JsonElement
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildComponentBean
import com.jaltatia.libtapocameranetwork.model.dorvidor.ChildDeviceComponent
import com.jaltatia.libtapoiotnetwork.bean.common.result.ComponentBean
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent

fun ChildDeviceComponent.toComponentBeans(): List<ComponentBean> {
    return this.componentList
        .map { bean: ChildComponentBean ->
            ComponentBean().apply {
                // Each component name is mapped through EnumIoTComponent.fromComponentName. The
                // output keeps the input list's order and copies each version as given.
                id = EnumIoTComponent.fromComponentName(bean.name)
                version = bean.version
            }
        }
}


fun JsonElement.toIoTSubDevice(): IoTSubDevice {
    return GsonUtils.fromJsonElement(this, IoTSubDevice::class.java)
}
