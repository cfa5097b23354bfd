package com.jaltatia.design.picker

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import app.resource3.AttrIds
import app.resource3.IdRes2
import app.resource3.LayoutRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.jaltatia.design.picker.internal.TimePeriodAttrsHelper
import com.zyyoona7.wheel.WheelView
import adapter.WheelAdapter
import listener.SysaRiaPresenter
import java.util.Locale

/**
 * 时间部分选择 View，包含小时及分钟的时间段选取
 */
class TPTimePeriodPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.timePeriodViewStyle,
    defStyle: Int = StyleResources.Widget_DrariMex_Picker_Time_Period
) : LinearLayout(
    MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyle),
    attrs,
    defStyleAttr,
    defStyle
) {
    private val hourItems = ArrayList<String>()
    private val minuteItems = ArrayList<String>()
    private var hourSelectListener: SysaRiaPresenter? = null
    private var minuteSelectListener: SysaRiaPresenter? = null
    private var hourRightText = ""
    private var minuteRightText = ""
    private val hourWheel: TPWheelView
    private val minuteWheel: TPWheelView
    private val attrsHelper: TimePeriodAttrsHelper

    private var weighted = true

    private var hourWeight = 1f

    private var minuteWeight = 1f

    /**
     * The order matters: wheel data is filled before attributes are read, because applyAttributes
     * inserts the first-row labels at index 0 of these lists.
     */
    init {
        val rootView = View.inflate(context, LayoutRes2.tpds_picker_time_period_view, this)
        hourWheel = rootView.findViewById(IdRes2.wheel_hour)
        minuteWheel = rootView.findViewById(IdRes2.wheel_minute)

        fillWheelData()

        attrsHelper = TimePeriodAttrsHelper(this)
        attrsHelper.initAttributes(attrs, defStyleAttr, defStyle)
        applyAttributes(context, attrs, defStyleAttr, defStyle)
        updateLayout()
    }


    /**
     * When weighted, the width is 0 so the weights split the space; hour and minute each get 1f,
     * which gives two equal halves.
     */
    private fun updateLayout() {
        orientation = HORIZONTAL
        val size = if (weighted) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        val hourParam = LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
        val minuteParam = LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
        hourParam.gravity = Gravity.CENTER_VERTICAL
        minuteParam.gravity = Gravity.CENTER_VERTICAL
        if (weighted) {
            hourParam.weight = hourWeight
            minuteParam.weight = minuteWeight
        }
        // Both wheels are removed and added again so they come back in hour-then-minute order with
        // the new params.
        removeAllViews()
        addView(hourWheel, hourParam)
        addView(minuteWheel, minuteParam)
    }


    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyle: Int) {
        val ta = context.obtainStyledAttributes(
            attrs, StyleableAttrs.TPTimePeriodPickerView, defStyleAttr, defStyle
        )


        if (ta.hasValue(StyleableAttrs.TPTimePeriodPickerView_tpwv_textPaddingLeft)) {
            val textPaddingLeft = ta.getDimensionPixelSize(
                StyleableAttrs.TPTimePeriodPickerView_tpwv_textPaddingLeft,
                WheelView.i()
            )
            // The left padding is applied only to the hour wheel and the right padding only to the
            // minute wheel, so the outer edges of the pair get padded.
            hourWheel.textPaddingLeft = textPaddingLeft
        }


        if (ta.hasValue(StyleableAttrs.TPTimePeriodPickerView_tpwv_textPaddingRight)) {
            val textPaddingRight = ta.getDimensionPixelSize(
                StyleableAttrs.TPTimePeriodPickerView_tpwv_textPaddingRight,
                WheelView.i()
            )
            minuteWheel.textPaddingRight = textPaddingRight
        }

        if (ta.hasValue(StyleableAttrs.TPTimePeriodPickerView_tpwv_hourRightText)) {
            val label =
                (ta.getText(StyleableAttrs.TPTimePeriodPickerView_tpwv_hourRightText) ?: "") as String
            // A listener is set only when the attribute exists. A later
            // setHourWheelOnSelectListener chains to it rather than replacing it.
            hourSelectListener = HourRightTextListener(label, this)
            hourWheel.setOnItemSelectedListener(hourSelectListener)
        }

        if (ta.hasValue(StyleableAttrs.TPTimePeriodPickerView_tpwv_minuteRightText)) {
            val label =
                ta.getString(StyleableAttrs.TPTimePeriodPickerView_tpwv_minuteRightText) ?: ""
            minuteSelectListener = MinuteRightTextListener(label, this)
            minuteWheel.setOnItemSelectedListener(minuteSelectListener)
        }

        // The curtain corners are rounded only on the outer edges of the pair. The hour wheel
        // rounds on the left in LTR and on the right in RTL, and the minute wheel does the
        // opposite.
        val isRtl =
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        val curtainCornerSize =
            ta.getDimensionPixelSize(StyleableAttrs.TPTimePeriodPickerView_tpwv_curtainCornerSize, 0)
        hourWheel.curtainCornerSize = curtainCornerSize
        hourWheel.isCurtainCornerTopLeft = !isRtl
        hourWheel.isCurtainCornerTopRight = isRtl
        hourWheel.isCurtainCornerBottomLeft = !isRtl
        hourWheel.isCurtainCornerBottomRight = isRtl
        hourWheel.minTextSize = 0f
        hourWheel.autoFitTextSize = true
        hourWheel.setDividerOffsetY(2.5f)
        minuteWheel.curtainCornerSize = curtainCornerSize
        minuteWheel.isCurtainCornerTopLeft = isRtl
        minuteWheel.isCurtainCornerTopRight = !isRtl
        minuteWheel.isCurtainCornerBottomLeft = isRtl
        minuteWheel.isCurtainCornerBottomRight = !isRtl
        minuteWheel.minTextSize = 0f
        minuteWheel.autoFitTextSize = true
        minuteWheel.setDividerOffsetY(2.5f)

        if (ta.hasValue(StyleableAttrs.TPTimePeriodPickerView_tpwv_curtainColorPrimary)) {
            val curtainColorPrimary =
                ta.getColor(StyleableAttrs.TPTimePeriodPickerView_tpwv_curtainColorPrimary, 0)
            hourWheel.setCurtainPrimaryColor(curtainColorPrimary)
            minuteWheel.setCurtainPrimaryColor(curtainColorPrimary)

        }

        // A first row is always inserted, even as an empty string when the attribute is missing.
        // The wheels then hold 25 hour rows and 61 minute rows, so position n stands for value
        // n-1.
        val hourFirst = (ta.getText(StyleableAttrs.TPTimePeriodPickerView_tpwv_hourFirstText) ?: "") as String
        val minuteFirst = (ta.getText(StyleableAttrs.TPTimePeriodPickerView_tpwv_minuteFirstText)

            ?: "") as String
        setHourWheelFirstString(hourFirst)
        setMinuteWheelFirstString(minuteFirst)
        ta.recycle()
    }

    /**
     * This fills 0..23 for hours and 0..59 for minutes as plain strings without zero padding.
     */
    private fun fillWheelData() {
        for (i in 0..59) {
            if (i < 24) {
                hourItems.add(i.toString())
                minuteItems.add(i.toString())
            } else {
                minuteItems.add(i.toString())
            }
        }
        hourWheel.setData(hourItems)
        minuteWheel.setData(minuteItems)
    }


    /**
     * Returns the label of the selected row, which can be the first-row text rather than a number.
     */
    fun getHourSelectedItem(): String {
        return hourWheel.getSelectedItem<String>()
    }

    /**
     * This is a row index that includes the inserted first row, so it is the hour plus one.
     */
    fun getHourWheelSelectPosition(): Int {
        return hourWheel.selectedPosition
    }

    fun getMinuteSelectedItem(): String {
        return minuteWheel.getSelectedItem<String>()
    }


    fun getMinuteWheelSelectPosition(): Int {
        return minuteWheel.selectedPosition
    }

    /**
     * Set the curtain primary color.
     * @param curtainPrimaryColor color
     */
    fun setCurtainPrimaryColor(@ColorInt curtainPrimaryColor: Int) {
        hourWheel.setCurtainPrimaryColor(curtainPrimaryColor)
        minuteWheel.setCurtainPrimaryColor(curtainPrimaryColor)
    }

    /**
     * Set divider cap.
     * @param cap divider cap
     */
    fun setDividerCap(cap: Paint.Cap) {
        hourWheel.setDividerCap(cap)
        minuteWheel.setDividerCap(cap)
    }

    /**
     * Set divider color.
     * @param dividerColor color
     */
    fun setDividerColor(@ColorInt dividerColor: Int) {
        hourWheel.setDividerColor(dividerColor)
        minuteWheel.setDividerColor(dividerColor)
    }

    /**
     * Set divider color resource.
     * @param dividerColorRes color res
     */
    fun setDividerColorRes(@ColorRes dividerColorRes: Int) {
        hourWheel.setDividerColorRes(dividerColorRes)
        minuteWheel.setDividerColorRes(dividerColorRes)
    }

    /**
     * Set divider height.
     * @param dividerHeightPx divider height with pixel.
     */
    fun setDividerHeight(dividerHeightPx: Int) {
        hourWheel.setDividerHeight(dividerHeightPx)
        minuteWheel.setDividerHeight(dividerHeightPx)
    }

    /**
     * Set divider off-set y.
     * @param offsetYPx off-set y with pixel.
     */
    fun setDividerOffsetY(offsetYPx: Int) {
        hourWheel.setDividerOffsetY(offsetYPx)
        minuteWheel.setDividerOffsetY(offsetYPx)
    }

    /**
     * Set divider padding.
     * @param paddingPx padding with pixel.
     */
    fun setWheelDividerPadding(paddingPx: Int) {
        hourWheel.setDividerPadding(paddingPx)
        minuteWheel.setDividerPadding(paddingPx)
    }

    /**
     * Set divider type.
     * @param dividerType divider type
     */
    fun setDividerType(dividerType: WheelView.DividerType) {
        hourWheel.setDividerType(dividerType)
        minuteWheel.setDividerType(dividerType)
    }

    /**
     * Set hour wheel right text.
     * @param text right text
     */
    fun setHourRightText(text: String) {
        hourRightText = text
        // Position 0 is the inserted first row, so it shows no unit label. Every other row gets
        // the text.
        if (hourWheel.selectedPosition != 0) {
            hourWheel.setRightText(text)
        } else {
            hourWheel.setRightText("")
        }
    }


    /**
     * Set hour wheel selected data source.
     * @param data data list to set
     */
    fun <T : Any> setHourWheelData(data: List<T>) {
        // This replaces the wheel data directly and does not touch hourItems, so a later
        // setHourWheelFirstString builds on the old list.
        hourWheel.setData(data)
    }

    /**
     * Set hour wheel first line text.
     * @param text text to set
     */
    fun setHourWheelFirstString(text: String) {
        // Each call inserts another row at the top and does not replace the earlier first row.
        // Calling it twice leaves two leading entries.
        hourItems.add(0, text)
        hourWheel.setData(hourItems)
    }

    /**
     * Set hour wheel selected listener.
     * @param listener listener to set
     */
    fun setHourWheelOnSelectListener(listener: SysaRiaPresenter?) {
        // A null listener is ignored and leaves the current listener in place.
        listener?.run {
            hourWheel.setOnItemSelectedListener(object : SysaRiaPresenter {
                override fun onItemSelected(wheelView: WheelView, adapter: WheelAdapter<*>, position: Int) {
                    // The internal right-text listener runs first, so the unit label is updated
                    // before the caller's callback sees the selection.
                    hourSelectListener?.onItemSelected(wheelView, adapter, position)
                    listener.onItemSelected(wheelView, adapter, position)
                }
            })
        }
    }

    /**
     * Set hour wheel selected position.
     * @param position position to set
     */
    fun setHourWheelSelectPosition(position: Int) {
        hourWheel.setSelectedPosition(position)
    }

    /**
     *  Set minute wheel right text.
     * @param text text to set
     */
    fun setMinuteRightText(text: String) {
        minuteRightText = text
        // Position 0 is the inserted first row, so it shows no unit label. Every other row gets
        // the text.
        if (minuteWheel.selectedPosition != 0) {
            minuteWheel.setRightText(text)
        } else {
            minuteWheel.setRightText("")
        }
    }


    /**
     * Set minute selected data source.
     * @param data data list to set
     */
    fun <T : Any?> setMinuteWheelData(data: List<T?>) {
        minuteWheel.setData(data)
    }

    /**
     * Set minute wheel first line text.
     * @param text text to set
     */
    fun setMinuteWheelFirstString(text: String) {
        // Each call inserts another row at the top and does not replace the earlier first row.
        minuteItems.add(0, text)
        minuteWheel.setData(minuteItems)
    }

    /**
     * Set minute wheel selected listener.
     * @param listener listener to set
     */
    fun setMinuteWheelOnSelectListener(listener: SysaRiaPresenter?) {
        listener?.run {
            minuteWheel.setOnItemSelectedListener(object : SysaRiaPresenter {
                override fun onItemSelected(wheelView: WheelView, adapter: WheelAdapter<*>, position: Int) {
                    minuteSelectListener?.onItemSelected(wheelView, adapter, position)
                    listener.onItemSelected(wheelView, adapter, position)
                }
            })
        }
    }


    /**
     * Set minute wheel selected position.
     * @param position position to set
     */
    fun setMinuteWheelSelectPosition(position: Int) {
        minuteWheel.setSelectedPosition(position)
    }

    /**
     * Set the normal text color.
     * @param textColor color int
     */
    fun setNormalTextColor(@ColorInt textColor: Int) {
        hourWheel.setNormalTextColor(textColor)
        minuteWheel.setNormalTextColor(textColor)
    }

    /**
     * Set the right text color.
     * @param color color
     */
    fun setRightTextColor(@ColorInt color: Int) {
        hourWheel.setRightTextColor(color)
        minuteWheel.setRightTextColor(color)
    }

    /**
     * Set right text gravity.
     * @param gravity text gravity
     */
    fun setRightTextGravity(gravity: Int) {
        hourWheel.setRightTextGravity(gravity)
        minuteWheel.setRightTextGravity(gravity)
    }

    /**
     * Set right text margin left with pixel.
     * @param marginLeftPx margin-left value
     */
    fun setRightTextMarginLeft(marginLeftPx: Int) {
        hourWheel.setRightTextMarginLeft(marginLeftPx)
        minuteWheel.setRightTextMarginLeft(marginLeftPx)
    }

    /**
     * Set right text size.
     * @param textSizePx text-size
     */
    fun setRightTextSize(textSizePx: Int) {
        hourWheel.setRightTextSize(textSizePx)
        minuteWheel.setRightTextSize(textSizePx)
    }

    /**
     * Set selected text color.
     * @param textColor color int
     */
    fun setSelectedTextColor(@ColorInt textColor: Int) {
        hourWheel.setSelectedTextColor(textColor)
        minuteWheel.setSelectedTextColor(textColor)
    }

    /**
     * Set show curtain.
     * @param show show curtain
     */
    fun setShowCurtain(show: Boolean) {
        hourWheel.isShowCurtain = show
        minuteWheel.isShowCurtain = show
    }

    /**
     * Set to show divider or not.
     * @param showDivider show divider
     */
    fun setShowDivider(showDivider: Boolean) {
        hourWheel.setShowDivider(showDivider)
        minuteWheel.setShowDivider(showDivider)
    }

    /**
     * Set text padding.
     * @param paddingPx text padding with pixel.
     */
    fun setTextPadding(paddingPx: Int) {
        hourWheel.textPaddingLeft = paddingPx
        hourWheel.textPaddingRight = paddingPx
        minuteWheel.textPaddingLeft = paddingPx
        minuteWheel.textPaddingRight = paddingPx
    }

    /**
     * Set wheel view text size.
     * @param textSizePx text size with pixel.
     */
    fun setTextSize(textSizePx: Int) {
        hourWheel.setTextSize(textSizePx)
        minuteWheel.setTextSize(textSizePx)
    }

    /**
     * Set the number of wheel to be visible at runtime.
     * @param visibleItems number of visible items
     */
    fun setVisibleItems(visibleItems: Int) {
        hourWheel.setVisibleItems(visibleItems)
        minuteWheel.setVisibleItems(visibleItems)
    }


    private class HourRightTextListener(private val text: String, private val view: TPTimePeriodPickerView) :
        SysaRiaPresenter {
        override fun onItemSelected(wheelView: WheelView, adapter: WheelAdapter<*>, position: Int) {

            // With an empty label nothing is set, so the wheel keeps whatever right text it had.
            if (text.isNotEmpty()) {
                view.setHourRightText(text)
            }
        }

    }

    private class MinuteRightTextListener(private val text: String, private val view: TPTimePeriodPickerView) :
        SysaRiaPresenter {
        override fun onItemSelected(wheelView: WheelView, adapter: WheelAdapter<*>, position: Int) {

            if (text.isNotEmpty()) {
                view.setMinuteRightText(text)
            }
        }

    }

    /**
     * Set divider height.
     * @param dividerHeightDp divider height with dp
     */
    fun setDividerHeight(dividerHeightDp: Float) {
        hourWheel.setDividerHeight(dividerHeightDp)
        minuteWheel.setDividerHeight(dividerHeightDp)
    }

    /**
     * Set divider off-set y.
     * @param offsetYDp off-set with dp
     */
    fun setDividerOffsetY(offsetYDp: Float) {
        hourWheel.setDividerOffsetY(offsetYDp)
        minuteWheel.setDividerOffsetY(offsetYDp)
    }

    /**
     * Set divider padding.
     * @param paddingDp padding with dp.
     */
    fun setWheelDividerPadding(paddingDp: Float) {
        hourWheel.setDividerPadding(paddingDp)
        minuteWheel.setDividerPadding(paddingDp)
    }


}
