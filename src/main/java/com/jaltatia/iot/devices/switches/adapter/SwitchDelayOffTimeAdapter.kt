/*
 * Offers four fixed delay-off choices in seconds (30, 20, 10, 5) as single-check rows, with row 0
 * selected at first; selectTime turns a time into a row index before handing it to the base
 * selection.
 */
package com.jaltatia.iot.devices.switches.adapter

import android.content.Context
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkAdapter
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkViewHolder
import com.jaltatia.kasa_android.R

class SwitchDelayOffTimeAdapter(context: Context) :
    SingleCheckMarkAdapter<Int>(context, delayOffTimes, 0) {

    companion object {
        private val delayOffTimes = listOf(30, 20, 10, 5)
    }

    // Falls back to the first entry when the time is not in the list
    fun selectTime(time: Int) {
        // indexOf gives -1 for a time that is not listed, so maxOf turns 15 into row 0, which is
        // 30 seconds.
        selectIndex(maxOf(delayOffTimes.indexOf(time), 0))
    }

    override fun bindItem(holder: SingleCheckMarkViewHolder, data: Int, pos: Int) {
        holder.checkView.setImageResource(R.mipmap.radio_button_on)
        // The seconds value fills the time_seconds format string, so row 3 shows the text for 5.
        holder.titleView.text = context.getString(R.string.time_seconds, data)
    }
}
