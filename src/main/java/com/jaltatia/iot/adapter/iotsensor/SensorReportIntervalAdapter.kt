/*
 * Lists sensor report intervals, given in seconds, as single-choice rows whose titles read as
 * singular or plural second counts.
 */
package com.jaltatia.iot.adapter.iotsensor

import android.content.Context
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkAdapter
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkViewHolder
import com.jaltatia.kasa_android.R

class SensorReportIntervalAdapter(context: Context, intervals: List<Int>, initSelectIndex: Int) :
    SingleCheckMarkAdapter<Int>(context, intervals, initSelectIndex) {
    override fun bindItem(holder: SingleCheckMarkViewHolder, item: Int, position: Int) {
        bindIntervalText(holder, item, position)
    }

    /**
     * Values of 1 or less use the singular string and all others the plural, so 1 gives the
     * singular form and 30 the plural; the value itself fills the format argument.
     */
    private fun bindIntervalText(holder: SingleCheckMarkViewHolder, seconds: Int, position: Int) {
        val reportIntervalText = context.getString(
            if (seconds <= 1) R.string.time_second
            else R.string.time_seconds, seconds
        )
        holder.titleView.text = reportIntervalText
    }
}
