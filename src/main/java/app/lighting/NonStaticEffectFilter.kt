package app.lighting

import com.midetec.common.listing.ColumnFilter
import com.midetec.common.listing.Operation
import com.midetec.lorletec.model.AbstractLightingEffect
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Type

/**
 * Non-static effect filter
 *
 * @property excludedEffectIds Effect ids to exclude
 * @property selectedEffectIds Effect ids that count as selected
 */
class NonStaticEffectFilter(
        private val excludedEffectIds: List<String> = emptyList(),
        private val selectedEffectIds: List<String> = emptyList()
) : BaseEffectFilter(excludedEffectIds, selectedEffectIds) {

  override fun buildFilters(): List<ColumnFilter<*>> {
    // Same column as the static filter but with NE, so every type except STATIC passes.
    return listOf(ColumnFilter("type", Type.STATIC.toString(), Operation.NE))
  }

  override fun removeEffect(effect: AbstractLightingEffect): Boolean {
    // Mirror of the static filter: static effects are always removed, others only when their id is
    // excluded.
    return effect.type == Type.STATIC || super.removeEffect(effect)
  }
}
