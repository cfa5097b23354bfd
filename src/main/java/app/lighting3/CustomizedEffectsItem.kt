/*
 * Customized-effect lighting entry. effectId is null when customizedEffect is, and the body-held
 * effectData stays out of equals and copy.
 */
package app.lighting3

import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData
import com.midetec.lorletec.model.CustomizedEffect
import lightingbase.LightingItem

data class CustomizedEffectsItem(
    val title: String,
    val colors: List<String>,
    val customizedEffect: CustomizedEffect?
) : LightingItem(false) {

    var effectData: LightingEffectData? = null

    val effectId get() = customizedEffect?.id
}
