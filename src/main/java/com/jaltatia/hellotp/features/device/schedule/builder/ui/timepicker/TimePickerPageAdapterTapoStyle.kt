/*
 * Works like TimePickerPageAdapter but uses different title strings for sunrise and sunset, and
 * passes each built page to TimePickerSlidingPanelTapoStyle.setupView. Any position above 1 is
 * titled sunset. Every page is bound by the panel before instantiateItem returns it to the pager,
 * so the panel sees each page exactly as the pager creates it.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.resources4.StringIds
import com.jaltatia.hellotp.ui.adapter.ViewLayoutPagerAdapter

/**
 * Page order 0 regular time, 1 sunrise, 2 sunset must match TimePickerSlidingPanelTapoStyle's
 * pages.
 */
class TimePickerPageAdapterTapoStyle(
    private val context: Context,
    pageLayouts: List<Int>,
    private val slidingPanel: TimePickerSlidingPanelTapoStyle
) : ViewLayoutPagerAdapter(context, pageLayouts) {
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(StringIds.schedule_regular)
            1 -> context.getString(StringIds.sunrise)
            else -> context.getString(StringIds.sunset)
        }
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view = super.instantiateItem(collection, position) as View
        slidingPanel.setupView(view, position)
        return view
    }

}
