/*
 * Shows one day of device history as charts, letting the user step a day back or forward within a
 * fixed window ending today, or pick a date from a calendar dialog. The selected date lives in the
 * activity-scoped view model. Observing it triggers a fetch of that day's history, and observing
 * dayData redraws the temperature chart, plus the humidity chart when viewModel.isKe110Device is
 * true. After each date change, currentCalendar drives the date label, the arrow icons and the
 * accessibility enabled states. setupListeners must assign currentCalendar before registering
 * observers, because both callbacks read it.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.jaltatia.common.CalendarUtils
import com.jaltatia.iot.Utils.extension.dismissActiveDialog
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.Utils.extension.showMessageOrDefault
import com.jaltatia.iot.databinding.FragmentKe110HistoryDataDayBinding
import com.jaltatia.iot.kasadevices.kasatrv.utils.DayHistoryDataLocal
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper
import com.jaltatia.iot.kasadevices.kasatrv.utils.daysBetween
import com.jaltatia.iot.kasadevices.kasatrv.utils.isToday
import com.jaltatia.iot.kasadevices.kasatrv.utils.isTwentyNineDaysAgo
import com.jaltatia.iot.kasadevices.kasatrv.view.dialog.Past30CalendarDialogFragment
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.Ke110HistoryDataViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libbaseui.base.view.IoTMVVMBaseFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.requestAccessibilityFocus
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class KasaTRVKe110DayHistoryDataFragment : IoTMVVMBaseFragment<FragmentKe110HistoryDataDayBinding>(), View.OnClickListener {

    /**
     * Scoped to the host activity, so selectedDate and dayData are shared with anything else bound
     * to that activity's view model.
     */
    val viewModel: Ke110HistoryDataViewModel by activityViewModels()

    /**
     * Computed once on first access, in the device region's time zone. It is the reference for day
     * offsets and the starting value of currentCalendar.
     */
    private val todayCalendar by lazy { createTodayCalendar() }

    private val dateFormat by lazy { createDateFormat() }

    /**
     * Set in setupListeners; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var currentCalendar: Calendar

    // Navigation availability, refreshed whenever the displayed date changes
    private var isNextAvailable = false

    /**
     * Starts true and next starts false, matching the initial date of today until
     * updateDateControls recomputes both.
     */
    private var isPreviousAvailable = true

    private fun createTodayCalendar(): Calendar = Calendar.getInstance(TimeZoneUtils.getTimeZone(viewModel.getDeviceRegion2()))

    /**
     * The comparison must use the previous currentCalendar, which is why the assignment comes
     * after the launch. A date on the same day as the shown one skips the fetch but still
     * refreshes the controls.
     */
    private fun onCalendarChanged(calendar: Calendar) {
        if (!CalendarUtils.isSameDay(currentCalendar, calendar)) {
            lifecycleScope.launch {
                try {
                    requireActivity().showMessageOrDefault()
                    viewModel.fetchDayHistory(calendar.daysBetween(todayCalendar))
                        .await()
                    dismissActiveDialog()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // On failure an empty chart is posted, so the previous day's data is not left
                    // on screen under the new date.
                    viewModel.postEmptyDayChart()
                    requireActivity().showCommonFailed()
                }
            }
        }
        currentCalendar = calendar

        updateDateControls()
    }

    private fun onChartDataChanged(data: DayHistoryDataLocal) {
        val frostProtectionMinTempC = viewModel.getFrostProtectionMinTemp()
        // Draws against currentCalendar, so it relies on onCalendarChanged having already stored
        // the selected date.
        mBinding.secondChart.updateDayTempData(data, isCelsius(), currentCalendar, frostProtectionMinTempC)
        if (viewModel.isKe110Device) {
            mBinding.firstChart.updateDayHumidityData(data, currentCalendar)
        }

        // Reapplies temperature-only mode after new data is drawn, either when the user chose it
        // (hide button showing) or when cloud history is off.
        if (mBinding.tvHideTargetTemp.isVisible || !viewModel.isCloudHistoryEnabled) {
            mBinding.secondChart.showTemperatureOnly()
        }
    }

    private fun resetCharts() {
        mBinding.secondChart.clearHighlight()
        mBinding.firstChart.clearHighlight()
    }

    /**
     * The unit is taken from the live sub-device data first, then from the locally cached
     * sub-device, and defaults to Celsius if neither gives one.
     */
    private fun isCelsius(): Boolean {
        val deviceContext = TPIoTClientManager.getDeviceByIdMd5(getDeviceIdMd5())
        val iotDevice = deviceContext?.localIoTDevice
        val tempUnit = viewModel.subDeviceLiveData.value?.tempUnit
            ?: if (iotDevice is IoTSubDevice) iotDevice.tempUnit
            else EnumTemperatureUnit.CELSIUS.value
        return tempUnit == EnumTemperatureUnit.CELSIUS.value
    }

    /**
     * At the ends of the range the arrows turn gray, and the two flags feed the accessibility
     * enabled state of those buttons.
     */
    private fun updateDateControls() {
        mBinding.tvDate.text = dateFormat.format(currentCalendar.time)
        mBinding.nextIv.setImageResource(
            if (currentCalendar.isToday()) R.drawable.ic_right_gray_arrow
            else R.drawable.ic_right_green_arrow
        )
        mBinding.previousIv.setImageResource(
            if (currentCalendar.isTwentyNineDaysAgo()) R.drawable.ic_trv_left_gray_arrow
            else R.drawable.ic_left_green_arrow
        )
        isNextAvailable = !currentCalendar.isToday()
        isPreviousAvailable = !currentCalendar.isTwentyNineDaysAgo()
    }

    private fun createDateFormat(): SimpleDateFormat {
        // Full weekday, short month and two-digit day, rendered in the device region's time zone
        // rather than the phone's.
        return SimpleDateFormat("EEEE, MMM dd", Locale.getDefault()).apply {
            timeZone = TimeZoneUtils.getTimeZone(viewModel.getDeviceRegion2())
        }
    }

    private fun requestHideTargetTempFocus() {
        mBinding.tvHideTargetTemp.requestAccessibilityFocus()
    }

    private fun requestShowTargetTempFocus() {
        mBinding.tvShowTargetTemp.requestAccessibilityFocus()
    }

    override fun onViewsReady() {
        super.onViewsReady()

        // The description and enabled state are passed as lambdas, so each is read when the
        // delegate uses it and reflects the flags as they stand then.
        mBinding.previousIv.apply {
            defaultDelegate().asButton()
                .description { getPreviousDescription() }
                .withEnabledState { isPreviousEnabled() }
        }
        mBinding.nextIv.apply {
            defaultDelegate().asButton()
                .description { getNextDescription() }
                .withEnabledState { isNextEnabled() }
        }
        mBinding.tvDate.apply {
            defaultDelegate().asButton()
                .description { getDateDescription() }
                .withHint { getSelectDateDescription() }
        }
        mBinding.tvShowTargetTemp.apply {
            defaultDelegate().asButton()
        }
        mBinding.tvHideTargetTemp.apply {
            defaultDelegate().asButton()
        }
    }

    private fun getPreviousDescription(): String = getString(R.string.trv_previous)

    private fun getNextDescription(): String = getString(R.string.common_next)

    private fun getSelectDateDescription(): String = getString(R.string.talkback_select_date)

    private fun isPreviousEnabled(): Boolean = isPreviousAvailable

    private fun isNextEnabled(): Boolean = isNextAvailable

    private fun getDateDescription(): String = dateFormat.format(currentCalendar.time)

    override fun getLayoutId(): Int = R.layout.fragment_ke110_history_data_day

    override fun initView() {
        super.initView()
        mBinding.clickListener = this

        // Uses the same region time zone as the date label so chart hours line up with the
        // displayed day.
        TimeZoneUtils.getTimeZone(viewModel.getDeviceRegion2())
            .let {
                mBinding.secondChart.setTimeZone(it)
                mBinding.firstChart.setTimeZone(it)
            }
    }

    override fun setupListeners() {
        // Assigned before the observers are registered because both observer callbacks read
        // currentCalendar.
        currentCalendar = todayCalendar
        viewModel.selectedDate.observe(this) { onCalendarChanged(it) }

        viewModel.dayData.observe(this) { onChartDataChanged(it) }

        // The show toggle only appears when cloud history is enabled, and the humidity card only
        // for the model that reports humidity.
        mBinding.tvShowTargetTemp.isVisible = viewModel.isCloudHistoryEnabled
        mBinding.secondChart.setLegendEnabled(!KasaTrvHelper.isKe110DeviceById(getDeviceIdMd5()))
        mBinding.cvHumidity.isVisible = viewModel.isKe110Device
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.previous_iv -> {
                // Repeats the gray-arrow bound so a tap at the oldest allowed day does nothing;
                // highlights are cleared before the date moves.
                if (!currentCalendar.isTwentyNineDaysAgo()) {
                    resetCharts()
                    viewModel.moveSelectedDateBack()
                }
            }
            R.id.tv_date -> {
                // Skipped when the fragment is no longer attached to an activity.
                activity?.let { activity ->
                    Past30CalendarDialogFragment.Factory.newInstance(currentCalendar)
                        .showSingle(activity.supportFragmentManager)
                    resetCharts()
                }
            }
            R.id.next_iv -> {
                if (!currentCalendar.isToday()) {
                    resetCharts()
                    viewModel.moveSelectedDateForward()
                }
            }
            // Swaps which toggle is visible. Focus is requested in a posted runnable so it runs
            // after the newly shown view has been laid out.
            R.id.tv_show_target_temp -> {
                mBinding.secondChart.showTemperatureOnly()
                mBinding.tvHideTargetTemp.isVisible = true
                mBinding.tvShowTargetTemp.isVisible = false
                mBinding.tvHideTargetTemp.post {
                    requestHideTargetTempFocus()
                }
            }
            R.id.tv_hide_target_temp -> {
                mBinding.secondChart.showHumidityOnly()
                mBinding.tvShowTargetTemp.isVisible = true
                mBinding.tvHideTargetTemp.isVisible = false
                mBinding.tvShowTargetTemp.post {
                    requestShowTargetTempFocus()
                }
            }
        }
    }

    companion object Factory {
        /**
         * Sets the device id in the fragment arguments under the key "device_id_md5".
         */
        fun newInstance(deviceIdMD5: String) = KasaTRVKe110DayHistoryDataFragment().apply {
            arguments = Bundle().apply {
                putString("device_id_md5", deviceIdMD5)
            }
        }
    }
}
