/*
 * Shows a sensor's current temperature and humidity, a comfort-zone warning, low-battery and
 * firmware-error states, and two history charts, all fed by THSDetailViewModel LiveData. initView
 * puts both charts in an empty state with the device-region time zone and retry listeners.
 * subscribeToViewModel sends sub-device updates to updateDeviceInfo, history results to
 * renderHistory and loading events to onLoadingStateChanged. onResume requests sensor info once,
 * starts polling for matching models and repeats the hub-version check, which can swap the charts
 * for a hub-update tip; onPause stops polling. The battery state decides whether the low-battery
 * card or the comfort warning is shown, and the close button turns the warning off for this
 * activity instance.
 */
package com.jaltatia.iot.devices.ths.view

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.LayoutThsDetailBottomExtBinding
import com.jaltatia.iot.databinding.LayoutThsDetailContentExtBinding
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.iot.devicecommon.view.IoTDetailBaseActivity
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusFeature
import com.jaltatia.iot.devicefeature.firmware.errorstatus.RestartGuideCheckFragment
import com.jaltatia.iot.devices.featuredactions.view.FeaturedActionHostActivity
import com.jaltatia.iot.devices.ths.viewmodel.THSDetailViewModel
import com.jaltatia.iot.kasadevices.kasasensor.view.KasaSensorDetailActivity
import com.jaltatia.iot.view.feedback.EnumFeedbackCategory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.ServiceKeys
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result.THSHistoryDataDayBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result.THSHistoryDataResult
import app.trv.util.TrvUtils
import app.belvilor.DeviceDialogUtils
import app.util.state.LowBatteryStatus
import app.analytics4.EventTracker
import app.devices.hub.SubDeviceHubVersionReminder
import event.Event
import java.util.ArrayList

class THSDetailActivity :
    IoTDetailBaseActivity<LayoutThsDetailContentExtBinding, LayoutThsDetailBottomExtBinding, THSDetailViewModel>(
        THSDetailViewModel::class.java
    ) {

    private lateinit var mLowBatteryFeature: LowBatteryFeature
    /**
     * Stays null when the view model reports a user-role-type device, because subscribeToViewModel
     * only creates it in the other case; resetFirmwareError therefore uses a safe call.
     */
    private var firmwareErrorStatusFeature: FirmwareErrorStatusFeature? = null
    /**
     * Last temperature unit applied to the chart, starting at Celsius; updateDeviceInfo compares
     * against it so switchUnit runs only when a non-null unit differs from this one.
     */
    private var deviceTempUnit = EnumTemperatureUnit.CELSIUS.value
    /**
     * Cleared by the warning's close button and never set back, so later device updates cannot
     * reshow the comfort warning on this screen.
     */
    private var comfortZoneAlertEnabled = true
    /**
     * Lets onResume request sensor info only on its first call; later resumes rely on polling and
     * the feature-state check instead.
     */
    private var firstResume = true
    /**
     * Built on the first getFeatureHelper call and reused afterwards, so every caller shares one
     * reminder instance.
     */
    private val lazyFeatureHelper = lazy { createFeatureHelper() }

    companion object {
        @JvmStatic
        fun start(context: Context, deviceIdMD5: String) {
            // Production builds open KasaSensorDetailActivity instead; other builds start this
            // activity with the id stored under the "device_id_md5" extra.
            if (ServiceKeys.isProduction()) {
                KasaSensorDetailActivity.launch(context, deviceIdMD5)
            } else {
                val intent = Intent(context, THSDetailActivity::class.java).apply {
                    putExtra("device_id_md5", deviceIdMD5)
                }
                context.startActivity(intent)
            }
        }
    }

    override fun initView() {
        super.initView()

        getBinding().contentContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.common_iot_bg))

        //监听低电量
        mLowBatteryFeature = LowBatteryFeature.Companion.create(
            this,
            mDeviceIdMD5,
            (getViewModel() as THSDetailViewModel).dataSource
        )

        // 空数据
        getContentBinding().tempChart.showEmptyState(true)
        getContentBinding().humidityChart.showEmptyState(true)

        // Turns the replace-battery text into a purple underlined link that opens the same
        // device-type dialog as the low-battery "more" button.
        SpannableTextUtils.setClickableUnderlineText(
            getContentBinding().tvReplaceBattery,
            getString(R.string.switch_how_to_replace_battery),
            ContextCompat.getColor(this, R.color.common_iot_purple)
        ) {
            showBatteryGuide()
        }

        // 时区
        getContentBinding().tempChart.setTimeZone(TimeZoneUtils.getDeviceTimeZone((getViewModel() as THSDetailViewModel).deviceRegion))
        getContentBinding().humidityChart.setTimeZone(TimeZoneUtils.getDeviceTimeZone((getViewModel() as THSDetailViewModel).deviceRegion))

        // 重试加载
        getContentBinding().tempChart.setOnRetryClickListener(View.OnClickListener { view -> retryLoad(view) })
        getContentBinding().humidityChart.setOnRetryClickListener(View.OnClickListener { view -> retryLoad(view) })
    }

    override fun loadData() {
        // Only the hub-update prompt is handled here; sensor data is requested from onResume and
        // the retry paths.
        getFeatureHelper().showUpdateHubPromptIfNeeded(this)
    }

    private fun bindFeatureState() {
        // The first callback's value is cast to Boolean and decides chart visibility; the second
        // callback re-requests sensor info.
        getFeatureHelper().checkAndHandleVersionLower({ noSubg ->
            setChartsVisible(noSubg as Boolean)
        }, {
            reloadData()
        })
    }

    private fun setChartsVisible(noSubg: Boolean) {
        // True shows the hub-version-low tip and hides the chart card and the "view all" link;
        // false reverses all three.
        getContentBinding().layoutHubVersionLowTip.root.isVisible = noSubg
        getContentBinding().cvChart.isVisible = !noSubg
        getContentBinding().tvViewAll.isVisible = !noSubg
    }

    private fun reloadData() {
        (getViewModel() as THSDetailViewModel).requestSensorInfo()
    }


    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        (getViewModel() as THSDetailViewModel).subDeviceLiveData.observe(
            this
        ){ tHSDevice ->
            updateDeviceInfo(tHSDevice)
        }

        (getViewModel() as THSDetailViewModel).stateLiveData.observe(
            this
        ){ thsHistoryDataResult ->
            renderHistory(thsHistoryDataResult)
        }

        (getViewModel() as THSDetailViewModel).loadingLiveData.observe(
            this
        ){ event2 ->
            onLoadingStateChanged(event2)
        }

        mLowBatteryFeature.getLowBatteryLiveData().observe(this) { status ->
            onBatteryStateChanged(status)
        }

        // Firmware error reporting is set up only for devices that are not user-role-type devices;
        // its action opens the restart guide.
        if(!((getViewModel() as THSDetailViewModel).isUserRoleTypeDevice())) {
            firmwareErrorStatusFeature = FirmwareErrorStatusFeature.create(
                this, getContentBinding().firmwareErrorStatusView, (getViewModel() as THSDetailViewModel).reportHelper
            ) { showRestartGuide() }
        }
    }


    private fun updateComfortZoneWarning(thsDevice: IoTSubDevice?) {
        // The warning is shown only when a device is present, the alert has not been closed, and
        // at least one exception value is non-zero; every other path falls through to hiding the
        // card.
        if (!(thsDevice == null || !comfortZoneAlertEnabled)) {
            if (thsDevice.currentHumidityException != 0 || thsDevice.currentTempException != 0f) {
                getContentBinding().tvWarning.text =
                    if (thsDevice.currentTempException == 0f && thsDevice.currentHumidityException != 0) {
                        getString(R.string.humidity_outside_comfort_zone)
                    } else if (thsDevice.currentHumidityException == 0 && thsDevice.currentTempException != 0f) {
                        getString(R.string.temperature_outside_comfort_zone)
                    } else {
                        getString(R.string.temperature_humidity_outside_comfort_zone)
                    }
                getContentBinding().cvUncomfortableWarning.visibility = View.VISIBLE
                return
            }
        }
        getContentBinding().cvUncomfortableWarning.visibility = View.GONE
    }

    private fun getFeatureHelper(): SubDeviceHubVersionReminder {
        return lazyFeatureHelper.value
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_subg_update_hub -> getFeatureHelper().openHubUpdate(this)
            R.id.tv_view_all -> {
                EventTracker.enterChart(mDeviceIdMD5)
                gotoActivityByDeviceIdMD5(THSHistoryDataActivity::class.java, mDeviceIdMD5)
            }
            // Besides hiding the card, the flag is cleared so setOfflineVisibility and later
            // device updates leave it hidden.
            R.id.iv_close -> {
                getContentBinding().cvUncomfortableWarning.visibility = View.GONE
                comfortZoneAlertEnabled = false
            }

            R.id.iv_low_battery_more -> {
                DeviceDialogUtils.showDeviceTypeDialog(getDevice(), supportFragmentManager)
            }
            R.id.btn_retry -> {
                // The loading dialog shown here is dismissed when the view model posts a loading
                // event with true content.
                DialogUtils.showLoading(this);
                EventTracker.retrySensorChartData(mDeviceIdMD5)
                (getViewModel() as THSDetailViewModel).requestSensorInfo()
            }
            R.id.item_smart_scene -> {
                openSmartScene()
            }
        }
        // The base class still receives every click after these branches, including ids handled
        // above.
        super.onClick(v)
    }

    private fun openSmartScene() {
        val model = (getViewModel() as THSDetailViewModel).deviceModel
        FeaturedActionHostActivity.Companion.start(
            this,
            mDeviceIdMD5,
            getDevice()?.deviceType,
            model
        )
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            (getViewModel() as THSDetailViewModel).requestSensorInfo()
        }
        // Polling runs only for models whose name contains "T315"; onPause disposes it, so each
        // resume starts it again.
        if ((getViewModel() as THSDetailViewModel).deviceModel.contains("T315")) {
            (getViewModel() as THSDetailViewModel).startPolling()
        }

        // Runs on every resume, so the hub-version check and its chart visibility are redone each
        // time the screen returns to the foreground.
        bindFeatureState()
    }

    override fun onPause() {
        super.onPause()
        (getViewModel() as THSDetailViewModel).disposePolling()
    }


    override fun getContentLayoutId(): Int {
        return R.layout.layout_ths_detail_content_ext
    }

    override fun getBottomLayoutId(): Int {
        return R.layout.layout_ths_detail_bottom_ext
    }

    /**
     * 返回底部tab的高度
     */
    override fun getBottomHeight(): Int {
        // getMeasuredHeight returns 0 until the bottom layout has been through a measure pass.
        return getBottomBinding().rootLayout.getMeasuredHeight()
    }

    override fun getSettingsActivityClass(): Class<*> {
        return THSSettingsActivity::class.java
    }

    override fun getParamTitle(): String {
        return getString(R.string.sensor_param)
    }

    override fun getDeviceTypeName(): String {
        return getString(R.string.iot_temperature_humidity_sensors)
    }

    /**
     * 获取Feedback类别
     */
    override fun getFeedbackCategory(device: BaseALIoTDevice): EnumFeedbackCategory {
        return EnumFeedbackCategory.SENSOR
    }

    private fun createFeatureHelper(): SubDeviceHubVersionReminder {
        return SubDeviceHubVersionReminder(this.mDeviceIdMD5, "1.2.1")
    }

    private fun onLoadingStateChanged(event: Event<Boolean>) {
        // Null content is ignored. A true content dismisses the loading dialog and recomputes the
        // empty state from the current history value, treating a missing result, missing data or a
        // null or empty day list as empty and clearing chart highlights in that case.
        val loading = event.getContent() as Boolean?
        if (loading != null) {
            if (loading) {
                DialogUtils.dismissLoadingDialog()
                val value = (getViewModel() as THSDetailViewModel).stateLiveData.value
                val emptyData = value == null || value.data == null || value.data.day.isNullOrEmpty()
                getContentBinding().humidityChart.showEmptyState(emptyData)
                getContentBinding().tempChart.showEmptyState(emptyData)
                if (emptyData) {
                    getContentBinding().tempChart.highlightEntry(null)
                    getContentBinding().humidityChart.highlightEntry(null)
                }
            } else {
                // A false content shows a failure tip, switches both charts to the empty state
                // with the second argument set to true, clears highlights and hides the red note.
                DialogUtils.showTipRes(
                    this,
                    R.string.common_operation_failed
                )
                getContentBinding().tempChart.showEmptyState(true,true)
                getContentBinding().humidityChart.showEmptyState(true,true)

                getContentBinding().tempChart.highlightEntry(null)
                getContentBinding().humidityChart.highlightEntry(null)
                getContentBinding().tvNoteMarkRed.setVisibility(View.GONE)
            }
        }
    }

    private fun onBatteryStateChanged(state: LowBatteryStatus?) {
        // A null status changes nothing; a restricted status is treated as offline.
        state?.let { setOfflineVisibility(it.isRestricted()) }
    }

    private fun setOfflineVisibility(offline: Boolean) {
        // Offline swaps the comfort warning for the low-battery card; back online hides the card
        // and recomputes the warning from the latest sub-device value rather than simply reshowing
        // it.
        if (offline) {
            getContentBinding().cvUncomfortableWarning.visibility = View.GONE
            getContentBinding().cvLowBattery.visibility = View.VISIBLE
        } else {
            getContentBinding().cvLowBattery.visibility = View.GONE
            updateComfortZoneWarning((getViewModel() as THSDetailViewModel).subDeviceLiveData.value)
        }
    }

    private fun showRestartGuide() {
        val fragment = RestartGuideCheckFragment.newInstance(
            mDeviceIdMD5,
            (getViewModel() as THSDetailViewModel).deviceModel
        ).also { fragment ->
            fragment.setRestartCallback {
                // Completing the restart guide refreshes the firmware error status, if that
                // feature was created.
                resetFirmwareError()
            }
        }
        fragment.showSingle(supportFragmentManager)
    }

    private fun resetFirmwareError() {
        firmwareErrorStatusFeature?.onRefreshClick()
    }

    private fun showBatteryGuide() {
        DeviceDialogUtils.showDeviceTypeDialog(getDevice(), supportFragmentManager)
    }

    private fun updateDeviceInfo(THSDevice: IoTSubDevice?) {
        // Null updates are ignored, so the previous readings stay on screen.
        if (THSDevice == null) return

        val binding = getContentBinding()

        //更新温湿度
        binding.tvTemperature.text = TrvUtils.formatTemperature(
            THSDevice.currentTemp,
            THSDevice.tempUnit
        )
        // Humidity is printed as an integer followed by a percent sign, so 45 becomes "45%".
        binding.tvHumidity.text = "%d%%".format(THSDevice.currentHumidity)
        updateComfortZoneWarning(THSDevice)

        //更新标题
        binding.tempChart.setChartTitle(
            getString(R.string.temperature) +
                if (THSDevice.tempUnit == EnumTemperatureUnit.FAHRENHEIT.value) "(\u2109)" else "(\u2103)"
        )

        binding.humidityChart.setChartTitle(getString(R.string.humidity) + "(%)")
        // switchUnit gets true when the new unit is Celsius and false otherwise; a null unit skips
        // the switch and, on the next line, keeps the stored unit.
        if (THSDevice.tempUnit != null && deviceTempUnit != THSDevice.tempUnit) {
            getContentBinding().tempChart.switchUnit(
                THSDevice.tempUnit == EnumTemperatureUnit.CELSIUS.value,
                false
            )
        }
        deviceTempUnit = THSDevice.tempUnit ?: deviceTempUnit
    }

    /**
     * 显示历史数据
     */
    private fun renderHistory(data: THSHistoryDataResult) {
            // 历史数据回调
        val day = data.data.day
        // A null or empty day list leaves both charts in the empty state; otherwise both charts
        // receive the same day list.
        if (day == null || day.isEmpty()) {
            getContentBinding().tempChart.showEmptyState(true)
            getContentBinding().humidityChart.showEmptyState(true)
        } else {

            // Unit falls back from live device data, to the cached local device, to Celsius.
            getContentBinding().tempChart.setTemperatureData(
                day,
                (getViewModel() as THSDetailViewModel).subDeviceLiveData.value?.tempUnit
                    ?: (TPIoTClientManager.getDeviceByIdMD5(
                        mDeviceIdMD5
                    )?.localIoTDevice as? IoTSubDevice)?.tempUnit
                    ?: EnumTemperatureUnit.CELSIUS.value
            )
            getContentBinding().humidityChart.setHumidityData(
                day
            )
        }
        // Runs for empty results too, so the red note is hidden when there is no history.
        updateExceptionVisibility(day)
    }


    private fun updateExceptionVisibility(dayData: ArrayList<THSHistoryDataDayBean>?) {
        if (dayData.isNullOrEmpty()) {
            getContentBinding().tvNoteMarkRed.visibility = View.GONE
            return
        }
        // Hidden first so a result without qualifying exceptions clears a note left from an
        // earlier result.
        getContentBinding().tvNoteMarkRed.visibility = View.GONE
        for (bean in dayData!!) {
            // -1000 表示无效值
            if (bean.hmdtException != -1000 && bean.hmdtException != 0
                || bean.tempException != -1000.0f && bean.tempException != 0.0f
            ) {
                getContentBinding().tvNoteMarkRed.visibility = View.VISIBLE
                break
            }
        }
    }

    /**
     * Used by both charts' retry buttons; it does the same request as btn_retry but sends no
     * analytics event.
     */
    private fun retryLoad(v: View) {
        DialogUtils.showLoading(this)
        (getViewModel() as THSDetailViewModel).requestSensorInfo()
    }
}
