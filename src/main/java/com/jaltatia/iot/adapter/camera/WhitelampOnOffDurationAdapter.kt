/*
 * Offers fixed durations of 5, 10, 15 and 30 minutes with the first row selected; selectDuration
 * picks a time's row and falls back to row 0 when the time is not listed.
 */
package com.jaltatia.iot.adapter.camera

import android.content.Context
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkAdapter
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkViewHolder
import com.jaltatia.kasa_android.R
import kotlin.math.max

class WhitelampOnOffDurationAdapter(context: Context) : SingleCheckMarkAdapter<Int>(context, durations, 0) {

    override fun bindItem(holder: SingleCheckMarkViewHolder, item: Int, position: Int) {
        holder.titleView.text = context.getString(R.string.time_minute_abbr, item)
    }

    fun selectDuration(time: Int) {
        selectIndex(max(durations.indexOf(time), 0))
    }

    companion object {
        private val durations = listOf(5, 10, 15, 30)
    }


}
