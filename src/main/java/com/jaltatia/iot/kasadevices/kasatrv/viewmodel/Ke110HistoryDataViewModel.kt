/*
 * Turns a thermostat's temperature history into LiveData for day, month and year charts. cloudMode
 * picks the source: KE110 history arrives as a JSON payload, and otherwise the detail-reports API
 * is used. Each fetch returns a Completable whose doOnNext parses the response and posts the
 * results, so LiveData changes only for elements the subscribed stream emits. Day readings are
 * laid onto 15-minute slots 0 to 96, with placeholders filling gaps. Month and year items are
 * grouped into day or month buckets in a time zone resolved per response, and that zone is posted
 * to monthRange or yearRange. The selected-date setters use setValue, so they must run on the main
 * thread.
 */
package com.jaltatia.iot.kasadevices.kasatrv.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logging2.AppLog
import io.reactivex.Completable
import com.google.gson.Gson
import com.jaltatia.iot.cloud.bean.thing.result.DetailReportsResult
import com.jaltatia.iot.cloud.bean.thing.result.MonthOrYearTempItem
import com.jaltatia.iot.cloud.bean.thing.result.RequestParams
import com.jaltatia.iot.cloud.bean.thing.result.Temp
import com.jaltatia.iot.cloud.bean.thing.result.ThingHistoryDataResult
import com.jaltatia.iot.devices.ths.viewmodel.THSHistoryDataViewModel
import com.jaltatia.iot.kasadevices.kasatrv.utils.DayHistoryDataLocal
import com.jaltatia.iot.kasadevices.kasatrv.utils.HistoryAggregationTimeZoneResolver
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.kasadevices.kasatrv.utils.MonthOrYearItemLocal
import com.jaltatia.iot.kasadevices.kasatrv.utils.TimeBucketGrouper.groupByTimeBucket
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libbaseui.base.utils.TimestampUtils
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.FrostProtectionBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.KE110HistoryData
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.MonthOrYearItem
import java.sql.Timestamp
import java.util.Calendar
import java.util.TimeZone

class Ke110HistoryDataViewModel(application: Application, iotDeviceContext: ThingContext) : THSHistoryDataViewModel(application, iotDeviceContext) {
    companion object {
        /**
         * Used only by logAggregation, and only when the resolver adjusted the zone.
         */
        private const val TAG = "TRVHistoryAggregation"
    }

    private val trvRepository: TRVRepository by TrvRepositoryDelegate<TRVRepository>(iotDeviceContext)
    /**
     * Fixed at construction. True routes both fetches to the KE110 history calls and false routes
     * them to the detail-reports calls; isCloudHistoryEnabled and isKe110Device both expose this
     * same flag.
     */
    private val cloudMode = KasaTrvHelper.isKe110DeviceById(deviceIdMd5)

    /**
     * Posted from the fetch callbacks and from postEmptyDayChart, and exposed mutably through
     * dayData, so outside code may also set it.
     */
    private val _dayData = MutableLiveData<DayHistoryDataLocal>()

    val dayData: MutableLiveData<DayHistoryDataLocal>
        get() = _dayData

    private val _monthData = MutableLiveData<List<MonthOrYearItemLocal>>()
    /**
     * Starts at the device region's zone and is replaced by the resolved zone each time a month
     * series is built, so month bucket timestamps should be read in this zone.
     */
    private val _monthRange = MutableLiveData(TimeZoneUtils.getTimeZone(getDeviceRegion2()))

    val monthRange: LiveData<TimeZone>
        get() = _monthRange

    val monthData: LiveData<List<MonthOrYearItemLocal>>
        get() = _monthData

    /**
     * Posted true when a response holds no day, month or year data and false otherwise.
     */
    private val _hasHistory = MutableLiveData<Boolean>()
    val hasHistory: LiveData<Boolean>
        get() = _hasHistory
    val isCloudHistoryEnabled: Boolean
        get() = cloudMode
    val isKe110Device: Boolean
        get() = cloudMode

    private val _yearData = MutableLiveData<List<MonthOrYearItemLocal>>()

    val yearData: LiveData<List<MonthOrYearItemLocal>>
        get() = _yearData

    private val _yearRange = MutableLiveData(TimeZoneUtils.getTimeZone(getDeviceRegion2()))
    val yearRange: LiveData<TimeZone>
        get() = _yearRange

    /**
     * Starts at the current moment in the device region's zone.
     */
    private val _selectedDate = MutableLiveData<Calendar>().apply {
        value = Calendar.getInstance(TimeZoneUtils.getTimeZone(getDeviceRegion2()))
    }
    /**
     * Clones before adding a day, so the Calendar already delivered to observers is not changed in
     * place; does nothing if no date is set. Adding to DAY_OF_MONTH rolls over months and years,
     * so 31 January becomes 1 February.
     */
    fun moveSelectedDateForward() {
        _selectedDate.value?.let { calendar ->
            val newDate = (calendar.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
            _selectedDate.value = newDate
        }
    }

    fun moveSelectedDateBack() {
        _selectedDate.value?.let { calendar ->
            val newDate = (calendar.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
            _selectedDate.value = newDate
        }
    }

    /**
     * Stores the given instance as is, so later changes the caller makes to that Calendar show
     * through without a notification.
     */
    fun setSelectedDate(calendar: Calendar) {
        _selectedDate.value = calendar
    }

    val selectedDate: LiveData<Calendar>
        get() = _selectedDate

    /**
     * Only the day chart is updated. In cloudMode the index goes to fetchKe110DayHistory;
     * otherwise it is both the requested report index and the one picked from the returned list.
     */
    fun fetchDayHistory(index: Int): Completable =
        if (cloudMode) {
            trvRepository.fetchKe110DayHistory(index).doOnNext { result: ThingHistoryDataResult? ->
                val data: KE110HistoryData = Gson().fromJson(result?.data, KE110HistoryData::class.java)
                applyDayTemps(data, result!!.timestamp)
            }.ignoreElements()
        } else {
            trvRepository.fetchDetailReports(RequestParams(index, -1L, "DAY")).doOnNext { result: DetailReportsResult? ->
                applyDetailReport(result!!, index)
            }.ignoreElements()
        }

    /**
     * Falls back to 5 when the repository holds no frost-protection data yet.
     */
    fun getFrostProtectionMinTemp(): Int {
        val bean: FrostProtectionBean? = trvRepository.frostProtectionData.value
        bean?.let {
            return bean.minTemp
        }
        return 5
    }

    /**
     * Fetches day, month and year data together; the detail-reports request asks for report index
     * 0 with all three scopes in one call.
     */
    fun fetchHistoryOverview(): Completable =
        if (cloudMode) {
            trvRepository.fetchKe110History().doOnNext { result: ThingHistoryDataResult? ->
                val data: KE110HistoryData = Gson().fromJson(result?.data, KE110HistoryData::class.java)
                // The empty state is posted before the charts, from the same parsed data.
                updateEmptyState(data)
                applyDayHistory(data, result!!.timestamp)
            }.ignoreElements()
        } else {
            trvRepository.fetchDetailReports(RequestParams(0, -1L, "DAY,MONTH,YEAR")).doOnNext { result: DetailReportsResult ->
                applyDetailReports(result)
            }.ignoreElements()
        }

    /**
     * Only the first entry of data.day is charted; a missing day or list gives the
     * placeholder-only chart.
     */
    private fun applyDayTemps(data: KE110HistoryData, responseTimestamp: Long) {
        data.day.getOrNull(0)?.tempHmdtList?.let { tempHmdtList ->
            _dayData.postValue(buildDayChart(tempHmdtList, responseTimestamp))
        } ?: run {
            postEmptyDayChart()
        }
    }

    /**
     * Checks the month list, the year list and the first day's readings; any one non-empty posts
     * false, and all empty posts true.
     */
    private fun updateEmptyState(data: KE110HistoryData) {
        if ((!data.monthHistoryData.isNullOrEmpty() || !data.yearHistoryData.isNullOrEmpty()) ||
            !data.day.getOrNull(0)?.tempHmdtList.isNullOrEmpty()
        ) {
            _hasHistory.postValue(false)
        } else {
            _hasHistory.postValue(true)
        }
    }

    /**
     * Builds the day chart as applyDayTemps does, then the month and year series; all three use
     * the response timestamp.
     */
    private fun applyDayHistory(data: KE110HistoryData, timestamp: Long) {
        data.day.getOrNull(0)?.tempHmdtList?.let {
            _dayData.postValue(buildDayChart(it, timestamp))
        } ?: run {
            postEmptyDayChart()
        }

        // 月和年历史数据
        val monthData = buildMonthItemSeries(data.monthHistoryData, timestamp)
        _monthData.postValue(monthData)
        
        val yearData = buildYearItemSeries(data.yearHistoryData, timestamp)
        _yearData.postValue(yearData)
    }
    /**
     * Places each reading in its 15-minute slot of its own day and pads with placeholders, so
     * position in the result equals slot number. For readings at 00:30 and 01:15, in slots 2 and
     * 5, two placeholders precede the first and 5 - 2 - 1 = 2 more fill slots 3 and 4. The list is
     * used in the order given, unlike buildDetailDayChart, which sorts first.
     */
    private fun buildDayChart(tempHmdtList: List<com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.TempHmdtItem>, responseTimestamp: Long): DayHistoryDataLocal {
        // Slot of the previous reading; -1 before the first.
        var lastIndex = -1
        val result = DayHistoryDataLocal()
        val timezone = TimeZoneUtils.getTimeZone(getDeviceRegion2())
        val calendar = Calendar.getInstance(timezone)
        tempHmdtList.forEachIndexed { index, item ->
            val currentTime = item.timestamp * 1000
            calendar.timeInMillis = currentTime
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            val zeroClockTime = calendar.timeInMillis
            // Clamped so a time outside the day cannot go past the 97-slot day.
            var slotIndex = getSlotIndex(currentTime, zeroClockTime).coerceIn(0, 96)
            // A final reading at midnight is taken as the end-of-day point in slot 96 rather than
            // as the day's start.
            if (slotIndex == 0 && index == tempHmdtList.size - 1) {
                slotIndex = 96
            }
            when {
                // When a reading shares the previous slot the count is -1, and repeat adds
                // nothing.
                index > 0 -> addEmptySlots(result, slotIndex - lastIndex - 1)
                index == 0 && slotIndex > 0 -> addEmptySlots(result, slotIndex)
            }
            // -1000 is kept as the no-data marker; other raw values are tenths, so 215 becomes
            // 21.5.
            result.addEntry(
                temperature = if (item.temperature == -1000) -1000.0f else item.temperature / 10.0f,
                temperatureException = if (item.tempException == -1000) -1000.0f else item.tempException / 10.0f,
                humidity = item.humidity,
                humidityException = item.hmdtException,
                targetTemp = if (item.tempTarget == -1000) -1000.0f else item.tempTarget / 10.0f,
                windowOpen = item.deviceState.contains("window_open")
            )
            // After the last reading, pads up to the current slot when the response is from today,
            // otherwise up to slot 96. With the last reading at 10:00 (slot 40) and the time now
            // 10:20 (slot 41), it adds 41 - 40 = 1 placeholder.
            if (index == tempHmdtList.size - 1 && slotIndex != 96) {
                if (TimestampUtils.isToday(Timestamp(responseTimestamp * 1000))) {
                    val nowCalendar = Calendar.getInstance(timezone)
                    nowCalendar.timeInMillis = System.currentTimeMillis()
                    addEmptySlots(result, getSlotIndex(nowCalendar.timeInMillis, zeroClockTime) - slotIndex)
                } else {
                    addEmptySlots(result, 96 - slotIndex)
                }
            }
            lastIndex = slotIndex
        }
        // With no readings the day holds only placeholders, counted from the response timestamp.
        if (tempHmdtList.isEmpty()) {
            fillEmptyDay(result, responseTimestamp, timezone)
        }
        return result
    }

    /**
     * Posts hasHistory true only when no report has temperatures and the month and year lists are
     * empty. The day chart uses the report with index 0, the index requested by
     * fetchHistoryOverview.
     */
    private fun applyDetailReports(result: DetailReportsResult) {
        val detailReportsData = result.data
        val hasReportTemps = detailReportsData.reportList?.any { reportItem ->
            reportItem != null && !reportItem.tempList.isNullOrEmpty()
        } == true
        _hasHistory.postValue(
            !(hasReportTemps ||
                !detailReportsData.monthHistoryData.isNullOrEmpty() ||
                !detailReportsData.yearHistoryData.isNullOrEmpty())
        )

        val dayReport = detailReportsData.reportList?.firstOrNull { it?.index == 0 }
        if (dayReport?.tempList.isNullOrEmpty()) {
            postEmptyDayChart()
        } else {
            // The !! calls rely on the isNullOrEmpty check above, which rules out a null report or
            // list.
            _dayData.postValue(buildDetailDayChart(dayReport!!.tempList!!, dayReport.eventList, result.timestamp))
        }

        val monthData = buildMonthSeries(detailReportsData.monthHistoryData, result.timestamp)
        _monthData.postValue(monthData)

        val yearData = buildYearTempSeries(detailReportsData.yearHistoryData, result.timestamp)
        _yearData.postValue(yearData)
    }

    /**
     * Picks the report whose index matches the requested one; a missing report or an empty
     * temperature list gives the placeholder-only chart.
     */
    private fun applyDetailReport(result: DetailReportsResult, index: Int) {
        val reportItem = result.data.reportList?.firstOrNull { it?.index == index }
        val tempList = reportItem?.tempList
        val eventList = reportItem?.eventList
        if (tempList.isNullOrEmpty()) {
            postEmptyDayChart()
            return
        }
        _dayData.postValue(buildDetailDayChart(tempList, eventList, result.timestamp))
    }

    /**
     * Uses the same slot layout as buildDayChart, but for detail-report Temp items. Null items and
     * readings without a timestamp are dropped, and the rest are sorted by time. Humidity is not
     * given here, so it is set to -1000 and the temperature exception to 0.
     */
    private fun buildDetailDayChart(
        tempList: List<Temp?>,
        eventList: List<Temp?>?,
        responseTimestamp: Long
    ): DayHistoryDataLocal {
        var lastIndex = -1
        val result = DayHistoryDataLocal()
        val timezone = TimeZoneUtils.getTimeZone(getDeviceRegion2())
        val calendar = Calendar.getInstance(timezone)
        // Each event slot is computed from midnight of the event's own day; a reading is flagged
        // when its slot is in this set.
        val windowOpenedIndexSet = buildSet {
            eventList
                ?.filterNotNull()
                ?.filter { it.deviceState?.contains("window_open") == true }
                ?.forEach { window ->
                    val eventTime = window.timestamp?.toLong() ?: return@forEach
                    val eventCalendar = Calendar.getInstance(timezone)
                    eventCalendar.timeInMillis = eventTime * 1000
                    eventCalendar[Calendar.HOUR_OF_DAY] = 0
                    eventCalendar[Calendar.MINUTE] = 0
                    eventCalendar[Calendar.SECOND] = 0
                    add(
                        getSlotIndex(eventTime * 1000, eventCalendar.timeInMillis)
                            .coerceIn(0, 96)
                    )
                }
        }
        val sortedTempList = tempList.filterNotNull()
            .filter { it.timestamp != null }
            .sortedWith(TempTimestampComparator())
        sortedTempList.forEachIndexed { index, item ->
                val currentTime = item.timestamp!! * 1000
                calendar.timeInMillis = currentTime
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                val zeroClockTime = calendar.timeInMillis
                var slotIndex = getSlotIndex(currentTime, zeroClockTime).coerceIn(0, 96)
                if (slotIndex == 0 && index == sortedTempList.size - 1) {
                    slotIndex = 96
                }
                when {
                    index > 0 -> addEmptySlots(result, slotIndex - lastIndex - 1)
                    index == 0 && slotIndex > 0 -> addEmptySlots(result, slotIndex)
                }
                // Here -2000 or a missing value means no data and becomes -1000; other values are
                // tenths, so 198 becomes 19.8.
                result.addEntry(
                    temperature = item.insideTemp?.toFloat()?.let { insideTemp ->
                        if (insideTemp == -2000.0f) -1000.0f else insideTemp / 10.0f
                    } ?: -1000.0f,
                    temperatureException = 0.0f,
                    humidity = -1000,
                    humidityException = -1000,
                    targetTemp = item.targetTemp?.toFloat()?.let { targetTemp ->
                        if (targetTemp == -2000.0f) -1000.0f else targetTemp / 10.0f
                    } ?: -1000.0f,
                    windowOpen = windowOpenedIndexSet.contains(slotIndex)
                )
                if (index == sortedTempList.size - 1 && slotIndex != 96) {
                    if (TimestampUtils.isToday(Timestamp(responseTimestamp * 1000))) {
                        val nowCalendar = Calendar.getInstance(timezone)
                        nowCalendar.timeInMillis = System.currentTimeMillis()
                        addEmptySlots(result, getSlotIndex(nowCalendar.timeInMillis, zeroClockTime) - slotIndex)
                    } else {
                        addEmptySlots(result, 96 - slotIndex)
                    }
                }
                lastIndex = slotIndex
            }
        if (sortedTempList.isEmpty()) {
            fillEmptyDay(result, responseTimestamp, timezone)
        }
        return result
    }

    /**
     * When the response timestamp is today, pads slots 0 through the current slot: at 06:10 the
     * current slot is 24, giving 25 placeholders. Otherwise it pads all 97 slots.
     */
    private fun fillEmptyDay(result: DayHistoryDataLocal, responseTimestamp: Long, timezone: TimeZone) {
        val deviceTime = responseTimestamp * 1000
        val isToday = TimestampUtils.isToday(Timestamp(deviceTime))
        val calendar = Calendar.getInstance(timezone)
        calendar.timeInMillis = deviceTime
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val zeroClockTime = calendar.timeInMillis
        if (isToday) {
            val nowCalendar = Calendar.getInstance(timezone)
            // Clamped at 0 in case the clock reads earlier than the computed midnight.
            val nowSlotIndex = getSlotIndex(nowCalendar.timeInMillis, zeroClockTime).coerceAtLeast(0)
            addEmptySlots(result, nowSlotIndex + 1)
        } else {
            addEmptySlots(result, 97)
        }
    }

    /**
     * Counts whole 15-minute periods (900,000 ms) between the two times, rounded toward zero;
     * 10:20 after midnight gives 620 / 15 = 41.
     */
    private fun getSlotIndex(timestamp: Long, zeroClockTime: Long): Int {
        return ((timestamp - zeroClockTime) / (15 * 60 * 1000L)).toInt()
    }

    /**
     * A count of zero or less adds nothing.
     */
    private fun addEmptySlots(result: DayHistoryDataLocal, count: Int) {
        repeat(count) { result.appendPlaceholders() }
    }

    /**
     * Passes the current time as the response time, so the result is placeholders up to the
     * present slot when isToday accepts that time.
     */
    fun postEmptyDayChart() {
        _dayData.postValue(buildDayChart(emptyList(), System.currentTimeMillis() / 1000))
    }

    /**
     * The resolver picks a zone from the item timestamps, and that zone is posted to monthRange.
     * Items are then grouped into daily buckets in that zone. Each bucket with no item becomes an
     * empty MonthOrYearItemLocal that holds only its timestamp.
     */
    private fun buildMonthSeries(
        monthHistoryData: List<MonthOrYearTempItem>?,
        responseTimestamp: Long
    ): List<MonthOrYearItemLocal> {
        val timeZone = TimeZoneUtils.getTimeZone(getDeviceRegion2())
        val resolution = HistoryAggregationTimeZoneResolver.resolve(
            timestampsSeconds = monthHistoryData?.map { it.timestamp },
            responseTimestampSeconds = responseTimestamp,
            defaultTimeZone = timeZone,
            bucketType = HistoryAggregationTimeZoneResolver.BucketType.DAY
        )
        logAggregation("KE100 month", monthHistoryData.orEmpty().size, resolution, responseTimestamp)
        _monthRange.postValue(resolution.zone)

        val groupedData = groupByTimeBucket(
            monthHistoryData.orEmpty(),
            resolution.zone,
            HistoryAggregationTimeZoneResolver.BucketType.DAY
        ) { it.timestamp }
        // Buckets come from the response time rather than the data, so the series has one entry
        // per bucket even when data is sparse.
        return HistoryAggregationTimeZoneResolver.bucketTimestamps(
            responseTimestampSeconds = responseTimestamp,
            zone = resolution.zone,
            bucketType = HistoryAggregationTimeZoneResolver.BucketType.DAY
        ).map { timestamp -> groupedData[timestamp]?.toMonthTempSummary(timestamp) ?: MonthOrYearItemLocal(timestamp = timestamp) }
    }

    /**
     * Works as buildMonthSeries does, but with month buckets, and posts its zone to yearRange.
     */
    private fun buildYearTempSeries(
        yearHistoryData: List<MonthOrYearTempItem>?,
        responseTimestamp: Long
    ): List<MonthOrYearItemLocal> {
        val timeZone = TimeZoneUtils.getTimeZone(getDeviceRegion2())
        val resolution = HistoryAggregationTimeZoneResolver.resolve(
            timestampsSeconds = yearHistoryData?.map { it.timestamp },
            responseTimestampSeconds = responseTimestamp,
            defaultTimeZone = timeZone,
            bucketType = HistoryAggregationTimeZoneResolver.BucketType.MONTH
        )
        logAggregation("KE100 year", yearHistoryData.orEmpty().size, resolution, responseTimestamp)
        _yearRange.postValue(resolution.zone)

        val groupedData = groupByTimeBucket(
            yearHistoryData.orEmpty(),
            resolution.zone,
            HistoryAggregationTimeZoneResolver.BucketType.MONTH
        ) { it.timestamp }
        return HistoryAggregationTimeZoneResolver.bucketTimestamps(
            responseTimestampSeconds = responseTimestamp,
            zone = resolution.zone,
            bucketType = HistoryAggregationTimeZoneResolver.BucketType.MONTH
        ).map { timestamp -> groupedData[timestamp]?.toMonthTempSummary(timestamp) ?: MonthOrYearItemLocal(timestamp = timestamp) }
    }

    /**
     * KE110 counterpart of buildMonthSeries for MonthOrYearItem, whose summaries keep humidity and
     * exception values.
     */
    private fun buildMonthItemSeries(
        originalMonthData: List<MonthOrYearItem>?,
        responseTimestamp: Long
    ): List<MonthOrYearItemLocal> {
        val timeZone = TimeZoneUtils.getTimeZone(getDeviceRegion2())
        val resolution = HistoryAggregationTimeZoneResolver.resolve(
            timestampsSeconds = originalMonthData?.map { it.timestamp },
            responseTimestampSeconds = responseTimestamp,
            defaultTimeZone = timeZone,
            bucketType = HistoryAggregationTimeZoneResolver.BucketType.DAY
        )
        logAggregation("KE110 month", originalMonthData.orEmpty().size, resolution, responseTimestamp)
        _monthRange.postValue(resolution.zone)

        val groupedData = groupByTimeBucket(
            originalMonthData.orEmpty(),
            resolution.zone,
            HistoryAggregationTimeZoneResolver.BucketType.DAY
        ) { it.timestamp }
        return HistoryAggregationTimeZoneResolver.bucketTimestamps(
            responseTimestampSeconds = responseTimestamp,
            zone = resolution.zone,
            bucketType = HistoryAggregationTimeZoneResolver.BucketType.DAY
        ).map { timestamp -> groupedData[timestamp]?.toMonthSummary(timestamp) ?: MonthOrYearItemLocal(timestamp = timestamp) }
    }

    /**
     * Month-bucket version of buildMonthItemSeries; its zone goes to yearRange.
     */
    private fun buildYearItemSeries(
        originalYearData: List<MonthOrYearItem>?,
        responseTimestamp: Long
    ): List<MonthOrYearItemLocal> {
        val timeZone = TimeZoneUtils.getTimeZone(getDeviceRegion2())
        val resolution = HistoryAggregationTimeZoneResolver.resolve(
            timestampsSeconds = originalYearData?.map { it.timestamp },
            responseTimestampSeconds = responseTimestamp,
            defaultTimeZone = timeZone,
            bucketType = HistoryAggregationTimeZoneResolver.BucketType.MONTH
        )
        logAggregation("KE110 year", originalYearData.orEmpty().size, resolution, responseTimestamp)
        _yearRange.postValue(resolution.zone)

        val groupedData = groupByTimeBucket(
            originalYearData.orEmpty(),
            resolution.zone,
            HistoryAggregationTimeZoneResolver.BucketType.MONTH
        ) { it.timestamp }
        return HistoryAggregationTimeZoneResolver.bucketTimestamps(
            responseTimestampSeconds = responseTimestamp,
            zone = resolution.zone,
            bucketType = HistoryAggregationTimeZoneResolver.BucketType.MONTH
        ).map { timestamp -> groupedData[timestamp]?.toMonthSummary(timestamp) ?: MonthOrYearItemLocal(timestamp = timestamp) }
    }

    /**
     * Logs only when the resolver reports an adjusted zone. The offset is that zone's UTC offset
     * in seconds at the response time, so 3,600,000 ms logs as 3600.
     */
    private fun logAggregation(
        scope: String,
        rawCount: Int,
        resolution: HistoryAggregationTimeZoneResolver.Resolution,
        responseTimestamp: Long
    ) {
        if (!resolution.isAdjusted) {
            return
        }
        AppLog.logDebugTagged(
            TAG,
            "$scope raw=$rawCount baseline=${resolution.baselineZone} selected=${resolution.selectedZone} offset=${resolution.zone.getOffset(responseTimestamp * 1000L) / 1000}"
        )
    }

    /**
     * Detail-report items carry no humidity, so both humidity fields are -1000; temperatures stay
     * -1000 or are converted from tenths.
     */
    private fun MonthOrYearTempItem.toMonthTempSummary(timestamp: Long): MonthOrYearItemLocal {
        return MonthOrYearItemLocal(
            tempMax = if (tempMax == -1000) -1000.0f else tempMax / 10.0f,
            tempMin = if (tempMin == -1000) -1000.0f else tempMin / 10.0f,
            hmdtMax = -1000,
            hmdtMin = -1000,
            heatingSum = heatingSum,
            timestamp = timestamp
        )
    }

    /**
     * Temperatures and their exception values are converted from tenths unless they are -1000;
     * humidity values are copied unchanged.
     */
    private fun MonthOrYearItem.toMonthSummary(timestamp: Long): MonthOrYearItemLocal {
        return MonthOrYearItemLocal(
            tempMax = if (tempMax == -1000) -1000.0f else tempMax / 10.0f,
            tempMin = if (tempMin == -1000) -1000.0f else tempMin / 10.0f,
            hmdtMax = hmdtMax,
            hmdtMin = hmdtMin,
            heatingSum = heatingSum,
            timestamp = timestamp,
            tempMaxException = if (tempMaxException == -1000) -1000.0f else tempMaxException / 10.0f,
            tempMinException = if (tempMinException == -1000) -1000.0f else tempMinException / 10.0f,
            hmdtMaxException = hmdtMaxException,
            hmdtMinException = hmdtMinException
        )
    }
}
