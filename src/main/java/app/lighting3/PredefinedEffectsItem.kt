package app.lighting3

import androidx.annotation.DrawableRes
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean
import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData
import com.midetec.lorletec.model.PredefinedEffect
import lightingbase.LightingItem

data class PredefinedEffectsItem(
    val title: String,
    @DrawableRes val imgId: Int,
    var predefinedEffect: PredefinedEffect? = null
) : LightingItem(false) {

    /**
     * effectData and lightState live in the body, so equals and copy ignore them; copy resets them
     * to their defaults. The selected flag is the one LightingItem holds.
     */
    var effectData: LightingEffectData? = null
    /**
     * Follows predefinedEffect, which is a var and can change later.
     */
    val effectId get() = predefinedEffect?.id

    var lightState: LightStateBean? = null

    companion object
}
