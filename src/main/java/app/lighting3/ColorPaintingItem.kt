/*
 * Lighting entry with colors, parts and an optional customized effect. effectData is a body
 * property, so equals and copy ignore it.
 */
package app.lighting3

import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData
import com.midetec.lorletec.model.CustomizedEffect
import lightingbase.LightingItem

data class ColorPaintingItem(
    val title: String,
    val colors: List<String>,
    val parts: List<String>,
    val customizedEffect: CustomizedEffect?
) : LightingItem(false) {
    var effectData: LightingEffectData? = null
    val effectId get() = customizedEffect?.id
}
