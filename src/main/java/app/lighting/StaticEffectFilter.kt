package app.lighting

import com.midetec.common.listing.ColumnFilter
import com.midetec.common.listing.Operation
import com.midetec.lorletec.model.AbstractLightingEffect
import com.jaltatia.libtpnetwork.IoTNetwork.bean.velderix.lightingeffect.model.Type

/**
 * Static effect filter
 *
 * @property excludedEffectIds Effect ids to exclude
 * @property selectedEffectIds Effect ids that count as selected
 */
class StaticEffectFilter(
        private val excludedEffectIds: List<String> = emptyList(),
        private val selectedEffectIds: List<String> = emptyList()
) : BaseEffectFilter(excludedEffectIds, selectedEffectIds) {

  /**
   * Restricts the query to effects whose type column equals STATIC.
   */
  override fun buildFilters(): List<ColumnFilter<*>> {
    return listOf(ColumnFilter("type", Type.STATIC.toString(), Operation.EQ))
  }

  override fun removeEffect(effect: AbstractLightingEffect): Boolean {
    // Any non-static effect is removed even if not excluded by id; static ones fall back to the id
    // check.
    return effect.type != Type.STATIC || super.removeEffect(effect)
  }
}
