/*
 * Lists alarm durations as single-choice rows: three presets of 5, 10 and 30 seconds, then one
 * custom entry. All of them sit in one companion list that every instance hands to
 * SingleCheckMarkAdapter. bindItem labels preset rows with formatDuration and the other kinds with
 * fixed strings. selectTime maps a stored number of seconds onto a row and hands values outside
 * the presets to the caller's handler.
 */
package com.jaltatia.iot.devices.dorvidor.adapter

import android.content.Context
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkAdapter
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkViewHolder
import com.jaltatia.kasa_android.R

class AlarmDurationAdapter(context: Context) : SingleCheckMarkAdapter<AlarmDurationAdapter.DurationItem>(
    context, durationItems, 0
) {

    companion object {

        private val presetSeconds = arrayOf(5, 10, 30)
        /**
         * Public list of the 26 whole seconds from 5 to 30.
         */
        val rangeSeconds = (5..30 step 1).toList()

        // Shared list: one entry per preset, followed by the custom entry
        private val durationItems = presetSeconds.map {
            DurationItem(it, AlarmDurationType.PRESET)
        }.toMutableList().apply {
            add(DurationItem(5, AlarmDurationType.CUSTOM))
        }

        /**
         * Splits seconds into minutes and a remainder, then picks a string by which parts are
         * non-zero: 5 gives time_seconds, 1 gives time_second, 60 gives time_minute and 90 gives
         * time_min_sec with 1 and 30.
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
        position: Int
    ) {
        when (data.itemType) {
            AlarmDurationType.PRESET -> {
                holder.titleView.text = formatDuration(context, data.time)
            }
            AlarmDurationType.CUSTOM -> {
                holder.titleView.setText(R.string.common_custom)
            }
            AlarmDurationType.DEFAULT -> {
                holder.titleView.setText(R.string.alert_sound_default)
            }
        }
    }

    fun selectTime(timeInSec: Int, customAction: (Int) -> Unit) {
        if (timeInSec in presetSeconds) {
            // The itemType check is needed because the custom entry also holds 5, so 5 selects
            // index 0, not the last row.
            selectIndex(durationItems.indexOfFirst { it.itemType == AlarmDurationType.PRESET && it.time == timeInSec })
        } else {
            // Any other value, for example 20, selects the custom row at index 3 and passes 20 to
            // customAction; the custom entry's own time stays 5.
            selectIndex(durationItems.lastIndex)
            customAction.invoke(timeInSec)
        }
    }

    data class DurationItem(val time: Int, val itemType: AlarmDurationType)

    enum class AlarmDurationType {
        PRESET,
        CUSTOM,
        DEFAULT,
    }

}
