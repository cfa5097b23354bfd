/*
 * Extension checks on a LightState's lighting-effect data.
 */
package drawable.util

import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Type

/**
 * A null effect state or a differently cased animationType gives false.
 */
fun LightState.isStaticEffect(): Boolean {
    return Type.STATIC.toString().lowercase() == lightingEffectState?.animationType
}

/**
 * Either the mode alone or an effect marked on is enough, and a null isOn counts as off.
 */
fun LightState.isLightingEffectOn(): Boolean {
    return mode == LightMode.LIGHTING_EFFECT || lightingEffectState?.isOn == true
}
