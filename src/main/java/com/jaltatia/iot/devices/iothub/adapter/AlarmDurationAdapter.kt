package com.jaltatia.iot.devices.iothub.adapter

import android.content.Context
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkAdapter
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkViewHolder
import com.jaltatia.kasa_android.R

/**
 * The hub's alarm duration list: the preset durations, then a custom entry whose minutes and
 * seconds the duration pages pick on their time pickers. Starts with the first preset checked.
 */
class AlarmDurationAdapter(context: Context) : SingleCheckMarkAdapter<AlarmDurationAdapter.AlarmDurationItem>(
    context, durationItems(), 0
) {

    companion object {

        private val presetSeconds = arrayOf(5, 10, 30)

        /**
         * One entry per preset, followed by the custom entry; the custom entry's 300 seconds is
         * the default duration its pickers start from.
         */
        private fun durationItems(): List<AlarmDurationItem> = presetSeconds.map {
            AlarmDurationItem(it, AlarmDurationType.PRESET)
        }.toMutableList().apply {
            add(AlarmDurationItem(300, AlarmDurationType.CUSTOM))
        }

        /**
         * The minutes the custom duration's minute picker offers, by row.
         */
        fun minuteOptions(): List<Int> = (0..59).toList()

        /**
         * The seconds the custom duration's second picker offers, by row.
         */
        fun secondOptions(): List<Int> = (0..59).toList()

        /**
         * Seconds as "N seconds", "N minutes" or the minutes-and-seconds form.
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
            } else if (sec == 0) {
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

    override fun bindItem(holder: SingleCheckMarkViewHolder, data: AlarmDurationItem, pos: Int) {
        when (data.type) {
            AlarmDurationType.PRESET -> holder.titleView.text = formatDuration(context, data.duration)
            AlarmDurationType.CUSTOM -> holder.titleView.setText(R.string.common_custom)
        }
    }

    /**
     * A preset duration checks its own row; any other duration checks the custom row and is handed
     * to customAction, so the page can show it on its pickers.
     */
    fun selectDuration(duration: Int, customAction: (Int) -> Unit) {
        val presetIndex = items.indexOfFirst { it.type == AlarmDurationType.PRESET && it.duration == duration }
        if (presetIndex != -1) {
            selectIndex(presetIndex)
        } else {
            selectIndex(items.lastIndex)
            customAction.invoke(duration)
        }
    }

    data class AlarmDurationItem(val duration: Int, val type: AlarmDurationType)

    enum class AlarmDurationType {
        PRESET,
        CUSTOM,
    }
}
