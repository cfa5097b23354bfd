/*
 * Week header whose content is layout_week_bar, inflated once and attached as a child of this
 * view.
 */
package com.jaltatia.iot.widget

import android.content.Context
import android.view.LayoutInflater
import com.jaltatia.iot.widget.calendarView.WeekBar
import com.jaltatia.kasa_android.R

class TPWeekBar(context: Context) : WeekBar(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_week_bar, this, true)
    }
}
