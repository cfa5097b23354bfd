/*
 * Drives the control page for a Kasa-style dimmer Wi-Fi switch by relaying user actions (power,
 * brightness slider, brightness presets) to WiFiSwitchDetailViewModel through a
 * DevicePanelController whose listener is this fragment. The controller is created in onCreate and
 * must exist before initView, because setupPager hands it to the pager adapter. LiveData observed
 * in subscribeToViewModel flows back into the UI: device updates resync the controller's light and
 * power state, the auto-off countdown, the overheat card and the smart-switch layout, and preset
 * updates fill the preset view. mLastBrightness, mPresetBrightnesses, mLastLightState and the
 * isDeviceReady flag carry state between these callbacks.
 */
package com.jaltatia.iot.kasadevices.kasaswitch.view

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import com.jaltatia.hellotp.features.device.DeviceRateLimiter
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionItemViewModel
import com.jaltatia.hellotp.ui.tab.impl.CustomizableTabLayout
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.iot.databinding.FragmentDimmerSwitchKasauiBinding
import com.jaltatia.iot.devicefeature.autooff.AutoOffTimeUtils
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchDetailViewModel
import com.jaltatia.iot.kasadevices.common.OverheatProtectionFragmentKasaStyle
import com.jaltatia.iot.kasadevices.common.view.IoTMVVMKasaBaseFragment
import com.jaltatia.iot.kasadevices.kasaswitch.adapter.DimmerWifiSwitchPageAdapter
import com.jaltatia.iot.kasadevices.kasaswitch.preset.SysaRiaView
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumOverheatStatus
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig
import com.jaltatia.libtpnetwork.enumerate.EnumSwitchAvatarType
import com.jaltatia.libutility.enumerate.EnumDeviceType
import com.midetec.iot.devices.common.LightMode
import com.midetec.iot.devices.common.LightState
import app.util2.Codec
import org.apache.commons.lang.BooleanUtils
import app.sysaria.GroupLightPresets
import app.login.presenter.PresenterProvider
import io.reactivex.Observable
import itemclick.RecyclerItemClickHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SmartDimmerWifiSwitchFragment :
    IoTMVVMKasaBaseFragment<FragmentDimmerSwitchKasauiBinding, WiFiSwitchDetailViewModel>(
        WiFiSwitchDetailViewModel::class.java
    ),
    DevicePanelController.ControlListener,
    CustomizableTabLayout.OnTabSelectedListener,
    SysaRiaView.OnLightStateSelectedListener,
    RecyclerItemClickHelper.OnItemClickListener {

    /**
     * Lateinit and assigned in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var wifiSwitchController: DevicePanelController

    /**
     * Read from the current binding on each use, after the view exists.
     */
    private val presetView: SysaRiaView get() = binding.layoutPresetView

    private var mDevice: IoTWiFiSwitchDevice? = null
    /**
     * Assigned only by onPresetsUpdated, so every reader checks isInitialized first. The same list
     * object is given to the preset view and later to the ViewModel, so the in-place writes in
     * onLightStateSelected reach both.
     */
    private lateinit var mPresetBrightnesses: MutableList<Int>
    /**
     * Kept so that a successful preset save can push this state back into the preset view.
     */
    private var mLastLightState: LightState? = null
    /**
     * The brightness last sent to the ViewModel. Because it starts at 0, the first non-zero
     * brightness is always sent.
     */
    private var mLastBrightness = 0

    /**
     * Consulted in onBrightnessChanged to drop non-user brightness changes while the limit is
     * active.
     */
    private val rateLimiter = DeviceRateLimiter()

    /**
     * The pager is built before the listeners are bound, and both run against the current binding.
     */
    override fun initView() {
        super.initView()
        setupPager()
        bindPresetListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wifiSwitchController = DevicePanelController()
        wifiSwitchController.setListener(this)
        // The device context is looked up by deviceId and handed to the controller before any view
        // exists.
        device = TPIoTClientManager.getDeviceContext(deviceId).ioTDevice
        wifiSwitchController.setDevice(device)
    }

    override fun onDestroy() {
        // The countdown is stopped before super.onDestroy so the controller does not tick into a
        // destroyed fragment.
        wifiSwitchController.stopCountdown()
        super.onDestroy()
    }

    override fun onTabSelected(tab: CustomizableTabLayout.Tab) {
        // No-op
    }

    override fun onTabUnselected(tab: CustomizableTabLayout.Tab) {
        // No-op
    }

    override fun onTabReselected(tab: CustomizableTabLayout.Tab) {
        // No-op
    }

    /**
     * Treated like a touch on the page: the ViewModel is told the page is hidden.
     */
    override fun onCountdownStopped() {
        viewModel.onPageHidden()
    }

    /**
     * Clicks are ignored unless the item's view model is a SysaRiaSelectionItemViewModel with a
     * non-null lightState.
     */
    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        val viewModel = presetView.getViewModel(position) as? SysaRiaSelectionItemViewModel
        val lightState = viewModel?.lightState
        if (viewModel != null && lightState != null) {
            onPresetSelected(viewModel, position)
        }
    }

    /**
     * Writes the new brightness into the preset list at the state's index, for example [25, 50,
     * 75] with index 1 and brightness 60 becomes [25, 60, 75]. An out-of-range index is logged and
     * swallowed. The state is still recorded and the list is still pushed to the ViewModel
     * afterwards.
     */
    override fun onLightStateSelected(newLightState: LightState?) {
        newLightState?.let {
            try {
                val index = it.index
                if (this::mPresetBrightnesses.isInitialized) {
                    mPresetBrightnesses[index] = it.brightness
                }
            } catch (e: IndexOutOfBoundsException) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
            }
        }
        mLastLightState = newLightState
        if (this::mPresetBrightnesses.isInitialized) {
            viewModel.setBrightnessList(mPresetBrightnesses)
        }
    }

    /**
     * Ignored while the power is off. A changed brightness is sent only when it differs from
     * mLastBrightness, and the rate limit applies only to changes not made by the user. For
     * example, with a last value of 40 a new value of 40 does nothing. A new value of 55 stores 40
     * as the controller's saved value, sends 55 and records 55.
     */
    override fun onBrightnessChanged(lightState: LightState, lastFromUser: Boolean) {
        if (!wifiSwitchController.isPowerOn()) return

        // With a preset selected, the preset follows the slider. Otherwise any preset edit mode is
        // left.
        if (presetView.hasSelectedItem()) {
            presetView.updateLightState(lightState)
        } else {
            presetView.exitEditMode()
        }

        val device = device
        if (device != null) {
            // The limiter is updated on every change, before it is queried below.
            rateLimiter.applyKasaSwitchLimit(device)
        }
        if (lastFromUser || !rateLimiter.isRateLimited()) {
            val lastBrightness = mLastBrightness
            val lightBrightness = lightState.brightness
            if (lightBrightness != null && lastBrightness != lightBrightness.toInt()) {
                // onDeviceUpdated compares this saved value with the brightness the device reports
                // to decide whether to resync the controller.
                wifiSwitchController.setSavedValue(mLastBrightness)
                viewModel.setBrightnessWithRollback(lightState.brightness.toInt(), lastFromUser)

                mLastBrightness = lightState.brightness.toInt()
                // Clearing the flag makes the next device update set the spotlight without
                // animation.
                isDeviceReady = false
            }
        }
    }

    /**
     * Shows the new power state as loading and sets isDeviceReady, so the next device update
     * animates the spotlight.
     */
    override fun onPowerToggled(isOn: Boolean) {
        wifiSwitchController.applyPowerState(isOn, isLoading = true, powerKnown = true)
        isDeviceReady = true
        viewModel.setPowerState(isOn)
    }

    /**
     * Turns auto-off off in the ViewModel, then one second later refreshes the device's running
     * info through onCountdownTick.
     */
    override fun onCountdownFinished() {
        viewModel.setAutoOff(false)
        Observable.timer(1, TimeUnit.SECONDS)
            .doOnNext { onCountdownTick() }
            .subscribe()
    }


    override fun onLevelChanged(level: Int) {
        // No-op
    }

    override fun onDeviceChanged() {
        wifiSwitchController.setDevice(device)
    }

    /**
     * The background image is replaced only when a device and a background resolver both exist and
     * the resolver returns a drawable.
     */
    override fun onNameChanged() {
        device?.let { iotDevice ->
            val backgroundResolver = backgroundResolver
            val background = backgroundResolver?.getSwitchDrawable(
                EnumDeviceType.fromType(iotDevice.deviceType),
                EnumSwitchAvatarType.fromString(iotDevice.deviceIcon)
            )
            if (background != null) {
                binding.ivBackground.setImageDrawable(background)
            }
        }
    }

    override fun onStateChanged(state: Boolean) {
        viewModel.setFanControlEnabled(state)
    }

    override fun onSettingsClicked() {
        openActivity(WiFiSwitchSettingsKasaStyleActivity::class.java, deviceId)
    }

    override fun getFeatureList(): List<MultiFeaturesGridView.FeatureItem> {
        return listOf(
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_schedule, R.string.plug_schedule, 0),
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_timer, R.string.plug_timer, 2),
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_away, R.string.plug_mode_away, 1),
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_runtime_switch, R.string.plug_runtime, 3)
        )
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed. The
     * presenter's device list only triggers a recount against the ViewModel's current id list.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        val vm = viewModel
        vm.getSwitchDeviceLiveData().observe(viewLifecycleOwner, ::onDeviceUpdated)
        vm.getDeviceUsageFlow().observe(viewLifecycleOwner, ::onPresetsUpdated)
        vm.getAlertEvent().observe(viewLifecycleOwner, ::onSavePresetListChanged)
        vm.getDeviceStatusLiveData().observe(viewLifecycleOwner, ::countDeviceStates)
        PresenterProvider.providePresenter(
            AppContextHolder.getAppContext(),
            TPIoTClientManager::class.java
        ).getDeviceListLiveData().observe(viewLifecycleOwner, ::updateDeviceCountsFromLive)
    }

    override val contentLayoutId: Int = R.layout.fragment_dimmer_switch_kasaui

    /**
     * A null state does nothing. If the switch is off, the UI is first set to on without a
     * progress indicator or animation, and the ViewModel is sent power-on and the preset
     * brightness. The controller then always takes the preset state.
     */
    private fun applyPresetLightState(lightState: LightState?, fromUser: Boolean) {
        if (lightState != null) {
            if (!wifiSwitchController.isPowerOn()) {
                updatePowerState(true, showProgress = false, isDeviceOnline = true, animate = false)
                isDeviceReady = false
                viewModel.setPowerState(true)
                viewModel.setBrightness(lightState.brightness.toInt())
            }
            wifiSwitchController.applyLightState(lightState)
        }
    }

    /**
     * Applies the chosen preset as a user action, leaves preset edit mode, selects the second tab
     * and sends the preset brightness to the ViewModel.
     */
    private fun onPresetSelected(
        itemViewModel: SysaRiaSelectionItemViewModel,
        itemPosition: Int
    ) {
        val lightState = itemViewModel.lightState
        applyPresetLightState(lightState, true)

        if (presetView.hasSelectedItem()) {
            presetView.exitEditMode()
        }
        binding.tabLayout.selectTab(1)
        lightState?.brightness?.let {
            viewModel.setBrightness(it.toInt())
        }
    }

    /**
     * Records the device and refreshes the overheat card, then syncs the controller's light state.
     * For a non-null device this happens only when the controller's saved brightness differs from
     * the reported one. A null device leads to no light sync, because toLightState returns null,
     * and is treated as off.
     */
    private fun onDeviceUpdated(device: IoTWiFiSwitchDevice?) {
        mDevice = device
        updateOverheatTips()

        if (mDevice != null) {
            if (wifiSwitchController.getSavedValue() != mDevice?.brightness) {
                syncLightState(device)
            }
        } else {
            syncLightState(device)
        }

        val isOn = device?.isDeviceOn ?: false
        wifiSwitchController.applyPowerState(isOn, isLoading = false, powerKnown = true)
        // Animation follows isDeviceReady, which is then cleared so later updates do not animate.
        updateLightVisuals(isOn, true, animate = isDeviceReady)
        binding.ivBackground.isActivated = isOn
        isDeviceReady = false
        mDevice?.let { handleDeviceState(it) }

        // Smart-switch mode hides the presets, controls, tabs and countdown and shows the hint.
        // The other branch does not touch the tabs, whose visibility was already set by
        // updateLightVisuals.
        if (device != null && device.smartSwitchState) {
            presetView.visibility = View.GONE
            binding.controlsLayout.visibility = View.INVISIBLE
            binding.smartSwitchHint.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.INVISIBLE
            binding.countdownLayout.visibility = View.INVISIBLE
        } else {
            presetView.visibility = View.VISIBLE
            binding.controlsLayout.visibility = View.VISIBLE
            binding.smartSwitchHint.visibility = View.INVISIBLE
            binding.countdownLayout.visibility = View.VISIBLE
        }
    }

    /**
     * A null or empty list, or a device in smart-switch mode, hides the presets and leaves
     * mPresetBrightnesses unchanged.
     */
    private fun onPresetsUpdated(presets: List<Int>?) {
        if (presets.isNullOrEmpty() || mDevice?.smartSwitchState == true) {
            presetView.visibility = View.GONE
            return
        }

        presetView.visibility = View.VISIBLE
        // The cast keeps the delivered list itself and does not copy it.
        mPresetBrightnesses = presets as MutableList<Int>
        presetView.setBrightnessList(mPresetBrightnesses)
    }

    /**
     * On a successful save, the last selected light state is shown again in the preset view. On a
     * failed save, the preset view shows its error snackbar.
     */
    private fun onSavePresetListChanged(saveChanged: Boolean) {
        if (saveChanged) {
            AppLog.debug(TAG, "getSavePresetListLiveData")
            val lastLightState = mLastLightState
            if (lastLightState != null) {
                binding.layoutPresetView.updateLightState(lastLightState)
            }
        } else {
            binding.layoutPresetView.showErrorSnackbar()
        }
    }

    private fun countDeviceStates(deviceIds: List<String>) {
        updateDeviceCounts(deviceIds)
    }

    /**
     * Returns early if the ViewModel's id list has no value yet. Otherwise it recounts with that
     * list, so the devices argument itself is not read.
     */
    private fun updateDeviceCountsFromLive(devices: List<BaseALIoTDevice>?) {
        val currentList = viewModel.getDeviceStatusLiveData().value ?: return
        updateDeviceCounts(currentList)
    }

    /**
     * Each id is looked up by its MD5 hex digest. A device that is not found or is offline counts
     * as unknown. For example, one id that is online and on, one that is online and off, and one
     * not found give 1, 1, 1.
     */
    private fun updateDeviceCounts(deviceIds: List<String>) {
        var onCount = 0
        var offCount = 0
        var unknownCount = 0

        for (deviceId in deviceIds) {
            val ali =
                TPIoTClientManager.getDeviceByIdMd5(Codec.md5Hex(deviceId))
            if (ali != null && ali.isOnline) {
                if (ali.isDeviceOn) {
                    onCount++
                } else {
                    offCount++
                }
            } else {
                unknownCount++
            }
        }
        updateStatusText(onCount, offCount, unknownCount)
    }

    private fun syncLightState(device: IoTWiFiSwitchDevice?) {
        val lightState = toLightState(device)
        if (lightState != null) {
            wifiSwitchController.applyLightState(lightState)
        }
    }

    /**
     * Non-zero counts are joined with newlines in the order on, off, unknown, each with its
     * singular or plural string. When all counts are zero the no-devices text is used. For
     * example, on = 2 and unknown = 1 gives the plural-on line, a newline and the single-unknown
     * line, and the indicator gets (true, false, true).
     */
    private fun updateStatusText(onCount: Int, offCount: Int, unknownCount: Int) {
        val onText = when {
            onCount == 0 -> ""
            onCount == 1 -> getString(R.string.one_device_on, onCount)
            else -> getString(R.string.devices_on, onCount)
        }

        val offText = when {
            offCount == 0 -> ""
            offCount == 1 -> getString(R.string.one_device_off, offCount)
            else -> getString(R.string.devices_off, offCount)
        }

        val unknownText = when {
            unknownCount == 0 -> ""
            unknownCount == 1 -> getString(R.string.one_device_unknown, unknownCount)
            else -> getString(R.string.devices_unknown, unknownCount)
        }

        var hasDevice = false
        var hasOnlineDevice = false
        var hasOfflineDevice = false
        var hasUnknownDevice = false

        val summaryBuilder = StringBuilder()
        if (onCount != 0) {
            hasDevice = true
            hasOnlineDevice = true
            summaryBuilder.append(onText)
        }
        if (offCount != 0) {
            if (summaryBuilder.isNotEmpty()) {
                summaryBuilder.append("\n")
            }
            hasDevice = true
            hasOfflineDevice = true
            summaryBuilder.append(offText)
        }
        if (unknownCount != 0) {
            if (summaryBuilder.isNotEmpty()) {
                summaryBuilder.append("\n")
            }
            hasDevice = true
            hasUnknownDevice = true
            summaryBuilder.append(unknownText)
        }

        if (!hasDevice) {
            summaryBuilder.append(getString(R.string.no_devices_yet))
        }
        binding.deviceSummaryText.text = summaryBuilder.toString()
        binding.deviceStateIndicator.showStates(
            hasOnlineDevice,
            hasOfflineDevice,
            hasUnknownDevice
        )
    }

    /**
     * A countdown is requested only when the device is on, auto-off is supported and auto-off is
     * active on the device. Every other case hides the countdown.
     */
    private fun handleDeviceState(device: IoTWiFiSwitchDevice) {
        val isOn = device.isDeviceOn
        AppLog.debug(SmartWifiSwitchFragment.getTag(), "mIsOn = $isOn")
        if (isOn) {
            if (viewModel.getAutoOffSupported().get() && AutoOffTimeUtils.isSwitchAutoOffActive(device)) requestAutoOff(device)
            else wifiSwitchController.hideCountdown()
        } else {
            wifiSwitchController.hideCountdown()
        }
    }

    /**
     * When the ViewModel has a retry count, the countdown starts at once with the remaining time.
     * Otherwise the timeline is fetched under a loading dialog, with one retry, and only the first
     * config is used, starting the countdown with its second component.
     */
    private fun requestAutoOff(device: IoTWiFiSwitchDevice) {
        val retryCount = viewModel.getRetryCount()
        if (retryCount != null) {
            val remainMillis = AutoOffTimeUtils.getSwitchRemainMillis(device)
            wifiSwitchController.startCountdown(remainMillis, retryCount)
        } else {
            // Tracks whether a config arrived before the stream finished
            val wrapper = IoTDataWrapper<Boolean>(false)
            viewModel.getDeviceTimeline()
                .doOnSubscribe { DialogUtils.showLoading(activity) }
                .retry(1).take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { config: AutoOffConfig ->
                    val autoOffDelay = config.component2()
                    // Marks that a config arrived, so that doFinally keeps the countdown shown.
                    wrapper.setData(true)
                    val remainMillis = AutoOffTimeUtils.getSwitchRemainMillis(device)
                    wifiSwitchController.startCountdown(
                        remainMillis,
                        autoOffDelay
                    )
                }
                .doFinally {
                    DialogUtils.dismissLoadingDialog()
                    // If the stream finished without a config, the countdown is hidden.
                    if (!BooleanUtils.isTrue(wrapper.getData())) {
                        wifiSwitchController.hideCountdown()
                    }
                }.doOnError { throwable: Throwable? ->
                    DialogUtils.showTipRes(
                        activity,
                        R.string.common_operation_failed
                    )
                    // On failure a failure tip is shown and the countdown is hidden.
                    wifiSwitchController.hideCountdown()
                }
                .subscribe()
        }
    }

    /**
     * Shows the warning or the cool-down card depending on the device's overheat status value. Any
     * other status, including a null device, hides the card's layout.
     */
    private fun updateOverheatTips() {
        val layout = binding.layoutDeviceOverheatTips.root
        val overheatStatus = mDevice?.overheatStatus
        if (overheatStatus == EnumOverheatStatus.OVERHEATED.value) {
            showOverheatWarning()
        } else if (overheatStatus == EnumOverheatStatus.COOL_DOWN.value) {
            showCoolDownTips()
        } else {
            layout.visibility = View.GONE
        }
    }

    /**
     * Same card style as the overheat warning, but with the cool-down text, its own trailing icon
     * and the same click handler.
     */
    private fun showCoolDownTips() {
        val binding = binding.layoutDeviceOverheatTips
        binding.card.visibility = View.VISIBLE
        binding.card.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_FAEFE6
            )
        )
        binding.overheatWarningIcon.visibility = View.VISIBLE
        binding.overheatTip.setText(R.string.overheat_detail_cool_down)
        binding.overheatTip.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_FF9A3D
            )
        )
        binding.moreIcon.setImageResource(2131231866)
        bindOverheatClickListener()
    }

    private fun showOverheatWarning() {
        val overheatBinding = binding.layoutDeviceOverheatTips
        overheatBinding.card.visibility = View.VISIBLE
        overheatBinding.card.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_FAEFE6
            )
        )
        overheatBinding.overheatWarningIcon.visibility = View.VISIBLE
        overheatBinding.overheatTip.setText(R.string.overheat_detail_warning)
        overheatBinding.overheatTip.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_FF9A3D
            )
        )
        bindOverheatClickListener()
    }

    private fun bindOverheatClickListener() {
        binding.layoutDeviceOverheatTips.card.setOnClickListener { v ->
            onOverheatInfoClick(
                v
            )
        }
    }

    /**
     * Opens the overheat-protection sheet, formatting "120" into the title template and "100" into
     * the description template, with device type 2 passed through as given.
     */
    private fun onOverheatInfoClick(view: View?) {
        val overheatProtectionFragment =
            OverheatProtectionFragmentKasaStyle()
        overheatProtectionFragment.setTitle(
            String.format(
                getString(R.string.overheat_120_protection_explanation),
                "120"
            )
        )
            .setDescription(
                String.format(
                    getString(R.string.use_overheat_device_again_100_explanation),
                    "100"
                )
            )
            .setDeviceType(2)
            .show(parentFragmentManager, null)
    }

    /**
     * Builds a normal-mode state from the device, with relayState 1 when the device is on and 0
     * otherwise. A null device gives null.
     */
    private fun toLightState(device: IoTWiFiSwitchDevice?): LightState? {
        if (device == null) return null
        val lightState = LightState()
        lightState.brightness = device.brightness
        lightState.relayState = if (device.isDeviceOn) 1 else 0
        lightState.mode = LightMode.NORMAL
        return lightState
    }

    /**
     * The spotlight animates only when animate is requested and the device is online. The tabs
     * show only when the device is on and online. In every other case preset edit mode is left and
     * the pager returns to its first page.
     */
    private fun updateLightVisuals(isOn: Boolean, isDeviceOnline: Boolean, animate: Boolean) {
        if (animate && isDeviceOnline) {
            binding.viewSpotlight.animateFullScreenLight(isOn, 2f)
        } else {
            binding.viewSpotlight.setFullScreenLight(isOn, 2f)
        }
        if (isOn && isDeviceOnline) {
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            binding.tabLayout.visibility = View.INVISIBLE
        }
        if (isOn && isDeviceOnline) {
            return
        }
        presetView.exitEditMode()
        contentBinding.viewPager.setCurrentItem(0)
    }

    private fun updatePowerState(
        isOn: Boolean,
        showProgress: Boolean,
        isDeviceOnline: Boolean,
        animate: Boolean
    ) {
        // showProgress and isDeviceOnline are passed positionally in the places of the isLoading
        // and powerKnown arguments used elsewhere.
        wifiSwitchController.applyPowerState(isOn, showProgress, isDeviceOnline)
        updateLightVisuals(isOn, isDeviceOnline, animate)
        if (!isOn) {
            presetView.exitEditMode()
        }
    }

    private fun bindPresetListeners() {
        presetView.externalItemClickListener = this
        presetView.setListener(this)
    }

    /**
     * The offscreen page limit equals the number of layouts, so every page stays alive, and the
     * tab layout follows the pager.
     */
    private fun setupPager() {
        val layoutIds = GroupLightPresets.getLayoutIds()
        val titles = GroupLightPresets.getTabTitles(requireContext())
        val pagerAdapter = DimmerWifiSwitchPageAdapter(
            contentBinding.viewPager.context,
            layoutIds,
            titles,
            wifiSwitchController
        )
        contentBinding.viewPager.adapter = pagerAdapter
        contentBinding.viewPager.offscreenPageLimit = layoutIds.size
        binding.tabLayout.setupWithViewPager(contentBinding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(this)
    }

    private fun onCountdownTick() {
        viewModel.getNextEventFeature().refreshDeviceRunningInfo()
    }

    /**
     * Runs only while auto-off is active on the last known device. Each emitted timeline config
     * rechecks the device state on the main thread.
     */
    private fun requestDeviceSync() {
        if (AutoOffTimeUtils.isSwitchAutoOffActive(mDevice)) {
            viewModel.getDeviceTimeline()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { config: AutoOffConfig? ->
                    mDevice?.let {
                        handleDeviceState(
                            it
                        )
                    }
                }.subscribe()
        }
    }

    /**
     * Leaves preset edit mode whenever the page is paused.
     */
    override fun onPause() {
        super.onPause()
        binding.layoutPresetView.exitEditMode()
    }

    /**
     * Resyncs auto-off and then refreshes the ViewModel. Firmware updates are subscribed to only
     * when smart-switch support is reported.
     */
    override fun onResume() {
        super.onResume()
        requestDeviceSync()
        viewModel.refresh()
        if (viewModel.getSmartSwitchSupported().get()) {
            viewModel.subscribeFirmwareUpdates()
        }
    }

    override fun onTouchStart() {
        viewModel.onPageHidden()
    }

    companion object Factory {
        fun getTag(): String {
            return TAG
        }

        /**
         * The device id digest is stored under the "device_id_md5" argument key.
         */
        fun newInstance(deviceIdMd5: String): SmartDimmerWifiSwitchFragment {
            val fragment = SmartDimmerWifiSwitchFragment()
            val args = Bundle()
            args.putString("device_id_md5", deviceIdMd5)
            fragment.setArguments(args)
            return fragment
        }

        private val TAG: String = SmartDimmerWifiSwitchFragment::class.java.simpleName
    }
}
