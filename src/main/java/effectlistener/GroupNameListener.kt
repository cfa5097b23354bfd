package effectlistener

import app.lighting3.ColorPaintingItem
import app.lighting3.CustomizedEffectsItem
import app.lighting3.NormalColorItem
import app.lighting3.PredefinedEffectsItem

/**
 * Receives the choices made in the lighting effect fragment; the host screen applies them to its
 * device or group.
 */
interface GroupNameListener {

    fun onLightStateUpdated(data: NormalColorItem)

    fun onLightEffectChanged(data: PredefinedEffectsItem)

    fun onCustomizedEffectSelected(data: CustomizedEffectsItem)

    fun onCustomizedEffectApplied(data: ColorPaintingItem)
}
