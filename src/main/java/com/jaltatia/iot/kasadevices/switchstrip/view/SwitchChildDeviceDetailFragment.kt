/*
 * Shows and controls one child switch of a switch strip: power, brightness, brightness presets,
 * fan level, standard or sleep fan mode, and overheat tips. onCreate builds the
 * DevicePanelController and gives it the device, and initView then wires the mode buttons, the
 * pager and the preset view. The observers in subscribeToViewModel push each device snapshot into
 * the controller, the mode buttons, the spotlight and the overheat card. Controller callbacks such
 * as onPowerToggled, onBrightnessChanged and onLevelChanged send changes back through the view
 * model, and some first pass through a sleep-mode confirmation dialog. The shared isInitialized
 * flag decides whether the next observed snapshot animates the spotlight.
 */
package com.jaltatia.iot.kasadevices.switchstrip.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.features.device.DeviceRateLimiter
import com.jaltatia.hellotp.features.device.detail.light.preset.SysaRiaSelectionItemViewModel
import com.jaltatia.hellotp.ui.tab.impl.CustomizableTabLayout
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.iot.databinding.FragmentDimmerSwitchKasauiBinding
import com.jaltatia.iot.devices.powerstrip.view.OverheatProtectionHelpFragment
import com.jaltatia.iot.devices.switchstrip.viewmodel.SwitchStripDetailViewModel
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchDetailViewModel
import com.jaltatia.iot.kasadevices.kasaswitch.adapter.DimmerWifiSwitchPageAdapter
import com.jaltatia.iot.kasadevices.kasaswitch.preset.SysaRiaView
import com.jaltatia.iot.kasadevices.kasaswitch.view.DevicePanelController
import com.jaltatia.iot.kasadevices.kasaswitch.view.SmartDimmerWifiSwitchFragment
import com.jaltatia.iot.kasadevices.kasaswitch.view.WiFiSwitchSettingsKasaStyleActivity
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.markImportantForAccessibility
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumOverheatStatus
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.enumerate.EnumSwitchAvatarType
import com.jaltatia.libutility.enumerate.EnumDeviceType
import com.midetec.iot.devices.common.LightState
import io.reactivex.Observable
import app.sysaria.GroupLightPresets
import logging.Logger
import app.common2.AppPreferences
import itemclick.RecyclerItemClickHelper
import java.util.concurrent.TimeUnit

/**
 * Uses SwitchStripDetailViewModel and WiFiSwitchDetailViewModel as its two view model classes, and
 * takes panel, tab, preset and preset-list click callbacks in this one object.
 */
class SwitchChildDeviceDetailFragment() : StripChildBaseFragmentKasaUi<FragmentDimmerSwitchKasauiBinding, SwitchStripDetailViewModel, WiFiSwitchDetailViewModel>(
    SwitchStripDetailViewModel::class.java,
    WiFiSwitchDetailViewModel::class.java
), DevicePanelController.ControlListener, CustomizableTabLayout.OnTabSelectedListener,
    SysaRiaView.OnLightStateSelectedListener, RecyclerItemClickHelper.OnItemClickListener {

    /**
     * Created in onCreate, so every callback and refreshDeviceState that touches it must run after
     * onCreate.
     */
    private lateinit var wifiSwitchController: DevicePanelController
    /**
     * Each lazy reads from binding only on first access, so the delegated views below must not be
     * read before the binding exists.
     */
    private val presetViewDelegate = lazy { binding.layoutPresetView }
    private val fanViewDelegate = lazy { binding.layoutSleepMode }
    private val standardModeViewDelegate = lazy { binding.itemStandardMode }
    private val sleepModeViewDelegate = lazy { binding.itemSleepMode }
    private val standardIconDelegate = lazy { binding.ivStandardMode }
    private val sleepIconDelegate = lazy { binding.ivSleepMode }
    private val standardLabelDelegate = lazy { binding.tvStandardMode }
    private val sleepLabelDelegate = lazy { binding.tvSleepMode }
    /**
     * Holds the latest snapshot from the switch-device live data. While it is null, power and
     * fan-level changes skip the sleep-mode dialog.
     */
    private var switchDevice: IoTWiFiSwitchDevice? = null

    private val standardModeView: View by standardModeViewDelegate
    private val sleepModeView: View by sleepModeViewDelegate
    private val standardModeLabel: TextView by standardLabelDelegate
    private val sleepModeLabel: TextView by sleepLabelDelegate
    private val standardModeIcon: ImageView by standardIconDelegate
    private val sleepModeIcon: ImageView by sleepIconDelegate
    private val presetView: SysaRiaView by presetViewDelegate
    private val fanView: View by fanViewDelegate

    /**
     * Holds the preset brightness list from getDeviceUsageFlow. onLightStateSelected edits it by
     * index and sends it back whole.
     */
    private var presetStates: MutableList<Int>? = null
    /**
     * Holds the last preset picked in the preset view. It is reapplied when a successful alert
     * event arrives.
     */
    private var lastLightState: LightState? = null
    /**
     * Holds the last brightness sent. It starts at 0, so the first non-zero brightness always goes
     * out.
     */
    private var lastBrightness = 0

    /**
     * Selects one mode item and deselects the other, and makes only the unselected item clickable,
     * so tapping the active mode does nothing. For example, enabled=true makes sleep selected and
     * not clickable, and leaves standard clickable.
     */
    fun setSleepMode(enabled: Boolean) {
        sleepModeLabel.isSelected = enabled
        sleepModeIcon.isSelected = enabled
        sleepModeView.isSelected = enabled
        standardModeLabel.isSelected = !enabled
        standardModeIcon.isSelected = !enabled
        standardModeView.isSelected = !enabled
        standardModeView.isClickable = !standardModeView.isSelected
        sleepModeView.isClickable = !sleepModeView.isSelected
        if (enabled) {
            sleepModeLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            standardModeLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_1D2529))
        } else {
            sleepModeLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_4F4F4F))
            standardModeLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    /**
     * Changes the background only when both a device and a drawable are available, and otherwise
     * keeps the current image.
     */
    override fun refreshContent() {
        val deviceObject = device
        if (deviceObject != null) {
            val backgroundResolver = backgroundResolver
            val deviceType = EnumDeviceType.fromType(deviceObject.deviceType)
            val avatarType = EnumSwitchAvatarType.fromString(deviceObject.deviceIcon)
            val switchDrawable = backgroundResolver?.getSwitchDrawable(deviceType, avatarType)
            if (switchDrawable != null) {
                binding.ivBackgroundSvg.setImageDrawable(switchDrawable)
            }
        }
    }

    private val rateLimiter = DeviceRateLimiter()

    /**
     * Hands the current device object to the controller again.
     */
    override fun refreshDeviceState() {
        wifiSwitchController.setDevice(device)
    }

    override fun onCountdownStopped() = Unit

    override fun onPowerToggled(value: Boolean) {
        val deviceData = switchDevice
        // The confirmation dialog only shows while sleep mode is on and it has not been shown often enough yet
        if (deviceData == null || !deviceData.isFanSleepModeOn || AppPreferences.isSleepModeOperationDialogShownMany(
                deviceIdMd5
            )
        ) {
            // The dialog listener repeats these same three steps, so when the dialog shows, the
            // command is held until OK is pressed. isInitialized=true makes the next observed
            // snapshot animate the spotlight.
            wifiSwitchController.applyPowerState(value, true, true)
            isInitialized = true
            viewModel.setDeviceOn(value)
            return
        }
        // Showing the dialog bumps the per-device counter, so after enough showings this branch is
        // skipped.
        showSleepModeDialog(
            TPMaterialDialogV2.OnDialogClickListener {
                wifiSwitchController.applyPowerState(value, true, true)
                isInitialized = true
                viewModel.setDeviceOn(value)
            }
        )
    }

    override fun onTabReselected(tab: CustomizableTabLayout.Tab?) = Unit

    /**
     * Ignored while the controller reports power off. With a selected preset, the state goes to
     * the preset view. Without one, the preset view leaves edit mode.
     */
    override fun onBrightnessChanged(state: LightState, fromUser: Boolean) {
        if (!wifiSwitchController.isPowerOn()) {
            return
        }
        if (presetView.hasSelectedItem()) {
            presetView.applyLightState(state)
        } else {
            presetView.exitEditMode()
        }
        device?.let { rateLimiter.applyKasaSwitchLimit(it) }
        // User changes always pass, while other changes pass only when the rate limiter is not
        // limiting.
        if (fromUser || !rateLimiter.isRateLimited()) {
            val currentBrightness = lastBrightness
            val nextBrightness = state.getBrightness()
            // Sends only real changes. With lastBrightness 40, a state of 40 sends nothing. A
            // state of 60 stores 40 in the controller, sends 60 and sets lastBrightness to 60.
            if (nextBrightness != null && currentBrightness != nextBrightness) {
                wifiSwitchController.setSavedValue(lastBrightness)
                viewModel.setBrightnessWithRollback(state.getBrightness()!!.toInt(), fromUser)
                lastBrightness = state.getBrightness()!!
                // Cleared so that the snapshot caused by this change does not animate the
                // spotlight.
                isInitialized = false
            }
        }
    }

    override fun onTabSelected(tab: CustomizableTabLayout.Tab?) = Unit

    /**
     * When fan control is supported, the away item is left out and runtime uses a different label.
     * Each feature keeps the same id in both lists.
     */
    override fun createFeatureItems(): List<MultiFeaturesGridView.FeatureItem> = if(viewModel.getFanControlSupported().get()){
        listOf(
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_schedule, R.string.plug_schedule, 0),
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_timer, R.string.plug_timer, 2),
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_runtime_switch, R.string.runtime_title, 3)
        )
    }else{
        listOf(
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_schedule, R.string.plug_schedule, 0),
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_timer, R.string.plug_timer, 2),
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_away, R.string.plug_mode_away, 1),
            MultiFeaturesGridView.FeatureItem(R.drawable.ic_runtime_switch, R.string.plug_runtime, 3)
        )
    }



    /**
     * The selected lambdas read the view state when they are queried, so they track whatever
     * setSleepMode last set.
     */
    override fun onViewReady() {
        standardModeView.markImportantForAccessibility()
        standardModeView.defaultDelegate()
            .asButton()
            .description { getString(R.string.standard_mode) }
            .selected { standardModeView.isSelected }

        sleepModeView.markImportantForAccessibility()
        sleepModeView.defaultDelegate()
            .asButton()
            .description { getString(R.string.trv_shutdown_mode_title) }
            .selected { sleepModeView.isSelected }
    }

    /**
     * Forwards a tap only when the row has a view model that carries a light state.
     */
    override fun onItemClick(recyclerView: RecyclerView?, position: Int, v: View?) {
        val viewModel = presetView.getViewModel(position) as SysaRiaSelectionItemViewModel?
        val item = viewModel?.lightState
        if (viewModel != null && item != null) {
            onPresetSelected(viewModel, position)
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_dimmer_switch_kasaui

    /**
     * Replaces one entry of presetStates. For example, [20,50,80] with index 1 and brightness 60
     * becomes [20,60,80]. An out-of-range index is logged and the list is sent unchanged.
     */
    override fun onLightStateSelected(newLightState: LightState?) {
        if (newLightState != null) {
            try {
                presetStates?.set(newLightState.getIndex()!!, newLightState.getBrightness()!!)
            } catch (e: IndexOutOfBoundsException) {
                AppLog.warn(SmartDimmerWifiSwitchFragment.getTag(), AppLog.getStackTraceString(e))
            }
        }
        // Stored even when null, so a later successful alert event then has nothing to reapply.
        lastLightState = newLightState
        presetStates?.let { viewModel.setBrightnessList(it) }
    }

    /**
     * Registers this fragment as click listener for both mode items, and onClick tells them apart
     * by view id.
     */
    override fun initView() {
        super.initView()
        standardModeView.setOnClickListener(this)
        sleepModeView.setOnClickListener(this)
        setupPager()
        setupPresets()
    }

    /**
     * Uses the same sleep-mode gate as onPowerToggled. The fan-level request is subscribed with no
     * result handling.
     */
    override fun onLevelChanged(leveIndex: Int) {
        val deviceData = switchDevice
        if (deviceData == null || !deviceData.isFanSleepModeOn || AppPreferences.isSleepModeOperationDialogShownMany(
                deviceIdMd5
            )
        ) {
            viewModel.setFanLevel(leveIndex).subscribe()
            return
        }
        showSleepModeDialog(
            TPMaterialDialogV2.OnDialogClickListener {
                viewModel.setFanLevel(leveIndex).subscribe()
            }
        )
    }

    override fun onTabUnselected(tab: CustomizableTabLayout.Tab?) = Unit

    /**
     * The counter goes up when the dialog is shown, not when OK is pressed.
     */
    private fun showSleepModeDialog(listener: TPMaterialDialogV2.OnDialogClickListener) {
        TPMaterialDialogV2.Builder(context)
            .setMessage(
                context?.getString(R.string.operation_quit_sleep_mode_dialog_message)
            )
            .setPositiveButton(
                R.string.button_ok_uppercase,
                R.color.muted_blue,
                listener
            )
            .setContentPadding(8, 8)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .create().show()
        AppPreferences.incrementSleepModeDialogShown(deviceIdMd5)
    }

    /**
     * Waits one second after the countdown ends before refreshing. Observable.timer emits on
     * RxJava's computation scheduler by default.
     */
    override fun onCountdownFinished() {
        Observable.timer(1, TimeUnit.SECONDS).doOnNext {
            viewModel.refresh()
        }.subscribe()
    }

    /**
     * The mode buttons update before the request is sent and its result is not observed. The next
     * device snapshot sets the buttons again through setSleepMode.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.item_standard_mode -> {
                setSleepMode(false)
                viewModel.setFanControlEnabled(false).subscribe()
            }

            R.id.item_sleep_mode -> {
                setSleepMode(true)
                viewModel.setFanControlEnabled(true).subscribe()
            }

            else -> super.onClick(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wifiSwitchController = DevicePanelController().apply {
            setListener(this@SwitchChildDeviceDetailFragment)
        }
        // Loads the device by deviceIdMd5 from the client manager and passes it to the controller
        // before any view exists.
        device = TPIoTClientManager.getClient(deviceIdMd5).ioTDevice
        wifiSwitchController.setDevice(device)
    }

    /**
     * Leaves preset edit mode whenever the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        presetView.exitEditMode()
    }

    /**
     * Calls onPageHidden on resume only for devices with brightness support.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.getBrightnessSupported().get()) {
            viewModel.onPageHidden()
        }
    }

    private fun setupPresets() {
        presetView.externalItemClickListener = this
        presetView.setListener(this)
    }

    /**
     * When the snapshot is null, the defaults are power off, fan level 0, brightness 1, fan panel
     * hidden and sleep mode off.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.getSwitchDeviceLiveData().observe(viewLifecycleOwner) {
            switchDevice = it

            updateOverheatTip()
            val isOn = it?.isDeviceOn ?: false
            wifiSwitchController.applyPowerState(isOn, false, true)

            wifiSwitchController.applyFanLevel(it?.fanSpeedLevel ?: 0)

            wifiSwitchController.applyBrightness(it?.brightness ?: 1)

            fanView.visibility =
                if (it?.isSupportFan == true) View.VISIBLE else View.GONE

            setSleepMode(it?.isFanSleepModeOn ?: false)

            // Animates only when isInitialized was set by a power toggle since the last snapshot.
            updateLightIndicators(isOn, true, isInitialized)

            binding.ivBackgroundSvg.isActivated = isOn

            // Reset so that later snapshots not caused by the user update without animation.
            isInitialized = false
        }

        // A null or empty list hides the presets. Otherwise the list is kept as mutable so
        // onLightStateSelected can edit it in place.
        viewModel.getDeviceUsageFlow().observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                presetView.visibility = View.GONE
            } else {
                presetView.visibility = View.VISIBLE
                presetStates = it as MutableList<Int>
                binding.layoutPresetView.setBrightnessList(it!!)
            }
        }

        // true reapplies the last chosen preset in the preset view, and false shows the preset
        // view's error snackbar.
        viewModel.getAlertEvent().observe(viewLifecycleOwner) {
            if (it as Boolean) {
                AppLog.d(
                    logTag,
                    "getSavePresetListLiveData"
                )
                val event = lastLightState
                if (event != null) {
                    binding.layoutPresetView.updateLightState(event)
                }
            } else {
                binding.layoutPresetView.showErrorSnackbar()
            }
        }
    }

    /**
     * Applies the preset, powering on first if needed, then leaves edit mode, switches to tab 1
     * and sends the preset's brightness.
     */
    private fun onPresetSelected(vm: SysaRiaSelectionItemViewModel, index: Int) {
        val lightState = vm.lightState
        applyLightState(lightState, true)
        if (presetView.hasSelectedItem()) {
            presetView.exitEditMode()
        }
        binding.tabLayout.selectTab(1)
        lightState?.getBrightness()?.let { viewModel.setBrightness(it.toInt()) }
    }

    /**
     * A null state is ignored. If the switch is off, it is turned on locally without animation and
     * the on state and brightness are sent before the controller shows the preset.
     */
    private fun applyLightState(lightState: LightState?, isReachable: Boolean) {
        if (lightState == null) {
            return
        }

        if (!wifiSwitchController.isPowerOn()) {
            applyPowerState(powerOn = true, activeReverseBehavior = false, isReachable = true, animate = false)
            isInitialized = false
            viewModel.setDeviceOn(true)
            viewModel.setBrightness(lightState.getBrightness()!!.toInt())
        }

        wifiSwitchController.applyLightState(lightState)
    }

    /**
     * Also refreshes the spotlight and tab bar, and leaves preset edit mode when turning off.
     */
    private fun applyPowerState(
        powerOn: Boolean,
        activeReverseBehavior: Boolean,
        isReachable: Boolean,
        animate: Boolean
    ) {
        wifiSwitchController.applyPowerState(powerOn, activeReverseBehavior, isReachable)
        updateLightIndicators(powerOn, isReachable, animate)
        if (!powerOn) {
            presetView.exitEditMode()
        }
    }

    /**
     * Animation happens only if the device is reachable. When off or unreachable, the tab bar
     * turns INVISIBLE and keeps its space, and the pager returns to page 0.
     */
    private fun updateLightIndicators(isPowerOn: Boolean, isReachable: Boolean, animate: Boolean) {
        if (animate && isReachable) {
            binding.viewSpotlight.animateFullScreenLight(isPowerOn, 4.0f)
        } else {
            binding.viewSpotlight.setFullScreenLight(isPowerOn, 4.0f)
        }

        if (isPowerOn && isReachable) {
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            binding.tabLayout.visibility = View.INVISIBLE
        }

        if (!isPowerOn || !isReachable) {
            presetView.exitEditMode()
            childBinding.viewPager.currentItem = 0
        }
    }

    /**
     * Layouts and titles come from GroupLightPresets for this device, and the controller is shared
     * with the adapter's pages.
     */
    private fun setupPager() {
        val layoutIds = GroupLightPresets.getDeviceLayoutIds(deviceIdMd5)
        val tabTitles = GroupLightPresets.getDeviceTabTitles(deviceIdMd5, requireContext())
        val adapter = DimmerWifiSwitchPageAdapter(
            childBinding.viewPager.context,
            layoutIds,
            tabTitles,
            wifiSwitchController
        )
        childBinding.viewPager.adapter = adapter
        // A limit equal to the page count keeps every page alive, so views bound to the controller
        // are not torn down while swiping.
        childBinding.viewPager.offscreenPageLimit = layoutIds.size
        binding.tabLayout.setupWithViewPager(childBinding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(this)
    }

    private fun showCoolDownTip() {
        with(binding.overheatTips) {
            card.visibility = View.VISIBLE
            card.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.local_only_tip_bg))
            overheatWarningIcon.visibility = View.GONE
            overheatTip.setText(R.string.overheat_detail_cool_down)
            overheatTip.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_cool_down))
            moreIcon.setImageResource(R.drawable.more_local_only)
        }
        bindOverheatHelp()
    }

    /**
     * Only the OVERHEATED and COOL_DOWN values show a tip. Any other status, or a null device,
     * hides the whole tips root.
     */
    private fun updateOverheatTip() {
        val root = binding.overheatTips.root
        when (switchDevice?.overheatStatus) {
            EnumOverheatStatus.OVERHEATED.value -> showOverheatWarning()
            EnumOverheatStatus.COOL_DOWN.value -> showCoolDownTip()
            else -> root.visibility = View.GONE
        }
    }

    private fun showOverheatWarning() {
        with(binding.overheatTips) {
            card.visibility = View.VISIBLE
            card.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.overheat_warning_bg))
            overheatWarningIcon.visibility = View.VISIBLE
            overheatTip.setText(R.string.overheat_detail_warning)
            overheatTip.setTextColor(ContextCompat.getColor(requireContext(), R.color.common_iot_red))
        }
        bindOverheatHelp()
    }

    /**
     * Replaces any earlier card listener, so calling this on every update adds no duplicates.
     */
    private fun bindOverheatHelp() {
        binding.overheatTips.card.setOnClickListener { showOverheatHelp() }
    }

    /**
     * Title and description come from the format strings with fixed arguments, and the dialog uses
     * the parent fragment manager.
     */
    private fun showOverheatHelp() {
        OverheatProtectionHelpFragment()
            .setTitle(String.format(getString(R.string.overheat_120_protection_explanation), "120"))
            .setDescription(String.format(getString(R.string.use_overheat_device_again_100_explanation), "100"))
            .setDeviceType(2)
            .show(parentFragmentManager, null)
    }

    /**
     * Settings open with the parent strip's id, not this child's id.
     */
    override fun onSettingClicked() {
        startActivityWithDeviceId(WiFiSwitchSettingsKasaStyleActivity::class.java, parentDeviceIdMd5)
    }

    companion object {
        private val logTag = SwitchChildDeviceDetailFragment::class.simpleName

        /**
         * Stores the child id and parent id in the arguments under these two keys.
         */
        fun newInstance(deviceIdMd5: String, parentDeviceMd5: String): SwitchChildDeviceDetailFragment {
            val f = SwitchChildDeviceDetailFragment()
            val b = Bundle()
            b.putString("device_id_md5", deviceIdMd5)
            b.putString("PARENT_DEVICE_ID_MD5", parentDeviceMd5)
            f.arguments = b
            return f
        }
    }
}
