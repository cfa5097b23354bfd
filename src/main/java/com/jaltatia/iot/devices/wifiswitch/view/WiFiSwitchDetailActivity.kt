/*
 * Shows the detail screen for a Wi-Fi switch in one of two modes, chosen by the view model's
 * brightness-supported flag. In the dimmable mode a VeldeRix background, a brightness controller
 * and presets are used; otherwise a plain switch image with a diffuse animation is used. Device
 * data arrives through view-model live data, is stored in the device field and is redrawn by
 * refreshDeviceState: the overheat tips, the title bar and the power visuals. User actions go to
 * the view model and to analytics: power taps (debounced), brightness drags and presets, and the
 * feature grid that opens schedule, away and timer screens. The same flag is checked again at each
 * step rather than cached.
 */
package com.jaltatia.iot.devices.wifiswitch.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage
import com.jaltatia.iot.databinding.LayoutWifiSwitchDetailBottomExtBinding
import com.jaltatia.iot.databinding.LayoutWifiSwitchDetailContentExtBinding
import com.jaltatia.iot.devicecommon.feature.NextEventFeature
import com.jaltatia.iot.devicecommon.view.DeviceLocationCheckFragment
import com.jaltatia.iot.devicecommon.view.IoTDetailBaseActivity
import com.jaltatia.iot.devices.powerstrip.view.OverheatProtectionHelpFragment
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchDetailViewModel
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
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumOverheatStatus
import ui.touch.TouchScaleListener
import json.JsonUtils
import app.logging2.AppLog
import app.analytics4.AnalyticsTracker

class WiFiSwitchDetailActivity : IoTDetailBaseActivity<LayoutWifiSwitchDetailContentExtBinding,
        LayoutWifiSwitchDetailBottomExtBinding, WiFiSwitchDetailViewModel>(
    WiFiSwitchDetailViewModel::class.java
), MultiFeaturesGridView.OnFeatureItemClickListener,
    BrightnessControllerLayout.ControllerStateListener {
    /**
     * Latest device snapshot from the live data, or null before the first emission or when the
     * emitted value is null. Every redraw reads it, so a null device draws as off with no overheat
     * tip.
     */
    private var device: IoTWiFiSwitchDevice? = null
    /**
     * Created on first use; initView places it in the layout only in the brightness mode, and only
     * brightness-mode code touches it.
     */
    private val veldeRixBg by lazy { VeldeRixDetailBgLayout(this) }
    /**
     * Time of the last accepted power tap in epoch milliseconds. It starts at 0, so the first tap
     * always passes the debounce.
     */
    private var lastClickTime: Long = 0
    /**
     * The lazy uses no synchronization, so it relies on being read only from the main thread,
     * which is where all the callers shown run.
     */
    private val darkBlackColor by lazy(LazyThreadSafetyMode.NONE) {
        resources.getColor(R.color.common_iot_dark_black)
    }

    override fun getBottomLayoutId(): Int {
        return R.layout.layout_wifi_switch_detail_bottom_ext
    }

    /**
     * The bottom sheet's height is the grid's first row height.
     */
    override fun getBottomHeight(): Int = bottomBinding.multiFeaturesGrid.firstRowHeight

    override fun getContentLayoutId(): Int {
        return R.layout.layout_wifi_switch_detail_content_ext
    }

    override fun getSettingsActivityClass(): Class<*> {
        return WiFiSwitchSettingsActivity::class.java
    }

    override fun getParamTitle(): String {
        return getString(R.string.switch_param)
    }

    override fun getDeviceTypeName(): String {
        return getString(R.string.iot_switches)
    }

    override fun getFeedbackCategory(device: BaseALIoTDevice): EnumFeedbackCategory {
        return EnumFeedbackCategory.SWITCH
    }

    /**
     * Callback for the brightness controller's power control. It forwards the new state and
     * records it, but does not redraw; redrawing happens when the view model emits the updated
     * device.
     */
    override fun onPowerToggled(enabled: Boolean) {
        viewModel.setDeviceOn(enabled)
        AnalyticsTracker.trackSwitchToggle(mDeviceIdMD5, enabled)
    }

    /**
     * Only a finished change with isUp true is tracked as a brightness change. Presets pass false
     * so they are tracked once, as a preset selection.
     */
    override fun onBrightnessUpdated(brightness: Int, isUp: Boolean) {
        viewModel.setBrightness(brightness)
        if (isUp) {
            AnalyticsTracker.trackBrightnessChange(mDeviceIdMD5, brightness)
        }
    }

    override fun initView() {
        super.initView()
        NextEventFeature.create(this, bottomBinding.thingNextEventView).bind(viewModel.getNextEventFeature())
        // The mode is decided here once per view creation, and later methods depend on the same
        // flag to touch only the views set up in this branch.
        if (viewModel.getBrightnessSupported().get()) {
            binding.backgroundView.background =
                ContextCompat.getDrawable(this, R.mipmap.wifi_switch_detail_bg_on)
            binding.backgroundView.visibility = View.GONE
            // Index 0 puts the VeldeRix background behind the existing children, and -1 by -1
            // means match-parent in both directions.
            binding.contentContainer.addView(
                veldeRixBg,
                0,
                ViewGroup.LayoutParams(-1, -1)
            )
            contentBinding.bulbPresetsView.setOnPresetItemCheckListener { onPresetClick(it) }
            brightnessController.setControllerStateListener(this)
        } else {
            binding.backgroundView.background =
                ContextCompat.getDrawable(this, R.mipmap.plug_detail_bg_on)
            binding.backgroundView.visibility = View.VISIBLE
            contentBinding.diffuseView.setIsAutoStop(true)
            TouchScaleListener().attachTo(contentBinding.switchImage)
        }
        setupFeatureGrid()
        locationCheckFragment.show(this)
    }

    /**
     * Lazy, so contentBinding is read only on first use, after initView has built the bindings.
     */
    private val brightnessController by lazy { contentBinding.brightnessControllerLayout }

    /**
     * Column count follows the item count: the three items built today give 3 columns, exactly
     * four items would give 4, and any other count, such as 5, falls back to 3.
     */
    private fun setupFeatureGrid() {
        val features = buildFeatureList()
        val column = if (features.size != 4) 3 else 4
        val gridView = bottomBinding.multiFeaturesGrid
        gridView.setColumnCount(column)
        gridView.setFeatureData(features)
        gridView.setOnFeatureItemClickListener(this)
    }

    private val locationCheckFragment by lazy {
        DeviceLocationCheckFragment.newInstance(object :
            DeviceLocationCheckFragment.LocationCheckCallback {
            override fun onCheckComplete() {
            }
        })
    }

    /**
     * Example: choosing a 50 preset sends brightness 50 to the view model without a
     * brightness-change event, then records one preset selection for 50.
     */
    private fun onPresetClick(it: Int) {
        onBrightnessUpdated(it, false)
        AnalyticsTracker.trackPresetSelect(mDeviceIdMD5, it)
    }

    /**
     * While dragging, only the background preview follows the value; nothing is sent to the view
     * model until onBrightnessUpdated.
     */
    override fun onBrightnessDragged(brightness: Int) {
        veldeRixBg.setStatusAndBrightness(true, brightness)
    }

    /**
     * The trailing comma lets both the switch image and the tap area share one branch. Any other
     * id falls through to the base class.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_switch,
            R.id.ll_tap_on,
            -> toggleDevicePower()

            else -> super.onClick(view)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshDeviceUsage()
        if (viewModel.getBrightnessSupported().get()) {
            viewModel.onPageHidden()
        }
    }

    /**
     * All observers are bound to this activity's lifecycle. Device updates drive the full redraw,
     * usage updates the bottom usage view, and the flow's integer list feeds the preset chips.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.getSwitchDeviceLiveData().observe(this) { onDeviceInfoChanged(it) }
        viewModel.getDeviceUsageLiveData().observe(this) { onUsageChanged(it) }
        viewModel.getDeviceUsageFlow().observe(this) { onPresetsChanged(it) }
    }

    /**
     * The identifiers match the third argument of each item in buildFeatureList: 0 is schedule, 1
     * is away mode and 2 is the timer. Any other identifier is ignored.
     */
    override fun onFeatureItemClick(identifier: Int) {
        when (identifier) {
            0 -> {
                ScheduleListKasaStyleActivity.launch(this, mDeviceIdMD5, true)
            }

            1 -> {
                gotoActivityByDeviceIdMD5(AwayModeKasaStyleActivity::class.java, mDeviceIdMD5)
            }

            2 -> {
                gotoActivityByDeviceIdMD5(TimerActivity::class.java, mDeviceIdMD5)
            }
        }
    }

    private fun updateOverheatTips() {
        val view = binding.overheatTips.root

        // The status is compared against enum raw values, so a null device or any status other
        // than these two falls to the hidden branch.
        if (device?.overheatStatus == EnumOverheatStatus.OVERHEATED.value) {
            showOverheatWarning()
        } else if (device?.overheatStatus == EnumOverheatStatus.COOL_DOWN.value) {
            showCoolDownTips()
        } else {
            view.visibility = View.GONE
        }
    }

    private fun showOverheatWarning() {
        binding.overheatTips.card.visibility = View.VISIBLE
        binding.overheatTips.card.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.overheat_warning_bg)
        )
        binding.overheatTips.overheatWarningIcon.visibility = View.VISIBLE
        binding.overheatTips.overheatTip.setText(R.string.overheat_detail_warning)
        binding.overheatTips.overheatTip.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.common_iot_red
            )
        )
        // The card's listener is set again on every redraw that shows a tip; each call replaces
        // the previous one.
        bindOverheatTipsClick()
    }

    private fun showCoolDownTips() {
        binding.overheatTips.card.visibility = View.VISIBLE
        binding.overheatTips.card.setCardBackgroundColor(
            ContextCompat.getColor(this, R.color.local_only_tip_bg)
        )
        binding.overheatTips.overheatWarningIcon.visibility = View.GONE
        binding.overheatTips.overheatTip.setText(R.string.overheat_detail_cool_down)
        binding.overheatTips.overheatTip.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.text_cool_down
            )
        )
        // Only the cool-down path sets the more icon.
        binding.overheatTips.moreIcon.setImageResource(R.drawable.more_local_only)
        bindOverheatTipsClick()
    }

    private fun bindOverheatTipsClick() {
        binding.overheatTips.card.setOnClickListener { onOverheatTipsClick(it) }
    }

    /**
     * The literal strings "120" and "100" fill the placeholders of the two format strings before
     * the help dialog is shown.
     */
    private fun onOverheatTipsClick(view: View) {
        OverheatProtectionHelpFragment()
            .setTitle(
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
            .show(supportFragmentManager, null)
    }

    private fun onDeviceInfoChanged(deviceInfoBean: IoTWiFiSwitchDevice?) {
        // Kotlin string concatenation turns a null device into the text "null", so null snapshots
        // are logged too.
        AppLog.logAlert("VeldeRix", "IoTWiFiSwitchDevice WifiSwitchBriefInfo: " + deviceInfoBean?.let {
            JsonUtils.toJson(it)
        })
        // The snapshot is stored before the redraw because every redraw helper reads the field
        // rather than a parameter.
        device = deviceInfoBean
        refreshDeviceState()
    }

    private fun onUsageChanged(usage: ThingUsage?) {
        // A null usage keeps whatever the usage view last showed.
        usage ?: return
        bottomBinding.thingUsageView.setUsage(usage)
    }

    private fun onPresetsChanged(presets: List<Int>?) {
        // A null list is passed through unchanged to the presets view.
        contentBinding.bulbPresetsView.setPresets(presets)
    }

    private fun toggleDevicePower() {
        // Ignore taps within 500 ms of the previous one
        val now = System.currentTimeMillis()
        // Example: taps at 10,000 ms and 10,300 ms differ by 300, so the second is dropped and
        // lastClickTime stays 10,000. A tap at 10,600 is then accepted. Only accepted taps move
        // the timestamp.
        if (now - lastClickTime < 500) return
        lastClickTime = now

        // The target is the opposite of the view model's current observable state. The visuals
        // change immediately, before any device data comes back, and refreshDeviceState overwrites
        // that state when the next snapshot arrives.
        val rawOn = viewModel.getDeviceOn().get()
        val toOn = !rawOn
        VibratorUtils.vibrateIfEnabled(this, 200L)
        // Turning on cross-fades from the off background to the on image over 800 ms and starts
        // the diffuse animation. Turning off swaps the background instantly and stops the
        // animation.
        if (!rawOn) {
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
        viewModel.setDeviceOn(toOn)
        AnalyticsTracker.trackSwitchToggle(mDeviceIdMD5, toOn)
    }

    /**
     * Order matters: the observable power state is set first so later readers see the new value.
     * The preset selection is cleared because a fresh snapshot may no longer match a chosen
     * preset.
     */
    private fun refreshDeviceState() {
        updateOverheatTips()
        val isDeviceOn = device?.isDeviceOn ?: false
        viewModel.getDeviceOn().set(isDeviceOn)
        contentBinding.bulbPresetsView.clearSelection()
        // In the brightness mode this also controls the background view that initView hid, so it
        // becomes visible whenever the device is on.
        binding.backgroundView.visibility = if (isDeviceOn) View.VISIBLE else View.GONE
        updateTitleBarIcons(isDeviceOn)
        applyPowerState(isDeviceOn)
    }

    private fun applyPowerState(isDeviceOn: Boolean) {
        if (viewModel.getBrightnessSupported().get()) {
            if (isDeviceOn) {
                // A device that reports no brightness is drawn at 100. An off device is always
                // drawn at 0 whatever it reports.
                val brightness = device?.brightness ?: 100
                veldeRixBg.setStatusAndBrightness(true, brightness)
                brightnessController.setStatusAndBrightness(isDeviceOn, brightness)
            } else {
                veldeRixBg.setStatusAndBrightness(false, 0)
                brightnessController.setStatusAndBrightness(isDeviceOn, 0)
            }
        } else {
            if (isDeviceOn) {
                binding.backgroundView.background =
                    ContextCompat.getDrawable(this, R.mipmap.plug_detail_bg_on)
                contentBinding.switchImage.setImageResource(R.mipmap.iot_switch_material_on)
                // Both the on and off branches use the same dark text color; only the background
                // and the switch image differ.
                contentBinding.statusTextView.setTextColor(darkBlackColor)
                contentBinding.actionTextView.setTextColor(darkBlackColor)
            } else {
                binding.backgroundView.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_detail_off)
                contentBinding.switchImage.setImageResource(R.mipmap.iot_switch_material_off)
                contentBinding.diffuseView.stop()
                contentBinding.statusTextView.setTextColor(darkBlackColor)
                contentBinding.actionTextView.setTextColor(darkBlackColor)
            }
        }
    }

    /**
     * Only the on state, and the off state in brightness mode, restyle the title bar. An off plain
     * switch leaves the icons and colors as they were.
     */
    private fun updateTitleBarIcons(isDeviceOn: Boolean) {
        if (isDeviceOn) {
            val textColor = darkBlackColor
            binding.switchIcon.setImageResource(2131233331)
            binding.settingsIcon.setImageResource(R.mipmap.ic_setting_black)
            binding.titleText.setTextColor(textColor)
            binding.locationText.setTextColor(textColor)
            binding.locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(resources, R.mipmap.ic_location_black, null),
                null,
                null,
                null
            )
        } else if (viewModel.getBrightnessSupported().get()) {
            val textColor = resources.getColor(R.color.white)
            binding.switchIcon.setImageResource(2131234149)
            binding.settingsIcon.setImageResource(R.mipmap.ic_setting_white)
            binding.titleText.setTextColor(textColor)
            binding.locationText.setTextColor(textColor)
            binding.locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(resources, R.mipmap.ic_location_gray, null),
                null,
                null,
                null
            )
        }
    }

    private fun buildFeatureList(): List<MultiFeaturesGridView.FeatureItem> {
        return listOf(
            MultiFeaturesGridView.FeatureItem(R.mipmap.plug_ic_schedule, R.string.plug_schedule, 0),
            MultiFeaturesGridView.FeatureItem(R.mipmap.plug_ic_away, R.string.plug_mode_away, 1),
            MultiFeaturesGridView.FeatureItem(R.mipmap.plug_ic_timer, R.string.plug_timer, 2),
        )
    }

    companion object {
        /**
         * Builds the launch intent with the id under the "device_id_md5" extra key and starts it
         * from the given context.
         */
        fun start(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, WiFiSwitchDetailActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            context.startActivity(intent)
        }
    }
}
