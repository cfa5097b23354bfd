package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers

import filterpicker.FilterPickerView

/**
 * Interface for a view that picks a FilterItem
 */
interface FilterPicker {
    fun setDelegate(delegate: FilterPickerView)

    /**
     * Default name is the interface's simple name for every implementer unless overridden.
     */
    fun getPickerName(): String {
        return FilterPicker::class.java.simpleName
    }
}
