/*
 * Shows a device's daily report for up to the last 30 days as two seven-column calendar grids, one
 * for the end of the previous month and one for the current month. Each onResume asks the view
 * model for a report. The result arrives through tempRecordStatusLiveData, is stored in
 * reportsResult, and both grids are rebuilt from it, after which the scroll view jumps to its
 * bottom. Report entries are matched to calendar days by index, the number of days back from
 * today, so today has index 0.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics3.TrvEventTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.popup.ShowDescPopup
import com.jaltatia.common.CalendarUtils
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.cloud.bean.thing.result.CalendarDayInfo
import com.jaltatia.iot.cloud.bean.thing.result.OverallReportsResult
import com.jaltatia.iot.cloud.bean.thing.result.RequestParams
import com.jaltatia.iot.databinding.ActivityKasaTrvTempOverallReportsBinding
import com.jaltatia.iot.kasadevices.kasatrv.adapter.KasaTRVReportCalendarAdapter
import com.jaltatia.iot.kasadevices.kasatrv.view.base.IoTMVVMAutoSizeBaseActivity
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVTempRecordViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.setAccessibilityTextAction
import java.util.Calendar

class KasaTRVTempOverallReportsActivity : IoTMVVMAutoSizeBaseActivity<ActivityKasaTrvTempOverallReportsBinding>() {
    /**
     * Short month labels indexed by month minus one. A month outside 1..12 makes the label lookups
     * throw, which they catch and turn into an empty label.
     */
    private val monthNames = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun",
        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")

    /**
     * Maps a 1-based month to its localized full name for the labels' contentDescription. Any
     * other value gives an empty string.
     */
    private fun getMonthName(month: Int): String = when(month) {
       1 ->  getString(R.string.view_text_macro_msg_january)
       2 ->  getString(R.string.view_text_macro_msg_february)
       3 ->  getString(R.string.view_text_macro_msg_march)
       4 ->  getString(R.string.view_text_macro_msg_april)
       5 ->  getString(R.string.view_text_macro_msg_may)
       6 ->  getString(R.string.view_text_macro_msg_june)
       7 ->  getString(R.string.view_text_macro_msg_july)
       8 ->  getString(R.string.view_text_macro_msg_august)
       9 ->  getString(R.string.view_text_macro_msg_september)
      10 ->  getString(R.string.view_text_macro_msg_october)
      11 ->  getString(R.string.view_text_macro_msg_november)
      12 ->  getString(R.string.view_text_macro_msg_december)
        else -> ""
    }

    /**
     * Built on first access, so mDeviceIdMD5 is read at that point rather than when the activity
     * object is constructed.
     */
    private val viewModel: TRVTempRecordViewModel by lazy {
        ViewModelProvider(this,
            IoTViewModelFactory(this, mDeviceIdMD5)
        ).get(TRVTempRecordViewModel::class.java)
    }
    /**
     * Last report delivered by the view model. While it is null, every day cell gets null index,
     * heating and windowOpenExist.
     */
    private var reportsResult: OverallReportsResult? = null
    /**
     * Reset to the current time on each resume and sent with that request.
     */
    private var lastRequestTime:Long = System.currentTimeMillis()
    /**
     * Only ever 0 in this class. It is sent as the report type of each request.
     */
    private var reportType:Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_kasa_trv_temp_overall_reports
    }

    override fun initView() {
        mBinding.toolbarBinding.backIcon.setOnClickListener { onBackClick(it) }
        mBinding.toolbarBinding.nameTv.text = getString(R.string.trv_report)
        mBinding.toolbarBinding.toolBarRightIv.apply {
            setImageDrawable(ContextCompat.getDrawable(this@KasaTRVTempOverallReportsActivity,
                R.drawable.ic_help_icon))
            setOnClickListener { showMonthPicker(it) }
        }
    }

    private fun onBackClick(view: View) {
        this.finish()
    }

    /**
     * Shows a description popup dropped down below the toolbar's right icon, and logs the tip
     * click for this device.
     */
    private fun showMonthPicker(view: View) {
        ShowDescPopup(this).apply {
            setDesc(getString(R.string.trv_report_month_desc))
            showAsDropDown(mBinding.toolbarBinding.toolBarRightIv, 0, 0)
            TrvEventTracker.trackReportOverallTipsClick(mDeviceIdMD5)
        }
    }

    override fun setupDataBinding() {
        super.setupDataBinding()
        mBinding.setVariable(227, viewModel)
    }

    override fun subscribeToViewModel() {
        // Each delivered result replaces reportsResult and rebuilds both grids, so the grids
        // reflect the latest response.
        viewModel.tempRecordStatusLiveData.observe(this, {
            reportsResult = it
            refreshCalendars()
        })
    }

    /**
     * The report is requested again each time the screen returns to the foreground, not only when
     * it is first created.
     */
    override fun onResume() {
        super.onResume()
        lastRequestTime = System.currentTimeMillis()
        loadReports(RequestParams(reportType, lastRequestTime))
    }

    /**
     * Runs the request on the io scheduler and handles callbacks on the main thread. The loading
     * dialog opens at subscription and closes in doFinally on both success and error, and an error
     * also shows the common failure message. Emitted data is not read here; it reaches the screen
     * through the LiveData observer.
     */
    private fun loadReports(params: RequestParams) {
        viewModel.sendReport(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .doOnError { handleLoadError() }
            .subscribe()
    }

    private fun showLoading() = showMessageOrDefault()

    private fun hideLoading() = dismissActiveDialog()

    private fun handleLoadError() {
        showCommonFailed()
    }

    override fun loadData() {
    }

    /**
     * Rebuilds both grids, then waits for the next layout pass before scrolling, since the new
     * rows must be measured before the real bottom is known.
     */
    private fun refreshCalendars() {
        fillPreviousMonthCalendar()
        fillCurrentMonthCalendar()
        mBinding.calendarScrollView.run {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the scroll happens once per refresh and not on every later
                    // layout.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scrollToBottomOnLayout(this@run)
                }
            })
        }
    }

    private fun scrollToBottomOnLayout(view: NestedScrollView) {
        // Posted so that fullScroll runs after the current layout pass has finished.
        view.post { scrollToBottom(view) }
    }

    private fun scrollToBottom(view: NestedScrollView) {
        view.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Fills lastMonthTv and lastMonthRcv with day 1 through today of the current month. Leading
     * null cells shift the first day into its weekday column of the seven-column grid. Each day's
     * index is currentDay - i: on the 15th, day 1 gets index 14 and day 15 gets index 0.
     */
    private fun fillCurrentMonthCalendar() {
        val dayList = mutableListOf<CalendarDayInfo?>()

        val calendar = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        val firstDateDayOfWeek=  CalendarUtils.getDayOfWeek(calendar)

        val current = Calendar.getInstance()
        val currentDay = CalendarUtils.getDayOfMonth(current)
        val currentMonth = CalendarUtils.getMonth(current)
        // on the 31st the first day is left out so that at most 30 days are shown
        val skippedDays = if(currentDay > 30) 1 else 0

        // On the 31st, one extra blank takes day 1's cell, so day 2 still lands in its own weekday
        // column. For example, a first-of-month offset of 3 gives 4 blanks followed by day 2.
        if(firstDateDayOfWeek + skippedDays != 0) {
            for (i in 0 until firstDateDayOfWeek + skippedDays) {
                dayList.add(null)
            }
        }

        for (i in skippedDays + 1..currentDay) {
            val dayResult = reportsResult?.data?.reportList?.firstOrNull{it?.index == currentDay - i}
            dayList.add(CalendarDayInfo(dayNum = i, month = currentMonth,
            index = dayResult?.index, heating = dayResult?.heating,
            windowOpenExist = dayResult?.windowOpenExist))
        }

        if (dayList.isEmpty()) {
            mBinding.let {
                it.lastMonthRcv.visibility = View.GONE
                it.lastMonthTv.visibility = View.GONE
            }
        } else {
            mBinding.let {
                it.lastMonthTv.run {
                    visibility = View.VISIBLE
                    // Shifts the label by one seventh of the screen width per blank cell, so it
                    // sits above the first shown day.
                    translationX = (resources.displayMetrics.widthPixels.toFloat() / 7 * (firstDateDayOfWeek + skippedDays))
                    text = try { monthNames[currentMonth - 1] } catch (e: Exception) { "" }
                    contentDescription = getMonthName(currentMonth)
                }
                it.lastMonthRcv.let {
                    it.visibility = View.VISIBLE
                    it.layoutManager = GridLayoutManager(this, 7)
                    it.adapter = KasaTRVReportCalendarAdapter(this, dayList)
                }
            }
        }
    }

    /**
     * Fills currentMonthTv and currentMonthRcv with the last days of the previous month, so that
     * together with the other grid about 30 days are shown. On the 30th or 31st the current month
     * covers them alone, so these views are hidden and nothing is filled.
     */
    private fun fillPreviousMonthCalendar() {
        val dayList = mutableListOf<CalendarDayInfo?>()
        val calendar = Calendar.getInstance().apply { add(Calendar.MONTH ,-1) }
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        val current = Calendar.getInstance()
        val currentDay = CalendarUtils.getDayOfMonth(current)
        // Taken from calendar, so it holds the previous month. totalDay is that month's length as
        // given by CalendarUtils.
        val currentMonth = CalendarUtils.getMonth(calendar)
        val totalDay = CalendarUtils.getDaysInMonth(currentMonth)

        val emptyCount: Int
        if(currentDay == 30 || currentDay == 31) {
            emptyCount = 0
            mBinding.currentMonthTv.visibility = View.GONE
            mBinding.currentMonthRcv.visibility = View.GONE
        }  else {
            // Days still needed to reach 30. On the 10th, 20 days come from the previous month.
            emptyCount = 30 - currentDay
        }

        if (emptyCount != 0) {
            // Example: 20 days needed from a 31-day month gives startDay 12, so days 12 to 31 are
            // shown. If today is the 1st, 29 days are needed, and a 28-day month clamps to day 1
            // and shows all 28 days.
            var startDay = totalDay - emptyCount + 1
            if (startDay < 1) { //February coverage
                startDay = 1
            }

            calendar.set(Calendar.DAY_OF_MONTH, startDay)

            // Weekday of startDay, not of the month's first day. It sets both the number of blank
            // cells and the label offset.
            val firstDateDayOfWeek=  CalendarUtils.getDayOfWeek(calendar)
            if(firstDateDayOfWeek != 0) {
                for (i in 0 until firstDateDayOfWeek) {
                    dayList.add(null)
                }
            }

            if (emptyCount> 0) {
                // With currentDay 10, totalDay 31 and startDay 12, i = 1 (day 12) gets index 29
                // and i = 20 (day 31) gets index 10. This continues into index 9 on day 1 of the
                // current month.
                for (i in 1..totalDay - startDay + 1) {
                    // Indexes continue the count back from today, running from the oldest shown
                    // day down to currentDay.
                    val dayResult = reportsResult?.data?.reportList?.firstOrNull{it?.index == currentDay + totalDay - startDay + 1 - i}
                    dayList.add(CalendarDayInfo(dayNum = startDay + i - 1, month = currentMonth,
                        index = dayResult?.index, heating = dayResult?.heating,
                        windowOpenExist = dayResult?.windowOpenExist))
                }
            }

            mBinding.let {
                it.currentMonthTv.run {
                    visibility = View.VISIBLE
                    translationX = (resources.displayMetrics.widthPixels.toFloat() / 7 * (firstDateDayOfWeek))
                    text = try { monthNames[currentMonth - 1] } catch (e: Exception) { "" }
                    contentDescription = getMonthName(currentMonth)
                }
                it.currentMonthRcv.let {
                    it.visibility = View.VISIBLE
                    it.layoutManager = GridLayoutManager(this, 7)
                    it.adapter = KasaTRVReportCalendarAdapter(this, dayList)
                }
            }
        }
    }

    /**
     * Marks the title as a heading and reads it with the report text. The help icon is announced
     * as a button using the common_help text.
     */
    override fun configureForAccessibility() {
        mBinding.toolbarBinding.run {
            nameTv.defaultDelegate().asHeading()
            nameTv.setAccessibilityTextAction(getString(R.string.trv_report))
            toolBarRightIv.defaultDelegate().asButton().checkedState { getString(R.string.common_help) }
        }
    }
}
