package com.jaltatia.hellotp.features.activityevent.list.items

class CameraClipItemComparator : Comparator<CameraClipItemViewModel> {

  /**
   * Trigger types missing from the priority map sort after all mapped types, and their order
   * among themselves depends on the sort's stability.
   */
  override fun compare(first: CameraClipItemViewModel, second: CameraClipItemViewModel): Int {
    val priorityA = PRIORITY_BY_TRIGGER[first.triggerType]
    val priorityB = PRIORITY_BY_TRIGGER[second.triggerType]

    return (priorityA ?: Int.MAX_VALUE).compareTo(priorityB ?: Int.MAX_VALUE)
  }

  companion object {
    /**
     * Lower values sort first; MOTION and SOUND share 5 and stay in input order.
     */
    private val PRIORITY_BY_TRIGGER = mapOf(
        CameraClipItemViewModel.TriggerType.RING to 2,
        CameraClipItemViewModel.TriggerType.PERSON to 3,
        CameraClipItemViewModel.TriggerType.BABY_CRY to 4,
        CameraClipItemViewModel.TriggerType.MOTION to 5,
        CameraClipItemViewModel.TriggerType.SOUND to 5
    )
  }
}
