/*
 * Treats a lighting effect as static when its type equals the STATIC name lowercased with
 * Locale.ROOT.
 */
package app.velderix.effect

import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Type
import java.util.Locale

fun LightingEffectData.isStaticEffect(): Boolean {
    return type == Type.STATIC.toString().lowercase(Locale.ROOT)
}
