/*
 * Runs the detail screen for a sensor or button device. It shows a model-specific device image,
 * low-battery, water-leak and firmware-error banners, and a short list of trigger logs. View-model
 * LiveData is observed in subscribeToViewModel and routed to the observe methods; these update the
 * bindings and finish with updateStatusIcons, which recomputes the images from the model, battery
 * state, open state and leak state. Two refresh layouts share the work: the outer
 * binding.refreshLayout handles pull-to-refresh and the inner contentBinding.refreshLayout handles
 * load-more. Touch and scroll listeners decide whether the outer pull is allowed. initView creates
 * lowBatteryFeature and the adapter, so it must run before subscribeToViewModel reads them.
 */
package com.jaltatia.iot.kasadevices.kasasensor.view

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.devicedisplay.TriggerLogFormatter
import app.util.state.LowBatteryStatus
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.DeviceModelUtils
import com.jaltatia.iot.adapter.iotsensor.SensorTriggerLogAdapter
import com.jaltatia.iot.adapter.iotsensor.SensorTriggerLogDecoration
import com.jaltatia.iot.adapter.iotsensor.SensorTriggerLogItem
import com.jaltatia.iot.databinding.FragmentKasaSensorDetailNewBinding
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusFeature
import com.jaltatia.iot.devicefeature.firmware.errorstatus.RestartGuideCheckFragment
import com.jaltatia.iot.devices.featuredactions.view.FeaturedActionHostActivity
import com.jaltatia.iot.devices.sensor.view.SensorSetReportIntervalActivity
import com.jaltatia.iot.devices.sensor.viewmodel.SensorDetailViewModel
import com.jaltatia.iot.kasadevices.common.view.TapoRemodelDeviceBaseFragment
import com.jaltatia.iot.view.quicksetup.base.EnumCountry
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libbaseui.base.widget.SmartRefreshFooter
import com.jaltatia.libbaseui.base.widget.refreshlayout.SmartRefreshHeader
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumWaterLeakStatus
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.common.TriggerLog
import com.jaltatia.libtpnetwork.enumerate.EnumNotificationMsgType
import event.Event2
import app.eventlog.isNoEventsLog
import app.common2.AppPreferences
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshContainer
import app.device.ui.DeviceUiUtils
import app.devices.hub.SubDeviceHubVersionReminder

/**
 * Acts as the adapter's SmartNameResolver, so the trigger log adapter resolves smart names through
 * findSmartName and the view model.
 */
class KasaSensorDetailFragment :
    TapoRemodelDeviceBaseFragment<FragmentKasaSensorDetailNewBinding, SensorDetailViewModel>(
        SensorDetailViewModel::class.java,
    ),
    SensorTriggerLogAdapter.SmartNameResolver {

    private lateinit var triggerLogAdapter: SensorTriggerLogAdapter
    /**
     * Flipped before the view model confirms a change. It is persisted only when
     * observeFilterRequest reports success, and flipped back on failure.
     */
    private var filterEnabled: Boolean = false
    /**
     * Set to an empty string when the argument is absent. Only the frequently-triggered message
     * type leads to a dialog.
     */
    private var notificationMsgType: String? = null
    /**
     * Makes syncFilterState run on the first onResume only, not on every return to the screen.
     */
    private var hasResumed: Boolean = false
    /**
     * Stays null unless the fragment is attached to a KasaSensorDetailActivity, in which case the
     * touch listener is never registered.
     */
    private var hostActivity: KasaSensorDetailActivity? = null

    /**
     * Last raw screen coordinates from the host activity's touch events. The log list's scroll
     * listener reads them as well.
     */
    private var touchX: Int = 0
    private var touchY: Int = 0
    /**
     * Outside the logs header, outer pull-to-refresh is always on. Inside it, the pull is on only
     * while the log list cannot scroll further up, so a downward drag scrolls the list first.
     */
    private val touchListener =
        object : KasaSensorDetailActivity.TouchListener {
            override fun onTouch(event: MotionEvent) {
                touchX = event?.rawX?.toInt() ?: 0
                touchY = event?.rawY?.toInt() ?: 0

                if (!DeviceUiUtils.isPointInsideView(contentBinding.flLogsHeader, touchX, touchY)) {
                    binding.refreshLayout.setEnableRefresh(true)
                } else {
                    binding.refreshLayout.setEnableRefresh(!DeviceUiUtils.canScrollUp(contentBinding.rvTriggerLogs, -1))
                }
            }
        }

    /**
     * Built lazily on first use in onPostSubscribe, by which time deviceIdMD5 has been read.
     */
    private val analytics by lazy { SubDeviceHubVersionReminder(deviceIdMD5, DEFAULT_APP_VERSION) }

    /**
     * Guards the dialog, which is attempted both from readDeviceIdFromArguments and from every
     * bindDevice call.
     */
    private var frequentlyTriggeredShown = false

    private lateinit var lowBatteryFeature: LowBatteryFeature

    /**
     * Stays null when the view model reports that firmware status is unsupported; every use goes
     * through a safe call.
     */
    private var firmwareErrorStatusFeature: FirmwareErrorStatusFeature? = null

    /**
     * device may still be null here. In that case showFrequentlyTriggeredDialog returns without
     * setting its flag, and the dialog is retried when bindDevice receives the device.
     */
    override fun readDeviceIdFromArguments() {
        super.readDeviceIdFromArguments()
        notificationMsgType = arguments?.getString("NotificationMsgTypeExtra") ?: ""
        showFrequentlyTriggeredDialog()
    }

    override fun onPostSubscribe() {
        super.onPostSubscribe()

        viewModel.requestDeviceInfo()
        viewModel.requestSmartInfo()
        viewModel.requestStatusUpdates()

        // The update-hub prompt is attempted only when the view model says tracking is needed.
        if (viewModel.isTrackingNeeded()) {
            analytics.showUpdateHubPromptIfNeeded(requireContext())
        }
    }

    /**
     * In local-only mode the log filter is hidden and the featured action is disabled and dimmed
     * to half alpha.
     */
    override fun onLocalOnlyChanged(isLocalOnly: Boolean) {
        contentBinding.ivLogsFilter.isVisible = !isLocalOnly
        contentBinding.btnFeaturedAction.isEnabled = !isLocalOnly
        contentBinding.btnFeaturedAction.alpha = if (isLocalOnly) 0.5f else 1.0f
        // The card is only hidden here. Outside local-only mode its visibility is left to
        // updateFilterUi.
        if (isLocalOnly) {
            contentBinding.cardLocalOnly.isVisible = false
        }
    }

    override fun onLocalOnlyCardClicked() {
    }

    override fun initView() {
        super.initView()
        // Fixed visibility for the header views. The water-leak background is shown later by
        // updateWaterLeakViews when a leak is reported.
        binding.deviceSvgImage.visibility = View.VISIBLE
        binding.imgMoreLocal.visibility = View.GONE
        binding.waterLeakBackground.visibility = View.GONE
        // Restores the saved filter state for this device and pushes it to the view model before
        // any logs are requested.
        initFilterFromSettings()
        initRefreshLayout()
        contentBinding.lowBatteryView.setCallback {
            onDeviceInfoClicked()
        }
        lowBatteryFeature =
            LowBatteryFeature.create(
                viewLifecycleOwner,
                deviceIdMD5,
                viewModel.getBatteryStateLiveData(),
            )
        // Picks the low-battery background from the model alone, before any device data arrives;
        // updateStatusIcons later adjusts it for T110.
        updateLowBatteryBackground()

        triggerLogAdapter =
            SensorTriggerLogAdapter(requireContext(), emptyList()).apply {
                setSmartNameResolver(this@KasaSensorDetailFragment)
            }
        contentBinding.rvTriggerLogs.adapter = triggerLogAdapter
        contentBinding.rvTriggerLogs.addItemDecoration(SensorTriggerLogDecoration())
        // Registered last, once the refresh layouts and log list it reads are set up.
        hostActivity?.setTouchListener(touchListener)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        viewModel.getDeviceLiveData().observe(viewLifecycleOwner) { observeDevice(it) }
        viewModel.getTriggerLogsLiveData().observe(viewLifecycleOwner) { observeTriggerLogs(it) }
        viewModel.getTriggerLogLiveData().observe(viewLifecycleOwner) { observeTriggerLog(it) }
        viewModel.getFilterResultLiveData().observe(viewLifecycleOwner) { observeFilterRequest(it) }
        viewModel.getRequestFinishedLiveData().observe(viewLifecycleOwner) { observeDataRequestFinished(it) }
        // lowBatteryFeature must already exist; initView creates it.
        lowBatteryFeature
            .getLowBatteryLiveData()
            .observe(viewLifecycleOwner) { observeLowBattery(it) }

        if (!viewModel.isFirmwareStatusUnsupported()) {
            firmwareErrorStatusFeature =
                FirmwareErrorStatusFeature.create(
                    viewLifecycleOwner,
                    contentBinding.firmwareErrorView,
                    viewModel.getFirmwareErrorStatusLiveData(),
                    { showRestartGuide() },
                )
            // observeToggled does nothing, so banner toggles cause no further UI change here.
            firmwareErrorStatusFeature?.setUpdateCallback { observeToggled(it) }
        }
    }

    override fun getLayoutId() = R.layout.fragment_kasa_sensor_detail_new

    override fun getNextActivityClass(): Class<*> = KasaSensorSettingActivity::class.java

    /**
     * The host is captured before super.onAttach so it is available to any code the base class
     * runs during attach.
     */
    override fun onAttach(context: Context) {
        if (context is KasaSensorDetailActivity) {
            hostActivity = context
        }
        super.onAttach(context)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Flips the filter at once and plays the refresh animation. The confirmation or
            // rollback arrives through observeFilterRequest.
            contentBinding.ivLogsFilter.id -> {
                filterEnabled = !filterEnabled
                triggerLogAdapter.showSmartLinks = filterEnabled
                viewModel.setLogFilterEnabled(filterEnabled)
                startRefreshing()
            }

            contentBinding.cvClearAlert.id -> {
                viewModel.clearAlarm()
                // The clear-alert card is hidden immediately, without waiting for the clearAlarm
                // result.
                contentBinding.cvClearAlert.isVisible = false
            }

            contentBinding.btnFeaturedAction.id -> {
                FeaturedActionHostActivity.start(
                    requireContext(),
                    deviceIdMD5,
                    device?.deviceType,
                    device?.deviceModel,
                )
            }

            else -> super.onClick(v)
        }
    }

    /**
     * A null smartId returns null without querying the view model; an unknown id yields null
     * through the safe call.
     */
    override fun findSmartName(smartId: String?): String? {
        val smartInfo = viewModel.getSmartInfo(smartId ?: return null)
        return smartInfo?.name
    }

    override fun onResume() {
        super.onResume()
        if (!hasResumed) {
            hasResumed = true
            // Chooses local or cloud logs from the view model's local-only state, then refreshes
            // device status.
            syncFilterState()
        }
    }

    private fun initFilterFromSettings() {
        filterEnabled = AppPreferences.isEventLogFilterEnabled(deviceIdMD5)
        updateFilterUi()
        viewModel.setLogFilterEnabled(filterEnabled)
    }

    private fun showRestartGuide() {
        RestartGuideCheckFragment
            .newInstance(
                deviceIdMD5,
                viewModel.getDeviceModel(),
            ).also {
                // After the restart guide's callback fires, the firmware error feature is asked to
                // refresh its status.
                it.setRestartCallback {
                    onRestartDismissed()
                }
            }.showSingle(parentFragmentManager)
    }

    private fun onRestartDismissed() {
        firmwareErrorStatusFeature?.onRefreshClick()
    }

    /**
     * The green icon and the local-only card track filterEnabled; a disabled filter hides the
     * card.
     */
    private fun updateFilterUi() {
        if (filterEnabled) {
            contentBinding.ivLogsFilter.setImageResource(R.mipmap.nav_green_filter)
            contentBinding.cardLocalOnly.isVisible = true
        } else {
            contentBinding.ivLogsFilter.setImageResource(R.mipmap.nav_black_filter)
            contentBinding.cardLocalOnly.isVisible = false
        }
    }

    private fun syncFilterState() {
        if (!viewModel.isLocalOnly()) {
            viewModel.refreshLogs()
        } else {
            viewModel.refreshLocalLogs()
        }
        viewModel.refreshDeviceStatus()
    }

    /**
     * The checks run in order, and the flag is set only once every earlier check passes. Example:
     * a first call with device null returns early; a later bindDevice call with the device and the
     * frequently-triggered type sets the flag and shows the dialog once.
     */
    private fun showFrequentlyTriggeredDialog() {
        val type = notificationMsgType ?: return
        val device = device ?: return
        if (EnumNotificationMsgType.fromString(type) != EnumNotificationMsgType.TAPO_SENSOR_FREQUENTLY_TRIGGERED) return
        if (frequentlyTriggeredShown) return
        frequentlyTriggeredShown = true

        val message =
            getString(
                R.string.sensor_trigger_frequently_desc_v2,
                DeviceIconUtils.getDeviceDisplayName(requireContext(), device),
            )

        // The positive button opens the report interval settings; the negative button only
        // dismisses.
        TPMaterialDialogV3
            .Builder(requireContext())
            .setMessageText(message)
            .setPositiveButtonResStyled(
                R.string.modify_detection_interval,
                R.color.common_iot_main_blue,
                this::openReportIntervalSettings,
            ).setNegativeButtonRes(
                R.string.common_cancel,
                R.color.common_iot_light_black,
                null,
            ).show()
    }

    private fun openReportIntervalSettings(view: View?) {
        openActivityWithDeviceId(
            SensorSetReportIntervalActivity::class.java,
            deviceIdMD5,
        )
    }

    private fun observeDevice(device: BaseALIoTDevice?) {
        bindDevice(device)
        // The low-battery view's mode follows the model, even when device is null.
        contentBinding.lowBatteryView.setLowBatteryModeByDeviceModel(device?.deviceModel)
        updateWaterLeakViews(device)
    }

    /**
     * Timezone and device id reach the adapter only for a non-null device, but this.device is
     * replaced even by null.
     */
    private fun bindDevice(device: BaseALIoTDevice?) {
        device?.let {
            triggerLogAdapter.timeZoneId = it.deviceRegion
            triggerLogAdapter.deviceId = it.deviceIdMD5
        }
        this.device = device
        showFrequentlyTriggeredDialog()
        updateStatusIcons()
    }

    /**
     * Other models pass 0, which names no drawable resource.
     */
    private fun updateLowBatteryBackground() {
        val backgroundResId =
            when (viewModel.getDeviceModel()) {
                "T110" -> R.drawable.sensor_t110_open_low_battery_bg
                "T100" -> R.drawable.sensor_low_battery_bg
                "T300" -> R.drawable.sensor_low_battery_bg
                "S200B" -> R.drawable.button_low_battery_bg
                "S200D" -> R.drawable.button_low_battery_bg
                else -> 0
            }
        contentBinding.ivDeviceImageBg.setImageResource(backgroundResId)
    }

    private fun observeLowBattery(lowBatteryStatus: LowBatteryStatus?) {
        // While the water-leak text is visible, battery updates are ignored so the leak banner
        // stays in front.
        if (contentBinding.tvWaterLeakDetected.isVisible) return

        lowBatteryStatus?.let { contentBinding.lowBatteryView.bindState(it) }
        updateStatusIcons()
    }

    private fun observeTriggerLogs(logs: List<SensorTriggerLogItem>?) {
        logs?.let {
            updateTriggerLogs(it)
        }
        updateStatusIcons()
    }

    /**
     * A new single log carries no list data here; it only prompts the status icons to be
     * recomputed.
     */
    private fun observeTriggerLog(triggerLog: TriggerLog?) {
        updateStatusIcons()
    }

    /**
     * Example with filter off and 7 alarm logs: hasMore is true, load-more is turned off and 5
     * entries are shown. With 3 logs, load-more is turned on. With an empty list, load-more keeps
     * its current setting.
     */
    private fun updateTriggerLogs(logs: List<SensorTriggerLogItem>) {
        val baseLogs = if (filterEnabled) DeviceModelUtils.filterLocalLogs(logs) else logs
        val alarmLogCount = countAlarmLogs(baseLogs)
        triggerLogAdapter.hasMore = alarmLogCount > 5

        val filteredLogs = filterDisplayedLogs(baseLogs)
        contentBinding.tvNoEvents.isVisible = filteredLogs.isEmpty()
        if (alarmLogCount >= 5) {
            contentBinding.refreshLayout.setEnableLoadMore(false)
        } else if (baseLogs.isNotEmpty()) {
            contentBinding.refreshLayout.setEnableLoadMore(true)
        }
        triggerLogAdapter.setData(filteredLogs)
    }

    // Keeps at most five real log entries, plus date headers that are followed by a real entry.
    private fun filterDisplayedLogs(list: List<SensorTriggerLogItem>): ArrayList<SensorTriggerLogItem> {
        val result = ArrayList<SensorTriggerLogItem>()
        var displayLogs = 0

        var i = 0
        val size = list.size
        while (i < size) {
            // Stops once five log entries are taken, so any later headers are dropped too.
            if (displayLogs >= 5) break

            val showLog =
                list[i].isLogItem &&
                    !list[i].triggerLog.isNoEventsLog()
            // A header is kept only if a following item exists and is not a no-events log, so a
            // trailing header is dropped. Example: [H1, L1, L2, H2, noEvents] yields H1, L1, L2.
            val showHeader =
                list[i].isDateHeader &&
                    (i + 1) < list.size &&
                    !list[i + 1].triggerLog.isNoEventsLog()
            if (showLog || showHeader) {
                result.add(list[i])
                if (list[i].isLogItem) {
                    displayLogs++
                }
            }

            i++
        }

        return result
    }

    /**
     * Counts log items that are not no-events placeholders; date headers are never counted.
     */
    private fun countAlarmLogs(list: List<SensorTriggerLogItem>): Int {
        var count = 0
        for (item in list) {
            if (item.isLogItem && !item.triggerLog.isNoEventsLog()) {
                count++
            }
        }
        return count
    }

    private fun observeFilterRequest(requestResult: Event2<Boolean>?) {
        // A null event or a null content returns with no change.
        val success = requestResult?.content ?: return
        if (success) {
            // On success, the green or black icon is set and the new state is saved for this
            // device. Both refresh animations are then stopped.
            updateFilterUi()
            AppPreferences.setEventLogFilterEnabled(deviceIdMD5, filterEnabled)
            binding.refreshLayout.finishRefresh()
            contentBinding.refreshLayout.finishLoadMore()
        } else {
            // On failure, the toggle is reverted across flag, adapter, icon and view model, so all
            // four agree again before the error tip appears.
            filterEnabled = !filterEnabled
            triggerLogAdapter.showSmartLinks = filterEnabled
            updateFilterUi()
            viewModel.setLogFilterEnabled(filterEnabled)
            binding.refreshLayout.finishRefresh()
            contentBinding.refreshLayout.finishLoadMore()
            DialogUtils.showTipRes(requireActivity(), R.string.common_operation_failed)
        }
    }

    private fun observeDataRequestFinished(requestResult: Event2<Boolean>?) {
        // Any non-null content, true or false, stops both the pull and load-more animations.
        if (requestResult?.content != null) {
            binding.refreshLayout.finishRefresh()
            contentBinding.refreshLayout.finishLoadMore()
        }
    }

    // The firmware error banner toggling needs no reaction here.
    private fun observeToggled(value: Boolean) {
    }

    private fun updateStatusIcons() {
        // The large header image is updated first; the small status icon below depends on the
        // model.
        updateDeviceImage()
        val isLowBattery = lowBatteryFeature.isLowBattery()
        when (viewModel.getDeviceModel()) {
            "T100" -> {
                if (isLowBattery) {
                    contentBinding.ivDeviceImage.setImageResource(R.drawable.sensor_on_low_battery)
                } else {
                    contentBinding.ivDeviceImage.setImageResource(2131235801)
                }
            }

            "T110" -> {
                // For T110, the background follows the open state, and its icon combines open
                // state with battery: open and low, open, closed and low, or closed.
                val isOpen = viewModel.isOpen()
                val backgroundResId =
                    if (isOpen) {
                        R.drawable.sensor_t110_open_low_battery_bg
                    } else {
                        R.drawable.sensor_t110_close_low_battery_bg
                    }
                contentBinding.ivDeviceImageBg.setImageResource(backgroundResId)

                val iconResId =
                    when {
                        isOpen && isLowBattery -> R.drawable.sensor_t110_open_low_battery
                        isOpen -> R.drawable.sensor_t110_status_open
                        isLowBattery -> R.drawable.sensor_t110_close_low_battery
                        else -> R.drawable.sensor_t110_status_close
                    }
                contentBinding.ivDeviceImage.setImageResource(iconResId)
            }

            "T300" -> {
                // The T300 error icon appears when the battery is low, a leak is active, or both.
                val hasWaterLeak = isWaterLeakActive()
                val iconResId =
                    if (!isLowBattery && !hasWaterLeak) {
                        R.mipmap.ic_water_leak_sensor_on
                    } else {
                        R.mipmap.ic_water_leak_sensor_error
                    }
                contentBinding.ivDeviceImage.setImageResource(iconResId)
            }

            "S200B" -> {
                contentBinding.ivDeviceImage.setImageResource(R.drawable.iot_button_on)
            }

            "S200D" -> {
                contentBinding.ivDeviceImage.setImageResource(R.drawable.iot_button_on)
            }
        }
        // Models without a branch above still reach this line. INVISIBLE keeps the background's
        // layout space when the battery is fine.
        contentBinding.ivDeviceImageBg.visibility = if (isLowBattery) View.VISIBLE else View.INVISIBLE
    }

    private fun updateDeviceImage() {
        when (viewModel.getDeviceModel()) {
            "T100" -> binding.deviceSvgImage.setImageResource(R.drawable.ic_t100_detail_kasaui)
            "T110" -> {
                val isOpen = viewModel.isOpen()
                binding.deviceSvgImage.setImageResource(
                    if (isOpen) R.drawable.ic_t110_open_kasaui else R.drawable.ic_t110_close_kasaui,
                )
            }

            "T300" -> {
                binding.deviceSvgImage.setImageResource(
                    if (isWaterLeakActive()) {
                        R.drawable.ic_t300_detail_water_leak_kasaui
                    } else {
                        R.drawable.ic_t300_detail_normal_kasaui
                    },
                )
            }

            "S200B", "S200D" ->
                binding.deviceSvgImage.setImageResource(getButtonImageRes())
        }
    }

    /**
     * Only S200B and S200D are expected here. Other models return 0.
     */
    private fun getButtonImageRes(): Int {
        return when (viewModel.getDeviceModel()) {
            "S200B" -> R.drawable.ic_button_s200b_detail_kasaui
            "S200D" -> {
                // Uses the country in the device specs, falling back to the detected country. A
                // null device gives a null country, so the EU image is chosen.
                val country =
                    device?.let {
                        EnumCountry.fromString(it.specs) ?: QuickSetupHelper.detectCountry()
                    }
                if (country == EnumCountry.US) {
                    R.drawable.ic_button_s200d_us_detail_kasaui
                } else {
                    R.drawable.ic_button_s200d_eu_detail_kasaui
                }
            }

            else -> 0
        }
    }
    private fun isWaterLeakActive(): Boolean =
        TriggerLogFormatter.matchesWaterLeak(device, EnumWaterLeakStatus.WATER_LEAK)

    private fun updateWaterLeakViews(device: BaseALIoTDevice?) {
        // Non-Tapo sensors and a null device leave all leak-related views unchanged.
        if (device?.isTapoSensor != true) return

        if (TriggerLogFormatter.matchesWaterLeak(device, EnumWaterLeakStatus.WATER_LEAK)) {
            contentBinding.tvWaterLeakDetected.isVisible = true
            contentBinding.lowBatteryView.isVisible = false
            binding.waterLeakBackground.isVisible = true
        } else {
            contentBinding.tvWaterLeakDetected.isVisible = false
            // Without a leak, the low-battery banner returns if the feature still reports a low
            // battery.
            contentBinding.lowBatteryView.isVisible = lowBatteryFeature.isLowBattery()
            binding.waterLeakBackground.isVisible = false
        }
        val cvClearAlert = contentBinding.cvClearAlert
        val subDevice = device?.localIoTDevice as? IoTSubDevice
        val isInAlarmMode = subDevice?.isInAlarm ?: false
        // The clear-alert card shows only for a sub-device in alarm; any other local device counts
        // as not in alarm.
        contentBinding.cvClearAlert.isVisible = isInAlarmMode
        // The logs section is visible while the leak text or the clear-alert card is visible.
        contentBinding.llLogs.isVisible = contentBinding.tvWaterLeakDetected.isVisible || cvClearAlert.isVisible
    }

    private fun onDeviceInfoClicked() {
        DeviceModelUtils.showSensorBatteryDialog(
            parentFragmentManager,
            device,
        )
    }

    /**
     * Only the animation is played here; the data comes from reloadTriggerLogs. The animation
     * stops when observeFilterRequest or observeDataRequestFinished receives its event.
     */
    private fun startRefreshing() {
        binding.refreshLayout.autoRefreshAnimationOnly()
        viewModel.reloadTriggerLogs()
    }

    private fun initRefreshLayout() {
        // The inner layout never pulls to refresh; it only loads more logs through its footer,
        // including automatically near the end.
        with(contentBinding.refreshLayout) {
            setRefreshFooter(SmartRefreshFooter(requireContext()))
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            setOnLoadMoreListener(this@KasaSensorDetailFragment::onLoadMore)
        }
        // The outer layout owns pull-to-refresh. The touch and scroll listeners later switch it on
        // and off.
        with(binding.refreshLayout) {
            setEnableRefresh(true)
            setRefreshHeader(SmartRefreshHeader(requireContext()))
            setOnRefreshListener(this@KasaSensorDetailFragment::onRefresh)
        }
        contentBinding.rvTriggerLogs.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // While the last touch lies in the logs header, each scroll re-checks whether
                    // the list is at its top. This keeps the outer pull disabled until the list
                    // cannot scroll further up.
                    if (DeviceUiUtils.isPointInsideView(
                            contentBinding.flLogsHeader,
                            touchX,
                            touchY,
                        )
                    ) {
                        binding.refreshLayout.setEnableRefresh(!DeviceUiUtils.canScrollUp(recyclerView, -1))
                    }
                }
            },
        )
    }

    private fun onLoadMore(it: RefreshContainer) {
        // Local or cloud paging is chosen by whether the local-only card is visible, the same test
        // that onRefresh uses.
        if (binding.cardLocalOnly.isVisible) {
            viewModel.loadMoreLocalLogs()
        } else {
            viewModel.loadMoreLogs()
        }
    }

    private fun onRefresh(it: RefreshContainer) {
        if (binding.cardLocalOnly.isVisible) {
            viewModel.refreshLocalLogs()
        } else {
            viewModel.refreshLogs()
        }
        // Device status is refreshed on every pull, whichever log source is used.
        viewModel.refreshDeviceStatus()
    }

    companion object {
        private const val DEFAULT_APP_VERSION = "1.2.1"

        /**
         * Modifies and returns the receiver, reusing any existing arguments bundle. The
         * message-type key matches the one readDeviceIdFromArguments reads.
         */
        fun KasaSensorDetailFragment.newInstance(
            deviceIdMD5: String,
            notificationMsgType: String?,
        ): KasaSensorDetailFragment =
            apply {
                arguments =
                    (arguments ?: Bundle()).apply {
                        putString("device_id_md5", deviceIdMD5)
                        putString("NotificationMsgTypeExtra", notificationMsgType)
                    }
            }
    }
}
