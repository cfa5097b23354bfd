/*
 * Shows one plug's power over either the past day (5-minute points) or the past week (hourly
 * points), chosen by the "position" argument. A marker card above the chart shows the time and
 * wattage of the highlighted point, or the latest reading when nothing is selected. initView sets
 * provisional reference timestamps in the device region's time zone and wires the chart callbacks.
 * setupListeners observes the view model, and handleEnergyData swaps in the server's end
 * timestamp, feeds the chart and clears any highlight. Selection callbacks set the marker text,
 * while the chart's highlight-line callback moves the marker horizontally.
 */
package com.jaltatia.iot.view.iotplug.energymonitor

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jaltatia.iot.databinding.FragmentPowerDataBinding
import com.jaltatia.iot.view.iotplug.energymonitor.chart.PowerLineChartV2
import com.jaltatia.iot.view.iotplug.energymonitor.land.PowerDataLandActivity
import com.jaltatia.iot.viewmodel.iotplug.PlugEnergyMonitorViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyPowerDataResult
import app.utils.LayoutDirectionUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Formatter
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min

class PowerDataFragment : IoTMVVMBaseFragment<FragmentPowerDataBinding>() {
    /**
     * 0 selects day mode for the marker and time math, and any other value selects week mode;
     * setupListeners maps values other than 1 to "day_power", though.
     */
    private var position = 0

    private var currentTimestamp: Long = 0
    private var dayTimestamp: Long = 0
    private var weekTimestamp: Long = 0
    private var latestPower: Int? = null

    /**
     * Number of day-mode points: 288 is 24 hours of 5-minute samples, and it becomes 289 when
     * handleEnergyData appends the live reading.
     */
    private var pointCount: Int = 288

    private val viewModel by lazy { createViewModel() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_power_data
    }

    override fun initView() {
        position = arguments?.getInt("position") ?: 0
        mBinding.lineChart.setOnDrawHighlightLineListener(object : PowerLineChartV2.HighlightLineListener {
            override fun onHighlightLineDrawn(x: Float, isVisible: Boolean) = onDrawHighlightLine(x, isVisible)
        })

        // initialize variables
        val calendar = Calendar.getInstance(getTimeZone())
        // All three timestamps are in seconds and come from one calendar. currentTimestamp keeps
        // the minute, dayTimestamp is floored to 5 minutes and weekTimestamp to the hour, so
        // 14:37:42 gives 14:37, 14:35 and 14:00. Day and week values are replaced once data
        // arrives.
        calendar.set(Calendar.SECOND, 0)
        currentTimestamp = calendar.timeInMillis / 1000
        calendar.set(Calendar.MINUTE, calendar[Calendar.MINUTE] / 5 * 5) // round down to the last 5 minutes
        dayTimestamp = calendar.timeInMillis / 1000
        calendar.set(Calendar.MINUTE, 0)
        weekTimestamp = calendar.timeInMillis / 1000

        // add a listener to the chart
        mBinding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                onChartValueSelected(e.x, e.y, true)
            }

            override fun onNothingSelected() {
                onChartNothingSelected()
            }
        })

        mBinding.ivFullScreen.setOnClickListener { view: View -> openLandActivity(view) }
        mBinding.root.setOnClickListener { view: View -> clearHighlightOnClick(view) }
    }

    override fun setupListeners() {
        val interval = when (position) {
            0 -> "day_power"
            1 -> "week_power"
            else -> "day_power"
        }
        val liveData = viewModel.getEnergyPowerData(interval)
        liveData.observe(viewLifecycleOwner) { data: EnergyPowerDataResult? ->
            handleEnergyData(
                data
            )
        }
    }

    private fun onChartValueSelected(x: Float, y: Float, show: Boolean) {
        showMarker(x, y, show)
    }

    private fun onDrawHighlightLine(x: Float, show: Boolean) {
        moveMarker(x, show)
    }

    private fun onChartNothingSelected() {
        refreshCurrentValue()
    }

    /**
     * Only acts while chart data is shown. Clearing the highlight with the callback enabled makes
     * the chart call onNothingSelected, which restores the resting marker.
     */
    private fun clearHighlightOnClick(view: View) {
        if (mBinding.tvNoData.visibility == View.GONE) {
            mBinding.lineChart.highlightValue(null, true)
        }
    }

    /**
     * Maps a chart x index to a time. The last index always shows currentTimestamp. Otherwise
     * index 287 sits at dayTimestamp and each step back is 300 s, so x=285 gives dayTimestamp -
     * 600. In week mode index 167 sits at weekTimestamp and each step is 3600 s, so x=160 gives
     * weekTimestamp - 25200. The 4 dp elevation lifts the card while a point is selected.
     */
    private fun showMarker(x: Float, y: Float, needTimeTips: Boolean) {
        getMarkerView().visibility = View.VISIBLE
        getMarkerView().cardElevation = getElevationValue()
        if (isDayMode()) {
            if (x.toInt() == pointCount - 1) { // Last point - close to the present moment.
                updateMarkerText(currentTimestamp, y.toInt())
            } else {
                val timeStamp = x.toInt() - 287 // offset from the last of the 5-minute points
                updateMarkerText(dayTimestamp + timeStamp * 300, y.toInt())
            }
        } else {
            // offset from the last of the hourly points, one hour each
            updateMarkerText(
                weekTimestamp + (x.toInt() - 167) * 3600,
                y.toInt()
            )
        }
    }

    /**
     * Puts the marker back to rest: flat, unshifted, and visible only while data exists. Day mode
     * shows the live currentPower, or 0 if there is none. Week mode shows latestPower, or -1 with
     * no data, which renders "-".
     */
    private fun refreshCurrentValue() {
        mBinding.pemMarkerView.cardElevation = 0f
        mBinding.pemMarkerView.translationX = 0f
        if (mBinding.tvNoData.visibility != View.VISIBLE) {
            mBinding.pemMarkerView.visibility = View.VISIBLE
        } else {
            mBinding.pemMarkerView.visibility = View.INVISIBLE
        }
        if (isDayMode()) {
            updateMarkerText(currentTimestamp, viewModel.currentPower.value?.currentPower ?: 0)
        } else {
            updateMarkerText(weekTimestamp, latestPower ?: -1)
        }
    }

    /**
     * Timestamps are seconds, so they are scaled to milliseconds for the shared calendar. A
     * negative value prints "-" with no unit, 0 prints "<1", and 42 prints "42" followed by the
     * power unit.
     */
    private fun updateMarkerText(time: Long, yValue: Int) {
        calendar.timeInMillis = time * 1000
        mBinding.tvTime.text = timeFormat.format(calendar.time)
        if (yValue < 0) {
            mBinding.tvData.text = buildMarkerText("-", "")
            return
        }

        val data: String
        val formatter = Formatter()
        if (yValue < 1) {
            formatter.format(
                "%s%d",
                "<",
                1
            )
        } else {
            formatter.format("%d", yValue)
        }
        data = formatter.toString()
        formatter.close()
        mBinding.tvData.text = buildMarkerText(data, getUnit())
    }

    /**
     * Only the number gets the 34 dp size span, and the colour span covers the whole text
     * including the unit.
     */
    private fun buildMarkerText(dataStr: String, unit: String): SpannableString {
        val spannable: SpannableString = SpannableString(dataStr + " " + unit)
        spannable.setSpan(getSizeSpan(), 0, dataStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(getColorSpan(), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannable
    }

    private fun openLandActivity(view: View) {
        PowerDataLandActivity.start(this.requireActivity(), getDeviceIdMd5(), position)
    }

    /**
     * Centres the marker on drawX and clamps it inside the chart. With a 1000 px chart and a 200
     * px marker, drawX 950 gives 850, clamped to 800. In RTL the clamped value is shifted by
     * marker width minus chart width, so 800 becomes 0 and 0 becomes -800.
     */
    private fun moveMarker(drawX: Float, show: Boolean) {
        if (show) {
            getMarkerView().visibility = View.VISIBLE
        } else {
            getMarkerView().visibility = View.INVISIBLE
        }
        if (LayoutDirectionUtils.isRtl(requireContext())) {
            getMarkerView().translationX =
                (min(
                    max(
                        drawX - getMarkerView().width / 2.0f,
                        0f
                    ),
                    (mBinding.lineChart.width - getMarkerView().width).toFloat()
                )
                        - mBinding.lineChart.width
                        + getMarkerView().width)
        } else {
            getMarkerView().translationX =
                min(
                    max(
                        drawX - getMarkerView().width / 2.0f,
                        0f
                    ),
                    (mBinding.lineChart.width - getMarkerView().width).toFloat()
                )
        }
    }

    private fun isDayMode() = position == 0

    /**
     * A null result only switches to the empty state. Values are truncated to Int. In day mode, if
     * currentTimestamp is later than the server's endTimestamp, the live power is appended as an
     * extra point. latestPower includes that appended point.
     */
    private fun handleEnergyData(data: EnergyPowerDataResult?) {
        if (data == null) {
            updateEmptyState(true)
        }
        data?.let {
            val isEmpty = isEmptyData(it.data)
            updateEmptyState(isEmpty)
            val dataList = mutableListOf<Int>()
            it.data.forEach { value ->
                dataList.add(value.toInt())
            }
            if (isDayMode()) {
                dayTimestamp = it.endTimestamp
                if (currentTimestamp > dayTimestamp) {
                    dataList.add(viewModel.currentPower.value?.currentPower ?: 0)
                    pointCount = 289
                }
                dayTimestamp = it.endTimestamp
            } else {
                weekTimestamp = it.endTimestamp
            }
            latestPower = dataList.lastOrNull()

            // The protection threshold line gets protectionPower only when the config exists and
            // is enabled, and 0 otherwise.
            viewModel.powerProtectionConfigLiveData2.value.apply {
                mBinding.lineChart.setData(
                    dataList, getTimeZone(),
                    if (isDayMode()) {
                        dayTimestamp
                    } else {
                        weekTimestamp
                    },
                    if (this != null && this.enabled) this.protectionPower ?: 0 else 0
                )
            }
            // Clearing with the callback enabled triggers onNothingSelected, so the marker shows
            // the fresh current value.
            mBinding.lineChart.highlightValue(null, true)
            mBinding.lineChart.scaleX = 1f
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        mBinding.lineChart.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
        mBinding.tvNoData.visibility = if (isEmpty) View.VISIBLE else View.GONE
        mBinding.ivFullScreen.visibility = if (isEmpty) View.GONE else View.VISIBLE
        mBinding.pemMarkerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Data counts as empty when the list is empty or its largest value is negative: [-1, -1] is
     * empty, while [-1, 0] is not.
     */
    private fun isEmptyData(data: List<Number>): Boolean =
        data.maxOfOrNull { item -> item.toInt() }.let { it == null || it < 0 }

    @get:JvmName("markerViewDelegate")
    private val markerView: CardView by lazy {
        mBinding.pemMarkerView
    }

    private fun getMarkerView(): CardView = markerView

    private fun getUnit(): String = unit

    @get:JvmName("unitDelegate")
    private val unit: String by lazy {
        getString(R.string.power_unit_W)
    }

    /**
     * 4 dp converted to pixels, used only while a point is selected.
     */
    private val markerElevation: Float by lazy {
        DensityUtils.dpToPx(4f, requireContext()).toFloat()
    }

    private fun getElevationValue(): Float = markerElevation

    /**
     * The 24- or 12-hour pattern follows the device's time-format setting. Formatting uses the
     * device region's time zone, not the phone's.
     */
    private val timeFormat: SimpleDateFormat by lazy {
        val format = if (TimeFormatUtils.is24HourFormat(context)) {
            SimpleDateFormat("HH:mm  MMM dd, yyyy")
        } else {
            SimpleDateFormat("hh:mm a  MMM dd, yyyy")
        }
        format.timeZone = getTimeZone()
        format
    }

    /**
     * A single instance that every updateMarkerText call reuses and mutates.
     */
    private val calendar: Calendar by lazy {
        Calendar.getInstance(getTimeZone())
    }

    @get:JvmName("timeZoneDelegate")
    private val timeZone: TimeZone by lazy {
        TimeZoneUtils.getTimeZoneForRegion(viewModel.getDeviceRegion())
    }

    private fun getTimeZone(): TimeZone = timeZone

    @get:JvmName("colorSpanDelegate")
    private val colorSpan: ForegroundColorSpan by lazy {
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.common_black))
    }

    private fun getColorSpan(): ForegroundColorSpan = colorSpan

    @get:JvmName("sizeSpanDelegate")
    private val sizeSpan: AbsoluteSizeSpan by lazy {
        AbsoluteSizeSpan(DensityUtils.dpToPx(34f, requireContext()))
    }

    private fun getSizeSpan(): AbsoluteSizeSpan = sizeSpan

    /**
     * The view model is scoped to the activity, so the day and week pages share one
     * PlugEnergyMonitorViewModel. The factory is used only when that instance is first created.
     */
    private fun createViewModel(): PlugEnergyMonitorViewModel {
        val factory = IoTViewModelFactory(this.requireActivity(), getDeviceIdMd5())
        return ViewModelProvider(this.requireActivity(), factory).get(
            PlugEnergyMonitorViewModel::class.java
        )
    }

    companion object {
        /**
         * Stores the device id under "device_id_md5" and the page index under "position", which
         * initView reads back.
         */
        fun newInstance(deviceIdMD5: String, position: Int): PowerDataFragment {
            val args = Bundle()
            args.putString("device_id_md5", deviceIdMD5)
            args.putInt("position", position)
            val fragment = PowerDataFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
