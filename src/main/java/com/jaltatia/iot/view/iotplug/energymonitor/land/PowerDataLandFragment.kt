/*
 * Shows one plug's power history as a landscape line chart, either the day view at five-minute
 * points or the week view at hourly points, chosen by the "position" argument. initView fixes the
 * current time and the base timestamps in the device region's time zone. setupListeners then
 * observes the view model's power series, moves those bases to the series end and feeds the chart.
 * Selecting a point fills the card with that point's time and wattage, and clearing the selection
 * shows the live or latest value. The chart's highlight-line callback slides the card so it
 * follows the line.
 */
package com.jaltatia.iot.view.iotplug.energymonitor.land

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jaltatia.iot.databinding.FragmentPowerDataLandBinding
import com.jaltatia.iot.view.iotplug.energymonitor.chart.PowerLineChartV2
import com.jaltatia.iot.viewmodel.iotplug.PlugEnergyMonitorViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import time.format.TimeFormatUtils as RtlUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min

class PowerDataLandFragment : IoTMVVMBaseFragment<FragmentPowerDataLandBinding>() {

    /**
     * Scoped to the activity, so both pager pages get the same view model instance.
     */
    private val viewModel by lazy { createViewModel() }

    private val cardView: CardView by lazy {
        mBinding.pemMarkerView
    }

    /**
     * 0 selects the day view and 1 the week view.
     */
    private var position = 0;
    /**
     * Only the first day-mode delivery zooms and scrolls, so later updates keep the user's zoom.
     */
    private var firstLoad = true
    /**
     * 288 five-minute slots make 24 hours; it becomes 289 when the live reading is appended as an
     * extra point.
     */
    private var pointCount = 288

    /**
     * Last value sent to the chart, shown in week mode when nothing is selected; null is shown as
     * "-".
     */
    private var latestPower: Int? = null

    /**
     * All three timestamps are epoch seconds, rounded in the region time zone.
     */
    private var dayBaseTimestamp = 0L
    private var weekBaseTimestamp = 0L
    private var nowSeconds = 0L

    private val valueSizeSpan: AbsoluteSizeSpan by lazy {
        AbsoluteSizeSpan(DensityUtils.dp2px(34, requireContext()))
    }

    private val valueColorSpan: ForegroundColorSpan by lazy {
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.common_black))
    }

    private val cardElevation: Float by lazy {
        DensityUtils.dp2px(4, requireContext()).toFloat()
    }

    /**
     * The pattern follows the phone's 12/24-hour setting, but the formatting uses the device
     * region zone.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        val dateFormat = if (TimeFormatUtils.is24HourFormat(context)) {
            SimpleDateFormat("HH:mm  MMM dd, yyyy")
        } else {
            SimpleDateFormat("hh:mm a  MMM dd, yyyy")
        }
        dateFormat.timeZone = timeZone;
        dateFormat
    }

    private val timeZone: TimeZone by lazy {
        TimeZoneUtils.getTimeZone(viewModel.getDeviceRegion())
    }

    private val calendar: Calendar by lazy {
        Calendar.getInstance(timeZone)
    }

    private val unitText: String by lazy {
        getString(R.string.power_unit_W)
    }

    companion object {
        /**
         * initView reads the "position" value back to choose day or week mode.
         */
        fun createInstance(deviceIdMD5: String, position: Int): PowerDataLandFragment {
            val bundle = Bundle()
            bundle.putString("device_id_md5", deviceIdMD5)
            bundle.putInt("position", position);
            val fragment = PowerDataLandFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_power_data_land
    }

    override fun initView() {
        position = arguments?.getInt("position") ?: 0
        mBinding.pemLineChart.setOnDrawHighlightLineListener(object : PowerLineChartV2.HighlightLineListener {
            override fun onHighlightLineDrawn(drawX: Float, isHighlighted: Boolean) {
                updateHighlightCard(drawX, isHighlighted)
            }
        })

        // Zeroing seconds puts nowSeconds on a whole minute; for example, 14:37:42 gives now
        // 14:37, day base 14:35 and week base 14:00.
        val calendarNow = Calendar.getInstance(timeZone).apply {
            set(Calendar.SECOND, 0)
        }
        nowSeconds = calendarNow.timeInMillis / 1000L

        // Round down to the start of the current 5-minute slot
        calendarNow.apply {
            set(Calendar.MINUTE, get(Calendar.MINUTE) / 5 * 5)
        }
        dayBaseTimestamp = calendarNow.timeInMillis / 1000L

        calendarNow.apply {
            set(Calendar.MINUTE, 0)
        }
        weekBaseTimestamp = calendarNow.timeInMillis / 1000L

        mBinding.pemLineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(
                e: Entry,
                h: Highlight
            ) {
                showHighlightedPoint(e.x, e.y, true)
            }

            override fun onNothingSelected() {
                refreshPowerDisplay()
            }
        })
        mBinding.pemLineChart.setXAxisLabelCount(7)

        // Tapping outside the chart clears the highlight, which calls onNothingSelected and
        // restores the default card.
        mBinding.root.setOnClickListener {
            mBinding.pemLineChart.highlightValue(null, true)
        }
    }

    override fun setupListeners() {
        // Position 1 requests weekly data, and any other value requests daily data.
        val dataType = if (position == 1) "week_power" else "day_power"
        viewModel.getEnergyPowerData(dataType).observe(viewLifecycleOwner, Observer { data ->
            data?.let {
                // Shows the no-data text instead of the chart when the series is empty or every
                // value is negative.
                val isNoData = hasNoData(it.data)
                mBinding.pemLineChart.isVisible = !isNoData
                mBinding.tvNoData.isVisible = isNoData

                val entries = mutableListOf<Int>()
                it.data.forEach { item ->
                    entries.add(item.toInt())
                }
                if (isDayMode()) {
                    // The base becomes the last history slot; with end 14:40 it is 14:35, and at
                    // 14:37 now is later, so the live reading is appended at index 288.
                    dayBaseTimestamp = it.endTimestamp - 300L
                    if (nowSeconds > dayBaseTimestamp) {
                        // Append the live reading as an extra point after the history
                        val currentPowerResult = viewModel.currentPower.value
                        // Falls back to 0 W when no live reading has arrived yet.
                        entries.add(currentPowerResult?.currentPower ?: 0)
                        pointCount = 289
                    }
                } else {
                    // The week base is the start of the last hourly point.
                    weekBaseTimestamp = it.endTimestamp - 3600
                }

                latestPower = entries.lastOrNull()

                val powerProtectionInfo =
                    this.viewModel.powerProtectionConfigLiveData2.value
                // The last argument is the protection power limit, or 0 when protection is off or
                // has no limit set.
                mBinding.pemLineChart.setData(
                    entries,
                    timeZone,
                    if (isDayMode()) dayBaseTimestamp else weekBaseTimestamp,
                    if (powerProtectionInfo?.enabled == true && powerProtectionInfo.protectionPower != null) {
                        powerProtectionInfo.protectionPower ?: 0
                    } else {
                        0
                    }
                )

                if (isDayMode() && firstLoad) {
                    // A 6x horizontal zoom shows about 48 points (four hours), then the view
                    // scrolls to the newest point.
                    mBinding.pemLineChart.zoom(6f, 1f, 0f, 0f)
                    mBinding.pemLineChart.moveViewToX((pointCount - 1).toFloat())
                    firstLoad = false
                }
                // Clearing the highlight after each update triggers onNothingSelected, so the card
                // shows the current value.
                mBinding.pemLineChart.highlightValue(null, true)

                mBinding.pemLineChart.scaleX = 1f
            }
        })
    }

    private fun refreshPowerDisplay() {
        mBinding.pemMarkerView.setCardElevation(0f)
        mBinding.pemMarkerView.translationX = 0f
        // The card is hidden while the no-data text is showing.
        if (mBinding.tvNoData.isVisible) {
            mBinding.pemMarkerView.visibility = View.INVISIBLE
        } else {
            mBinding.pemMarkerView.visibility = View.VISIBLE
        }
        if (isDayMode()) {
            val currentPowerResult = viewModel.currentPower.value
            showPowerData(nowSeconds, currentPowerResult?.currentPower ?: 0)
        } else {
            // -1 makes showPowerData print "-" with no unit.
            showPowerData(weekBaseTimestamp, (latestPower ?: -1))
        }
    }

    private fun showHighlightedPoint(x: Float, y: Float, show: Boolean) {
        mBinding.pemMarkerView.visibility = View.VISIBLE
        mBinding.pemMarkerView.setCardElevation(cardElevation)
        if (isDayMode()) {
            val xIndex = x.toInt()
            // The last day index stands for the present, so it shows nowSeconds rather than a slot
            // start.
            if (xIndex == pointCount - 1) {
                showPowerData(nowSeconds, y.toInt())
                return
            }
            // Index 287 is the slot starting at dayBaseTimestamp, 5 minutes per point
            val timestamp = dayBaseTimestamp + (xIndex - 287) * 300
            // For example, index 280 is seven slots before the base, 2100 s earlier.
            showPowerData(timestamp, y.toInt())
        } else {
            // Index 167 is the hour starting at weekBaseTimestamp
            val xIndex = x.toInt()
            // For example, index 160 is seven hours before the week base.
            val timestamp = weekBaseTimestamp + (xIndex - 167) * 3600
            showPowerData(timestamp, y.toInt())
        }
    }

    private fun showPowerData(timestamp: Long, data: Int) {
        calendar.timeInMillis = timestamp * 1000L
        mBinding.tvTime.text = dateFormat.format(calendar.time)
        // Negative values mean no reading and are shown as a bare "-"; values from 0 up to below 1
        // are shown as "<1 W".
        if (data < 0) {
            val spannableString = buildValueSpan("-", "")
            mBinding.tvPower.text = spannableString
        } else {
            val spannableString =
                buildValueSpan(if (data < 1) "<1" else data.toString(), unitText)
            mBinding.tvPower.text = spannableString
        }
    }

    private fun buildValueSpan(dataStr: String, unit: String): SpannableString {
        val spannableString = SpannableString("$dataStr $unit")
        // The size span covers only the number, so the unit keeps the text view's size.
        spannableString.setSpan(
            valueSizeSpan,
            0,
            dataStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The color covers the whole text, including the unit.
        spannableString.setSpan(
            valueColorSpan,
            0,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    private fun updateHighlightCard(drawX: Float, highlighted: Boolean) {
        if (highlighted) {
            cardView.visibility = View.VISIBLE
        } else {
            cardView.visibility = View.INVISIBLE
        }
        // In RTL the clamped offset is shifted by the card width minus the chart width; with chart
        // 1000, card 200 and drawX 500 the clamp gives 400, and the translation is -400.
        if (RtlUtils.isRtlLayout(requireContext())) {
            cardView.translationX = min(
                max(
                    drawX - cardView.width / 2f,
                    0f
                ),
                (mBinding.pemLineChart.width - cardView.width).toFloat()
            ) - mBinding.pemLineChart.width + cardView.width
            return
        }
        // The card is centred on the line but clamped between 0 and chart width minus card width;
        // with chart 1000, card 200 and drawX 950 it stops at 800.
        cardView.translationX = min(
            max(
                drawX - cardView.width / 2f,
                0f
            ),
            (mBinding.pemLineChart.width - cardView.width).toFloat()
        )
    }

    private fun hasNoData(data: List<Number>): Boolean {
        // Tracks the largest value so a series made only of negatives counts as empty; [-1, -1] is
        // empty, but [-1, 0] is not.
        var maxValue: Int? = null
        data.forEach {
            val value = it.toInt()
            if (maxValue == null || maxValue!! < value) {
                maxValue = value
            }
        }
        return data.isEmpty() || maxValue == null || maxValue!! < 0
    }

    private fun createViewModel(): PlugEnergyMonitorViewModel {
        // The factory is keyed by the device id passed in createInstance, so the view model
        // belongs to that plug.
        val deviceIdMD5 = getDeviceIdMd5()
        return ViewModelProvider(
            requireActivity(),
            IoTViewModelFactory(requireActivity(), deviceIdMD5)
        ).get(PlugEnergyMonitorViewModel::class.java)
    }

    /**
     * Only position 0 is day mode; every other position uses the hourly week logic.
     */
    private fun isDayMode(): Boolean {
        return position == 0
    }

}
