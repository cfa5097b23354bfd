/*
 * Chooses the picker screen for a filter item by checking its runtime type against three filter
 * kinds in order and passing the item to the matching fragment's newInstance. Each fragment
 * returned also implements FilterPicker. The first match wins, so an item of more than one kind
 * gets the earliest branch.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.devicefilterpicker.listpicker.DeviceFilterPickerFragment
import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.timerangepicker.TimeRangeFilterPickerFragment
import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.videoclassificationpicker.listpicker.VideoClassificationPickerFragment
import filter.picker.StringSetFilterPicker
import app.activity.filter3.TimeFilterState
import activityfilter.ActivityEventFilterPicker

class FilterPickerFactory {
    companion object {
        fun create(filterPickerViewModel: FilterItem): FilterPicker? {
            if (filterPickerViewModel is StringSetFilterPicker){
                return DeviceFilterPickerFragment.newInstance(filterPickerViewModel)
            } else if (filterPickerViewModel is TimeFilterState){
                return TimeRangeFilterPickerFragment.newInstance(filterPickerViewModel)
            } else if (filterPickerViewModel is ActivityEventFilterPicker){
                return VideoClassificationPickerFragment.newInstance(filterPickerViewModel)
            }
            // Any other item type gets no picker, so callers must handle null.
            return null
        }
    }
}
