/*
 * Combines three NumberPickerViews for hours, minutes and seconds into one duration picker
 * measured in seconds. Scrolling any picker stores the new value in its field, posts a spoken
 * announcement, and then clampToRange resets all three pickers through setTimeInSeconds when the
 * total leaves the minSeconds..maxSeconds range. The maximum can be given in hours or in seconds;
 * either setter also rebuilds the hour labels so they stop at the largest allowed hour.
 * setTimeInSeconds is the single place that splits a total into picker positions and syncs the
 * fields.
 */
package com.jaltatia.iot.widget.time

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaltatia.iot.databinding.ViewTimeHourMinSecPickerBinding
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.widget.NumberPickerView
import com.jaltatia.libbaseui.base.widget.PickerOptions
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import app.time.getLongUnitName
import app.time.getPluralUnitName
import app.time.getShortUnitName
import app.time.getUnitLabel

class HourMinSecTimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 用于绑定和管理时间选择器界面的布局
    private val binding: ViewTimeHourMinSecPickerBinding
    // 定义最小时间（以秒为单位）和最大时间（以秒为单位）以及小时、分钟和秒的当前设置
    private var minSeconds = 0
    /**
     * maxSeconds and maxHours move together: setMaxHours derives seconds from hours, and
     * setMaxTimeInSeconds derives hours from seconds.
     */
    private var maxSeconds = 0
    private var maxHours = 0
    /**
     * These copy the last values from the scroll listeners or setTimeInSeconds and feed
     * clampToRange, while getTimeInSeconds reads the pickers directly.
     */
    private var hours = 0
    private var minutes = 0
    private var seconds = 0


    companion object {
        // 将小时、分钟和秒转换为总秒数
        fun toSeconds(hours: Int, minutes: Int, seconds: Int): Int {
            // For example, 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723.
            return hours * 3600 + minutes * 60 + seconds
        }
    }

    init {
        binding = ViewTimeHourMinSecPickerBinding.inflate(LayoutInflater.from(context), this, true)

        // The default cap is 23:59:59, that is 86399 seconds.
        maxSeconds = toSeconds(23, 59, 59)
        maxHours = 23
        // 单位类型：0 小时，1 分钟，2 秒
        binding.hourPicker.run {
            updateDisplayedValues(PickerOptions.getHourNumbers())
            setOnValueChangeListenerInScrolling { _, _, newVal ->
                hours = newVal
                announceValue(this, 0)
                clampToRange()
            }
        }

        binding.minPicker.run {
            updateDisplayedValues(PickerOptions.getMinuteLabels())
            setOnValueChangeListenerInScrolling { _, _, newVal ->
                minutes = newVal
                announceValue(this, 1)
                clampToRange()
            }
        }
        binding.secPicker.run {
            updateDisplayedValues(PickerOptions.getMinutes())
            setOnValueChangeListenerInScrolling { _, _, newVal ->
                seconds = newVal
                announceValue(this, 2)
                clampToRange()
            }
        }
        // With the range 0..86399 this starts the pickers at 0 h 0 min 1 s.
        setTimeInSeconds(1)
        setAccessibilityContentDescription()
    }

    // 获取当前选择的时间（以秒为单位）
    fun getTimeInSeconds(): Int {
        // Reads the current picker positions instead of the cached fields.
        val hour = binding.hourPicker.value
        val min = binding.minPicker.value
        val sec = binding.secPicker.value
        return toSeconds(hour, min, sec)
    }

    // 设置无障碍的内容描述
    fun setAccessibilityContentDescription() {
        binding.hourPicker.setContentDescriptionInTimePicker(
            context.getString(R.string.common_hour),
            context.getString(R.string.common_hours),
            true
        )
        binding.minPicker.setContentDescriptionInTimePicker(
            context.getString(R.string.time_minute),
            context.getString(R.string.time_minutes),
            true
        )
        binding.secPicker.setContentDescriptionInTimePicker(
            context.getString(R.string.time_second),
            context.getString(R.string.time_seconds),
            true
        )
    }

    // 设置最大小时数并更新小时选择器的显示值
    fun setMaxHours(hours: Int) {
        if (hours < 0) {
            return
        }
        maxHours = hours
        val hourArray = mutableListOf<String>()
        // IntRange is inclusive, so hours = 2 yields the labels "00", "01" and "02".
        IntRange(0, hours).forEach {
            hourArray.add(String.format("%02d", it))
        }
        binding.hourPicker.updateDisplayedValues(hourArray.toTypedArray())
        // With hours = 2 this sets maxSeconds to 7200 + 3540 + 59 = 10799, so the last hour may
        // use every minute and second.
        maxSeconds = toSeconds(maxHours, 59, 59)
    }

    // 设置最大时间（以秒为单位），并更新界面显示
    fun setMaxTimeInSeconds(seconds: Int) {
        maxSeconds = seconds
        // Integer division keeps whole hours: 5400 seconds gives maxHours 1 and the labels "00"
        // and "01", while the cap itself stays at 5400.
        maxHours = maxSeconds / 3600

        val hourArray = mutableListOf<String>()
        IntRange(0, maxHours).forEach {
            hourArray.add(String.format("%02d", it))
        }
        binding.hourPicker.updateDisplayedValues(hourArray.toTypedArray())
    }

    // 设置最小时间（以秒为单位）
    fun setMinTimeInSeconds(seconds: Int) {
        // The value is only stored; it takes effect on the next setTimeInSeconds call or the next
        // scroll-triggered clamp.
        minSeconds = seconds
    }

    // 设置当前时间（以秒为单位），并更新小时、分钟和秒选择器的显示值
    fun setTimeInSeconds(seconds: Int) {
        // min is tested before max, so if min exceeds max the result is min.
        val tmpSeconds = if (seconds < minSeconds) {
            minSeconds
        } else if (seconds > maxSeconds) {
            maxSeconds
        } else {
            seconds
        }
        // For example, 3725 splits into 1 h, (125 / 60) = 2 min and 5 s.
        val hours = tmpSeconds / 3600
        val minutes = (tmpSeconds % 3600) / 60
        val seconds = tmpSeconds % 60

        binding.hourPicker.setValue(hours)
        binding.minPicker.setValue(minutes)
        binding.secPicker.setValue(seconds)

        this.hours = hours
        this.minutes = minutes
        this.seconds = seconds
    }

    private fun announceValue(picker: NumberPickerView, unitType: Int) {
        // Posting defers the reading of picker.value to a later pass of the message loop, after
        // the scroll change has been applied.
        picker.post {
            var useShortName = false
            // The format name is chosen by value: 0 or 1 takes the long unit name, and any other
            // value takes the plural name.
            if (picker.value != 1 && picker.value != 0) {
                getUnitLabel(picker.context, unitType)
            } else {
                useShortName = true
                getShortUnitName(picker.context, unitType)
            }
            val pluralsName = if (useShortName) {
                getLongUnitName(picker.context, unitType)
            } else {
                getPluralUnitName(picker.context, unitType)
            }
            // The chosen name serves as a format string filled with the picker's value before it
            // is announced.
            val value = String.format(pluralsName, picker.value)
            picker.announceAccessibilityEvent(value)
        }
    }

    private fun clampToRange() {
        // Works from the cached fields, one of which the calling listener has just updated from
        // newVal.
        val selectedTime = toSeconds(hours, minutes, seconds)
        if (selectedTime < minSeconds) {
            setTimeInSeconds(minSeconds)
        } else if (selectedTime > maxSeconds) {
            setTimeInSeconds(maxSeconds)
        }
    }
}
