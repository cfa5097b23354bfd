/*
 * Shows one page of a plug's energy history as a bar chart, covering a day, a month or a year
 * depending on the tag argument. newInstance packs the device key, page position, tag and page
 * count into arguments, and initView reads them back before anything else uses them.
 * setupListeners observes the activity-scoped view model's series for that tag, cuts out this
 * page's slice, totals it and hands it to the chart. Selecting a bar goes through showMarker to
 * show a time range and value in the marker card. Clearing the selection makes refreshSummary show
 * the page total instead, and both paths share one mutable calendar and the stored start
 * timestamps.
 */
package com.jaltatia.iot.view.iotplug.energymonitor

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import app.support.GsonUtils

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jaltatia.iot.databinding.FragmentEnergyDataSingleChartBinding
import com.jaltatia.iot.viewmodel.iotplug.PlugEnergyMonitorViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtapocameranetwork.util.DensityUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

import kotlin.math.max
import kotlin.math.min

import app.logging2.AppLog
import time.format.TimeFormatUtils as RTLUtils

class EnergyDataSingleChartFragment :
    IoTMVVMBaseFragment<FragmentEnergyDataSingleChartBinding>() {
    companion object {
        private const val KEY_DEVICE_ID_MD5 = "device_id_md5"
        private const val KEY_POSITION = "position"
        private const val KEY_TAG = "tag"
        private const val KEY_ITEM_COUNT = "item_count"

        /**
         * Builds a page fragment whose arguments carry the device key, its pager index, the series
         * tag and how many pages the pager holds; initView relies on these keys being present.
         */
        fun newInstance(
            deviceIdMD5: String,
            position: Int,
            tag: String,
            pagerItemCount: Int
        ): EnergyDataSingleChartFragment {
            val energyDataSingleChartFragment = EnergyDataSingleChartFragment()
            val bundle = Bundle()
            bundle.putString(KEY_DEVICE_ID_MD5, deviceIdMD5)
            bundle.putInt(KEY_POSITION, position)
            bundle.putString(KEY_TAG, tag)
            bundle.putInt(KEY_ITEM_COUNT, pagerItemCount)
            energyDataSingleChartFragment.arguments = bundle
            return energyDataSingleChartFragment
        }
    }

    /**
     * Defaults stay in effect until initView copies the arguments in, so reading them before
     * initView sees page 0 of an unnamed series.
     */
    private var position = 0
    private var tag = ""
    private var itemCount = 1

    private val markerView by lazy { mBinding.pemMarkerView }
    /**
     * Scoped to the activity rather than the fragment, so every chart page for the device shares
     * one view model and its LiveData.
     */
    private val viewModel: PlugEnergyMonitorViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(
                requireActivity(),
                (getDeviceIdMd5())
            )
        ).get(
            PlugEnergyMonitorViewModel::class.java
        )
    }
    /**
     * Zone derived from the device's region, used for all date arithmetic and for the date-only
     * formats below.
     */
    private val timeZone by lazy { TimeZoneUtils.getTimeZone(viewModel.getDeviceRegion()) }
    private val unit by lazy { getString(R.string.power_unit) }
    /**
     * Hour labels are formatted in a fixed zone together with dayCalendar, so the output depends
     * only on the hour field set on dayCalendar.
     */
    val timeFormat by lazy {
        if (TimeFormatUtils.is24HourFormat(context)) {
            SimpleDateFormat("HH:mm")
        } else {
            SimpleDateFormat("hh:mm a")
        }.apply {
            this.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        }
    }
    /**
     * Only its hour of day is changed later; minutes and seconds are zeroed so a label such as
     * 07:00 always reads on the hour.
     */
    private val dayCalendar: Calendar =
        Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))
            .apply {
                this[Calendar.HOUR_OF_DAY] = 0
                this[Calendar.MINUTE] = 0
                this[Calendar.SECOND] = 0
            }
    /**
     * Scratch calendar shared by refreshSummary, showMarker and the marker updaters; each caller
     * resets timeInMillis before adding offsets, so no value carries over between calls.
     */
    private val calendar by lazy { Calendar.getInstance(timeZone) }
    val monthYearFormat by lazy { SimpleDateFormat("MM/yyyy").apply { this.timeZone = this@EnergyDataSingleChartFragment.timeZone } }
    val fullDateFormat by lazy { SimpleDateFormat("MM/dd/yyyy").apply { this.timeZone = this@EnergyDataSingleChartFragment.timeZone } }
    val monthDayFormat by lazy { SimpleDateFormat("MMM dd").apply { this.timeZone = this@EnergyDataSingleChartFragment.timeZone } }
    val monthLabelFormat by lazy { SimpleDateFormat("MMM yyyy").apply { this.timeZone = this@EnergyDataSingleChartFragment.timeZone } }
    val yearFormat by lazy { SimpleDateFormat("yyyy").apply { this.timeZone = this@EnergyDataSingleChartFragment.timeZone } }
    private val cardElevation by lazy { DensityUtils.dp2px(4, requireContext()).toFloat() }
    private val sizeSpan by lazy { AbsoluteSizeSpan(DensityUtils.dp2px(34, requireContext())) }
    private val colorSpan by lazy { ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.common_black)) }
    /**
     * Start timestamps are in seconds and are multiplied by 1000 wherever a Calendar is set; each
     * energy total is the sum of the non-negative raw values divided by 1000.
     */
    private var dayStartTimestamp: Long = 0
    private var dayEnergy: Float = 0f
    private var monthStartTimestamp: Long = 0
    private var monthEnergy: Float = 0f
    private var yearStartTimestamp: Long = 0
    private var yearEnergy: Float = 0f

    override fun getLayoutId(): Int = R.layout.fragment_energy_data_single_chart

    /**
     * The arguments must be read first, because tag and position decide which branch every later
     * callback takes.
     */
    override fun initView() {
        arguments?.apply {
            position = this.getInt(KEY_POSITION)
            tag = this.getString(KEY_TAG).orEmpty()
            itemCount = this.getInt(KEY_ITEM_COUNT)
        }
        // The chart reports the x pixel of its highlight line so the marker card can follow it.
        mBinding.barChart.setOnDrawHighlightLineListener { drawX ->
            positionMarker(drawX)
        }
        mBinding.barChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                showMarker(e.x, e.y, true)
            }

            override fun onNothingSelected() {
                refreshSummary()
            }
        })
        // Tapping outside the chart clears the selection, which brings back the total view through
        // onNothingSelected.
        mBinding.root.setOnClickListener {
            mBinding.barChart.highlightValue(null, true)
        }
        mBinding.barChart.onChartGestureListener = object : OnChartGestureListener {

            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
            }

            // Sets the status back to true once a gesture ends; the value check avoids posting
            // when it is already true.
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
                if (viewModel.getStatusLiveData().value == false) {
                    viewModel.getStatusLiveData().postValue(true)
                }
            }

            // A long press sets the shared status to false, and onChartGestureEnd restores it, so
            // the pair toggles the flag around each long-press gesture.
            override fun onChartLongPressed(me: MotionEvent?) {
                if (viewModel.getStatusLiveData().value == true) {
                    viewModel.getStatusLiveData().postValue(false)
                }
            }

            override fun onChartDoubleTapped(me: MotionEvent?) {
            }

            override fun onChartSingleTapped(me: MotionEvent?) {
            }

            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
            }

            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
            }

            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
            }
        }
    }

    /**
     * The totals and start timestamps are written before the chart's highlight is cleared, so that
     * refreshSummary, reached through onNothingSelected, reads values for the new data.
     */
    override fun setupListeners() {
        viewModel.getEnergyPowerData(tag).observe(viewLifecycleOwner) { data ->
            data?.apply {
                if (tag == "day_energy") {
                    dayStartTimestamp = this.startTimestamp
                    // Takes this page's 24 hourly values from the multi-day series.
                    val showData = subListForDay(this.data)
                    dayEnergy = 0f
                    showData.forEach {
                        // Negative values are left out of the total; the marker shows them as "-".
                        if (it >= 0) {
                            dayEnergy += it.toFloat()
                        }
                    }
                    dayEnergy /= 1000f
                    mBinding.barChart.highlightValue(null, true)
                    // The observed start timestamp marks the first day; moving it forward by
                    // position days gives this page's day, and the stored dayStartTimestamp keeps
                    // the unshifted value.
                    val dayStartCalendar = Calendar.getInstance(timeZone).apply {
                        timeInMillis = dayStartTimestamp * 1000
                        add(Calendar.DATE, position)
                    }
                    mBinding.barChart.setEnergyData(showData, this@EnergyDataSingleChartFragment.timeZone, dayStartCalendar.timeInMillis / 1000)
                    AppLog.logDebugTagged("updateEnergyDataDay", "position:$position,dayEnergyStartTimestamp:$dayStartTimestamp,data:${GsonUtils.toJson2(showData)}")
                } else if (tag == "month_energy") {
                    // For example, with position 2 and a start in January, the page's month starts
                    // on the first of March in the device zone.
                    val startCalendar = Calendar.getInstance(timeZone).apply {
                        timeInMillis = startTimestamp * 1000
                        add(Calendar.MONTH, position)
                    }
                    monthStartTimestamp = startCalendar.timeInMillis / 1000
                    val monthData = splitMonthEnergy(this.data, this.startTimestamp)
                    monthEnergy = 0f
                    monthData.forEach {
                        if (it >= 0) {
                            monthEnergy += it.toFloat()
                        }
                    }
                    monthEnergy /= 1000f
                    mBinding.barChart.highlightValue(null, true)
                    mBinding.barChart.setEnergyData(monthData, this@EnergyDataSingleChartFragment.timeZone, monthStartTimestamp)
                    AppLog.logDebugTagged(
                        "updateEnergyDataMonth",
                        "position:$position,currentMonthStartTimestamp:$monthStartTimestamp,monthData:${GsonUtils.toJson2(monthData)}"
                    )
                } else {
                    // Only page 0 of a two-page pager is the earlier year; every other page,
                    // including the single page when itemCount is 1, starts one year later.
                    if (isFirstYearPage()) {
                        yearStartTimestamp = this.startTimestamp
                    } else {
                        val timestamp = Calendar.getInstance(timeZone).apply {
                            timeInMillis = startTimestamp * 1000
                            add(Calendar.YEAR, 1)
                        }
                        yearStartTimestamp = timestamp.timeInMillis / 1000
                    }
                    // The data covers 24 months; the first page shows the earlier 12
                    val yearData = if (isFirstYearPage()) {
                        // subList needs at least 12 entries here and 24 entries on any other page.
                        this.data.subList(0, 12)
                    } else {
                        this.data.subList(12, 24)
                    }
                    yearEnergy = 0f
                    yearData.forEach {
                        if (it >= 0) {
                            yearEnergy += it.toFloat()
                        }
                    }
                    yearEnergy /= 1000f
                    mBinding.barChart.highlightValue(null, true)
                    mBinding.barChart.setEnergyData(yearData, this@EnergyDataSingleChartFragment.timeZone, yearStartTimestamp)
                    AppLog.logDebugTagged(
                        "updateEnergyDataYear",
                        "yearEnergyStartTimestamp:$yearStartTimestamp"
                    )
                }

            }
        }
    }

    /**
     * True only when the pager has exactly two pages and this is the first one.
     */
    private fun isFirstYearPage() = itemCount == 2 && position == 0

    /**
     * Resets the marker to the left with no elevation and fills it with the page total rather than
     * a single bar's value.
     */
    private fun refreshSummary() {
        markerView.cardElevation = 0f
        markerView.translationX = 0f
        markerView.visibility = View.VISIBLE
        if (tag == "day_energy") {
            calendar.timeInMillis = dayStartTimestamp * 1000
            calendar.add(Calendar.DATE, position)
            // Page 6 is labelled as today's total; other day pages are labelled with their month
            // and day.
            val label = if (position == 6) {
                getString(R.string.todays_total)
            } else {
                "${monthDayFormat.format(calendar.time)} ${getString(R.string.common_total)}"
            }
            mBinding.timeText.text = label
            mBinding.powerText.text = formatLabel(formatEnergy(dayEnergy), unit)
        } else if (tag == "month_energy") {
            calendar.timeInMillis = monthStartTimestamp * 1000
            mBinding.timeText.text =
                "${monthLabelFormat.format(calendar.time)} ${getString(R.string.common_total)}"
            mBinding.powerText.text = formatLabel(formatEnergy(monthEnergy), unit)
        } else {
            calendar.timeInMillis = yearStartTimestamp * 1000
            mBinding.timeText.text =
                "${yearFormat.format(calendar.time)} ${getString(R.string.common_total)}"
            mBinding.powerText.text = formatLabel(formatEnergy(yearEnergy), unit)
        }
    }

    /**
     * Counts the days in the three months that follow the start timestamp and slices the flat
     * daily series by them; for example, starting in a non-leap January gives 31, 28 and 31, so
     * page 0 gets 0..31, page 1 gets 31..59 and any other page gets 59 to the end.
     */
    private fun splitMonthEnergy(
        past3MonthEnergy: List<Int>,
        startTimestampInSeconds: Long
    ): List<Int> {
        val calendar = Calendar.getInstance(timeZone).apply {
            timeInMillis = startTimestampInSeconds * 1000
        }
        val dayNumListOfMonth = mutableListOf<Int>()
        dayNumListOfMonth.add(calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        repeat(2) {
            calendar.add(Calendar.MONTH, 1)
            dayNumListOfMonth.add(calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        }
        return when (position) {
            0 -> {
                past3MonthEnergy.subList(0, dayNumListOfMonth[0])
            }
            1 -> {
                past3MonthEnergy.subList(dayNumListOfMonth[0], dayNumListOfMonth[0] + dayNumListOfMonth[1])
            }
            else -> {
                past3MonthEnergy.subList(dayNumListOfMonth[1] + dayNumListOfMonth[0], past3MonthEnergy.size)
            }
        }
    }

    /**
     * Raises the marker card and fills it from the selected entry's x and y; x means an hour for
     * days, a day offset for months and a month offset for years.
     */
    private fun showMarker(xValue: Float, yValue: Float, active: Boolean) {
        markerView.visibility = View.VISIBLE
        markerView.cardElevation = cardElevation
        when (tag) {
            "day_energy" -> {
                calendar.timeInMillis = dayStartTimestamp * 1000
                calendar.add(Calendar.DATE, position)
                updateMarkerLabel(calendar.timeInMillis / 1000, xValue.toInt(), yValue)
            }
            "month_energy" -> {
                calendar.timeInMillis = monthStartTimestamp * 1000
                // x is a zero-based day index, so x = 0 is the first day of the month page.
                calendar.add(Calendar.DATE, xValue.toInt())
                updateMarkerLabel(calendar.timeInMillis / 1000, null, yValue)
            }
            "year_energy" -> {
                updateYearMarker(yearStartTimestamp, xValue, yValue)
            }
        }
    }

    /**
     * With startHour null only the date is shown; otherwise the date is followed by an hour range.
     * For example, 14 becomes "14:00~15:00" in 24-hour format.
     */
    private fun updateMarkerLabel(timestampSeconds: Long, startHour: Int?, energyData: Float) {
        calendar.timeInMillis = timestampSeconds * 1000
        mBinding.timeText.text = if (startHour == null) {
            fullDateFormat.format(calendar.time)
        } else {
            // dayCalendar is only advanced within this call and is reset by the next assignment,
            // so repeated markers don't accumulate hours.
            dayCalendar[Calendar.HOUR_OF_DAY] = startHour
            val startTime =
                "${monthDayFormat.format(calendar.time)} ${timeFormat.format(dayCalendar.time)}"
            dayCalendar.add(Calendar.HOUR_OF_DAY, 1)
            var endTime = timeFormat.format(dayCalendar.time)

            // In 24-hour format the end of the last hour reads as 24:00
            if (TimeFormatUtils.is24HourFormat(context) && endTime.startsWith("00")) {
                endTime = endTime.replace("00:", "24:")
            }
            "$startTime~$endTime"
        }
        // A negative value shows "-" with no unit, so a bar with no valid reading is not displayed
        // as a quantity.
        if (energyData < 0) {
            mBinding.powerText.text = formatLabel("-", "")
        } else {
            mBinding.powerText.text = formatLabel(formatEnergy(energyData), unit)
        }
    }

    /**
     * Adds monthIndex months to the year page's start and shows the result as month/year with the
     * bar's value.
     */
    private fun updateYearMarker(
        yearStartTimestampSeconds: Long,
        monthIndex: Float,
        energyData: Float
    ) {
        calendar.timeInMillis = yearStartTimestampSeconds * 1000
        calendar.add(Calendar.MONTH, monthIndex.toInt())
        mBinding.timeText.text = monthYearFormat.format(calendar.time)
        if (energyData < 0) {
            mBinding.powerText.text = formatLabel("-", "")
        } else {
            mBinding.powerText.text = formatLabel(formatEnergy(energyData), unit)
        }
    }

    /**
     * Page n takes hours n*24 up to (n+1)*24, for example page 2 takes entries 48..71; the series
     * must hold at least (position+1)*24 values.
     */
    private fun subListForDay(past7dEnergy: List<Int>): List<Int> {
        return past7dEnergy.subList(position * 24, (position + 1) * 24)
    }

    private fun positionMarker(drawX: Float) {
        // Center the marker on the line but keep it inside the chart; mirrored for RTL layouts
        if (RTLUtils.isRtlLayout(requireContext())) {
            // The clamped LTR offset is shifted by the chart width minus the marker width, so it
            // lies between -(chartWidth - markerWidth) and 0; with chart 1000, marker 200 and
            // drawX 50 it gives 0 - 1000 + 200 = -800.
            markerView.translationX =
                min(
                    max(drawX - (markerView.width / 2f), 0f),
                    mBinding.barChart.width.toFloat() - markerView.width
                ) - mBinding.barChart.width + markerView.width
        } else {
            // Clamps the marker's left edge to between 0 and chartWidth - markerWidth; with chart
            // 1000, marker 200 and drawX 950, 950 - 100 = 850 becomes 800.
            markerView.translationX =
                min(
                    max(drawX - (markerView.width / 2f), 0f),
                    mBinding.barChart.width.toFloat() - markerView.width
                )
        }
    }

    /**
     * The size span covers only the number and the color span covers the whole text, so the unit
     * keeps its default size but takes the same color.
     */
    private fun formatLabel(dataStr: String, unit: String): SpannableString {
        return SpannableString("$dataStr $unit").apply {
            setSpan(sizeSpan, 0, dataStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(colorSpan, 0, this.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    /**
     * Values under 0.001, including zero, show as "<0.001"; others keep three decimals with
     * trailing zeros removed, so 1.500 becomes "1.5".
     */
    private fun formatEnergy(energy: Float): String {
        return if (energy < 0.001) {
            "<${String.format("%.3f", 0.001)}"
        } else {
            String.format("%.3f", energy).trimTrailingZeros()
        }
    }

    /**
     * Removes trailing '0' characters and then a dangling separator, so "2.000" becomes "2." and
     * then "2", and "10.000" becomes "10" rather than "1".
     */
    private fun String.trimTrailingZeros(): String {
        var result = this.trimEnd { it == '0' }
        if (result.isNotEmpty() && !result.last().isDigit()) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }
}
