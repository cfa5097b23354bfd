/*
 * Shows a time of day as scrolling hour, minute and, in 12-hour mode, AM/PM wheels taken from the
 * inflated layout, and turns the selection into minutes since midnight. onFinishInflate must run
 * first to find the three wheels. setTime then stores a TpTime and the minute-step flag, fills the
 * wheel adapters in setupWheels and positions the wheels through syncWheelsToTime. updateTime only
 * moves the existing wheels to a new time, and getMinutes reads their item indices back. The
 * device's time format setting, read through DateFormat.is24HourFormat, decides between the 12-
 * and 24-hour layouts.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import app.schedule3.ScheduleWheelValueListener
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.ScheduleWheelView
import com.jaltatia.libbaseui.base.utils.DateTimeUtils
import com.jaltatia.libbaseui.utils.accessibility.makeLiveRegion
import com.jaltatia.smarthome.model.TpTime
import com.jaltatia.shaneui.wheelview.WheelView
import wheel.ArrayWheelAdapter
import wheel.OnWheelScrollListener

class TimePickerView : LinearLayout {
    /**
     * The wheel references stay null until onFinishInflate finds them, and every use below either
     * safe-calls them or asserts non-null with !!.
     */
    private var hourWheel: ScheduleWheelView? = null
    private var minuteWheel: ScheduleWheelView? = null
    private var periodWheel: ScheduleWheelView? = null
    /**
     * Null until setTime or updateTime is called, and while it is null syncWheelsToTime leaves the
     * wheel positions unchanged.
     */
    private var time: TpTime? = null
    /**
     * Decides both the hour labels and how item indices map to and from hours; it is set in
     * onFinishInflate and set again in setupWheels.
     */
    private var is24Hour: Boolean = false
    /**
     * When true the minute wheel has 12 items in steps of 5, so the item index times 5 is the
     * minute value.
     */
    private var supportMinInterval: Boolean = false

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Builds the 12 step labels 0, 5, ..., 55 without zero padding; after the spacing step, 10
     * becomes "1 0" while 5 stays "5".
     */
    private fun getMinWithIntervalArray(): Array<String?> {
        val minArr = arrayOfNulls<String>(12)
        for (i in minArr.indices) {
            val value = String.format("%01d", i * 5)
            // Puts a space between the digits
            minArr[i] = value.replace("", " ").trim { it <= ' ' }
        }
        return minArr
    }

    /**
     * Joins the wheels' current labels into text such as "07 : 30 PM", or "19 : 30" in 24-hour
     * mode, and removeSpaces turns spaced minute labels like "3 0" back into "30". The !! calls
     * need onFinishInflate to have found the wheels.
     */
    private fun getRootViewDesc(): String {
        val desc = StringBuilder()
        if (!is24Hour) {
            desc.append(removeSpaces(hourWheel!!.currentValue))
                    .append(" : ")
                    .append(removeSpaces(minuteWheel!!.currentValue))
                    .append(" ")
                    .append(removeSpaces(periodWheel!!.currentValue))
        } else {
            desc.append(removeSpaces(hourWheel!!.currentValue))
                    .append(" : ")
                    .append(removeSpaces(minuteWheel!!.currentValue))
        }
        return desc.toString()
    }

    /**
     * A null label gives an empty string.
     */
    private fun removeSpaces(value: String?) = value?.replace(" ".toRegex(), "") ?: ""

    /**
     * Returns count - start labels, with value i at position i - start; formatValues(13, 1,
     * "%02d") gives "01" to "12" at indices 0 to 11, so a 12-hour index is the hour minus one.
     */
    private fun formatValues(count: Int, start: Int, format: String): Array<String?> {
        val formattedValues = arrayOfNulls<String>(count - start)
        for (i in start until count) {
            val value = String.format(format, i)
            formattedValues[i - start] = value.replace("", "").trim { it <= ' ' }
        }
        return formattedValues
    }

    private fun setupWheels() {

        // Read again here so the labels built below match the current device setting.
        this.is24Hour = DateFormat.is24HourFormat(context)

        // Hours: 01-12 or 00-23
        val hours = if (!is24Hour) formatValues(13, 1, "%02d")
        else formatValues(24, 0, "%02d")

        // Minutes: 00-59, or 0-55 in steps of 5
        val mins = if (supportMinInterval) getMinWithIntervalArray()
        else formatValues(60, 0, "%02d")

        // AM/PM
        if (!is24Hour) {
            // The AM label sits at index 0 and PM at index 1, which is how syncWheelsToTime and
            // getMinutes read the period index.
            val ampmStrings =
                arrayOf(
                    resources.getString(StringIds.device_list_time_am),
                    resources.getString(StringIds.device_list_time_pm)
                )
            periodWheel?.adapter = ArrayWheelAdapter(ampmStrings)
            periodWheel?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            // In 24-hour mode the period wheel gets no adapter and is kept out of accessibility.
            periodWheel?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        hourWheel?.adapter = ArrayWheelAdapter(hours)
        minuteWheel?.adapter = ArrayWheelAdapter(mins)

        // Cyclic wheels let scrolling run from the last hour or minute straight back to the first.
        hourWheel?.setCyclic(true)
        minuteWheel?.setCyclic(true)

        hourWheel?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        minuteWheel?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

        hourWheel?.setValueTextSize(24f)
        hourWheel?.setItemTextSize(24f)
        minuteWheel?.setValueTextSize(24f)
        minuteWheel?.setItemTextSize(24f)
        periodWheel?.setValueTextSize(24f)
        periodWheel?.setItemTextSize(24f)

        hourWheel?.setCenterDrawable(ContextCompat.getDrawable(context, DrawableIds.time_picker_highlighted_bgd))
        minuteWheel?.setCenterDrawable(ContextCompat.getDrawable(context, DrawableIds.time_picker_highlighted_bgd))
        periodWheel?.setCenterDrawable(ContextCompat.getDrawable(context, DrawableIds.time_picker_highlighted_bgd))

        hourWheel?.setDrawShadow(true)
        minuteWheel?.setDrawShadow(true)
        periodWheel?.setDrawShadow(true)

        // All three shadow colours hold the same value, so every wheel is shaded alike.
        val colorArray = intArrayOf(0x88ffffff.toInt(), 0x88ffffff.toInt(), 0x88ffffff.toInt())
        hourWheel?.setShadowColor(colorArray[0], colorArray[1], colorArray[2])
        minuteWheel?.setShadowColor(colorArray[0], colorArray[1], colorArray[2])
        periodWheel?.setShadowColor(colorArray[0], colorArray[1], colorArray[2])

        // The wheels are positioned only after the adapters exist, so the indices point into the
        // new label lists.
        syncWheelsToTime()

        hourWheel?.setContentDescriptionInTimePicker(
            context.getString(StringIds.common_hour),
            context.getString(StringIds.common_hours),
            true
        )

        minuteWheel?.setContentDescriptionInTimePicker(
            context.getString(StringIds.time_minute),
            context.getString(StringIds.time_minutes),
            true
        )
    }

    /**
     * Maps the stored TpTime to item indices; amPm 2 is treated as PM and any other value as AM.
     */
    private fun syncWheelsToTime() {
        if (time != null) {
            if (!is24Hour) {
                // amPm 2 is PM
                if (time!!.amPm == 2) {
                    periodWheel?.setCurrentItem(1, false)
                } else {
                    periodWheel?.setCurrentItem(0, false)
                }
                // Hour 12 maps to index 11, the "12" label; in step mode minute 37 maps to index
                // 7, the "35" label, shown as "3 5".
                hourWheel?.setCurrentItem(time!!.hour - 1, false)
                if (supportMinInterval) minuteWheel?.setCurrentItem(
                    time!!.minute / 5,
                    false
                )
                else minuteWheel?.setCurrentItem(time!!.minute, false)
            } else {
                // In 24-hour mode hour 12 goes to index 12, the "12" label, whatever amPm holds.
                if (time!!.hour == 12) {
                    hourWheel?.setCurrentItem(time!!.hour, false)
                } else if (time!!.amPm == 2) {
                    // For PM, (2 - 1) * 12 adds 12, so 3 PM selects index 15, the "15" label.
                    hourWheel?.setCurrentItem(time!!.hour + ((time!!.amPm - 1) * 12), false)
                } else {
                    hourWheel?.setCurrentItem(time!!.hour, false)
                }
                if (supportMinInterval) minuteWheel?.setCurrentItem(
                    time!!.minute / 5,
                    false
                )
                else minuteWheel?.setCurrentItem(time!!.minute, false)
            }
        }
    }

    /**
     * Wraps the given listener once for each of the three wheels, so it hears changes from all of
     * them; a null listener still adds wrappers, which then do nothing. Also adds scroll listeners
     * that announce the value each wheel settles on.
     */
    fun setOnWheelChangedListener(onWheelChangedListener: ScheduleWheelValueListener?) {
        hourWheel?.addChangingListener(ScheduleWheelValueListener { wheel, oldValue, newValue ->
            onWheelChangedListener?.onWheelValueChanged(
                wheel,
                oldValue,
                newValue
            )
        })
        minuteWheel?.addChangingListener(ScheduleWheelValueListener { wheel, oldValue, newValue ->
            onWheelChangedListener?.onWheelValueChanged(
                wheel,
                oldValue,
                newValue
            )
        })
        periodWheel?.addChangingListener(ScheduleWheelValueListener { wheel, oldValue, newValue ->
            onWheelChangedListener?.onWheelValueChanged(
                wheel,
                oldValue,
                newValue
            )
        })
        //Accessibility
        hourWheel?.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {}
            override fun onScrollingFinished(wheel: WheelView) {
                val data = hourWheel!!.currentValue
                // The parsed number picks the singular string when it is 1 and the plural
                // otherwise, and it is also passed in as the format argument.
                val number = DateTimeUtils.parseNumberOrZero(data)
                hourWheel!!.makeLiveRegion(context.getString(if (number == 1) StringIds.common_hour else StringIds.common_hours, number))
            }
        })
        minuteWheel?.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {}
            override fun onScrollingFinished(wheel: WheelView) {
                val data = minuteWheel!!.currentValue
                val number = DateTimeUtils.parseNumberOrZero(data)
                minuteWheel!!.makeLiveRegion(context.getString(if (number == 1) StringIds.time_minute else StringIds.time_minutes, number))
            }
        })
        periodWheel?.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView) {}
            override fun onScrollingFinished(wheel: WheelView) {
                val data = periodWheel!!.currentValue
                // AM/PM labels are announced as they stand, with no number parsing.
                periodWheel!!.makeLiveRegion(data)
            }
        })

    }

    /**
     * Converts the current wheel indices back to minutes since midnight, without reading the
     * stored time.
     */
    fun getMinutes(): Int {
        var minutes = 0
        if (!is24Hour) {
            var hr = 0
            // AM with index 11, the "12" label, is midnight, so the hour is 0.
            if (periodWheel != null && periodWheel!!.currentItem == 0 && (hourWheel != null && hourWheel!!.currentItem == 11)) {
                hr = 0
            } else if (hourWheel != null) {
                hr = hourWheel!!.currentItem + 1
            }
            // PM adds 12 except at the "12" label, so 12 PM stays 12 and 3 PM (index 2) becomes
            // 15; 3 PM with minute index 30 gives 15 * 60 + 30 = 930.
            if (periodWheel != null && periodWheel!!.currentItem == 1) {
                if (hourWheel == null || hourWheel!!.currentItem != 11) {
                    hr += 12
                }
            }
            // If the minute wheel is missing, minutes stays 0 even when an hour is selected.
            if (supportMinInterval) {
                if (minuteWheel != null) minutes = hr * 60 + minuteWheel!!.currentItem * 5
            } else {
                if (minuteWheel != null) minutes = hr * 60 + minuteWheel!!.currentItem
            }
        } else {
            // In 24-hour mode the hour index equals the hour; index 23 with step index 11 gives 23
            // * 60 + 55 = 1435.
            if (supportMinInterval) {
                if (hourWheel != null) {
                    minutes = hourWheel!!.currentItem * 60
                    minutes += if (minuteWheel != null) minuteWheel!!.currentItem * 5 else 0
                }
            } else {
                if (hourWheel != null) {
                    minutes = hourWheel!!.currentItem * 60
                    minutes += if (minuteWheel != null) minuteWheel!!.currentItem else 0
                }
            }
        }
        return minutes
    }

    /**
     * Needs onFinishInflate to have run first, since before that every wheel call is a safe-call
     * that does nothing. Only this method builds the adapters for the chosen minute mode, so it
     * has to come before updateTime.
     */
    fun setTime(time: TpTime, isSupportMinInterval: Boolean) {
        this.time = time
        supportMinInterval = isSupportMinInterval
        setupWheels()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        hourWheel = findViewById<ScheduleWheelView>(ViewIds.timepicker_hour)
        minuteWheel = findViewById<ScheduleWheelView>(ViewIds.timepicker_min)
        periodWheel = findViewById<ScheduleWheelView>(ViewIds.timepicker_period)
        is24Hour = DateFormat.is24HourFormat(context.applicationContext)
        periodWheel?.visibility = if (is24Hour) View.GONE else View.VISIBLE
        // Only the container itself is excluded; setupWheels marks the hour and minute wheels as
        // important, and the period wheel too in 12-hour mode.
        ViewCompat.setImportantForAccessibility(this, IMPORTANT_FOR_ACCESSIBILITY_NO)
    }

    /**
     * Keeps the existing adapters, so the step flag from the last setTime still decides how
     * minutes map to indices.
     */
    fun updateTime(time: TpTime) {
        this.time = time
        syncWheelsToTime()
    }

    companion object
}
