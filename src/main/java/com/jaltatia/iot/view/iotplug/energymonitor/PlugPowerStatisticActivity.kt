/*
 * Shows a plug's energy usage as a bar chart with a Day tab (past24h values) and a Week tab
 * (flattened past7d values), plus a card with one power reading and its time. onResume asks the
 * view model to fetch usage, the observed LiveData hands the result to onUsageLoaded, and
 * renderChart draws whichever tab is selected. Selecting a bar fills the card with that bar's
 * value and time, and the chart's highlight-line callback slides the card to follow it. With no
 * selection, the card shows the current power and local time from the usage result.
 */
package com.jaltatia.iot.view.iotplug.energymonitor

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import util.DensityUtils
import com.jaltatia.iot.databinding.ActivityPlugPowerStatisticBinding
import com.jaltatia.iot.view.iotplug.energymonitor.chart.PowerLineChart
import com.jaltatia.iot.viewmodel.iotplug.PlugEnergyMonitorViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyUsageResult
import analytics.EnergyAnalytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.min

class PlugPowerStatisticActivity : BaseActivity(), OnChartValueSelectedListener {

    private lateinit var binding: ActivityPlugPowerStatisticBinding
    /**
     * Read from the intent in initData; it must be set before viewModelLazy is first touched,
     * because the factory takes it only once.
     */
    private var deviceId = ""
    /**
     * Latest result from the view model; null until the first load, and renderChart and the card's
     * time text do nothing while it is null.
     */
    private var energyUsage: EnergyUsageResult? = null
    /**
     * Each flag is false until its tab has drawn once; its inverse is passed to updateEntries, so
     * only the first draw of each tab gets true.
     */
    private var hasDrawnDay = false
    private var hasDrawnWeek = false
    /**
     * Baseline for refreshThemeState; it holds whatever isDarkMode returned at creation or the
     * last detected change.
     */
    private var wasDarkMode = false

    /**
     * These resolve on first access; chart and card read binding, so they can only be used after
     * setContentView in onCreate.
     */
    private val chartLazy = lazy { findChart() }
    private val cardLazy = lazy { findHighlightCard() }
    private val powerUnitLazy = lazy { findPowerUnit() }
    private val viewModelLazy = lazy { createViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plug_power_statistic)
        initData()
        initView()
        // subscribeToViewModel is the first use of viewModel, so initData must run before it or
        // the factory would get an empty id.
        subscribeToViewModel()
        wasDarkMode = isDarkMode()
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        // The result arrives through energyUsageLiveData2, not as a return value, and is drawn by
        // onUsageLoaded.
        viewModel.fetchEnergyUsage()
        refreshThemeState()
    }

    private val chart: PowerLineChart
        get() = chartLazy.value

    private val highlightCard: CardView
        get() = cardLazy.value

    private val viewModel: PlugEnergyMonitorViewModel
        get() = viewModelLazy.value

    private val powerUnit: String
        get() = powerUnitLazy.value

    private fun initData() {
        deviceId = intent?.getStringExtra("device_id_md5") ?: ""
    }

    private fun initView() {
        setToolbarTitle(R.string.plug_power_statistic_title)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                onTabChanged()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        setupChart()
    }

    private fun subscribeToViewModel() {
        viewModel.energyUsageLiveData2.observe(this) { energyUsageResult: EnergyUsageResult -> onUsageLoaded(energyUsageResult) }
    }

    private fun setupChart() {
        chart.setOnChartValueSelectedListener(this)
        chart.yAxis.valueFormatter = OneDecimalValueFormatter()
        chart.setOnDrawHighlightLineListener { highLightLineX: Float ->
            moveHighlightCard(highLightLineX)
        }
    }

    private fun onUsageLoaded(usage: EnergyUsageResult?) {
        energyUsage = usage
        renderChart()
    }

    private fun onTabChanged() {
        refreshData()
    }

    private fun refreshData() {
        // Sets the card to "--" first; if the new tab has data, its render method replaces this
        // with the current reading, otherwise "--" stays.
        showPowerSummary(true)
        renderChart()
        trackTabClick()
    }

    private fun isDarkMode(): Boolean {
        return TimeFormatUtils.is24HourFormat(this)
    }

    /**
     * Acts only when isDarkMode has changed since it was last stored; if a bar is highlighted it
     * re-applies the first highlight with a callback, otherwise it redraws the whole chart.
     */
    private fun refreshThemeState() {
        val isDarkModeNow = isDarkMode()
        if (isDarkModeNow == wasDarkMode) {
            return
        }
        wasDarkMode = isDarkModeNow
        val highlights = chart.highlighted
        if (highlights != null) {
            chart.highlightValue(highlights.getOrNull(0), true)
            return
        }
        renderChart()
    }

    private fun renderChart() {
        val usage = energyUsage ?: return
        // Clears before drawing so the other tab's entries and formatter state are not kept.
        chart.clear()
        if (isDayTabSelected()) {
            renderDayChart(usage)
        } else {
            renderWeekChart(usage)
        }
    }

    private fun renderDayChart(usage: EnergyUsageResult) {
        val past24h = usage.past24h
        if (past24h != null && past24h.isNotEmpty()) {
            val entries: MutableList<BarEntry> = ArrayList()
            // One bar per hour with the array index as x, so x 0 is the oldest hour and x size-1
            // the newest.
            for (index in past24h.indices) {
                val value = clampPower(past24h.get(index))
                entries.add(BarEntry(index.toFloat(), value))
            }
            // Five x labels over the hour range, each worked out from the local time and the point
            // count by HourLabelFormatter.
            chart.xAxis.valueFormatter = HourLabelFormatter(usage.localTimeInMS, past24h.size)
            chart.xAxis.setLabelCount(5)
            chart.updateEntries(entries, !hasDrawnDay)
            showPowerSummary(false)
            hasDrawnDay = true
        }
    }

    private fun renderWeekChart(usage: EnergyUsageResult) {
        val past7d = usage.past7d
        if (past7d != null && past7d.isNotEmpty()) {
            val entries: MutableList<BarEntry> = ArrayList()
            // Anchor is local midnight after the result's local day, used only for the x labels;
            // minutes are left as they were.
            val weekStart = Calendar.getInstance()
            weekStart.time = Date(usage.localTimeInMS)
            weekStart.add(Calendar.DAY_OF_MONTH, 1)
            weekStart.set(Calendar.HOUR_OF_DAY, 0)

            val flattened = past7d.flatten()
            var index = 0
            for (power in flattened) {
                val value = clampPower(power)
                entries.add(BarEntry(index.toFloat(), value))
                index++
            }
            // One trailing zero bar; for 168 hourly values the entries run 0..167 and the extra
            // one sits at x 168.
            entries.add(BarEntry(entries.size.toFloat(), 0f))

            chart.xAxis.valueFormatter = DayLabelFormatter(weekStart.time.time, usage.past7dCount)
            // Eight labels forced to be evenly spaced across the range.
            chart.xAxis.setLabelCount(8, true)
            chart.updateEntries(entries, !hasDrawnWeek)
            showPowerSummary(false)
            hasDrawnWeek = true
        }
    }

    /**
     * Int compared against 0.1, so every value of zero or below becomes 0f and every positive
     * value passes unchanged.
     */
    private fun clampPower(inPower: Int): Float {
        val minimum = 0.1f
        return if (inPower < minimum) 0f else inPower.toFloat()
    }

    override fun onValueSelected(e: Entry?, highlight: Highlight?) {
        if (e == null) {
            return
        }
        updateDetails(e.x, e.y, false, true)
    }

    private fun updateDetails(xVal: Float, power: Float, isCurrent: Boolean, showCard: Boolean) {
        // Raised 4 dp when a bar is selected, flat when the summary is shown.
        highlightCard.cardElevation = if (showCard) DensityUtils.dpToPx(this, 4f).toFloat() else 0f
        // The power text is set before the null check, so it updates even when no usage has
        // loaded.
        setPowerText(binding.tvPower, "%.1f".format(power), powerUnit)
        val usage = energyUsage ?: return
        val timePattern = if (TimeFormatUtils.is24HourFormat(this)) "H" else "h"
        val periodPattern = if (TimeFormatUtils.is24HourFormat(this)) "" else " a"
        if (isCurrent) {
            val sdf = SimpleDateFormat("$timePattern:mm$periodPattern, MMM dd, yyyy")
            binding.timeText.text = sdf.format(Date(usage.localTimeInMS))
            return
        }
        val cal = Calendar.getInstance()
        if (isDayTabSelected()) {
            val past24h = usage.past24h
            if (past24h == null || past24h.isEmpty()) {
                return
            }
            cal.time = Date(usage.localTimeInMS)
            // Counts back from the local time; with 24 points and x 20 it subtracts 3 hours, and x
            // 23 (the newest bar) subtracts none.
            cal.add(Calendar.HOUR, -((past24h.size - xVal.toInt()) - 1))
            // Digits are not pattern letters in SimpleDateFormat, so ":30" prints literally and
            // every bar is labelled at half past its hour.
            val sdf = SimpleDateFormat("$timePattern:30$periodPattern, MMM dd, yyyy")
            binding.timeText.text = sdf.format(cal.time)
            return
        }
        cal.time = Date(usage.localTimeInMS)
        cal.add(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        // Counts back in hours from the next midnight; with past7dCount 168 and x 160 the time
        // shown is 8 hours before that midnight.
        cal.add(Calendar.HOUR, -(usage.past7dCount - xVal.toInt()))
        val sdf = SimpleDateFormat("$timePattern:30$periodPattern, MMM dd, yyyy")
        binding.timeText.text = sdf.format(cal.time)
    }

    /**
     * Centres the card on the highlight line, clamped inside the chart: drawX 100, card 120, chart
     * 400 gives 40; drawX 20 gives -40, clamped to 0.
     */
    private fun moveHighlightCard(drawX: Float) {
        highlightCard.translationX =
            min(max(drawX - highlightCard.width / 2f, 0f), (chart.width - highlightCard.width).toFloat())
    }

    private fun showPowerSummary(nullContent: Boolean) {
        highlightCard.cardElevation = 0f
        // Animates the card back to the left edge, undoing any offset from moveHighlightCard.
        highlightCard.animate().translationX(0f).start()
        if (nullContent) {
            binding.tvPower.text = "--"
            binding.timeText.text = "--"
            return
        }
        val usage = energyUsage ?: return
        // currentPower is divided by 1000 for display; x -1 is ignored because isCurrent takes the
        // early return with the local time.
        updateDetails(-1f, usage.currentPower / 1000f, true, false)
    }

    private fun setPowerText(view: TextView, value: String, unit: String) {
        val powerContent = "$value $unit"
        val spannable = SpannableString(powerContent)
        val baseSpan = RelativeSizeSpan(1.6f)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val explicitSpan = ForegroundColorSpan(-0xcccccd)
        // Only the number part is enlarged, bolded and coloured; the space and unit keep the
        // view's default style.
        spannable.setSpan(baseSpan, 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(boldSpan, 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(explicitSpan, 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannable
    }

    /**
     * Deselecting a bar puts the card back to the current reading.
     */
    override fun onNothingSelected() {
        showPowerSummary(false)
    }

    private fun findChart(): PowerLineChart {
        return binding.lineChart
    }

    private fun findHighlightCard(): CardView {
        return binding.cardView
    }

    private fun createViewModel(): PlugEnergyMonitorViewModel {
        val factory = IoTViewModelFactory(this, deviceId)
        return ViewModelProvider(this, factory).get(PlugEnergyMonitorViewModel::class.java)
    }

    private fun findPowerUnit(): String {
        return getString(R.string.power_unit_W)
    }

    private fun isDayTabSelected(): Boolean {
        // Position 0 is treated as the Day tab; every other position counts as Week.
        return binding.tabLayout.selectedTabPosition == 0
    }

    private fun trackTabClick() {
        if (isDayTabSelected()) {
            EnergyAnalytics.trackDayTab(deviceId)
        } else {
            EnergyAnalytics.trackWeekTab(deviceId)
        }
    }

    private class HourLabelFormatter(private val startTime: Long, private val pointCount: Int) :
        ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val calendar = Calendar.getInstance()
            calendar.time = Date(startTime)
            // With 24 points, value 23 gives the start hour itself and value 0 gives 23 hours
            // before it, printed as "HH:30".
            calendar.add(Calendar.HOUR, -((pointCount - value.toInt()) - 1))
            val sdf = SimpleDateFormat("HH:30")
            return sdf.format(calendar.time)
        }
    }

    private class DayLabelFormatter(
        private val startTime: Long,
        private val totalPoints: Int,
    ) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val calendar = Calendar.getInstance()
            calendar.time = Date(startTime)
            // Steps back in hours from the anchor midnight and prints only the day of month, so
            // neighbouring points within one day share a label.
            calendar.add(Calendar.HOUR, -((totalPoints - value.toInt()) - 1))
            val sdf = SimpleDateFormat("dd")
            return sdf.format(calendar.time)
        }
    }

    private class OneDecimalValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Hides labels for zero and below, so the axis shows no 0.0 label.
            if (value <= 0f) {
                return ""
            }
            return "%.1f".format(value)
        }
    }
}
