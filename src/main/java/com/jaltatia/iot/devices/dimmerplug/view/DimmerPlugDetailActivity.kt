/*
 * Shows a plug's detail screen in one of two layouts, chosen by whether the view model reports
 * brightness support. The dimmer layout has a brightness controller, a preset row and a drawn
 * background layer. The plain layout has a power icon and a diffuse animation. Device data flows
 * from the view model's live data into onDeviceLoaded, which keeps it in plugDevice and calls
 * refreshDeviceState to redraw the overheat tip, icons and power visuals. User taps, drags,
 * presets and grid clicks go the other way, into view model setters, analytics calls or other
 * screens. The refresh path relies on the views and background layer that initView sets up.
 */
package com.jaltatia.iot.devices.dimmerplug.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import analytics.DimmerPlugAnalytics
import app.device.DeviceModelChecker
import app.common2.DeviceUtil
import app.logging2.AppLog
import json.JsonUtils
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage
import com.jaltatia.iot.databinding.LayoutDimmerPlugDetailBottomExtBinding
import com.jaltatia.iot.databinding.LayoutDimmerPlugDetailContentExtBinding
import com.jaltatia.iot.devicecommon.feature.NextEventFeature
import com.jaltatia.iot.devicecommon.view.DeviceLocationCheckFragment
import com.jaltatia.iot.devicecommon.view.IoTDetailBaseActivity
import com.jaltatia.iot.devicefeature.functionintroduce.view.FunctionGuideDialog
import com.jaltatia.iot.devices.dimmerplug.viewmodel.DimmerPlugDetailViewModel
import com.jaltatia.iot.devices.powerstrip.view.OverheatProtectionHelpFragment
import com.jaltatia.iot.devices.wifiswitch.widget.BrightnessControllerLayout
import com.jaltatia.iot.kasadevices.common.feature.AwayModeKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.ScheduleListKasaStyleActivity
import com.jaltatia.iot.view.feature.TimerActivity
import com.jaltatia.iot.view.feedback.EnumFeedbackCategory
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.TransitionUtils
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libbaseui.base.widget.velderix.VeldeRixDetailBgLayout
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumOverheatStatus
import ui.touch.TouchScaleListener

class DimmerPlugDetailActivity : IoTDetailBaseActivity<LayoutDimmerPlugDetailContentExtBinding, LayoutDimmerPlugDetailBottomExtBinding, DimmerPlugDetailViewModel>(DimmerPlugDetailViewModel::class.java), MultiFeaturesGridView.OnFeatureItemClickListener, BrightnessControllerLayout.ControllerStateListener {

    /**
     * Time in milliseconds of the last accepted tap in toggleSwitch. Starting at 0 lets the first
     * tap through, and rejected taps don't move it.
     */
    private var lastToggleTime = 0L

    override fun getFeedbackCategory(device: BaseALIoTDevice) = EnumFeedbackCategory.SWITCH

    override fun getContentLayoutId(): Int = R.layout.layout_dimmer_plug_detail_content_ext

    override fun getBottomLayoutId(): Int = R.layout.layout_dimmer_plug_detail_bottom_ext

    override fun getSettingsActivityClass(): Class<*> = DimmerPlugSettingsActivity::class.java

    /**
     * The bottom area is sized to the first row of the feature grid.
     */
    override fun getBottomHeight(): Int = bottomBinding.featuresGrid.firstRowHeight

    override fun getParamTitle(): String = getString(R.string.switch_param)

    override fun getDeviceTypeName(): String = getString(R.string.iot_switches)

    /**
     * Power changes from the brightness controller go straight to the view model, with no debounce
     * and no background crossfade, unlike taps handled by toggleSwitch.
     */
    override fun onPowerToggled(isOn: Boolean) {
        viewModel.setPowerState(isOn)
        DimmerPlugAnalytics.trackPowerToggle(mDeviceIdMD5, isOn)
    }

    /**
     * Every update is sent to the view model, but analytics only fire when isInteractiveUp is
     * true. Preset picks pass false, so they are logged by onPresetSelected instead.
     */
    override fun onBrightnessUpdated(brightness: Int, isInteractiveUp: Boolean) {
        viewModel.setBrightness(brightness)

        if (isInteractiveUp) {
            DimmerPlugAnalytics.trackBrightnessChanged(mDeviceIdMD5, brightness)
        }
    }

    /**
     * Lazily built the first time initView reaches the brightness branch, then added behind the
     * content. The plain layout still touches it only if applyPowerState takes the brightness
     * branch.
     */
    private val backgroundLayout: VeldeRixDetailBgLayout by lazy { VeldeRixDetailBgLayout(this) }
    /**
     * Resolved once on first use. NONE skips locking because it is read only from UI callbacks.
     */
    private val darkBlackColor: Int by lazy(LazyThreadSafetyMode.NONE) { resources.getColor(R.color.common_iot_dark_black) }
    /**
     * Lazy because contentBinding must already be inflated when this is first read.
     */
    private val brightnessController: BrightnessControllerLayout by lazy { contentBinding.brightnessController }

    override fun initView() {
        super.initView()
        val nextEventFeature = NextEventFeature.create(this, bottomBinding.nextEventView)
        nextEventFeature.bind(viewModel.nextEventFeature)
        // With brightness support, the drawable background view is hidden and a full-size
        // VeldeRixDetailBgLayout is inserted at index 0 of contentContainer, so it sits behind
        // every other child. The -1, -1 params are MATCH_PARENT in both directions.
        if (viewModel.brightnessSupported.get()) {
            binding.backgroundView.background = ContextCompat.getDrawable(this, R.mipmap.wifi_switch_detail_bg_on)
            binding.backgroundView.visibility = View.GONE
            binding.contentContainer.addView(backgroundLayout, 0, ViewGroup.LayoutParams(-1, -1))
            backgroundLayout.bindPresetView(contentBinding.brightnessPresetView)
            contentBinding.brightnessPresetView.setOnPresetItemCheckListener {
                onPresetSelected(it)
            }
            brightnessController.setControllerStateListener(this)
        } else {
            binding.backgroundView.background = ContextCompat.getDrawable(this, R.mipmap.plug_detail_bg_on)
            binding.backgroundView.visibility = View.VISIBLE
            contentBinding.diffuseView.setIsAutoStop(true)
            TouchScaleListener().attachTo(contentBinding.powerIcon)
        }
        setupFeatureGrid()
        // The location check callback does nothing, so showing it has no follow-up here.
        locationCheckFragment.show(this)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.plugDeviceLiveData.observe(this, this::onDeviceLoaded)
        viewModel.getDeviceUsageLiveData().observe(this, this::onUsageLoaded)
        // Running-state data arrives untyped. It is cast to a nullable list and narrowed to Int
        // presets in onPresetsLoaded.
        viewModel.getPlugDeviceRunningLiveData().observe(this) { onPresetsLoaded(it as List<*>?) }
    }

    /**
     * Dragging only previews the brightness on the background layer. The value reaches the view
     * model through onBrightnessUpdated.
     */
    override fun onBrightnessDragged(brightness: Int) {
        backgroundLayout.setStatusAndBrightness(true, brightness)
    }

    /**
     * The ids match the third argument of each item in buildFeatureItems: 0 schedule, 1 away mode,
     * 2 timer. Any other id is ignored.
     */
    override fun onFeatureItemClick(id: Int) {
        when (id) {
            0 -> ScheduleListKasaStyleActivity.launch(this, mDeviceIdMD5, true)
            1 -> gotoActivityByDeviceIdMD5(AwayModeKasaStyleActivity::class.java, mDeviceIdMD5)
            2 -> gotoActivityByDeviceIdMD5(TimerActivity::class.java, mDeviceIdMD5)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Both the switch icon and the tap-on area share the debounced toggle. Every other
            // view falls through to the base class.
            R.id.iv_switch, R.id.ll_tap_on -> toggleSwitch()
            else -> super.onClick(view)
        }
    }

    override fun onResume() {
        super.onResume()
        // Usage is refreshed on every resume. Firmware is refreshed only for brightness-capable
        // devices.
        viewModel.refreshDeviceUsage()
        if (viewModel.brightnessSupported.get()) {
            viewModel.refreshFirmware()
        }
    }

    /**
     * The latest device from plugDeviceLiveData. It is null until the first emission, and readers
     * fall back to defaults such as off and brightness 100.
     */
    private var plugDevice: IoTPlugDevice? = null

    private fun setupFeatureGrid() {
        val features = buildFeatureItems()
        // buildFeatureItems returns three items here, so this resolves to 3 columns. A list of
        // exactly four would give 4.
        val columns = if (features.size == 4) 4 else 3
        bottomBinding.featuresGrid.apply {
            setColumnCount(columns)
            setFeatureData(features)
            setOnFeatureItemClickListener(this@DimmerPlugDetailActivity)
        }
    }

    private fun onPresetSelected(presetIndex: Int) {
        // The preset value is passed on as the brightness with isInteractiveUp false, so the
        // brightness analytics event is skipped and only the preset event below is logged.
        onBrightnessUpdated(presetIndex, false)
        DimmerPlugAnalytics.trackPresetSelected(mDeviceIdMD5, presetIndex)
    }

    private val locationCheckFragment: DeviceLocationCheckFragment by lazy {
        DeviceLocationCheckFragment.newInstance(object : DeviceLocationCheckFragment.LocationCheckCallback {
            override fun onCheckComplete() = Unit
        })
    }

    /**
     * Called each time either tip is shown, which replaces the card's previous listener. The two
     * format calls fill each string's placeholder with the literal text "100" and "120".
     */
    private fun bindOverheatTipClick() {
        binding.overheatTips.card.setOnClickListener {
            val description = String.format(getString(R.string.use_overheat_device_again_100_explanation), "100")
            val title = String.format(getString(R.string.overheat_120_protection_explanation), "120")
            OverheatProtectionHelpFragment()
                .setTitle(title)
                .setDescription(description)
                .setDeviceType(2)
                .show(supportFragmentManager, null)
        }
    }

    private fun showCoolDownTip() {
        binding.overheatTips.apply {
            card.visibility = View.VISIBLE
            card.setCardBackgroundColor(ContextCompat.getColor(this@DimmerPlugDetailActivity, R.color.local_only_tip_bg))
            overheatWarningIcon.visibility = View.GONE
            overheatTip.setText(R.string.overheat_detail_cool_down)
            overheatTip.setTextColor(ContextCompat.getColor(this@DimmerPlugDetailActivity, R.color.text_cool_down))
            moreIcon.setImageResource(R.drawable.more_local_only)
        }
        bindOverheatTipClick()
    }

    /**
     * The tip is chosen by matching the device's raw overheatStatus against the enum values. Any
     * status other than overheated or cool-down hides the whole tip root.
     */
    private fun updateOverheatTip() {
        val root = binding.overheatTips.root
        val overheatStatus = plugDevice?.overheatStatus
        when {
            overheatStatus == EnumOverheatStatus.OVERHEATED.value -> {
                showOverheatWarning()
            }
            overheatStatus == EnumOverheatStatus.COOL_DOWN.value -> {
                showCoolDownTip()
            }
            else -> {
                root.visibility = View.GONE
            }
        }
    }

    private fun showOverheatWarning() {
        binding.overheatTips.apply {
            card.visibility = View.VISIBLE
            card.setCardBackgroundColor(ContextCompat.getColor(this@DimmerPlugDetailActivity, R.color.overheat_warning_bg))
            overheatWarningIcon.visibility = View.VISIBLE
            overheatTip.setText(R.string.overheat_detail_warning)
            overheatTip.setTextColor(ContextCompat.getColor(this@DimmerPlugDetailActivity, R.color.common_iot_red))
        }
        bindOverheatTipClick()
    }

    private fun onDeviceLoaded(device: IoTPlugDevice?) {
        // The device is logged as JSON. A null device renders as "null" in the template.
        AppLog.logAlert("VeldeRix", "IoTWiFiSwitchDevice WifiSwitchBriefInfo: ${device?.let { d ->
            JsonUtils.toJson(d)
        }}")
        this.plugDevice = device
        refreshDeviceState()
    }

    private fun onUsageLoaded(usage: ThingUsage?) {
        // A null usage is ignored, so the usage view keeps the last value it showed.
        if (usage != null) {
            bottomBinding.usageView.setUsage(usage)
        }
    }

    private fun onPresetsLoaded(presets: List<*>?) {
        // Elements that are not Int are dropped. A null list stays null.
        contentBinding.brightnessPresetView.setPresets(presets?.filterIsInstance<Int>())
    }

    private fun toggleSwitch() {
        val now = System.currentTimeMillis()
        // Debounce: with an accepted tap at 1000 ms, a tap at 1300 ms is dropped (300 < 500), and
        // one at 1600 ms is accepted (600).
        if (now - lastToggleTime < 500L) {
            return
        }

        lastToggleTime = now
        // The target is the opposite of the view model's current power flag. The visuals change
        // right away, before the new state is sent.
        val currentPowerState = viewModel.powerState.get()
        val targetState = !currentPowerState
        VibratorUtils.vibrateIfEnabled(this, 200L)

        if (!currentPowerState) {
            // Turning on crossfades from the off drawable to the on image, with 800 as the
            // transition length, and starts the diffuse animation. Turning off swaps to the off
            // drawable at once.
            TransitionUtils.crossfadeBackground(
                this,
                binding.backgroundView,
                R.drawable.bg_detail_off,
                R.mipmap.wifi_switch_detail_bg_on,
                800
            )
            contentBinding.diffuseView.start()
        } else {
            binding.backgroundView.setBackgroundResource(R.drawable.bg_detail_off)
            contentBinding.diffuseView.stop()
        }

        viewModel.setPowerState(targetState)
        DimmerPlugAnalytics.trackPowerToggle(mDeviceIdMD5, targetState)
    }

    private fun applyPowerState(isOn: Boolean) {
        // With brightness support, on shows the device's brightness (100 if the device or its
        // value is missing) on both the background and the controller. Off passes 0 and hides the
        // presets while keeping their space.
        if (viewModel.brightnessSupported.get()) {
            if (isOn) {
                val brightness = plugDevice?.brightness ?: 100
                backgroundLayout.setStatusAndBrightness(true, brightness)
                brightnessController.setStatusAndBrightness(isOn, brightness)
                contentBinding.brightnessPresetView.visibility = View.VISIBLE
            } else {
                backgroundLayout.setStatusAndBrightness(false, 0)
                brightnessController.setStatusAndBrightness(isOn, 0)
                contentBinding.brightnessPresetView.visibility = View.INVISIBLE
            }
        } else {
            // Without brightness support, the state is shown by swapping the background, the power
            // icon and the diffuse animation. The label colour is the same in both cases.
            if (isOn) {
                binding.backgroundView.background = ContextCompat.getDrawable(this, R.mipmap.plug_detail_bg_on)
                contentBinding.powerIcon.setImageResource(R.mipmap.iot_switch_material_on)
                contentBinding.diffuseView.start()

                contentBinding.stateLabel.setTextColor(darkBlackColor)
                contentBinding.actionLabel.setTextColor(darkBlackColor)
            } else {
                binding.backgroundView.background = ContextCompat.getDrawable(this, R.drawable.bg_detail_off)
                contentBinding.powerIcon.setImageResource(R.mipmap.iot_switch_material_off)
                contentBinding.diffuseView.stop()

                contentBinding.stateLabel.setTextColor(darkBlackColor)
                contentBinding.actionLabel.setTextColor(darkBlackColor)
            }
        }
    }

    private fun applyIconTint(isOn: Boolean) {
        // On sets dark icons and text. Off changes them to white only for brightness-capable
        // devices, so plain plugs keep their current tint.
        if (isOn) {
            val black = darkBlackColor
            binding.switchIcon.setImageResource(2131233331)
            binding.settingsIcon.setImageResource(R.mipmap.ic_setting_black)
            binding.titleText.setTextColor(black)
            binding.locationText.setTextColor(black)
            binding.locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.mipmap.ic_location_black, null), null, null, null)
        } else {
            if (viewModel.brightnessSupported.get()) {
                val white = resources.getColor(R.color.white)
                binding.switchIcon.setImageResource(2131234149)
                binding.settingsIcon.setImageResource(R.mipmap.ic_setting_white)
                binding.titleText.setTextColor(white)
                binding.locationText.setTextColor(white)
                binding.locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.mipmap.ic_location_gray, null), null, null, null)
            }
        }
    }

    /**
     * Called after each device emission. It redraws the overheat tip first, then mirrors
     * isDeviceOn (false when there is no device) into the view model and the views.
     */
    private fun refreshDeviceState() {
        updateOverheatTip()
        val isOn = plugDevice?.isDeviceOn ?: false
        viewModel.powerState.set(isOn)
        // When off, the drawable background view is hidden. That leaves the dimmer background
        // layer, or the container itself, visible.
        binding.backgroundView.visibility = if (isOn) View.VISIBLE else View.GONE
        applyIconTint(isOn)
        applyPowerState(isOn)
        // Once shown, the guide is marked as no longer pending, so this check fails on later
        // updates.
        if (DeviceModelChecker.isEligibleP135Device(mDeviceIdMD5, plugDevice?.model)) {
            FunctionGuideDialog.newInstance(plugDevice?.model, mDeviceIdMD5, null)
                .show(supportFragmentManager, FunctionGuideDialog.TAG)
            DeviceUtil.setFunctionGuidePending(mDeviceIdMD5, false)
        }
    }

    private fun buildFeatureItems(): List<MultiFeaturesGridView.FeatureItem> {
        return listOf(
            MultiFeaturesGridView.FeatureItem(R.mipmap.plug_ic_schedule, R.string.plug_schedule, 0),
            MultiFeaturesGridView.FeatureItem(R.mipmap.plug_ic_away, R.string.plug_mode_away, 1),
            MultiFeaturesGridView.FeatureItem(R.mipmap.plug_ic_timer, R.string.plug_timer, 2)
        )
    }

    companion object Launcher {
        fun launch(context: Context, deviceIdMD5: String) {
            // The device id travels under the "device_id_md5" extra.
            val intent: Intent = Intent(context, DimmerPlugDetailActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
            }
            context.startActivity(intent)
        }
    }
}
