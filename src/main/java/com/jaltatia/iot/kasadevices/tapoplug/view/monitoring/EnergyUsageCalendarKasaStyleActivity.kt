/*
 * Shows a device's daily energy use and electricity charges for two past months and the current
 * month in three calendar views. initView sets the currency and legend labels, and draws three
 * empty months if no month_energy data is loaded yet. subscribeToViewModel then observes two
 * LiveData sources. updateEnergyCalendar splits one flat daily list into per-month slices, and
 * updateEnergyCharges sends charges by index to each view. viewModel and timeZone are lazy, so the
 * time zone is resolved only once the view model exists.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring

import android.view.View
import androidx.core.text.TextUtilsCompat
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.ActivityEnergyUsageCalendarKasaStyleBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.viewmodel.iotplug.PlugEnergyMonitorViewModel
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyPowerDataResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EnergyUsageResult
import app.logging2.AppLog
import java.util.Calendar
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone

class EnergyUsageCalendarKasaStyleActivity : IoTMVVMBaseActivity<ActivityEnergyUsageCalendarKasaStyleBinding>() {

    val viewModel by lazy {
        ViewModelProvider(
            this,
            IoTViewModelFactory(this, mDeviceIdMD5)
        ).get(PlugEnergyMonitorViewModel::class.java)
    }

    /**
     * All Calendar math uses this zone, so month boundaries follow the device's region rather than
     * the phone's.
     */
    private val timeZone: TimeZone by lazy {
        TimeZoneUtils.getTimeZone(viewModel.getDeviceRegion())
    }

    /**
     * The "$" default is replaced in initView by the view model's currency3 before any calendar
     * view receives it.
     */
    private var currency = "$"

    override fun getLayoutId(): Int {
        return R.layout.activity_energy_usage_calendar_kasa_style
    }

    override fun initView() {
        setToolbarTitle(R.string.energy_calendar)
        currency = viewModel.currency3
        mBinding.calendarFirstMonth.mCurrency = currency
        mBinding.calendarSecondMonth.mCurrency = currency
        mBinding.calendarCurrentMonth.mCurrency = currency

        val unit = getString(R.string.power_unit)
        mBinding.apply {
            // In right-to-left locales, the alternate legend row is shown. Its numbers are
            // formatted with Formatter, which uses the default locale's digits. Both formatters
            // are closed once their text is built.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                topRTL2.visibility = View.GONE
                title2RTL.visibility = View.VISIBLE

                val top2 = Formatter().format("%d", 1)
                val top3 = Formatter().format("%d", 2)
                textView4.text = "≤$top2$unit"
                textView6.text = "$top2~$top3$unit"
                textView8.text = ">$top3$unit"
                top2.close()
                top3.close()
            }

            textView12.text = "≤1${unit}"
            textView14.text = "1~2${unit}"
            textView16.text = ">2${unit}"
        }

        // Reads the LiveData's current value synchronously. Placeholders are drawn only when
        // nothing has arrived yet; otherwise the observer set up in subscribeToViewModel draws the
        // real data.
        val startTimestamp = viewModel.getEnergyPowerData("month_energy").value?.startTimestamp
        val calendar = Calendar.getInstance(timeZone)
        if (startTimestamp == null) {
            calendar.apply {
                timeInMillis = System.currentTimeMillis()
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.DAY_OF_MONTH, 1)
                // Example: on 15 March, this steps to 1 March 00:00 and then back to 1 January.
                // The next two adds give February and March.
                add(Calendar.MONTH, -2)
            }

            // draw the first month
            mBinding.calendarFirstMonth.setData(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                listOf(),
                timeZone,
                0
            )

            // draw the second month
            calendar.add(Calendar.MONTH, 1)
            mBinding.calendarSecondMonth.setData(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                listOf(),
                timeZone,
                0
            )

            // draw the current month
            calendar.add(Calendar.MONTH, 1)
            mBinding.calendarCurrentMonth.setData(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                listOf(),
                timeZone,
                0
            )
        }

        // show the single title instead when the legend title wraps
        mBinding.apply {
            // Posting defers the check until after layout, when title1.lineCount reflects the real
            // wrapping.
            title1.post {
                adjustLabels(this)
            }
        }


    }

    private fun adjustLabels(binding: ActivityEnergyUsageCalendarKasaStyleBinding) {
        binding.run {
            // A wrapped title1 means the two-part title does not fit, so both parts are hidden and
            // the single combined title is shown.
            if (title1.lineCount > 1) {
                title1.visibility = View.GONE
                title2.visibility = View.GONE
                title3.visibility = View.VISIBLE
            }
        }
    }

    override fun subscribeToViewModel() {
        val energyPowerDataResultLiveData =
            viewModel.getEnergyPowerData("month_energy")
        energyPowerDataResultLiveData.observe(this) {
            updateEnergyCalendar(it)
        }

        val energyUsageResultLiveData = viewModel.energyUsageLiveData2
        energyUsageResultLiveData.observe(this) {
            updateEnergyCharges(it)
        }
    }

    private fun updateEnergyCharges(result: EnergyUsageResult?) {
        // Index 0 is the oldest month and index 2 the current month. The list needs at least three
        // entries.
        result?.electricityCharge?.let {
            mBinding.calendarCurrentMonth.setData(it[2])
            mBinding.calendarSecondMonth.setData(it[1])
            mBinding.calendarFirstMonth.setData(it[0])
        }
    }

    private fun updateEnergyCalendar(result: EnergyPowerDataResult) {
        AppLog.logDebugTagged(
            "updateEnergyCalendar",
            "deviceTimezone: $timeZone startTimestamp: ${result.startTimestamp} endTimestamp: ${result.endTimestamp} currentTimestamp: ${System.currentTimeMillis() / 1000}"
        )

        // startTimestamp is in seconds, so it is scaled to milliseconds. It marks the start of the
        // first displayed month.
        val calendar = Calendar.getInstance(timeZone).apply {
            // the first month
            timeInMillis = result.startTimestamp * 1000
        }

        // the first month
        val dayOfCurMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // The charge comes from whatever the charges LiveData currently holds, or 0 if it is not
        // loaded. A later updateEnergyCharges call overwrites it.
        mBinding.calendarFirstMonth.setData(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            result.data.subList(0, dayOfCurMonth),
            timeZone,
            viewModel.energyUsageLiveData2.value?.electricityCharge?.get(0) ?: 0
        )
        // prevDays is the running offset into result.data where the next month's slice begins.
        var prevDays = 0
        AppLog.logDebugTagged("updateEnergyCalendar", "prevDays: $prevDays, dayOfCurMonth: $dayOfCurMonth")

        prevDays += dayOfCurMonth
        calendar.add(Calendar.MONTH, 1)
        // the second month
        val dayOfSecondMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        mBinding.calendarSecondMonth.setData(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            result.data.subList(prevDays, prevDays + dayOfSecondMonth),
            timeZone,
            viewModel.energyUsageLiveData2.value?.electricityCharge?.get(1) ?: 0
        )
        AppLog.logDebugTagged("updateEnergyCalendar", "prevDays: $prevDays, prevDays + dayOfCurMonth: ${prevDays + dayOfSecondMonth}")

        prevDays += dayOfSecondMonth
        // current month
        calendar.timeInMillis = System.currentTimeMillis()
        val today = calendar.get(Calendar.DAY_OF_MONTH)
        mBinding.calendarCurrentMonth.setData(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            result.data.subList(prevDays, prevDays + today),
            timeZone,
            viewModel.energyUsageLiveData2.value?.electricityCharge?.get(2) ?: 0
        )
        AppLog.logDebugTagged("updateEnergyCalendar", "prevDays: $prevDays, prevDays + today: ${prevDays + today}")
    }
}
