/*
 * A list row with an icon, a divider and two tappable time texts, inflated from a layout and
 * styled from XML attributes. Tapping either text builds a Material clock picker that starts at
 * 00:00. Once the user confirms, the chosen time is written into the text that was tapped. The
 * "start" or "end" string passed to showTimePicker decides which text updateTimeText overwrites.
 * The picker is only displayed after setTimePicker has stored a FragmentManager and tag.
 */
package com.jaltatia.design.picker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentManager
import app.resource3.AttrIds
import app.resource3.IdRes2
import app.resource3.LayoutRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.divider.MaterialDivider

/**
 * 列表中的时间选择 View
 */
class TPListTimePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.listItemViewStyle,
    defStyle: Int = StyleResources.Widget_DrariMex_List
) : ConstraintLayout(
    MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyle),
    attrs,
    defStyleAttr,
    defStyle
) {
    val tvTimeStart: TextView
    val tvTimeEnd: TextView
    val ivTimeIcon: ImageView
    val divider: MaterialDivider
    /**
     * Set only by setTimePicker. While null, showTimePicker builds a picker but never shows it.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Passed as the fragment tag to show. It stays null until setTimePicker is called.
     */
    private var timeTag: String? = null


    init {
        // Inflation must run before the findViewById calls, because they look up children added by
        // this layout.
        View.inflate(getContext(), LayoutRes2.tpds_list_time_picker_view, this)
        tvTimeStart = findViewById(IdRes2.tv_time_start)
        tvTimeEnd = findViewById(IdRes2.tv_time_end)
        ivTimeIcon = findViewById(IdRes2.iv_time_icon)
        divider = findViewById(IdRes2.divider)

        val attributes = getContext().obtainStyledAttributes(
            attrs,
            StyleableAttrs.TPListTimePickerView,
            defStyleAttr,
            defStyle
        )

        // The icon is replaced only when the attribute is present, so the layout's own image stays
        // otherwise.
        if (attributes.hasValue(StyleableAttrs.TPListTimePickerView_timeIcon)) {
            val timeIcon =
                attributes.getResourceId(StyleableAttrs.TPListTimePickerView_timeIcon, 0)
            ivTimeIcon.setImageResource(timeIcon)

        }

        val timeStartText = attributes.getString(StyleableAttrs.TPListTimePickerView_timeStartText)
        tvTimeStart.text = timeStartText

        val timeEndText = attributes.getString(StyleableAttrs.TPListTimePickerView_timeEndText)
        tvTimeEnd.text = timeEndText

        // The divider is visible by default when the attribute is unset.
        val dividerFlag =
            attributes.getBoolean(StyleableAttrs.TPListTimePickerView_itemDivider, true)
        val textColor =
            attributes.getColorStateList(StyleableAttrs.TPListTimePickerView_android_textColor)
        val textAppearance =
            attributes.getResourceId(StyleableAttrs.TPListTimePickerView_android_textAppearance, 0)
        // All values are read into locals before recycling, so the array is not touched after
        // this.
        attributes.recycle()

        divider.isVisible = dividerFlag
        // A resource id of 0 means no appearance was given. The appearance is applied before the
        // color, so an explicit textColor wins over the appearance's color.
        if (textAppearance > 0) {
            TextViewCompat.setTextAppearance(tvTimeStart, textAppearance)
            TextViewCompat.setTextAppearance(tvTimeEnd, textAppearance)
        }
        if (textColor != null) {
            tvTimeStart.setTextColor(textColor)
            tvTimeEnd.setTextColor(textColor)
        }

        tvTimeStart.setOnClickListener { onStartClick() }
        tvTimeEnd.setOnClickListener { onEndClick() }


    }

    private fun onStartClick() {
        showTimePicker("start")


    }

    private fun onEndClick() {

        showTimePicker("end")
    }

    /**
     * Each tap builds a new picker at hour 0 and minute 0, not at the time already shown.
     */
    private fun showTimePicker(timePosition: String) {
        val timePicker = MaterialTimePicker.Builder()
            .setHour(0)
            .setMinute(0)
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .build()

        fragmentManager?.let {
            timePicker.show(it, timeTag)
        }
        // Fires only on confirm. For example, choosing 14:30 from the end text sets tvTimeEnd to
        // "14:30".
        timePicker.addOnPositiveButtonClickListener {
            updateTimeText(timePicker, timePosition)
        }

    }

    private fun updateTimeText(timePicker: MaterialTimePicker, timePosition: String) {
        // The hour is padded only when zero: 0 becomes "00", but 9 stays "9". The minute is always
        // two digits, so 9:05 is shown as "9:05".
        var hour = if (timePicker.hour.toString() == "0") {
            "00"
        } else {
            timePicker.hour.toString()
        }

        var minute = timePicker.minute.toString().padStart(2, '0')
        val time = hour + ":" + minute

        // Any value other than "start" updates the end text.
        if (timePosition == "start") {
            tvTimeStart.text = time
        } else {
            tvTimeEnd.text = time
        }
    }

    /**
     * Must be called before the first tap for the picker to appear.
     */
    fun setTimePicker(fragmentManager: FragmentManager, tag: String) {
        this.fragmentManager = fragmentManager
        this.timeTag = tag
    }


}
