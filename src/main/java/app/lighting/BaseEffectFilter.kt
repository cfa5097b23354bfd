package app.lighting

import com.midetec.common.listing.ColumnFilter
import com.midetec.lorletec.model.AbstractLightingEffect

/**
 * Base effect filter
 *
 * @property excludedEffectIds Effect ids to exclude
 * @property selectedEffectIds Effect ids that count as selected
 */
abstract class BaseEffectFilter(
        private val excludedEffectIds: List<String> = emptyList(),
        private val selectedEffectIds: List<String> = emptyList()
) : LightingEffectList {

  /**
   * No column filters by default, so a query built from this list is not narrowed by type.
   */
  override fun buildFilters(): List<ColumnFilter<*>> = emptyList()

  override fun addEffect(effect: AbstractLightingEffect): Boolean {
    // An effect counts as selected only when its id is in the selected list; an empty list selects
    // nothing.
    return selectedEffectIds.contains(effect.id)
  }

  override fun removeEffect(effect: AbstractLightingEffect): Boolean {
    return excludedEffectIds.contains(effect.id)
  }
}
