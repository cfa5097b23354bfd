/*
 * Shows a radiator valve's temperature history one day at a time. Each day is drawn as bars on
 * 15-minute slots, chosen from a 30-day date picker. Day reports come from an in-memory cache,
 * which is restored from the view model's stored records and handed back on pause, or from
 * view-model requests. Cached reports are posted to tempRecordLiveData, and its observer checks
 * each result against the selected day offset before renderChart draws it. renderChart merges
 * window events into the temperature samples, places each one on a slot in the device's time zone,
 * and pads the gaps with no-data entries. Tapping a bar shows a marker view, and TalkBack labels
 * and touch exploration are built from the same entry data.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.accessibility.AccessibilitySettings
import app.accessibility.formatPastMidnight
import app.accessibility.formatTimeView
import app.accessibility.TalkbackTextFormatter
import app.accessibility.ThemeColors
import app.analytics3.TrvEventTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.trv.util.TrvUtils
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jaltatia.hellotp.ui.datepicker.HorizontalDatePicker2
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showErrorToast
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.cloud.bean.thing.result.ChartEntryData
import com.jaltatia.iot.cloud.bean.thing.result.DetailReportsResult
import com.jaltatia.iot.cloud.bean.thing.result.Report
import com.jaltatia.iot.cloud.bean.thing.result.RequestParams
import com.jaltatia.iot.cloud.bean.thing.result.Temp
import com.jaltatia.iot.databinding.ActivityKasaTrvTempDetailReportsBinding
import com.jaltatia.iot.databinding.LayoutTempReportMarkViewBinding
import com.jaltatia.iot.kasadevices.kasatrv.view.base.IoTMVVMAutoSizeBaseActivity
import com.jaltatia.iot.kasadevices.kasatrv.view.chart.A11yChartExploreTouchMultipleDatasetHelper
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVTempRecordViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.DateTimeUtils
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libbaseui.base.utils.TimestampUtils
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinForTalkback
import com.jaltatia.libbaseui.utils.accessibility.joinTextViewsText
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityLabel
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TRVCacheDataBean
import java.sql.Timestamp
import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import kotlin.math.max
import kotlin.math.min
import org.joda.time.DateTime

/**
 * Screen that also acts as the chart's value-selection listener; onValueSelected and
 * onNothingSelected show and hide the marker view.
 */
class KasaTRVTempDetailReportsActivity : IoTMVVMAutoSizeBaseActivity<ActivityKasaTrvTempDetailReportsBinding>(), OnChartValueSelectedListener {

    companion object {
        /**
         * Returns 0 for a null date; otherwise the value DateTimeUtils.getEndOfDayMillis gives for
         * that instant in the given zone. Its only use here is as the freshness bound for a cached
         * day in onDateSelected.
         */
        fun getDayStartMillis(date: Date?, timeZone: TimeZone): Long {
            if (date == null) return 0
            return DateTimeUtils.getEndOfDayMillis(DateTime.now().withMillis(date.time).millis, timeZone)
        }

        /**
         * Returns 0 for a null date; otherwise DateTimeUtils.getStartOfDayMillisInZone for that
         * instant in the zone. Every reportCache key is built with this, so any two instants on
         * the same device-zone day map to one cache entry.
         */
        fun getDayEndMillis(date: Date?, timeZone: TimeZone): Long {
            if (date == null) return 0
            return DateTimeUtils.getStartOfDayMillisInZone(DateTime.now().withMillis(date.time).millis, timeZone)
        }
    }

    private val viewModel by lazy { ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5)).get(TRVTempRecordViewModel::class.java) }
    private val chart by lazy { mBinding.tempLineChart }
    private val markView by lazy { mBinding.markView }
    /**
     * Set once, when the activity is created. The next-day limit, the "next" arrow state and the
     * overall-report offsets are all measured from it, so it stays on the same day while the
     * screen remains open past midnight.
     */
    private val today = Date()
    /**
     * Scratch Date reused by renderChart and fillGapBeforeEntry to load timestamps into calendars;
     * each use overwrites it, so it carries no meaning between calls.
     */
    private val tempDate = Date()
    /**
     * Day reports keyed by getDayEndMillis in the device zone. Filled from stored records, trimmed
     * to the recent days in loadCachedReports, and passed to saveLocalCache in onPause.
     */
    private val reportCache = HashMap<Long, DetailReportsResult>()
    /**
     * Results keyed by the date picker index (selectedOffset); onDateSelected checks this before
     * reportCache.
     */
    private val trendCache = HashMap<Int, DetailReportsResult>()
    private var temperatureUnit = EnumTemperatureUnit.CELSIUS
    /**
     * Frost-protection minimum passed to the chart; stays 5 until the view model supplies a
     * FrostProtectionBean.
     */
    private var minTemp = 5
    private var useDefaultMinTemp = true
    private var deviceTimeZone = TimeZone.getDefault()
    /**
     * Starts at -1 so it differs from the initial selectedOffset of 0, which makes the first
     * render count as a day change and schedule refreshRunnable.
     */
    private var lastRenderedOffset = -1
    private var selectedOffset = 0
    /**
     * False until the user picks a date; renderChart passes its inverse to chart.updateTempData.
     */
    private var animateChart = false
    private var currentResult: DetailReportsResult? = null
    /**
     * Holds the last TimeFormatUtils.is24HourFormat result; syncAccessibilityState re-renders when
     * the setting differs on resume.
     */
    private var accessibilityEnabled = false
    /**
     * Lets renderChart skip a redraw when nothing forces one; resetChartRefresh clears it after
     * its own forced render.
     */
    private var chartLoaded = false
    /**
     * Posted 700 ms after renderChart sees a day change; the same instance is reused so it can be
     * removed before re-posting and in onDestroy.
     */
    private val refreshRunnable = Runnable { resetChartRefresh() }
    private val disposables = CompositeDisposable()

    /**
     * Forced redraw that bypasses the chartLoaded shortcut, then stops the picker spinner.
     * Clearing chartLoaded afterwards lets the next renderChart(false) draw again instead of
     * returning early.
     */
    private fun resetChartRefresh() {
        renderChart(true)
        mBinding.datePicker.setLoading(false)
        chartLoaded = false
    }

    /**
     * Fills the marker for a tapped bar. Entry data must be a ChartEntryData, or the cast throws;
     * every entry built in this class carries one.
     */
    private fun showMarkerForEntry(e: Entry) {
        VibratorUtils.vibrate2(this, 1)
        val data = e.data as ChartEntryData
        val binding = mBinding.markView
        binding.timeTv.text = chart.xAxis.valueFormatter.getFormattedValue(e.x)
        // Gap-filled and invalid samples hide every value view and show only the no-data text.
        if (data.deviceState.contains("device_no_data")) {
            binding.deviceTempTv?.visibility = View.GONE
            binding.tempUnitTv?.visibility = View.GONE
            binding.heatingStateIv?.visibility = View.GONE
            binding.targetTempTv?.visibility = View.GONE
            binding.windowOpenTv.visibility = View.GONE

            if (data.deviceState.contains("device_no_data")) {
                binding.noDataTv?.text = getString(R.string.setting_no_data)
            } else {
                binding.noDataTv?.text = getString(R.string.trv_device_offline_no_data)
            }

            binding.noDataTv?.visibility = View.VISIBLE
        } else {
            binding.deviceTempTv?.visibility = View.VISIBLE
            binding.tempUnitTv?.visibility = View.VISIBLE
            binding.heatingStateIv?.visibility = View.VISIBLE
            binding.targetTempTv?.visibility = View.VISIBLE
            binding.windowOpenTv.visibility = View.GONE
            binding.noDataTv?.visibility = View.GONE
            // Current temperature value
            val valueDisplayText = String.format("%.1f", data.insideTemp)
            binding.deviceTempTv.text = "$valueDisplayText"

            // Current temperature unit
            binding.tempUnitTv.text = temperatureUnit.unitText

            // The heating icon needs "heating" or "unknown" and neither override. Example:
            // ["heating", "device_not_heating"] falls to the else branch and gets the offline
            // icon, but still shows the target temperature.
            if ((data.deviceState.contains("heating")
                            || data.deviceState.contains("unknown"))
                    && !data.deviceState.contains("device_not_heating")
                    && !data.deviceState.contains("frost_protection")) {
                binding.heatingStateIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_trv_report_heating))
                binding.targetTempTv.text = TrvUtils.formatTemperature(data.targetTemp, temperatureUnit)
            } else {
                binding.heatingStateIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_trv_report_device_offline))
                // Frost protection replaces the target value with the "off" string.
                if (data.deviceState.contains("frost_protection")) {
                    binding.targetTempTv.text = getString(R.string.trv_device_off)
                } else {
                    binding.targetTempTv.text = TrvUtils.formatTemperature(data.targetTemp, temperatureUnit)
                }
            }

            // Detected device open window
            if (data.deviceState.contains("window_open")) {
                binding.windowOpenTv.visibility = View.VISIBLE
            } else {
                binding.windowOpenTv.visibility = View.GONE
            }
        }
    }

    /**
     * Adds one no-data bar pair per slot from start to end, both inclusive, carrying the given
     * sample's values; a start above end adds nothing.
     */
    private fun fillGapEntries(start: Int, end: Int, temp: Temp?,
                               targetTempEntryList: MutableList<BarEntry>,
                               insideTempEntryList: MutableList<BarEntry>) {
        for (i in start..end) {
            // Temperatures arrive in tenths of a degree, so 215 becomes 21.5; a null sample or a
            // null field becomes 0.
            val target = (temp?.targetTemp ?: 0) / 10F
            val actual = (temp?.insideTemp ?: 0) / 10F
            val data = ChartEntryData(target, actual, listOf("device_no_data"))
            targetTempEntryList.add(BarEntry(i.toFloat(), target, data))
            insideTempEntryList.add(BarEntry(i.toFloat(), actual, data))
        }
    }

    /**
     * Pads the slots between the previous sample and this one at slot idx with copies of the
     * previous sample, marked as no data. The first sample instead pads slots 0 to idx-1 with its
     * own values.
     */
    private fun fillGapBeforeEntry(combineList: MutableList<Temp?>, index: Int, idx: Float,
                                   targetTempEntryList: MutableList<BarEntry>,
                                   insideTempEntryList: MutableList<BarEntry>) {
        if (index > 0) {
            val previous = combineList[index - 1]
            // Stops here if the previous sample or its timestamp is null, so no padding is added
            // after such entries.
            val previousTimestampMillis = (previous?.timestamp ?: return) * 1000
            tempDate.time = previousTimestampMillis

            val clearCalendar = Calendar.getInstance(deviceTimeZone)
            clearCalendar.time = tempDate
            clearCalendar.set(Calendar.HOUR_OF_DAY, 0)
            clearCalendar.set(Calendar.MINUTE, 0)
            clearCalendar.set(Calendar.SECOND, 0)
            // Slot of the previous sample: milliseconds since midnight in the device zone divided
            // by 900000 (15 minutes). Example: 08:00 gives 32.0.
            var previousIndexValue = (previousTimestampMillis - clearCalendar.timeInMillis) / 900000F
            if (previousIndexValue == 0F && index - 1 == combineList.size - 1) {
                previousIndexValue = 96F
            }

            // Fill empty data
            var fillStartIndex = 0
            var fillEndIndex = -1
            // Padding happens only when more than one slot separates the two samples. Example:
            // previous 32, idx 36 fills 33 to 35; previous 32, idx 33 fills nothing.
            if (idx.toInt() - previousIndexValue.toInt() > 1) {
                fillStartIndex = previousIndexValue.plus(1).toInt()
                fillEndIndex = idx.minus(1).toInt()
            }

            if (fillEndIndex - fillStartIndex < 0) {
                return
            }

            fillGapEntries(fillStartIndex, fillEndIndex, previous, targetTempEntryList, insideTempEntryList)
        } else if (index == 0) {
            if (idx >= 1) {
                fillGapEntries(0, (idx - 1).toInt(), combineList[0], targetTempEntryList, insideTempEntryList)
            }
        }
    }

    /**
     * Runs the view model's report request for a RequestParams built from the day offset and the
     * current time. showLoading adds the blocking dialog; the picker spinner is shown in both
     * cases.
     */
    private fun fetchReports(params: RequestParams, showLoading: Boolean) {
        disposables.add(viewModel.submitTempRecord(params)
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable ->
                if (showLoading) this@KasaTRVTempDetailReportsActivity.showMessageOrDefault()
                mBinding.datePicker.setLoading(true)
            }
            .doFinally { dismissActiveDialog() }
            .doOnError { showErrorToast(this@KasaTRVTempDetailReportsActivity) }
            .doOnTerminate { mBinding.datePicker.setLoading(false) }
            .subscribe())
    }

    /**
     * Runs after stored records have been merged into reportCache. It sets up the frost minimum
     * and the device time zone, trims the cache, then shows today's cached report and refreshes it
     * quietly, or fetches it with the loading dialog.
     */
    private fun loadCachedReports() {
        val frostProtectionBean = viewModel.stateLiveData.value
        if (frostProtectionBean != null) {
            useDefaultMinTemp = false
            minTemp = frostProtectionBean.minTemp
        } else {
            // No frost settings yet: triggerSync is expected to lead to stateLiveData, which
            // onFrostProtectionLoaded handles.
            viewModel.triggerSync()
        }

        // Time zone of the device
        val device = TPIoTClientManager.getDeviceByIdMD5(mDeviceIdMD5)
        val timeZoneID = device?.deviceRegion
        deviceTimeZone = TimeZoneUtils.regionToTimeZone(timeZoneID)

        // Clear Cache
        val calendar = Calendar.getInstance(deviceTimeZone)
        // Walks back 1 to 29 days and stamps each cached day's startIndex with its distance from
        // today. onReportResultLoaded compares that field with selectedOffset. Today's entry is
        // not stamped here.
        for (i in 1 until 30) {
            calendar.add(Calendar.DATE, -1)
            val key = getDayEndMillis(calendar.time, deviceTimeZone)
            reportCache[key]?.data?.startIndex = i
        }
        // After the loop the calendar sits 29 days back; only keys strictly later than that day
        // survive, so today plus days 1 to 28 are kept.
        val filter = HashMap<Long, DetailReportsResult>()
        reportCache.forEach {
            if (it.key > getDayEndMillis(calendar.time, deviceTimeZone)) {
                filter[it.key] = it.value
            }
        }
        reportCache.clear()
        reportCache.putAll(filter)

        // Current report
        val startTimestamp = getDayEndMillis(today, deviceTimeZone)
        val actualResult = reportCache[startTimestamp]
        val reportList = actualResult?.data?.reportList
        if (reportList != null) {
            // The chart needs the zone before the posted result is rendered, so slots are computed
            // in device time.
            chart.deviceTimeZone = deviceTimeZone
            viewModel.tempRecordLiveData.postValue(actualResult)
            dismissActiveDialog()

            // Refresh reports without the loading dialog
            fetchReports(RequestParams(selectedOffset, System.currentTimeMillis()), false)
        } else {
            // Request reports
            fetchReports(RequestParams(selectedOffset, System.currentTimeMillis()), true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_trv_temp_detail_reports
    }

    /**
     * Adds TalkBack roles and labels. Labels are supplied as lambdas, so they are computed when
     * read and reflect the current view state.
     */
    override fun configureForAccessibility() {
        super.configureForAccessibility()
        mBinding.titleBar.titleTv.apply {
            defaultDelegate().asHeading()
            setAccessibilityLabel(this, getString(R.string.trv_report))
        }
        mBinding.titleBar.overallReportIv.apply {
            defaultDelegate().markAsButton().describeBy { getGotoHeatingLabel() }
        }
        mBinding.legendTagLayout.apply {
            markImportantForAccessibility()
            defaultDelegate().describeBy { getLegendLabel() }
        }

        // High-contrast tints for the legend icons apply only when accessibility is on.
        if (AccessibilitySettings.isAccessibilityEnabled()) {
            mBinding.heatingLegendIv.setImageTintList(ContextCompat.getColorStateList(this, R.color.color_orange_high_contrast))
            mBinding.currentTempLegendIv.setImageTintList(ContextCompat.getColorStateList(this, R.color.color_orange_high_contrast))
            mBinding.offLegendIv.setImageTintList(ContextCompat.getColorStateList(this, ThemeColors.getSecondaryTextColorId(this)))
        }

        mBinding.previousLl.apply {
            markImportantForAccessibility()
            defaultDelegate().markAsButton().describeBy { getPreviousLabel() }
        }
        mBinding.nextLl.apply {
            markImportantForAccessibility()
            defaultDelegate().markAsButton().describeBy { getNextLabel() }
        }
        // The marker is read as one node whose description is rebuilt from its text views each
        // time.
        val markBinding = markView
        markBinding.root.apply {
            markImportantForAccessibility()
            defaultDelegate().describeBy { getMarkAccessibleText(markBinding) }
        }
    }

    /**
     * Builds the marker's spoken text from whatever showMarkerForEntry left visible. Hidden parts
     * become empty strings, which are passed to joinForTalkback along with the rest.
     */
    private fun getMarkAccessibleText(binding: LayoutTempReportMarkViewBinding): String {
        val timeText = binding.timeTv.formatTimeView()
        // Parses the "%.1f" text with the default-locale format; unparsable text, such as an empty
        // view, yields 0.
        val temperatureNumber = NumberFormat.getInstance().parse(binding.deviceTempTv.text.toString(), ParsePosition(0))
        val temperature = temperatureNumber?.toFloat() ?: 0.0F
        val temperatureText = if (binding.deviceTempTv.visibility == View.VISIBLE)
            getString(R.string.value_home_ths_temperature, TalkbackTextFormatter.formatDecimal(2, temperature)) else ""

        val targetText = if (binding.targetTempTv.visibility == View.VISIBLE) {
            // Only text containing "℃" is read as a heating-to temperature. Any other text, such
            // as the "off" string or a value in another unit, is spoken as shown.
            if (binding.targetTempTv.text.toString().contains("℃")) {
                getString(R.string.ada_trv_heating_to, TalkbackTextFormatter.readTemperature(binding.targetTempTv))
            } else {
                binding.targetTempTv.text.toString()
            }
        } else ""
        val goNextHeatingText = joinTextViewsText(arrayOf<TextView>(binding.windowOpenTv))
        val noDataHintText = joinTextViewsText(arrayOf<TextView>(binding.noDataTv))
        return joinForTalkback(listOf(timeText, temperatureText, targetText, goNextHeatingText, noDataHintText).toTypedArray())
    }

    private fun getNextLabel(): String {
        return getString(R.string.common_next)
    }

    private fun getPreviousLabel(): String {
        return getString(R.string.trv_previous)
    }

    private fun getGotoHeatingLabel(): String {
        return getString(R.string.talkback_label_goto_heating_time)
    }

    private fun getLegendLabel(): String {
        val heating = getString(R.string.talkback_legend_heating)
        val off = getString(R.string.talkback_legend_off)
        val frostProtect = getString(R.string.talkback_legend_frost_protect)
        val currentTemp = getString(R.string.talkback_legend_current_temp)
        // Window-open is announced only while that legend row is visible, which
        // updateOpenWindowIndicator controls.
        val windowOpen = if (mBinding.openWindowDetectionLl.visibility == View.VISIBLE)
            getString(R.string.talkback_legend_window_open) else ""
        return joinForTalkback(listOf(heating, off, frostProtect, currentTemp, windowOpen).toTypedArray())
    }

    /**
     * The highlight-line callback supplies drawing coordinates, and positionMarkView uses them to
     * place the marker.
     */
    override fun initView() {
        chart.setOnChartValueSelectedListener(this@KasaTRVTempDetailReportsActivity)
        chart.setOnDrawHighlightLineListener { drawX, drawY ->
            positionMarkView(drawX, drawY)
        }
    }


    /**
     * Shows the loading dialog and clears the view model's local cache before any records arrive.
     */
    override fun loadData() {
        this.showMessageOrDefault()
        viewModel.clearLocalCache()
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        // Seeds the value that syncAccessibilityState compares against on every resume.
        accessibilityEnabled = TimeFormatUtils.is24HourFormat(this)
        mBinding.apply {
            setVariable(227, viewModel)
            titleBar.backIv.setOnClickListener { onBackClicked(it) }
            titleBar.titleTv.text = getString(R.string.trv_report)
            titleBar.overallReportIv.setOnClickListener { openOverallReports(it) }
            datePicker.setDatePickerSelectListener(object : HorizontalDatePicker2.HorizontalDatePicker2Listener {
                // Switching days prefers trendCache, then reportCache, then a network fetch. A
                // cached day whose timestamp, converted from seconds, is earlier than
                // getDayStartMillis for that date is shown at once and refreshed without a dialog.
                override fun onDateSelected(date: Date) {
                    updateDateNavigation(date)
                    animateChart = true
                    // Must be set before posting, because onReportResultLoaded and renderChart
                    // compare results against selectedOffset.
                    selectedOffset = datePicker.indexOfDate(date)
                    val trendResult = trendCache[selectedOffset]
                    val cacheResult = reportCache[getDayEndMillis(date, deviceTimeZone)]
                    val trendList = trendResult?.data?.reportList
                    if (trendList != null) {
                        viewModel.tempRecordLiveData.postValue(trendResult)
                    } else {
                        val cacheList = cacheResult?.data?.reportList
                        if (cacheResult != null && cacheList != null) {
                            viewModel.tempRecordLiveData.postValue(cacheResult)
                            val dataTimeStamp = cacheResult.timestamp * 1000
                            if (dataTimeStamp < getDayStartMillis(date, deviceTimeZone)) {
                                fetchReports(RequestParams(selectedOffset, System.currentTimeMillis()), false)
                            }
                        } else {
                            fetchReports(RequestParams(selectedOffset, System.currentTimeMillis()), true)
                        }
                    }
                }

                override fun onUnselectableDateClick(date: Date) {}
            })
            previousLl.setOnClickListener { onPreviousDateClicked(this, it) }
            nextLl.setOnClickListener { onNextDateClicked(this, it) }
            // Tapping either the legend or the content area clears the chart highlight;
            // highlightValue(null, true) also calls onNothingSelected, which hides the marker.
            legendTagLayout.setOnClickListener { clearHighlightOnChartClick(it) }
            contentLayout.setOnClickListener { clearHighlightOnLegendClick(it) }
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Request code 200 is matched in onActivityResult to read back the day the overall screen
     * chose.
     */
    private fun openOverallReports(view: View) {
        val intent = Intent(this, KasaTRVTempOverallReportsActivity::class.java)
        intent.putExtra("device_id_md5", mDeviceIdMD5)
        startActivityForResult(intent, 200)
        TrvEventTracker.trackReportOverallEnter(mDeviceIdMD5)
    }

    /**
     * Moves the picker back one day unless it is already 29 days before now, which is the oldest
     * reachable day.
     */
    private fun onPreviousDateClicked(binding: ActivityKasaTrvTempDetailReportsBinding, view: View) {
        val calendar = Calendar.getInstance(deviceTimeZone)
        calendar.add(Calendar.DATE, -29)
        if (!HorizontalDatePicker2.isSameDay(calendar.time, binding.datePicker.currentSelectDate)) {
            val currentCalendar = Calendar.getInstance(deviceTimeZone)
            currentCalendar.time = binding.datePicker.currentSelectDate
            currentCalendar.add(Calendar.DATE, -1)
            binding.datePicker.currentSelectDate = currentCalendar.time
        }
    }

    /**
     * Moves forward one day unless the selection is already on today's date.
     */
    private fun onNextDateClicked(binding: ActivityKasaTrvTempDetailReportsBinding, view: View) {
        if (!HorizontalDatePicker2.isSameDay(today, binding.datePicker.currentSelectDate)) {
            val currentCalendar = Calendar.getInstance(deviceTimeZone)
            currentCalendar.time = binding.datePicker.currentSelectDate
            currentCalendar.add(Calendar.DATE, 1)
            binding.datePicker.currentSelectDate = currentCalendar.time
        }
    }

    private fun clearHighlightOnChartClick(view: View) {
        chart?.highlightValue(null, true)
    }

    private fun clearHighlightOnLegendClick(view: View) {
        chart?.highlightValue(null, true)
    }

    /**
     * Each observer is bound to this activity's lifecycle, so callbacks stop after destruction.
     */
    override fun subscribeToViewModel() {
        viewModel.alIoTDeviceLiveData9.observe(this, Observer { onDeviceLoaded(it) })
        viewModel.tempRecordLiveData.observe(this, Observer { onReportResultLoaded(it) })
        viewModel.stateLiveData.observe(this, Observer { onFrostProtectionLoaded(it) })
        viewModel.tempRecordStateLiveData.observe(this, Observer { onTempRecordsLoaded(it) })
    }

    /**
     * A null device resolves through regionToTimeZone(null); the chart gets the same zone so slot
     * times match.
     */
    private fun onDeviceLoaded(device: BaseALIoTDevice?) {
        // Update time zone
        deviceTimeZone = TimeZoneUtils.regionToTimeZone(device?.deviceRegion)
        chart.deviceTimeZone = deviceTimeZone
    }

    /**
     * Accepts a result only if its startIndex equals the selected offset. Otherwise, for example
     * with a late response for a day the user already left, it falls back to the cache for the
     * selected day. That fallback can be null, and renderChart then draws nothing.
     */
    private fun onReportResultLoaded(result: DetailReportsResult?) {
        currentResult = result
        val detailReportsList = result?.data?.reportList
        if (result != null && detailReportsList != null) {
            val currentDate = mBinding.datePicker.currentSelectDate
            val currentDateTimestamp = getDayEndMillis(currentDate, deviceTimeZone)
            val startIndex = result.data?.startIndex
            if (startIndex == null || startIndex != selectedOffset) {
                val trendResult = trendCache[selectedOffset]
                currentResult = trendResult ?: reportCache[currentDateTimestamp]
            } else {
                // Matching results are stored under both keys: offset for trendCache, day start
                // for reportCache.
                trendCache[selectedOffset] = result
                reportCache[currentDateTimestamp] = result
            }
        }

        renderChart(false)
    }

    /**
     * A null bean resets the minimum to 5.
     */
    private fun onFrostProtectionLoaded(bean: FrostProtectionBean?) {
        useDefaultMinTemp = false
        minTemp = bean?.minTemp ?: 5
    }

    /**
     * Stored records are keyed by each bean's date. A null list is ignored and does not trigger
     * loadCachedReports.
     */
    private fun onTempRecordsLoaded(list: List<TRVCacheDataBean>?) {
        if (list != null) {
            for (bean in list) {
                reportCache[bean.date] = bean.detailReports
            }
            loadCachedReports()
        }
    }

    /**
     * Greys out and disables "next" on today and "previous" 29 days back, mirroring the bounds in
     * the click handlers.
     */
    private fun updateDateNavigation(date: Date?) {
        if (date == null) {
            return
        }

        val secondaryTextColorId = ThemeColors.getSecondaryTextColorId(this)
        val primaryColorId = ThemeColors.getPrimaryColorId(this)
        mBinding.nextLl.isEnabled = !HorizontalDatePicker2.isSameDay(date, today)
        if (HorizontalDatePicker2.isSameDay(date, today)) {
            mBinding.nextTv.setTextColor(ContextCompat.getColor(this, secondaryTextColorId))
            mBinding.nextIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_right_gray_arrow))
        } else {
            mBinding.nextTv.setTextColor(ContextCompat.getColor(this, primaryColorId))
            mBinding.nextIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_right_green_arrow))
        }

        val startDate = Calendar.getInstance(deviceTimeZone).apply {
            add(Calendar.DATE, -29)
        }.time
        mBinding.previousLl.isEnabled = !HorizontalDatePicker2.isSameDay(date, startDate)
        if (HorizontalDatePicker2.isSameDay(date, startDate)) {
            mBinding.previousTv.setTextColor(ContextCompat.getColor(this, secondaryTextColorId))
            mBinding.previousIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_trv_left_gray_arrow))
        } else {
            mBinding.previousTv.setTextColor(ContextCompat.getColor(this, primaryColorId))
            mBinding.previousIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_trv_left_green_arrow))
        }
    }

    /**
     * Draws currentResult's first report. It returns early when there is no result, data, list or
     * first report, or when the same day is already drawn and no reset is requested.
     */
    private fun renderChart(reset: Boolean) {
        val result = currentResult ?: return
        val data = result.data ?: return
        val detailReportsList = data.reportList ?: return
        var actualDetailReports: Report? = null

        // Current report
        try {
            // An empty list throws here and is swallowed, leaving no report, so empty temp and
            // event lists are drawn; a null first element returns instead.
            actualDetailReports = detailReportsList[0] ?: return
        } catch (ignored: Exception) {
        }

        if (chartLoaded && !reset && selectedOffset == lastRenderedOffset) {
            return
        }

        // Any old marker is hidden because the bars it pointed at are being replaced.
        markView.root.visibility = View.GONE
        chart.clear()
        chart.temperatureUnit = temperatureUnit
        val targetTempEntryList = ArrayList<BarEntry>()
        val insideTempEntryList = ArrayList<BarEntry>()

        // Temp data list
        val tempList = actualDetailReports?.tempList ?: ArrayList()
        val eventList = actualDetailReports?.eventList ?: ArrayList()

        // Combine temp data and event data
        val combineList= ArrayList<Temp?>()

        // Window-open events are merged into the temperature sample with the same timestamp by
        // adding the event's states to it. Events with no matching sample join the list on their
        // own.
        val windowEventList = eventList.filter { tempData ->
            tempData?.deviceState?.contains("window_open") == true
        }

        for (windowEvent in windowEventList) {
            val matched = tempList.firstOrNull { tempData ->
                tempData?.timestamp != null && tempData.timestamp == windowEvent?.timestamp
            }
            if (matched != null) {
                val eventDeviceStateList = windowEvent?.deviceState
                if (eventDeviceStateList != null && eventDeviceStateList.isNotEmpty()) {
                    matched.deviceState?.addAll(eventDeviceStateList)
                }
            } else {
                combineList.add(windowEvent)
            }
        }

        // Remove state
        tempList.forEach { tempData ->
            if (tempData?.deviceState?.contains("window_open") == true) {
                tempData.deviceState?.remove("window_open")
            }
        }

        // Samples follow the unmatched events, then everything is ordered by timestamp so the gap
        // logic sees slots in time order.
        combineList.addAll(tempList)
        if (combineList.size > 1) {
            combineList.sortWith(TempTimestampComparator())
        }

        if (combineList.isEmpty()) {
            mBinding.noDataView.visibility = View.VISIBLE
        } else {
            mBinding.noDataView.visibility = View.GONE
        }

        var index = 0
        // index tracks the position in combineList, including skipped entries, so the first/last
        // checks and fillGapBeforeEntry refer to the same element.
        for (tempData in combineList) {
            val timeStampValue = tempData?.timestamp
            // Entries without a timestamp get no bar and no padding.
            if (timeStampValue == null) {
                index++
                continue
            }
            // Set date
            val timeStampMillis: Long = timeStampValue.toLong() * 1000
            tempDate.time = timeStampMillis

            // Clear calendar
            val clearCalendar = Calendar.getInstance(deviceTimeZone)
            clearCalendar.time = tempDate
            clearCalendar.set(Calendar.HOUR_OF_DAY, 0)
            clearCalendar.set(Calendar.MINUTE, 0)
            clearCalendar.set(Calendar.SECOND, 0)

            // Data index (15-minute slot of the day)
            var idx = (timeStampMillis - clearCalendar.timeInMillis) / 900000F
            // A final sample exactly at midnight is treated as the end of the day, slot 96,
            // instead of slot 0.
            if (idx == 0F && index == combineList.size - 1) {
                idx = 96F
            }

            val target = (tempData?.targetTemp ?: 0) / 10F
            val actual = (tempData?.insideTemp ?: 0) / 10F

            // Device status
            val deviceStateList = ArrayList<String>()
            // Null temperatures or the value -2000 mark a sample as no data, and its own states
            // are dropped.
            if (isNoDataTemp(tempData)) {
                deviceStateList.add("device_no_data")
            } else {
                tempData?.deviceState?.let {
                    deviceStateList.addAll(it)
                }

                // Outside frost protection, a target at or below the room temperature counts as
                // not heating. Example: target 20.0, inside 21.5 adds device_not_heating.
                if ((tempData?.deviceState?.contains("frost_protection") != true) && target <= actual) {
                    deviceStateList.add("device_not_heating")
                }
            }

            // Fill gap before entry
            fillGapBeforeEntry(combineList, index, idx, targetTempEntryList, insideTempEntryList)

            val entryData = ChartEntryData(target, actual, deviceStateList)
            targetTempEntryList.add(BarEntry(idx, target, entryData))
            insideTempEntryList.add(BarEntry(idx, actual, entryData))

            // Fills the last gap up to the current time
            if (index == combineList.size - 1 && idx != 96F && TimestampUtils.isToday(Timestamp(timeStampMillis))) {
                val nowCalendar = Calendar.getInstance(deviceTimeZone)
                tempDate.time = System.currentTimeMillis()
                nowCalendar.time = tempDate
                val nowIndex = (nowCalendar.timeInMillis - clearCalendar.timeInMillis) / 900000F
                if (nowIndex > 0) {
                    val fillEndIndex = nowIndex.toInt()
                    if (idx.toInt() != fillEndIndex) {
                        val fillStartIndex = idx.plus(1).toInt()
                        if (fillEndIndex - fillStartIndex >= 0) {
                            val lastTemp = try {
                                combineList[index]
                            } catch (ignored: Exception) {
                                null
                            }
                            fillGapEntries(fillStartIndex, fillEndIndex, lastTemp, targetTempEntryList, insideTempEntryList)
                        }
                    }
                }
            }

            // Fills the last gap below 96
            if (index == combineList.size - 1 && idx != 96F && !TimestampUtils.isToday(Timestamp(timeStampMillis))) {
                val fillStartIndex = idx.plus(1).toInt()
                val fillEndIndex = 96
                if (fillEndIndex - fillStartIndex >= 0) {
                    val lastTemp = try {
                        combineList[index]
                    } catch (ignored: Exception) {
                        null
                    }
                    fillGapEntries(fillStartIndex, fillEndIndex, lastTemp, targetTempEntryList, insideTempEntryList)
                }
            }
            index++
        }

        // Event list
        updateOpenWindowIndicator(combineList)
        // On a day change, replaces any pending refresh with a new one 700 ms later and shows the
        // picker spinner; resetChartRefresh clears the spinner.
        if (lastRenderedOffset != selectedOffset) {
            if (HandlerCompat.hasCallbacks(mHandler, refreshRunnable)) {
                mHandler.removeCallbacks(refreshRunnable)
            }
            mBinding.datePicker.setLoading(true)
            mHandler.postDelayed(refreshRunnable, 700)
        }

        // Update data for chart
        chart.updateTempData(targetTempEntryList, insideTempEntryList, minTemp, lastRenderedOffset != selectedOffset, !animateChart)

        // From here, repeated renderChart(false) calls for this day return early until
        // resetChartRefresh or a day change.
        chartLoaded = true
        lastRenderedOffset = selectedOffset

        // Touch exploration exposes one virtual item per room-temperature bar, including padded
        // bars. The axis title is spoken only for items where isFirstVisibleBlock returns true.
        chart.exploreByTouchHelper = object : A11yChartExploreTouchMultipleDatasetHelper(chart) {
            override fun getEntryCount(): Int {
                return insideTempEntryList.size
            }

            override fun getEntryDescription(index: Int): CharSequence {
                if (index in 0 until insideTempEntryList.size) {
                    return getEntryAccessibleText(insideTempEntryList, index, isFirstVisibleBlock(index))
                }
                return ""
            }
        }
    }

    /**
     * Shows the window-open legend row if any merged entry still has window_open, then sets the
     * root's accessibility traversal to come after that row or after the legend.
     */
    private fun updateOpenWindowIndicator(eventList: List<Temp?>) {
        val findWindowOpenEvent = eventList.firstOrNull {
            it?.deviceState?.contains("window_open") == true
        }
        if (findWindowOpenEvent != null) {
            mBinding.openWindowDetectionLl.visibility = View.VISIBLE
        } else {
            mBinding.openWindowDetectionLl.visibility = View.GONE
        }
        mBinding.root.setAccessibilityTraversalAfter(if (mBinding.openWindowDetectionLl.visibility == View.VISIBLE) mBinding.openWindowDetectionLl.id else mBinding.legendLayout.id)
    }

    /**
     * No data when either temperature is null or equals -2000.
     */
    private fun isNoDataTemp(tempData: Temp?): Boolean {
        return tempData?.insideTemp == null || tempData.targetTemp == null ||
                (tempData.insideTemp?.toFloat() == -2000f ||
                        tempData.targetTemp?.toFloat() == -2000f)
    }

    /**
     * Null entries and null timestamps compare as 0, so they sort ahead of every real timestamp.
     */
    private class TempTimestampComparator : Comparator<Temp?> {
        override fun compare(o1: Temp?, o2: Temp?): Int {
            val ts1 = o1?.timestamp ?: 0L
            val ts2 = o2?.timestamp ?: 0L
            return compareValues(ts1, ts2)
        }
    }

    /**
     * Spoken text for one bar: time, then room temperature, heating target or off, window state,
     * and the axis title when requested. No-data bars say only the time, no data and the title.
     */
    private fun getEntryAccessibleText(insideTempChartList: List<BarEntry>, index: Int,
                                       isFirstVisibleBlock: Boolean): String {
        val entry = insideTempChartList[index]
        val data = entry.data as ChartEntryData
        val deviceStateList = data.deviceState
        val temperature = getString(R.string.temperature)
        val xValue = chart.xAxis.valueFormatter.getFormattedValue(entry.x)
        val time = xValue.formatPastMidnight()
        val titleText = if (isFirstVisibleBlock) getString(R.string.talkback_axis_description,
                getString(R.string.common_time), temperature) else ""
        if (deviceStateList.contains("device_no_data")) {
            return joinForTalkback(listOf(time, getString(R.string.setting_no_data), titleText).toTypedArray())
        }
        val actualDisplayTemperature = String.format("%.1f", data.insideTemp) + temperatureUnit.unitText
        val targetText = ResourceUtils.getFormattedString(R.string.value_home_ths_temperature,
                actualDisplayTemperature)
        val formatted = TalkbackTextFormatter.toSpokenTemperature(targetText)
        // Mirrors the marker's icon rule but differs in text only for frost protection; every
        // other case reads the heating target.
        val heatingText =
                if ((!deviceStateList.contains("heating") && !deviceStateList.contains("unknown"))
                        || deviceStateList.contains("device_not_heating") || deviceStateList.contains("frost_protection")) {
                    if (deviceStateList.contains("frost_protection")) {
                        getString(R.string.trv_device_off)
                    } else {
                        getString(R.string.ada_trv_heating_to, TalkbackTextFormatter.toSpokenTemperature(TrvUtils.formatTemperature(data.targetTemp, temperatureUnit)))
                    }
                } else {
                    getString(R.string.ada_trv_heating_to, TalkbackTextFormatter.toSpokenTemperature(TrvUtils.formatTemperature(data.targetTemp, temperatureUnit)))
                }
        var window = ""
        if (deviceStateList.contains("window_open")) {
            window = getString(R.string.trv_open_window_detected)
        }
        return joinForTalkback(listOf(time, formatted, heatingText, window, titleText).toTypedArray())
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e == null) return
        markView.root.visibility = View.VISIBLE
        showMarkerForEntry(e)
    }

    private fun positionMarkView(drawX: Float, drawY: Float) {
        // Centres the marker on the touch point and clamps it inside the chart. Example: width
        // 1000, marker 200, drawX 950 gives 850, clamped to 800.
        markView.root.translationX = min(max(drawX - markView.root.width / 2F, 0F), (chart.width - markView.root.width).toFloat())
        markView.root.translationY = drawY
    }

    override fun onNothingSelected() {
        markView.root.visibility = View.GONE
    }

    override fun onPause() {
        // The cache is handed to the view model on every pause, so the trimmed days and new
        // results are stored for the next launch.
        viewModel.saveLocalCache(reportCache)
        super.onPause()
    }

    /**
     * Clears both LiveData values, drops the pending delayed render, and disposes open requests
     * before teardown. Without this, the runnable could run renderChart on a destroyed activity.
     */
    override fun onDestroy() {
        viewModel.tempRecordLiveData.postValue(null)
        viewModel.tempRecordStateLiveData.postValue(null)
        mHandler.removeCallbacks(refreshRunnable)
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        syncAccessibilityState()
    }

    /**
     * Re-renders only when the 24-hour setting changed while the screen was away; the draw can
     * still be skipped by the chartLoaded shortcut.
     */
    private fun syncAccessibilityState() {
        val isAccessibilityEnabled = TimeFormatUtils.is24HourFormat(this)
        if (isAccessibilityEnabled != accessibilityEnabled) {
            accessibilityEnabled = isAccessibilityEnabled
            renderChart(false)
        }
    }

    /**
     * Code 200 returns from the overall report screen. Its "offset" extra, 0 if missing, moves the
     * picker to today minus that many days, but only once a result has been loaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            200 -> {
                val offset = data?.extras?.getInt("offset") ?: 0
                if (currentResult != null) {
                    val calendar = Calendar.getInstance(deviceTimeZone)
                    calendar.time = today
                    calendar.add(Calendar.DATE, -offset)
                    mBinding.datePicker.currentSelectDate = calendar.time
                }
            }
        }
    }
}
