/*
 * Shows a robot vacuum's cleaning history as a summary header (job count, total area, total time)
 * above a list of records grouped under date headings. Data flows from the view model's LiveData
 * into the observers, which overwrite the summary fields, rebuild displayItems, hand it to the
 * adapter and redraw the summary. loadData and pull-to-refresh both trigger loadReportData, while
 * removing an item shows a loading view that the loading2 observer hides. After each non-null
 * result, the first record's index is stored in SP if SP reports it as newer.
 */
package com.jaltatia.iot.robot.setting.view.report

import android.content.Context
import android.content.Intent
import android.view.View
import com.jaltatia.iot.databinding.ActivityRobotReportListBinding
import com.jaltatia.iot.robot.setting.adapter.RobotCleaningReportAdapter
import com.jaltatia.iot.robot.setting.base.RobotBaseSettingsActivity
import com.jaltatia.iot.robot.setting.viewmodel.RobotReportViewModel
import com.jaltatia.iot.widget.PullToRefreshHeader
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DateTimeUtils
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanRecord
import com.jaltatia.libtpnetwork.brivalio.datamodel.CleanRecords
import app.clock.getMonthFullNames
import app.robot.ui.RobotUiUtils
import java.util.Date

/**
 * Cleaning report list page.
 */
class RobotReportListActivity : RobotBaseSettingsActivity<ActivityRobotReportListBinding, RobotReportViewModel>(RobotReportViewModel::class.java) {
    /**
     * Summary totals start at zero and are replaced from each non-null CleanRecords emission; a
     * null emission leaves the previous values in place.
     */
    private var totalCleanCount = 0
    private var totalTime = 0
    private var totalArea = 0
    private var areaUnit = 0
    /**
     * Shown until roomLiveData delivers device info with a nickname.
     */
    private var deviceName: String = ResourceUtils.getString(R.string.robot_vacuum)

    private val dayNames = getMonthFullNames()
    /**
     * Mixed list of String headings and CleanRecord items, cleared and refilled in place by
     * buildGroupedList, then passed to the adapter.
     */
    private val displayItems: MutableList<Any> = mutableListOf()
    private lateinit var reportAdapter: RobotCleaningReportAdapter

    companion object {
        /**
         * Resolved once and used both as the set key for deduplicating headings and as the heading
         * item itself.
         */
        private val thisWeekGroup = ResourceUtils.getString(R.string.this_week)
        private val thisMonthGroup = ResourceUtils.getString(R.string.this_month)

        fun start(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, RobotReportListActivity::class.java)
            // The device id travels under the "device_id_md5" extra key.
            intent.putExtra("device_id_md5", deviceIdMD5)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_robot_report_list

    override fun initView() {
        super.initView()
        // Runs before any data arrives, so the header first shows zero totals and the default
        // device name.
        bindSummary()
        val rvReports = binding.rvCleaningReports
        reportAdapter = RobotCleaningReportAdapter(this).apply {
            setOnItemClickListener { _, item ->
                RobotReportDetailActivity.start(rvReports.context, deviceIdMd5, item)
            }
            // Deletion is by adapter position; the loading view stays up until loading2 emits.
            setOnItemRemoveListener { position ->
                binding.liveLoadingView.show()
                viewModel.deleteRecord(position)
            }
        }
        rvReports.adapter = reportAdapter

        binding.layoutRefresh.apply {
            setHeader(PullToRefreshHeader())
            // The footer is disabled, so onLoadMore below is intentionally empty and there is no
            // paging.
            setEnableFooter(false)
            setListener(object : PullToRefreshContainer.RefreshListener {
                override fun onRefresh() {
                    viewModel.loadReportData()
                }

                override fun onLoadMore() {}
            })
        }
    }

    override fun loadData() {
        viewModel.loadAreaUnit()
        viewModel.loadReportData()
    }

    override fun subscribeToViewModel() {
        viewModel.roomLiveData.observe(this) {
            val info = it as? RobotBaseDeviceInfo
            if (info != null) {
                // A null nickname becomes an empty string, not the default name.
                deviceName = info.nickname ?: ""
                binding.tvCompleteTask.text = resources.getString(R.string.robot_complete_jobs).format(deviceName, totalCleanCount)
                binding.ivDevice.setImageResource(RobotUiUtils.getModelIconRes(info.model ?: ""))
            }
        }

        viewModel.getMergedRecords().observe(this) {
            val cleanRecords = it as? CleanRecords
            // Stops the pull indicator on every emission, whether or not records arrived.
            binding.layoutRefresh.finishRefresh()
            val recordList = mutableListOf<CleanRecord>()
            // A null result shows the empty layout and leaves recordList empty, which clears the
            // grouped list below.
            if (cleanRecords == null) {
                binding.layoutEmpty.visibility = View.VISIBLE
            } else {
                totalCleanCount = cleanRecords.totalNumber
                totalTime = cleanRecords.totalTime
                totalArea = cleanRecords.totalArea
                areaUnit = cleanRecords.areaUnit
                val list = cleanRecords.recordList
                if (list == null || list.isEmpty()) {
                    binding.layoutEmpty.visibility = View.VISIBLE
                } else {
                    recordList.addAll(list)
                    binding.layoutEmpty.visibility = View.GONE
                }
            }

            buildGroupedList(recordList)
            reportAdapter.setItems(displayItems)
            bindSummary()

            if (cleanRecords != null) {
                // Only the first record of the list is considered; it is saved only when SP
                // reports its recordIndex as newer than the stored one.
                val lastRecordIndex = cleanRecords.recordList?.firstOrNull()?.let { record ->
                    record.takeIf {
                        SP.getInstance().isNewerCleanRecord(
                            deviceIdMd5,
                            record.recordIndex
                        )
                    }
                }
                if (lastRecordIndex != null) {
                    SP.getInstance().setLatestCleanRecordIndex(deviceIdMd5, lastRecordIndex.recordIndex)
                }
            }
        }

        viewModel.loading2.observe(this) {
            binding.liveLoadingView.hide()
            // Any value other than true, including null, counts as failure.
            if (it != true) {
                DialogUtils.showTipRes(this, R.string.operation_failed_try_again)
            }
        }

        viewModel.errorFlagLive.observe(this) {
            binding.layoutRefresh.finishRefresh()
            if (it == true) {
                DialogUtils.showTipRes(this, R.string.general_failed)
            }
        }
    }

    /**
     * Checks run week, then month, then year, so a record in the current week goes under the week
     * heading even though it is also in the current month. Each heading is added once, at its
     * first record, so the input order decides layout, e.g. [week r1, week r2, March r3] gives
     * ["this week", r1, r2, "March", r3].
     */
    private fun buildGroupedList(cleaningRecordList: List<CleanRecord>) {
        displayItems.clear()
        if (cleaningRecordList.isEmpty()) return

        val groupHeaders = mutableSetOf<Any>()
        for (record in cleaningRecordList) {
            val date = timestampToDate(record.timestamp)
            // A record whose date cannot be built is listed without any heading.
            if (date == null) {
                displayItems.add(record)
                continue
            }

            when {
                DateTimeUtils.isInCurrentWeek(date) -> {
                    if (groupHeaders.add(thisWeekGroup)) displayItems.add(thisWeekGroup)
                }

                DateTimeUtils.isInCurrentMonth(date) -> {
                    if (groupHeaders.add(thisMonthGroup)) displayItems.add(thisMonthGroup)
                }

                DateTimeUtils.isInCurrentYear(date) -> {
                    val monthIndex = DateTimeUtils.getMonthOfMillis(date.time)
                    // An out-of-range month index skips the heading, but the record is still added
                    // below.
                    if (monthIndex in dayNames.indices) {
                        val monthName = dayNames[monthIndex]
                        if (groupHeaders.add(monthName)) displayItems.add(monthName)
                    }
                }

                else -> {
                    val yearString = DateTimeUtils.getYearString(date)
                    if (groupHeaders.add(yearString))
                        displayItems.add(yearString)
                }
            }
            displayItems.add(record)
        }
    }

    private fun bindSummary() {
        binding.tvCompleteTask.text = resources.getString(R.string.robot_complete_jobs).format(deviceName, totalCleanCount)

        var areaInSquareFeet = totalArea
        var unit = areaUnit
        // Converted with the stored unit, while the label below is chosen only by unit == 1.
        areaInSquareFeet = RobotUiUtils.toSquareFeet(areaInSquareFeet, unit).toInt()
        binding.tvTotalArea.text = formatCleanArea(areaInSquareFeet)
        binding.tvTotalAreaUnit.text = if (unit == 1) getString(R.string.unit_square_feet) else getString(R.string.unit_square_meter)

        // totalTime is split as minutes, e.g. 135 gives "2 " hours and " 15 " minutes.
        val hours = totalTime / 60
        val minutes = totalTime % 60
        binding.tvTotalTimeHour.text = String.format("%d ", hours)
        binding.tvTotalTimeMinute.text = String.format(" %d ", minutes)
    }

    fun formatCleanArea(cleanArea: Int): String {
        // Areas below 1, including zero and negatives, show as "<1 ".
        return if (cleanArea < 1) "<%d ".format(1) else "%d ".format(cleanArea)
    }

    // Record timestamps are in seconds
    fun timestampToDate(timestamp: Long): Date? {
        // Seconds are multiplied by 1000 to milliseconds, e.g. 1700000000 becomes 1700000000000;
        // if construction throws, runCatching returns null.
        return runCatching { Date(timestamp * 1000) }.getOrNull()
    }

}
