/*
 * Shows one page of the plug's power chart: position 0 is a live view of five-minute points ending
 * at the current reading, and any other position is an hourly view. Once the view exists, it
 * observes the view model's power series for its range, converts the values to integers and hands
 * them to the chart. It also passes the chart a start timestamp and the protection threshold.
 * Selecting a chart entry maps its index back to a timestamp and shows that time and value in the
 * header. Clearing the selection or resuming restores the latest reading. A marker card follows
 * the chart's highlight line.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jaltatia.iot.databinding.FragmentPowerDataKasaStyleBinding
import com.jaltatia.iot.view.iotplug.energymonitor.chart.PowerLineChartV2
import com.jaltatia.iot.viewmodel.iotplug.PlugEnergyMonitorViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtapocameranetwork.util.DensityUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

import kotlin.math.max
import kotlin.math.min

internal class PowerDataKasaStyleFragment : IoTMVVMBaseFragment<FragmentPowerDataKasaStyleBinding>() {
    
    /**
     * Scoped to the host activity, so fragments of that activity asking for this class get the
     * same view model instance.
     */
    private val viewModel: PlugEnergyMonitorViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), getDeviceIdMd5())
        )[PlugEnergyMonitorViewModel::class.java]
    }

    private val markerView: CardView by lazy {
        mBinding.pemMarkerView
    }

    private var position = 0
    /**
     * Index of the newest chart point is pointCount - 1, which is treated as "now". The value is
     * raised to 289 once a live reading is appended and is not lowered again.
     */
    private var pointCount = 288

    /**
     * All three timestamps are in seconds, not milliseconds.
     */
    private var currentTimestamp: Long = 0
    private var liveStartTimestamp: Long = 0
    private var hourStartTimestamp: Long = 0
    private var lastPower: Int? = null

    /**
     * Picks a 12- or 24-hour pattern from the phone setting; the device time zone is applied on
     * each use in showPowerAt.
     */
    private val dateTimeFormatter by lazy {
        if (TimeFormatUtils.is24HourFormat(context))
            SimpleDateFormat("HH:mm  MMM dd, yyyy") else
            SimpleDateFormat("hh:mm a  MMM dd, yyyy")
    }
    private val timeZone: TimeZone by lazy { TimeZoneUtils.getTimeZone(viewModel.getDeviceRegion()) }
    private val calendar: Calendar by lazy { Calendar.getInstance() }

    private val powerUnit by lazy { getString(R.string.power_unit_W) }
    private val cardElevation by lazy {
        DensityUtils.dp2px(4, requireContext()).toFloat()
    }
    /**
     * Despite its name, buildValueText applies this span to the number part of the text, not to
     * the unit.
     */
    private val unitSizeSpan by lazy {
        val size = 34
        AbsoluteSizeSpan(DensityUtils.dp2px(size, requireContext()))
    }
    private val unitColorSpan by lazy {
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.common_black))
    }

    override fun getLayoutId(): Int = R.layout.fragment_power_data_kasa_style

    override fun initView() {
        // A missing argument falls back to 0, which is live mode.
        position = arguments?.getInt("position") ?: 0
        // The chart reports where it drew the highlight line so the marker card can follow it.
        mBinding.chart.setOnDrawHighlightLineListener(object : PowerLineChartV2.HighlightLineListener {
            override fun onHighlightLineDrawn(lineX: Float, show: Boolean) {
                positionMarker(lineX, show)
            }
        })

        // Example: at 14:37:25 this gives current 14:37:00, then live start 14:35:00 (minute
        // floored to a multiple of 5), then hour start 14:00:00.
        val now = Calendar.getInstance()
        now.set(Calendar.SECOND, 0)
        currentTimestamp = now.timeInMillis / 1000

        now.set(Calendar.MINUTE, now.get(Calendar.MINUTE) / 5 * 5)
        liveStartTimestamp = now.timeInMillis / 1000

        now.set(Calendar.MINUTE, 0)
        hourStartTimestamp = now.timeInMillis / 1000

        // Fills the header before any data arrives.
        refreshDisplay()

        mBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry, highlight: Highlight) {
                showValueAt(entry.x, entry.y, true)
            }

            override fun onNothingSelected() {
                refreshDisplay()
            }
        })

        // Tapping the background clears the highlight only while data is shown. Passing true makes
        // the chart call onNothingSelected, which resets the header.
        mBinding.root.setOnClickListener {
            if (mBinding.tvNoData.visibility == View.GONE)
                mBinding.chart.highlightValue(null, true)
        }
    }

    override fun setupListeners() {
        // Position 1 requests the week series; 0 and any other value request the day series.
        val type = if (position == 0) {
            "day_power"
        } else if (position == 1) {
            "week_power"
        } else {
            "day_power"
        }
        viewModel.getEnergyPowerData(type).observe(viewLifecycleOwner) { it ->
            if (it == null){
                setEmptyState(true)
            }
            it?.let {
                setEmptyState(isDataEmpty(data = it.data))
                val tmpList = ArrayList<Int>()
                it.data.forEach {
                    tmpList.add(it.toInt())
                }
                // Live mode: the window starts five minutes before the series end. Example: end
                // 1,000,000 gives start 999,700. If the current minute is later, the current power
                // is appended as an extra point.
                if (isLiveMode()) {
                    liveStartTimestamp = it.endTimestamp - 5 * 60;
                    if (currentTimestamp > liveStartTimestamp){
                        tmpList.add(viewModel.currentPower.value?.currentPower ?: 0)
                        pointCount = 289
                    }
                } else {
                    // Hourly mode: the newest bucket starts one hour before the series end.
                    hourStartTimestamp = it.endTimestamp - 60 * 60
                }
                // Kept for refreshDisplay, which shows it in hourly mode when nothing is selected.
                lastPower = tmpList.lastOrNull()
                val protectionConfig = viewModel.powerProtectionConfigLiveData2.value
                mBinding.chart.setData(
                    powerData = tmpList,
                    timeZone = timeZone,
                    timestamp = if (isLiveMode()) liveStartTimestamp else hourStartTimestamp,
                    protectionPower = if (protectionConfig?.enabled == true) protectionConfig.protectionPower ?: 0 else 0
                )
                // Clears any old selection, which through the listener also resets the header
                // text.
                mBinding.chart.highlightValue(null, true)
                mBinding.chart.scaleX = 1f
            }
        }
    }
    /**
     * Example: [] and [-1, -2] count as empty, while [-1, 0] does not.
     */
    private fun isDataEmpty(data: List<Number>): Boolean {
        val maxValue = data.maxByOrNull { it.toInt() }?.toInt()
        return data.isEmpty() || maxValue == null || maxValue < 0
    }
    /**
     * Puts the marker back flat at the left edge and hides it while the no-data text is visible.
     * The header then shows the current reading in live mode, or the last hourly value (-1, shown
     * as 0, when none).
     */
    private fun refreshDisplay() {
        mBinding.pemMarkerView.cardElevation = 0f
        mBinding.pemMarkerView.translationX = 0f
        mBinding.pemMarkerView.visibility =  if(mBinding.tvNoData.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        if (isLiveMode()) {
            showPowerAt(currentTimestamp, viewModel.currentPower.value?.currentPower ?: 0)
        } else {
            showPowerAt(hourStartTimestamp, lastPower ?: -1)
        }
    }

    private fun isLiveMode(): Boolean {
        // 0 - 24 hour
        // 1 - 7 day
        return position == 0
    }

    /**
     * Negative values show as "0". A value of 0 shows as "<1". Any other value shows as its
     * integer, followed by the power unit.
     */
    private fun showPowerAt(timestamp: Long, powerData: Int) {
        calendar.timeInMillis = timestamp * 1000
        dateTimeFormatter.timeZone = timeZone
        mBinding.tvTime.text = dateTimeFormatter.format(calendar.time)

        if (powerData < 0) {
            mBinding.tvPowerValue.text = buildValueText("0", powerUnit)
        } else {
            val value = if (powerData < 1) "<1" else powerData.toString()
            mBinding.tvPowerValue.text = buildValueText(value, powerUnit)
        }
    }

    /**
     * The size span covers only the number, and the colour span covers the whole string including
     * the unit.
     */
    private fun buildValueText(dataStr: String, unit: String): SpannableString {
        val sb = SpannableString("$dataStr $unit")
        sb.setSpan(unitSizeSpan, 0, dataStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(unitColorSpan, 0, sb.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return sb
    }

    /**
     * Centres the card on the line but clamps it inside the chart. Example: lineX 10 with card
     * width 100 gives max(-40, 0) = 0.
     */
    private fun positionMarker(lineX: Float, show: Boolean) {
        markerView.visibility = if (show) View.VISIBLE else View.INVISIBLE
        markerView.translationX = min(
                max(lineX - markerView.width / 2f, 0f),
                (mBinding.chart.width - markerView.width).toFloat()
        )
    }

    /**
     * Live mode: the last index maps to the current minute, and other indices step back 5 minutes
     * from liveStartTimestamp. Index 287 is the live start, and index 0 is 287 × 5 minutes
     * earlier. Hourly mode: index 167 is hourStartTimestamp, and each lower index is one hour
     * earlier.
     */
    private fun showValueAt(x: Float, y: Float, showEffect: Boolean) {
        mBinding.pemMarkerView.visibility = View.VISIBLE
        mBinding.pemMarkerView.cardElevation = cardElevation
        if (isLiveMode()) {
            if (x.toInt() == pointCount - 1) {
                showPowerAt(currentTimestamp, y.toInt())
            } else {
                showPowerAt(
                    liveStartTimestamp + 5 * 60 * (x.toInt() - 287),
                    y.toInt()
                )
            }
        } else {
            showPowerAt(hourStartTimestamp + 60 * 60 * (x.toInt() - 167), y.toInt())
        }
    }

    /**
     * The no-data label uses GONE rather than INVISIBLE, and other methods test for GONE to mean
     * data is present.
     */
    private fun setEmptyState(isEmpty: Boolean) {
        mBinding.chart.visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
        mBinding.tvNoData.visibility =  if (isEmpty) View.VISIBLE else View.GONE
        mBinding.pemMarkerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
    /**
     * Re-reads the current minute so the live header is not stale after the screen returns.
     */
    override fun onResume() {
        super.onResume()
        val c = Calendar.getInstance()
        c.set(Calendar.SECOND, 0)
        currentTimestamp = c.timeInMillis / 1000
        refreshDisplay()
    }
    companion object {
        /**
         * Both arguments go into the bundle; "position" is read back in initView to choose the
         * range.
         */
        fun newInstance(deviceIdMD5: String, position: Int): PowerDataKasaStyleFragment {
            val args = Bundle().apply {
                putString("device_id_md5", deviceIdMD5)
                putInt("position", position)
            }
            val fragment = PowerDataKasaStyleFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
