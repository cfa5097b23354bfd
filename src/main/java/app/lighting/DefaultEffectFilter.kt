package app.lighting

/**
 * Default effect filter
 *
 * @property excludedEffectIds Effect ids to exclude
 * @property selectedEffectIds  Effect ids that count as selected
 */
class DefaultEffectFilter(
  excludedEffectIds: List<String> = emptyList(),
  selectedEffectIds: List<String> = emptyList()
) : BaseEffectFilter(excludedEffectIds, selectedEffectIds)
