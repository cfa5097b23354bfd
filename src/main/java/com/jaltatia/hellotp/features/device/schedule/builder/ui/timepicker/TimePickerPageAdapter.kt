/*
 * Supplies TimePickerSlidingPanel's pager with page titles: position 0 is regular time, 1 is
 * sunrise and any other position is sunset. Each page built by the parent adapter is handed to the
 * panel's setupView with its position before it is returned, so the panel can bind that page to
 * its stored schedule state.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.resources4.StringIds
import com.jaltatia.hellotp.ui.adapter.ViewLayoutPagerAdapter

class TimePickerPageAdapter(
    private val context: Context,
    private val pageLayouts: List<Int>,
    private val slidingPanel: TimePickerSlidingPanel
) : ViewLayoutPagerAdapter(context, pageLayouts) {
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(StringIds.schedule_regular)
            1 -> context.getString(StringIds.event_sunrise)
            else -> context.getString(StringIds.event_sunset)
        }
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view = super.instantiateItem(collection, position) as View
        slidingPanel.setupView(view, position)
        return view
    }

}
