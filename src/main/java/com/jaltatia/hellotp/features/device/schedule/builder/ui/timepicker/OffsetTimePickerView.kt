/*
 * Picks a minute offset before or after sunrise or sunset with two wheels, or shows a plain
 * sunrise or sunset image when offsets are not supported. bind stores the support flag, the offset
 * and the time option, then updateContent chooses between the wheel layout and the image;
 * onFinishInflate must have found the views first. In wheel mode the minutes wheel holds the size
 * of the offset and the offset wheel its direction. syncWheelPositions sets both wheels from the
 * stored offset, and getOffsetMins combines them back into a signed number. Listeners keep the
 * before and after labels and the spoken accessibility text in step with the minutes wheel.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.ScheduleWheelView
import com.jaltatia.libbaseui.base.utils.DateTimeUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.makeLiveRegion
import com.midetec.iot.devices.common.Schedule
import com.jaltatia.shaneui.wheelview.WheelView
import wheel.ArrayWheelAdapter
import wheel.OnWheelScrollListener
import java.util.regex.Pattern

class OffsetTimePickerView : FrameLayout {

    /**
     * When false, the wheels are hidden and only the sun image is shown.
     */
    private var supportsOffset = false
    private var timeOption: Schedule.TimeOption? = null

    /**
     * Signed offset in minutes: negative means before the event, positive means after it, and zero
     * means exactly at it.
     */
    private var offsetMins: Int = 0

    private var minutesWheel: ScheduleWheelView? = null
    private var offsetWheel: ScheduleWheelView? = null 
    private var offsetLayout: View? = null
    private var defaultImage: ImageView? = null

    /**
     * Builds 60 labels, one per minute from 0 to 59, so the wheel index equals the minutes. For i
     * = 12 the digits become " 1 2 ", because replacing the empty string inserts a space around
     * every character; three spaces and the minute text follow.
     */
    private fun getMinsArrayAdapter(): ArrayWheelAdapter {
        val minsArray = arrayOfNulls<String>(60)
        for (i in 0..59) {
            minsArray[i] = if (i == 0) { // First item 0 -> finds out either Schedule.TimeOption.SUNRISE or SUNSET
                if (timeOption == Schedule.TimeOption.SUNRISE)
                    resources.getString(StringIds.schedule_at_sunrise)
                else
                    resources.getString(StringIds.schedule_at_sunset)
            } else {
                // Spaces separate the digits and the minutes text so they are read out separately in accessibility mode
                String.format("%01d", i).replace("", " ") +
                    "   " + resources.getString(StringIds.text_min)
            }
        }
        return ArrayWheelAdapter(minsArray)
    }

    /**
     * Index 0 is before and index 1 is after, matching getOffsetMins and syncWheelPositions. With
     * showText false both labels are blank, which is used when the offset is zero and has no
     * direction.
     */
    private fun createOffsetAdapter(showText: Boolean) =
        ArrayWheelAdapter(arrayOf(if (showText) resources.getString(StringIds.text_before) else "", if (showText) resources.getString(
            StringIds.text_after
        ) else ""))

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        minutesWheel = findViewById(ViewIds.timepicker_min)
        offsetWheel = findViewById(ViewIds.timepicker_offset)
        offsetLayout = findViewById(ViewIds.layout_offset)
        defaultImage = findViewById(ViewIds.iv_default_image)
    }

    /**
     * Offset wheel index 0 makes the minutes negative: with the minutes wheel at 15, before gives
     * -15 and after gives 15, and minute 0 gives 0 either way. A missing wheel counts as 0.
     */
    fun getOffsetMins(): Int {
        return if (offsetWheel?.currentItem == 0) {
            val value = minutesWheel?.currentItem ?: 0
            if (value == 0) 0 else -value
        } else {
            minutesWheel?.currentItem ?: 0
        }
    }

    /**
     * Stores all three values before updateContent reads them, and each call rebuilds the content
     * from them.
     */
    fun bind(isSupportOffset: Boolean, offsetMin: Int, timeOption: Schedule.TimeOption) {
        supportsOffset = isSupportOffset
        offsetMins = offsetMin
        this.timeOption = timeOption
        updateContent()
    }

    private fun updateContent() {
        // The container itself is kept out of accessibility, so each wheel is focused and read on
        // its own.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        if (supportsOffset) {
            showOffsetPickers()
        } else {
            showSunImage()
        }
    }

    private fun showOffsetPickers() {
        offsetLayout?.visibility = VISIBLE
        defaultImage?.visibility = GONE

        minutesWheel?.adapter = getMinsArrayAdapter()
        // The before and after labels start blank when the stored offset is 0, which matches the
        // minutes wheel starting on its at-sunrise or at-sunset item.
        offsetWheel?.adapter = createOffsetAdapter(offsetMins != 0)
        minutesWheel?.setValueTextSize(24.0f)
        minutesWheel?.setItemTextSize(24.0f)
        offsetWheel?.setValueTextSize(24.0f)
        offsetWheel?.setItemTextSize(24.0f)

        minutesWheel?.setCyclic(true)
        minutesWheel?.setCenterDrawable(ContextCompat.getDrawable(context, DrawableIds.time_picker_highlighted_bgd))
        offsetWheel?.setCenterDrawable(ContextCompat.getDrawable(context, DrawableIds.time_picker_highlighted_bgd))
        minutesWheel?.setDrawShadow(true)
        offsetWheel?.setDrawShadow(true)
        // The same color is used for all three shadow positions on both wheels.
        val colors = intArrayOf(-0x77000001, -0x77000001, -0x77000001)
        minutesWheel?.setShadowColor(colors[0], colors[1], colors[2])
        offsetWheel?.setShadowColor(colors[0], colors[1], colors[2])

        // Each minutes change swaps the offset adapter, so the direction labels disappear at zero
        // and return for any other value.
        minutesWheel?.setValueChangedListener { _, _, newValue ->
            onMinsWheelChanged(newValue)
        }

        minutesWheel?.defaultDelegate()?.description { getMinsAccessibilityText() }
        offsetWheel?.defaultDelegate()?.description { getOffsetAccessibilityText() }

        // When a scroll ends, the minutes wheel announces its value as spoken text from
        // formatWheelValue instead of the spaced-out label.
        minutesWheel?.let {
            it.addScrollingListener(object : OnWheelScrollListener {
                override fun onScrollingStarted(wheel: WheelView) {}
                override fun onScrollingFinished(wheel: WheelView) {
                    minutesWheel!!.makeLiveRegion(formatWheelValue(minutesWheel!!.currentValue))
                }
            })
        }

        // The offset wheel announces its label unchanged, since before and after need no
        // reformatting.
        offsetWheel?.let {
            it.addScrollingListener(object : OnWheelScrollListener {
                override fun onScrollingStarted(wheel: WheelView) {}
                override fun onScrollingFinished(wheel: WheelView) {
                    offsetWheel!!.makeLiveRegion(offsetWheel!!.currentValue)
                }
            })
        }

        // Runs last, after the adapters are set, because the positions index into those adapters;
        // an offset of -20 selects minute 20 and before.
        syncWheelPositions()
    }

    private fun showSunImage() {
        offsetLayout?.visibility = GONE
        defaultImage?.visibility = VISIBLE
        // Any time option other than SUNRISE shows the sunset image and description.
        if (timeOption == Schedule.TimeOption.SUNRISE) {
            defaultImage?.setImageResource(DrawableIds.ic_sunrise)
            defaultImage?.contentDescription = context.getString(StringIds.sunrise)
        } else {
            defaultImage?.setImageResource(DrawableIds.ic_sunset)
            defaultImage?.contentDescription = context.getString(StringIds.sunset)
        }
    }

    private fun onMinsWheelChanged(value: Int) {
        // A value of 0 leaves no direction to choose, so the offset wheel shows blanks and is
        // hidden from accessibility.
        if (value == 0) {
            offsetWheel?.adapter = createOffsetAdapter(false)
            offsetWheel?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            offsetWheel?.adapter = createOffsetAdapter(true)
            offsetWheel?.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }

    private fun getMinsAccessibilityText(): String {
        return formatWheelValue(minutesWheel!!.currentValue)
    }

    private fun getOffsetAccessibilityText(): String {
        return offsetWheel!!.currentValue
    }

    private fun getRootViewDesc(): String {
        val sb = StringBuilder()
        if (timeOption == Schedule.TimeOption.SUNRISE) {
            sb.append(context.getString(StringIds.talkback_schedule_sunrise_time))
        } else {
            sb.append(context.getString(StringIds.talkback_schedule_sunset_time))
        }
        sb.append(" ")
        sb.append(formatMinutesLabel(minutesWheel!!.currentValue))
        sb.append(" ")
        sb.append(offsetWheel!!.currentValue)
        return sb.toString()
    }

    private fun formatMinutesLabel(mins: String): String {
        val regEx = "[^0-9]"
        val minsFormatted: CharSequence = Pattern.compile(regEx)
            .matcher(mins)
            .replaceAll("")

        // Trim whitespace from both ends
        var i = 0
        var len = minsFormatted.length - 1
        var type = 0
        while (i <= len) {
            val ending = if (type == 0) i else len
            val reached: Boolean = minsFormatted[ending] <= ' '
            if (type == 0) {
                if (!reached) {
                    type++
                } else i++
            } else {
                if (!reached) {
                    break
                }
                len--
            }
        }
        val minstext = minsFormatted.subSequence(i, len + 1).toString()
        return if (minstext.isEmpty()) mins else String.format("%s %s",
            minstext,
            context.getString(StringIds.text_minutes))
    }

    private fun syncWheelPositions() {
        minutesWheel?.currentItem = Math.abs(offsetMins)
        // Zero maps to index 1, after, which still reads back through getOffsetMins as 0 because
        // the minutes are 0.
        offsetWheel?.currentItem = if ((offsetMins < 0)) 0 else 1
    }

    /**
     * Turns a minutes wheel label into speakable text. The at-sunrise and at-sunset labels pass
     * through unchanged. A label containing the minute text has it stripped, is parsed with
     * DateTimeUtils.parseNumberOrZero, and is formatted with the singular resource for 1 or the
     * plural one otherwise. Anything else becomes an empty string.
     */
    private fun formatWheelValue(value: String) = with(value) {
        when {
            contains(resources.getString(StringIds.schedule_at_sunrise)) ||
            contains(resources.getString(StringIds.schedule_at_sunset)) -> value
            contains(resources.getString(StringIds.text_min)) -> {
                val minuteValue = value.replace(resources.getString(StringIds.text_min),
                    "")
                with(DateTimeUtils.parseNumberOrZero(minuteValue)) {
                    resources.getString(if (this == 1) StringIds.time_minute else StringIds.time_minutes,
                        this)
                }
            }
            else -> ""
        }
    }
}
