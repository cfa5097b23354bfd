/*
 * Shows a hub-connected temperature and humidity sensor: current readings, a comfort warning, a
 * low-battery card, history charts, a hub-version prompt and a firmware error card. Data arrives
 * through the view model's LiveData observers registered in subscribeToViewModel; each observer
 * routes to a private handler that updates the bound views. The low-battery card and the comfort
 * warning share one slot: when the battery card is visible, the comfort warning stays hidden.
 * initView must assign lowBatteryFeature before subscribeToViewModel observes it. Sensor info is
 * requested on the first resume, and onPause disposes any polling started in onResume.
 */
package com.jaltatia.iot.kasadevices.kasasensor.view

import android.view.View
import androidx.core.content.ContextCompat
import app.util.state.LowBatteryStatus
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.Utils.iot.DeviceModelUtils
import com.jaltatia.iot.databinding.FragmentKasaThsDetailBinding
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusFeature
import com.jaltatia.iot.devicefeature.firmware.errorstatus.RestartGuideCheckFragment
import com.jaltatia.iot.devices.featuredactions.view.FeaturedActionHostActivity
import com.jaltatia.iot.devices.ths.view.THSHistoryDataActivity
import com.jaltatia.iot.devices.ths.viewmodel.THSDetailViewModel
import com.jaltatia.iot.kasadevices.common.view.TapoRemodelDeviceBaseFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TimeZoneUtils
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result.THSHistoryDataDayBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.ths.result.THSHistoryDataResult
import event.Event
import app.trv.util.TrvUtils
import app.devices.hub.SubDeviceHubVersionReminder

class KasaTHSDetailFragment :
    TapoRemodelDeviceBaseFragment<FragmentKasaThsDetailBinding, THSDetailViewModel>(
        THSDetailViewModel::class.java
    ) {

    /**
     * Built on first access from deviceIdMD5 and a fixed version string; it drives both the hub
     * update prompt and the hub tip card.
     */
    private val helper by lazy {
        SubDeviceHubVersionReminder(deviceIdMD5, "1.2.1")
    }

    /**
     * Limits the initial requestSensorInfo call to the first onResume, so later resumes rely on
     * polling or the hub check instead.
     */
    private var firstResume2: Boolean = true
    /**
     * Cleared when the user closes the comfort warning and never set back, so the warning stays
     * hidden for this fragment instance.
     */
    private var comfortTipEnabled = true
    /**
     * lateinit: reading it before initView20 runs throws, and subscribeToViewModel depends on it.
     */
    private lateinit var lowBatteryFeature: LowBatteryFeature
    /**
     * Stays null when the view model skips firmware errors, so the restart callback's refresh
     * becomes a no-op.
     */
    private var firmwareErrorStatusFeature: FirmwareErrorStatusFeature? = null
    /**
     * Last unit applied to the temperature chart; it starts as Celsius and is compared with each
     * device update to detect a unit change.
     */
    private var temperatureUnit: String = EnumTemperatureUnit.CELSIUS.value

    private fun initView20() {
        //低电量
        lowBatteryFeature = LowBatteryFeature.create(
            viewLifecycleOwner,
            deviceIdMD5,
            viewModel.dataSource
        )
        // Shared by both charts' retry buttons, and it does the same as the btn_retry branch in
        // onClick: show loading, then re-request sensor info.
        val listener = View.OnClickListener { v ->
            DialogUtils.showLoading(requireActivity())
            viewModel.requestSensorInfo()
        }
        contentBinding.firmwareErrorStatusView.setCardRadius(0f)

        // Both charts start empty; onDataLoadState and updateHistoryCharts later decide whether
        // data replaces the empty state.
        contentBinding.tempChart.showEmptyState(true)
        contentBinding.tempChart.setTimeZone(TimeZoneUtils.getDeviceTimeZone(viewModel.deviceRegion))
        contentBinding.tempChart.setOnRetryClickListener(listener)

        contentBinding.humidityChart.showEmptyState(true)
        contentBinding.humidityChart.setTimeZone(TimeZoneUtils.getDeviceTimeZone(viewModel.deviceRegion))
        contentBinding.humidityChart.setOnRetryClickListener(listener)

        // Makes the replace-battery text an underlined blue link that opens the same battery
        // dialog as batteryGuideEntry.
        SpannableTextUtils.setClickableUnderlineText(
            contentBinding.tvReplaceBattery,
            getString(R.string.switch_how_to_replace_battery),
            ContextCompat.getColor(
                requireContext(),
                R.color.common_iot_main_blue
            ),
            { DeviceModelUtils.showSensorBatteryDialog(parentFragmentManager, device) }
        )

        contentBinding.includeLayout.actionText.setTextColor(ContextCompat.getColor(requireContext(), R.color.common_iot_main_blue))
        contentBinding.includeLayout.actionText.setBackgroundResource(R.drawable.common_button_background_kasaui)
        contentBinding.includeLayout.icon.setImageResource(R.drawable.ic_hub_version_low_kh100)
        contentBinding.includeLayout.cardView.cardElevation = 0f
    }

    /**
     * Runs after the observers are registered, so the hub update prompt is checked once the
     * fragment is subscribed.
     */
    override fun onPostSubscribe() {
        super.onPostSubscribe()
        helper.showUpdateHubPromptIfNeeded(requireContext())
    }

    /**
     * Local-only mode dims the featured-action entry to half opacity and disables it.
     */
    override fun onLocalOnlyChanged(isLocalOnly: Boolean) {
        contentBinding.featuredActionEntry.isEnabled = !isLocalOnly
        contentBinding.featuredActionEntry.alpha = if (isLocalOnly) 0.5f else 1f
    }

    override fun onLocalOnlyCardClicked() = Unit

    override fun initView() {
        super.initView()
        // This device has no use for the shared layout's water leak background, so it is hidden
        // before the sensor views are set up.
        binding.waterLeakBackground.visibility = View.GONE
        initView20()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.subDeviceLiveData.observe(viewLifecycleOwner) { device ->
            onDeviceUpdated(device)
        }
        viewModel.stateLiveData.observe(viewLifecycleOwner) { data ->
            onHistoryResult(data!!)
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { event ->
            onDataLoadState(event)
        }
        // A null status is ignored; otherwise a restricted status shows the low-battery card in
        // place of the comfort warning.
        lowBatteryFeature.getLowBatteryLiveData().observe(viewLifecycleOwner) { status ->
            onLowBatteryChanged(status)
        }
        // The firmware error feature is created only when the view model does not skip firmware
        // errors; its action opens the restart guide.
        if (!viewModel.shouldSkipFirmwareError()) {
            firmwareErrorStatusFeature = FirmwareErrorStatusFeature.create(
                viewLifecycleOwner,
                contentBinding.firmwareErrorStatusView,
                viewModel.reportHelper
            ) {
                showRestartGuide(this)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_kasa_ths_detail
    }

    override fun getNextActivityClass(): Class<*> {
        return KasaTHSSettingsActivity::class.java
    }

    /**
     * Ids are compared one after another, and any id not matched falls through to the base class
     * handler.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == contentBinding.includeLayout.actionText.id) {
            helper.openHubUpdate(requireContext())
        } else if (id == contentBinding.tvViewAll.id) {
            openActivityWithDeviceId(THSHistoryDataActivity::class.java, deviceIdMD5)
        } else if (id == contentBinding.closeComfortWarning.id) {
            // Hides the warning and disables it for this instance, so later device updates do not
            // show it again.
            contentBinding.cvUncomfortableWarning.visibility = View.GONE
            comfortTipEnabled = false
        } else if (id == contentBinding.batteryGuideEntry.id) {
            DeviceModelUtils.showSensorBatteryDialog(parentFragmentManager, device)
        } else if (id == R.id.btn_retry) {
            DialogUtils.showLoading(requireActivity())
            viewModel.requestSensorInfo()
        } else if (id == R.id.tv_warning) {
            showComfortableTips()
        } else if (id == contentBinding.featuredActionEntry.id) {
            FeaturedActionHostActivity.start(
                requireContext(),
                deviceIdMD5,
                device?.deviceType,
                device?.deviceModel
            )
        } else {
            super.onClick(v)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with startPolling in onResume, so polling runs only while the fragment is
        // resumed.
        viewModel.disposePolling()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume2) {
            firstResume2 = false
            viewModel.requestSensorInfo()
        }
        // Polling starts on every resume, but only for device models whose name contains "T315".
        if (viewModel.deviceModel.contains("T315")) {
            viewModel.startPolling()
        }
        // Runs on every resume, so the hub tip card and the chart visibility follow the current
        // hub version state.
        checkFeatureState()
    }

    /**
     * A null event content is ignored. A true value dismisses the loading dialog and syncs the
     * charts' empty state with the current history. A false value shows a failure tip and clears
     * the charts.
     */
    private fun onDataLoadState(event: Event<Boolean>) {
        val loading = event.content ?: return
        if (loading) {
            DialogUtils.dismissLoadingDialog()
            val data = viewModel.stateLiveData.value
            // A missing result or null day list counts as empty, the same as an empty list.
            val isEmpty = data?.data?.day.isNullOrEmpty()
            contentBinding.humidityChart.showEmptyState(isEmpty)
            contentBinding.tempChart.showEmptyState(isEmpty)
            if (isEmpty) {
                contentBinding.tempChart.highlightEntry(null)
                contentBinding.humidityChart.highlightEntry(null)
            }
        } else {
            DialogUtils.showTipRes(requireActivity(), R.string.common_operation_failed)
            // The second argument to showEmptyState is passed only on failure, in contrast with
            // the plain empty state used elsewhere.
            contentBinding.tempChart.showEmptyState(true, true)
            contentBinding.humidityChart.showEmptyState(true, true)
            contentBinding.tempChart.highlightEntry(null)
            contentBinding.humidityChart.highlightEntry(null)
            contentBinding.tvNoteMarkRed.visibility = View.GONE
        }
    }

    private fun onLowBatteryChanged(status: LowBatteryStatus?) {
        status ?: return
        updateBatteryCard(status.isRestricted())
    }

    /**
     * A null device is ignored. Otherwise the readings, comfort warning and chart titles refresh,
     * and the chart is converted if the unit changed.
     */
    private fun onDeviceUpdated(device: IoTSubDevice?) {
        device ?: return
        // 显示温湿度数值
        contentBinding.tvTemperature.text = TrvUtils.formatTemperature(device.currentTemp, device.tempUnit)
        // Humidity is printed as an integer followed by a literal percent sign, e.g. 45 becomes
        // "45%".
        contentBinding.tvHumidity.text = String.format("%d%%", device.currentHumidity)
        updateComfortWarning(device)

        contentBinding.tempChart.setChartTitle(
            getString(
                R.string.temperature
            ) + if (device.tempUnit == EnumTemperatureUnit.FAHRENHEIT.value) "(℉)" else "(℃)"
        )
        contentBinding.humidityChart.setChartTitle(getString(R.string.humidity) + "(%)")

        // 当温度单位被修改时需要转换图表数值
        if (device.tempUnit != null && temperatureUnit != device.tempUnit) {
            contentBinding.tempChart.switchUnit(
                device.tempUnit == EnumTemperatureUnit.CELSIUS.value,
                false
            )
        }
        temperatureUnit = device.tempUnit ?: temperatureUnit
    }

    private fun onHistoryResult(data: THSHistoryDataResult) {
        updateHistoryCharts(data)
    }

    private fun updateHistoryCharts(data: THSHistoryDataResult) {
        if (!data.data.day.isNullOrEmpty()) {
            // The unit comes from the live device first, then from the cached device in
            // TPIoTClientManager, and otherwise defaults to Celsius.
            contentBinding.tempChart.setTemperatureData(
                data.data.day,
                viewModel.subDeviceLiveData.value?.tempUnit
                    ?: (TPIoTClientManager.findDeviceByIdMD5(deviceIdMD5)?.localIoTDevice as? IoTSubDevice)?.tempUnit
                    ?: EnumTemperatureUnit.CELSIUS.value
            )
            contentBinding.humidityChart.setHumidityData(data.data.day)
        } else {
            contentBinding.tempChart.showEmptyState(true)
            contentBinding.humidityChart.showEmptyState(true)
        }
        // Runs for both empty and non-empty history, so the red note always reflects the current
        // data.
        updateWarningVisibility(data.data.day)
    }

    private fun updateBatteryCard(show: Boolean) {
        if (show) {
            contentBinding.cvUncomfortableWarning.visibility = View.GONE
            contentBinding.cvLowBattery.visibility = View.VISIBLE
        } else {
            contentBinding.cvLowBattery.visibility = View.GONE
            // Hiding the battery card re-evaluates the comfort warning against the last known
            // device, because the warning was suppressed while the card was visible.
            updateComfortWarning(viewModel.subDeviceLiveData.value)
        }
    }

    private fun checkFeatureState() {
        // The first callback toggles the hub tip card; the second re-requests sensor info.
        helper.checkAndHandleVersionLower({ exists: Boolean -> setHubTipVisible(exists) }, { refreshDeviceData() })
    }

    private fun setHubTipVisible(visible: Boolean) {
        // The hub tip card and the chart area plus the view-all link are mutually exclusive:
        // showing one hides the others.
        contentBinding.includeLayout.root.visibility = if (visible) View.VISIBLE else View.GONE
        contentBinding.cvChart.visibility = if (visible) View.GONE else View.VISIBLE
        contentBinding.tvViewAll.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun updateComfortWarning(device: IoTSubDevice?) {
        // The low-battery card has priority, so nothing changes while it is visible.
        if (contentBinding.cvLowBattery.visibility == View.VISIBLE) return

        // Hides the warning when there is no device, the user dismissed it, or both exceptions are
        // zero; the icon resets to the low variant.
        if (device == null || !comfortTipEnabled || (device.currentHumidityException == 0 && device.currentTempException == 0.0f)) {
            contentBinding.cvUncomfortableWarning.visibility = View.GONE
            setTemperatureIcon(true)
            return
        }

        contentBinding.cvUncomfortableWarning.visibility = View.VISIBLE
        // Example: temperature exception 0.0 with humidity exception 3 gives the humidity text and
        // the low icon. Humidity 0 with temperature 1.5 gives the temperature text. Both non-zero
        // gives the combined text.
        contentBinding.tvWarning.text =
            if (device.currentTempException == 0.0f && device.currentHumidityException != 0) {
                setTemperatureIcon(true)
                getString(R.string.humidity_outside_comfort_zone)
            } else if (device.currentHumidityException == 0 && device.currentTempException != 0.0f) {
                setTemperatureIcon(false)
                getString(R.string.temperature_outside_comfort_zone)
            } else {
                setTemperatureIcon(false)
                getString(R.string.temperature_humidity_outside_comfort_zone)
            }
    }

    /**
     * true selects the low-temperature drawable, false the regular one.
     */
    private fun setTemperatureIcon(isLowTemperatureTip: Boolean) {
        contentBinding.ivTemperature.setImageResource(if (isLowTemperatureTip) R.drawable.ic_temperature_low_kasaui else R.drawable.ic_temperature_kasaui)
    }

    private fun refreshDeviceData() {
        viewModel.requestSensorInfo()
    }

    fun showComfortableTips() {
        THSComfortableTipsFragment
            .newInstance()
            .setDismissListener {
                // The comfort configuration opens only after the tips dialog is dismissed.
                openComfortConfig(this)
            }.showSingle(parentFragmentManager)
    }

    /**
     * Passes the last applied temperature unit, so the configuration screen matches the unit shown
     * on the chart.
     */
    private fun openComfortConfig(fragment: KasaTHSDetailFragment) {
        SensorComfortConfigKasaStyleActivity.start(
            fragment.requireContext(),
            fragment.deviceIdMD5,
            fragment.temperatureUnit
        )
    }

    private fun updateWarningVisibility(data: ArrayList<THSHistoryDataDayBean>?) {
        // An empty or null day list hides the red note without scanning.
        if (data.isNullOrEmpty()) {
            contentBinding.tvNoteMarkRed.visibility = View.GONE
            return
        }

        // Reset first, so the note stays visible only if this scan finds a day with an exception.
        contentBinding.tvNoteMarkRed.visibility = View.GONE
        for (dayBean in data) {
            val hmdtException = dayBean.hmdtException
            val tempException = dayBean.tempException
            // -1000 and 0 both count as no exception. One day with any other humidity or
            // temperature value shows the note and stops the scan.
            if ((hmdtException != -1000 && hmdtException != 0) ||
                (tempException != -1000.0f && tempException != 0.0f)
            ) {
                contentBinding.tvNoteMarkRed.visibility = View.VISIBLE
                break
            }
        }
    }

    private fun showRestartGuide(fragment: KasaTHSDetailFragment) {
        RestartGuideCheckFragment.newInstance(fragment.deviceIdMD5, fragment.viewModel.deviceModel)
            .apply {
                setRestartCallback {
                    // Uses the firmware error feature's refresh; if the feature was never created,
                    // the safe call does nothing.
                    fragment.firmwareErrorStatusFeature?.onRefreshClick()
                }
            }
            .showSingle(fragment.parentFragmentManager)
    }
}
