package com.jaltatia.iot.kasadevices.kasatrv.view.chart

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.jaltatia.kasa_android.R
import java.util.TimeZone

/**
 * The heating time bar chart of the month and year reports with a help icon at its top corner;
 * the bars are laid out in the time zone last applied.
 */
class HeatingTimeBarChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnChartHelpClickListener {
        fun onHelpClick()
    }

    private val chart = HeatingTimeBarChart(context)
    private val helpIcon = ImageView(context)
    private var timeZone: TimeZone = TimeZone.getDefault()
    private var lastHeatingList: ArrayList<Float>? = null
    private var lastFirstDayStamp: Long = 0L

    init {
        addView(chart, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        helpIcon.setImageResource(R.drawable.ic_kasa_help)
        helpIcon.contentDescription = context.getString(R.string.common_help)
        addView(helpIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }

    fun setOnChartHelpClickListener(listener: OnChartHelpClickListener?) {
        helpIcon.setOnClickListener { listener?.onHelpClick() }
    }

    fun applyTimeZone(zone: TimeZone) {
        timeZone = zone
        lastHeatingList?.let { chart.setHeatingTimeData(it, lastFirstDayStamp, timeZone) }
    }

    /** One bar per day or month, starting at [firstDayStamp] in milliseconds. */
    fun setData(heatingList: ArrayList<Float>, firstDayStamp: Long) {
        lastHeatingList = heatingList
        lastFirstDayStamp = firstDayStamp
        chart.setHeatingTimeData(heatingList, firstDayStamp, timeZone)
    }
}
