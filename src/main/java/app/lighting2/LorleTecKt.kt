/*
 * Adds read-only properties to LightState that read its lighting effect state, giving null or
 * false when that state is absent.
 */
@file:JvmName("LorleTecKt")
package app.lighting2

import com.jaltatia.hellotp.domain.lorletec.LightingEffectType
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Type

val LightState.lightingEffectImageUrl: String?
    get() = lightingEffectState?.imageUrl

val LightState.lightingEffectId: String?
    get() = lightingEffectState?.id

val LightState.lightingEffectName: String?
    get() = lightingEffectState?.name

val LightState.isStaticEffect: Boolean
    get() {
        // A null effect state, or any animation type other than the lowercased STATIC name, gives
        // false.
        return Type.STATIC.toString().lowercase() == lightingEffectState?.animationType
    }

/**
 * True in lighting-effect mode even when the effect state is missing or off.
 */
val LightState.isLightingEffectActive: Boolean
    get() = mode == LightMode.LIGHTING_EFFECT || lightingEffectState?.isOn == true

val LightState.isPredefinedEffect: Boolean
    get() = lightingEffectState?.type == LightingEffectType.PREDEFINED.value
