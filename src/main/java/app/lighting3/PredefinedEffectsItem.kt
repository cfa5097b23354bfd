package app.lighting3

import androidx.annotation.DrawableRes
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean
import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.PredefinedEffect
import lightingbase.LightingItem

data class PredefinedEffectsItem(
    val title: String,
    @DrawableRes val imgId: Int,
    var predefinedEffect: PredefinedEffect? = null
) : LightingItem(false) {

    /**
     * effectData, isSelected and lightState live in the body, so equals and copy ignore them; copy
     * resets them to their defaults.
     */
    var effectData: LightingEffectData? = null
    /**
     * Follows predefinedEffect, which is a var and can change later.
     */
    val effectId get() = predefinedEffect?.id

    var isSelected = false
    var lightState: LightStateBean? = null

    companion object
}
