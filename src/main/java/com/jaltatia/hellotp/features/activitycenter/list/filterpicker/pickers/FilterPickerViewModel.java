package com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers;

/**
 * State of one filter picker row, filled from the search contexts already applied.
 */
public abstract class FilterPickerViewModel {
}
