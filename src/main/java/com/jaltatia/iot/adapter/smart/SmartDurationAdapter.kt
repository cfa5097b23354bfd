/*
 * Offers a single-choice list of durations in seconds: one row per preset, a Custom row at the end
 * when enabled, and an Always row at the start when that flag is set. setPresetDurations stores
 * the presets and rebuilds the rows from them and the flags. selectDuration then maps a time to a
 * row, and bindItem labels each row by its type, formatting presets through DurationFormatter.
 */
package com.jaltatia.iot.adapter.smart

import android.content.Context
import valuebox.ValueCallback2
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkAdapter
import com.jaltatia.iot.devicecommon.adapter.SingleCheckMarkViewHolder
import com.jaltatia.kasa_android.R

class SmartDurationAdapter(
    context: Context,
) : SingleCheckMarkAdapter<SmartDurationAdapter.DurationItem>(context, emptyList(), -1) {

    private val presetValues = mutableListOf<Int>()

    private var hasCustom: Boolean = true

    private var hasAlways: Boolean = false

    private var customValue: Int = 1

    fun setPresetDurations(durations: List<Int>) {
        presetValues.clear()
        presetValues += durations
        rebuildItems()
        notifyDataSetChanged()
    }

    /**
     * Only stores the flag; the rows change at the next setPresetDurations call.
     */
    fun setCustomEnabled(enabled: Boolean) {
        hasCustom = enabled
    }

    /**
     * A preset time selects its preset row; any other time selects the last row and is handed to
     * customAction. With presets [30, 60] and Custom on, the rows are [30, 60, Custom], so 90
     * selects index 2 and passes 90 on.
     */
    fun selectDuration(timeInSec: Int, customAction: ValueCallback2<Int>) {
        if (timeInSec in presetValues) {
            val index = items.indexOfFirst { it.itemType == DurationType.PRESET && it.time == timeInSec }
            selectIndex(index)
        } else {
            selectIndex(items.lastIndex)
            customAction.accept(timeInSec)
        }
    }

    override fun bindItem(
        holder: SingleCheckMarkViewHolder,
        data: DurationItem,
        position: Int
    ) {
        when (data.itemType) {
            DurationType.ALWAYS -> {
                holder.titleView.setText(R.string.common_always)
            }
            DurationType.PRESET -> {
                val text = DurationFormatter.format(context, data.time)
                holder.titleView.text = text
            }
            DurationType.CUSTOM -> {
                holder.titleView.setText(R.string.common_custom)
            }
        }
    }

    /**
     * Presets keep their given order; Custom goes after them, and Always, inserted at index 0,
     * goes before them.
     */
    private fun rebuildItems() {
        val list = presetValues.map { DurationItem(it, DurationType.PRESET) }
            .toMutableList()
            .apply {
                if (hasCustom) add(DurationItem(customValue, DurationType.CUSTOM))
            }
        if(hasAlways) {
            // Add "Always" option at the beginning
            list.add(0, DurationItem(0, DurationType.ALWAYS))
        }
        items.clear()
        items.addAll(list)
    }

    class DurationItem(
        val time: Int,
        val itemType: DurationType,
    ) {
        /**
         * Items compare by time and type, so two preset rows with the same time are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DurationItem) return false
            return time == other.time && itemType == other.itemType
        }

        override fun hashCode(): Int {
            var result = time
            result = 31 * result + itemType.hashCode()
            return result
        }

        override fun toString(): String {
            return "DurationItem(time=$time, itemType=$itemType)"
        }
    }

    enum class DurationType {
        ALWAYS,
        PRESET,
        CUSTOM,
    }

    /**
     * minutes * 60 + seconds => min and second
     * minutes * 60 => min
     * seconds => second
     */
    companion object DurationFormatter {
        /**
         * Splits the seconds into whole minutes and a remainder. 45 gives the seconds text with 45
         * and 1 gives the singular form; 120 gives the minutes text with 2 and 60 the singular
         * minute; 90 gives the combined text with 1 and 30. Zero falls in the first branch and
         * uses the plural seconds text.
         */
        fun format(context: Context, inputSecond: Int): String {
            val seconds = inputSecond % 60
            val minutes = inputSecond / 60
            return when {
                minutes == 0 -> {
                    if (seconds == 1) {
                        context.getString(R.string.time_second, seconds)
                    } else {
                        context.getString(R.string.time_seconds, seconds)
                    }
                }
                seconds == 0 -> {
                    if (minutes == 1) {
                        context.getString(R.string.time_minute, minutes)
                    } else {
                        context.getString(R.string.time_minutes, minutes)
                    }
                }
                else -> {
                    context.getString(R.string.time_min_sec, minutes, seconds)
                }
            }
        }
    }
}
