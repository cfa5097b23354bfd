/*
 * Shows a sunrise or sunset offset either as a fixed icon or as three wheels: hours, minutes and a
 * before/after choice. setOffsetConfig stores whether offsets are supported, the offset and the
 * time option, then refreshView picks the icon or the wheels. Showing the wheels also sets their
 * adapters, styling and positions. setOffset only moves the wheels, and getOffsetMins reads them
 * back as signed minutes, negative for before. The child views are looked up in onFinishInflate,
 * so calls made before inflation finishes reach null views and change nothing on screen.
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
import com.midetec.iot.devices.common.Schedule.TimeOption
import wheel.ArrayWheelAdapter
import kotlin.math.abs

class OffsetTimePickerViewTapoStyle : FrameLayout {
    private var offsetMin = 0
    private var supportOffset = false

    private var offsetLayout: View? = null
    private var hourWheel: ScheduleWheelView? = null
    private var minWheel: ScheduleWheelView? = null
    private var offsetWheel: ScheduleWheelView? = null
    private var defaultImage: ImageView? = null
    private var timeOption: TimeOption? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Any option other than SUNRISE, including TIME or null, gets the sunset icon, so timeOption
     * has to be set before this runs.
     */
    private fun showDefaultImage() {
        offsetLayout?.visibility = GONE
        defaultImage?.visibility = VISIBLE
        if (timeOption === TimeOption.SUNRISE) {
            defaultImage?.setImageResource(DrawableIds.ic_sunrise)
        } else {
            defaultImage?.setImageResource(DrawableIds.ic_sunset)
        }
    }

    private fun showWheels() {
        offsetLayout?.visibility = VISIBLE
        defaultImage?.visibility = GONE
        // Adapters are set on every call because each getter below builds a new one. Positions are
        // applied only at the end, once every wheel has its items.
        hourWheel?.setAdapter(hoursArrayAdapter)
        minWheel?.setAdapter(minsArrayAdapter)
        offsetWheel?.setAdapter(offsetAdapter)
        hourWheel?.setValueTextSize(MAX_TEXT_SIZE)
        hourWheel?.setItemTextSize(MAX_TEXT_SIZE)
        minWheel?.setValueTextSize(MAX_TEXT_SIZE)
        minWheel?.setItemTextSize(MAX_TEXT_SIZE)
        offsetWheel?.setValueTextSize(MAX_TEXT_SIZE)
        offsetWheel?.setItemTextSize(MAX_TEXT_SIZE)
        hourWheel?.setCyclic(true)
        minWheel?.setCyclic(true)
        hourWheel?.setCenterDrawable(ContextCompat.getDrawable(context, DrawableIds.time_picker_highlighted_bgd))
        minWheel?.setCenterDrawable(ContextCompat.getDrawable(context, DrawableIds.time_picker_highlighted_bgd))
        offsetWheel?.setCenterDrawable(ContextCompat.getDrawable(context, DrawableIds.time_picker_highlighted_bgd))
        hourWheel?.setDrawShadow(true)
        minWheel?.setDrawShadow(true)
        offsetWheel?.setDrawShadow(true)
        val maxShadowColors = intArrayOf(
            0x88FFFFFF.toInt(),
            0x88FFFFFF.toInt(),
            0x88FFFFFF.toInt()
        )
        hourWheel?.setShadowColor(
            maxShadowColors[0],
            maxShadowColors[1],
            maxShadowColors[2]
        )
        minWheel?.setShadowColor(maxShadowColors[0], maxShadowColors[1], maxShadowColors[2])
        offsetWheel?.setShadowColor(
            maxShadowColors[0],
            maxShadowColors[1],
            maxShadowColors[2]
        )
        // Any hour or minute change gives the offset wheel a freshly built before/after adapter.
        hourWheel?.setValueChangedListener { _, _, _ ->
            offsetWheel?.setAdapter(this.offsetAdapter)
        }
        minWheel?.setValueChangedListener { _, _, _ ->
            offsetWheel?.setAdapter(this.offsetAdapter)
        }
        updateWheelPositions()
    }


    /**
     * This is a computed getter, so each read builds a new adapter. The hour wheel holds HOURS
     * items, 0 to 5.
     */
    private val hoursArrayAdapter: ArrayWheelAdapter?
        get() = ArrayWheelAdapter(Array(HOURS) { i: Int ->
            "%d".format(
                i
            ).replace("", "")
        })
    private val minsArrayAdapter: ArrayWheelAdapter?
        get() = ArrayWheelAdapter(Array(60) { i: Int ->
            "%d".format(
                i
            ).replace("", "")
        })
    /**
     * Item 0 is before and item 1 is after; updateWheelPositions and getOffsetMins both rely on
     * this order.
     */
    private val offsetAdapter: ArrayWheelAdapter?
        get() = ArrayWheelAdapter(
            arrayOf(
                resources.getString(StringIds.text_before),
                resources.getString(StringIds.text_after)
            )
        )

    private fun refreshView() {
        if (supportOffset) {
            showWheels()
        } else {
            showDefaultImage()
        }
    }

    /**
     * Splits the magnitude of offsetMin into hours and minutes, and turns the sign into the
     * before/after item. For example, -90 gives hour 1, minute 30 and item 0 (before), while 0
     * gives item 1 (after). With six hour items, only magnitudes under 360 minutes have a matching
     * hour position.
     */
    private fun updateWheelPositions() {
        val min = abs(offsetMin) % 60
        val hour = abs(offsetMin) / 60
        hourWheel?.currentItem = hour
        minWheel?.currentItem = min
        offsetWheel?.currentItem = if (offsetMin < 0) 0 else 1
    }

    /**
     * @param totalOffsetMin the schedule offset value.
     */
    fun setOffset(totalOffsetMin: Int) {
        // refreshView is not called, so the choice between icon and wheels stays as it was.
        offsetMin = totalOffsetMin
        updateWheelPositions()
    }

    /**
     * Binds the time picker with the offset values.
     *
     * @param isSupportOffset Whether the offset wheels are shown instead of the default image
     * @param offsetMin       Offset minutes
     * @param timeOption      Indicates whether time option is sunrise or sunset
     */
    fun setOffsetConfig(
        isSupportOffset: Boolean, offsetMin: Int,
        timeOption: TimeOption
    ) {
        // All three fields are stored before refreshView, since showDefaultImage reads timeOption
        // and showWheels reads offsetMin.
        this.supportOffset = isSupportOffset
        this.offsetMin = offsetMin
        this.timeOption = timeOption
        refreshView()
    }

    /**
     * @return the schedule offset value.
     */
    fun getOffsetMins(): Int {
        // If the offset wheel is missing, offsetType is null and the result is positive; if the
        // hour wheel is missing, the total is 0. For example, hour 2, minute 15 and offset item 0
        // give -135.
        val offsetType: Int? = offsetWheel?.currentItem
        val hoursVal: Int? = hourWheel?.currentItem
        val total = if (hoursVal != null) {
            val minVal: Int = minWheel?.currentItem ?: 0
            hoursVal * 60 + minVal
        } else {
            0
        }
        return if (offsetType == 0) {
            -total
        } else {
            total
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        hourWheel = findViewById(ViewIds.timepicker_hour)
        minWheel = findViewById(ViewIds.timepicker_min)
        offsetWheel = findViewById(ViewIds.timepicker_offset)
        offsetLayout = findViewById(ViewIds.layout_offset)
        defaultImage = findViewById(ViewIds.iv_default_image)
    }

    companion object {
        /**
         * Used for both the value text and the item text of every wheel.
         */
        private const val MAX_TEXT_SIZE = 22f
        private const val HOURS = 6
    }
}
