/*
 * Lists siren durations as single-choice rows: six presets from 5 seconds to 10 minutes, then one
 * custom entry. They are kept in one companion list that every instance passes to
 * SingleCheckMarkAdapter. bindItem labels presets through formatDuration and the custom row with a
 * fixed string. selectTime maps a stored number of seconds onto a row, or hands it to the caller's
 * custom handler.
 */
package com.jaltatia.iot.devices.dorvidor.adapter

import android.content.Context
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkAdapter
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkViewHolder
import com.jaltatia.kasa_android.R

class SirenDurationAdapter(context: Context) : SingleCheckMarkAdapter<SirenDurationAdapter.DurationItem>(
    context, durationItems, 2
) {

    companion object {

        private val presetSeconds = arrayOf(5, 10, 30, 60, 300, 600)
        /**
         * Public lists of 10 values, 0 to 9, and of 60 values, 0 to 59.
         */
        val range0To9 = (0..9).toList()
        val range0To59 = (0..59 step 1).toList()

        // Shared list: one entry per preset, followed by the custom entry
        private val durationItems = presetSeconds.map {
            DurationItem(it, SirenDurationType.PRESET)
        }.toMutableList().apply {
            add(DurationItem(5 * 60, SirenDurationType.CUSTOM))
        }

        /**
         * Uses the same split as the alarm version: 300 gives time_minutes with 5, 600 gives it
         * with 10, and 75 gives time_min_sec with 1 and 15.
         */
        fun formatDuration(context: Context, timeInSec: Int): String {
            val min = timeInSec / 60
            val sec = timeInSec % 60

            return if (min == 0) {
                if (sec == 1) {
                    context.getString(R.string.time_second, sec)
                } else {
                    context.getString(R.string.time_seconds, sec)
                }
            } else {
                if (sec == 0) {
                    if (min == 1) {
                        context.getString(R.string.time_minute, min)
                    } else {
                        context.getString(R.string.time_minutes, min)
                    }
                } else {
                    context.getString(R.string.time_min_sec, min, sec)
                }
            }
        }
    }

    override fun bindItem(
        holder: SingleCheckMarkViewHolder,
        data: DurationItem,
        pos: Int
    ) {
        when (data.itemType) {
            SirenDurationType.PRESET -> {
                holder.titleView.text = formatDuration(context, data.time)
            }
            SirenDurationType.CUSTOM -> {
                holder.titleView.setText(R.string.common_custom)
            }
        }
    }

    fun selectTime(timeInSec: Int, customAction: (Int) -> Unit) {
        if (timeInSec in presetSeconds) {
            // The itemType check keeps 300 on preset index 4 rather than on the custom row at
            // index 6, which also holds 300.
            selectIndex(durationItems.indexOfFirst { it.itemType == SirenDurationType.PRESET && it.time == timeInSec })
        } else {
            // Any non-preset value, for example 45, selects index 6 and goes to customAction
            // unchanged.
            selectIndex(durationItems.lastIndex)
            customAction.invoke(timeInSec)
        }
    }

    data class DurationItem(val time: Int, val itemType: SirenDurationType)

    enum class SirenDurationType {
        PRESET,
        CUSTOM,
    }

}
