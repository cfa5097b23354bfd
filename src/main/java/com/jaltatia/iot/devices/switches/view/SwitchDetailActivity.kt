/*
 * Drives the detail screen of a switch device on top of a generic detail activity with content and
 * bottom bindings and a view model. initView paints the off background and creates the next-event
 * and low-battery features, and loadData starts view model polling, which stops in onDestroy.
 * subscribeToViewModel observes the sub-device, usage, offline count and low-battery data, and
 * each update repaints the background and switch icon from the view model's switch flag. A tap on
 * the switch is debounced, animates the new state at once and then asks the view model to switch.
 * subscribeToViewModel reads mLowBatteryFeature, so initView must run first.
 */
package com.jaltatia.iot.devices.switches.view

import analytics.SwitchEventTracker
import android.content.Context
import android.content.Intent
import android.view.View
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage
import com.jaltatia.iot.databinding.LayoutSwitchDetailBottomExtBinding
import com.jaltatia.iot.databinding.LayoutSwitchDetailContentExtBinding
import com.jaltatia.iot.devicecommon.feature.LowBatteryFeature
import com.jaltatia.iot.devicecommon.feature.NextEventFeature
import com.jaltatia.iot.devicecommon.feature.OfflineDeviceActionHelper
import com.jaltatia.iot.devicecommon.view.IoTDetailBaseActivity
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusFeature
import com.jaltatia.iot.devicefeature.firmware.errorstatus.RestartGuideCheckFragment
import com.jaltatia.iot.devices.switches.viewmodel.SwitchDetailViewModel
import com.jaltatia.iot.kasadevices.common.feature.AwayModeKasaStyleActivity
import com.jaltatia.iot.kasadevices.common.feature.ScheduleListKasaStyleActivity
import com.jaltatia.iot.view.feature.TimerActivity
import com.jaltatia.iot.view.feedback.EnumFeedbackCategory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.TransitionUtils
import com.jaltatia.libbaseui.base.utils.VibratorUtils
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import app.belvilor.DeviceDialogUtils
import ui.touch.TouchScaleListener

class SwitchDetailActivity : IoTDetailBaseActivity<
    LayoutSwitchDetailContentExtBinding,
    LayoutSwitchDetailBottomExtBinding,
    SwitchDetailViewModel
>(SwitchDetailViewModel::class.java) {

    // Assigned in initView; subscribeToViewModel and refreshLowBatteryState throw if they read it
    // before then.
    private lateinit var mLowBatteryFeature: LowBatteryFeature
    // Stays null when the user role is device type; getDetailBackgroundRes then reports no error,
    // and the restart callback does nothing.
    private var firmwareErrorStatusFeature: FirmwareErrorStatusFeature? = null
    private val offlineDeviceActionHelper: OfflineDeviceActionHelper = OfflineDeviceActionHelper()
    // Time in ms of the last accepted toggle; 0 lets the first tap through.
    private var lastClickTime: Long = 0
    // Stays true until the first offline count arrives, so that value can be skipped.
    private var isFirstCount: Boolean = true

    companion object {
        /**
         * Sends deviceIdMD5 under the "device_id_md5" extra, which the base activity is expected
         * to read back as the device key.
         */
        fun start(context: Context, deviceIdMD5: String) {
            val intent = Intent(context, SwitchDetailActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            context.startActivity(intent)
        }
    }

    override fun getBottomLayoutId(): Int = R.layout.layout_switch_detail_bottom_ext

    override fun getBottomHeight(): Int {
        // measuredHeight is 0 until a layout pass has measured both rule rows, so an early call
        // returns 0.
        return this.getBottomBinding().llRules.measuredHeight + this.getBottomBinding().llRules2.measuredHeight
    }

    override fun getContentLayoutId(): Int = R.layout.layout_switch_detail_content_ext

    override fun getSettingsActivityClass(): Class<*> = SwitchSettingsActivity::class.java

    override fun getParamTitle(): String = this.getString(R.string.switch_param)

    override fun getDeviceTypeName(): String = this.getString(R.string.iot_switches)

    override fun getFeedbackCategory(device: BaseALIoTDevice): EnumFeedbackCategory = EnumFeedbackCategory.SWITCH

    override fun initView() {
        super.initView()
        // Starts from the off look; the real state is applied when the first sub-device update
        // arrives.
        this.getBinding().backgroundView.setBackgroundResource(R.drawable.bg_detail_off)
        this.getContentBinding().diffuseView.setIsAutoStop(true)
        NextEventFeature.create(this, this.getBottomBinding().thingNextEventView).bind(this.getViewModel().getNextEvent())
        // Must exist before subscribeToViewModel observes its live data.
        this.mLowBatteryFeature = LowBatteryFeature.create(this, this.getMDeviceIdMD5(), this.getViewModel().getLowBatteryInfo())
        TouchScaleListener().attachTo(this.getContentBinding().ivIcon)
        // Tapping the low-battery warning opens the device type dialog.
        this.getContentBinding().lowBatteryView.setCallback { ->
            this.showDeviceDialog()
        }
    }

    override fun loadData() {
        // Polling is resumed here, and this activity stops it only in onDestroy, not in onPause.
        this.getViewModel().setPollingStopped(false)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Each action has an icon and a label with the same effect; any other id goes to the base
        // class.
        if (id == R.id.iv_schedule || id == R.id.tv_schedule) {
            ScheduleListKasaStyleActivity.launch(this, this.getMDeviceIdMD5(), false)
        } else if (id == R.id.iv_away || id == R.id.tv_away) {
            gotoActivityByDeviceIdMD5(AwayModeKasaStyleActivity::class.java, this.getMDeviceIdMD5())
        } else if (id == R.id.iv_timer || id == R.id.tv_timer) {
            gotoActivityByDeviceIdMD5(TimerActivity::class.java, this.getMDeviceIdMD5())
        } else if (id == R.id.iv_switch || id == R.id.ll_tap_on) {
            this.toggleSwitch()
        } else {
            super.onClick(v)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.getViewModel().setPollingStopped(true)
    }

    override fun onPause() {
        // The diffuse animation is stopped before the base pause runs.
        this.getContentBinding().diffuseView.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The device state is fetched again on every resume.
        this.getViewModel().refreshDeviceState()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        this.getViewModel().getSubDeviceLiveData().observe(this) { iotSubDevice: IoTSubDevice? ->
            iotSubDevice?.let {
                // The switch flag is written before refreshLowBatteryState reads it; swapping the
                // two lines would paint the previous state. Null updates are ignored.
                this.getViewModel().getSwitchOn().set(it.isDeviceOn)
                this.refreshLowBatteryState()
                this.getContentBinding().lowBatteryView.setLowBatteryModeByDeviceModel(it.model)
            }
        }

        this.getViewModel().getUsageLiveData().observe(this) { usage: ThingUsage? ->
            usage?.let {
                this.getBottomBinding().thingUsageView.setUsage(it)
            }
        }

        this.getViewModel().getOfflineCount().observe(this) { count: Int? ->
            count?.let {
                // A null count is ignored.
                maybeShowFeedback(it)
            }
        }

        this.mLowBatteryFeature.getLowBatteryLiveData().observe(this) { status ->
            status?.let {
                this.getContentBinding().lowBatteryView.bindState(it)
            }
            val isOn = this.getViewModel().getSwitchOn().get()
            this.updateSwitchBackground(status?.isRestricted() ?: false, isOn)
        }

        if (!this.getViewModel().isUserRoleTypeDevice()) {
            this.firmwareErrorStatusFeature = FirmwareErrorStatusFeature.create(
                this,
                this.getContentBinding().firmwareErrorStatusView,
                this.getViewModel().getFirmwareErrorStatus()
            ) {
                // The feature's action opens the restart guide.
                this.showRestartGuide()
            }
        }
    }

    private fun toggleSwitch() {
        // Ignore taps that come within 500 ms of the previous one
        val currentTime = System.currentTimeMillis()
        // Taps at 1000 and 1400 ms: the second is 400 ms later and is dropped. Only accepted taps
        // move lastClickTime, so a tap at 1500 passes.
        if (currentTime - lastClickTime < 500) {
            return
        }
        lastClickTime = currentTime

        // The screen changes before switchDevice is called and does not wait for its result; the
        // next sub-device update repaints it through refreshLowBatteryState.
        val isDeviceOn = this.getViewModel().getSwitchOn().get()
        val targetState = !isDeviceOn

        VibratorUtils.vibrateIfEnabled(this, 200)

        if (!isDeviceOn) {
            // Off to on crossfades from the off background to the on or warning background over
            // 800 ms and starts the diffuse animation; on to off switches back at once and stops
            // it.
            TransitionUtils.crossfadeBackground(this, this.getBinding().backgroundView, R.drawable.bg_detail_off, this.getDetailBackgroundRes(), 800)
            this.getContentBinding().diffuseView.start()
        } else {
            this.getBinding().backgroundView.setBackgroundResource(R.drawable.bg_detail_off)
            this.getContentBinding().diffuseView.stop()
        }

        // The same target value is sent to the device and recorded by the tracker.
        this.getViewModel().switchDevice(targetState)
        SwitchEventTracker.trackSwitch(this.getMDeviceIdMD5(), targetState)
    }

    private fun refreshLowBatteryState() {
        // On uses the detail background, which becomes the warning image when firmware is in
        // error; off stops the animation and uses the off background.
        val isDeviceOn = this.getViewModel().getSwitchOn().get()
        // This path reads isLowBattery from the feature, while the live-data observer passes
        // isRestricted; both feed the same parameter of updateSwitchBackground.
        val shouldLimit = this.mLowBatteryFeature.isLowBattery()
        if (isDeviceOn) {
            this.getBinding().backgroundView.setBackgroundResource(this.getDetailBackgroundRes())
        } else {
            this.getContentBinding().diffuseView.stop()
            this.getBinding().backgroundView.setBackgroundResource(R.drawable.bg_detail_off)
        }
        this.updateSwitchBackground(shouldLimit, isDeviceOn)
    }

    private fun updateSwitchBackground(isLowBattery: Boolean, isDeviceOn: Boolean) {
        // There are four cases. On and low gives the low-battery shape with the on-low icon; on
        // alone gives a clear background with the on icon; off and low gives the shape with the
        // warning icon; off alone gives a clear background with the off icon.
        if (isDeviceOn) {
            if (isLowBattery) {
                this.getContentBinding().llSwitchBg.setBackgroundResource(R.drawable.shape_switch_low_battery_bg)
                this.getContentBinding().ivIcon.setImageResource(R.mipmap.switch_on_low_battery)
            } else {
                // Colour 0 is fully transparent ARGB, so this clears any low-battery shape left
                // from before.
                this.getContentBinding().llSwitchBg.setBackgroundColor(0)
                this.getContentBinding().ivIcon.setImageResource(R.mipmap.iot_switch_material_on)
            }
        } else {
            if (isLowBattery) {
                this.getContentBinding().llSwitchBg.setBackgroundResource(R.drawable.shape_switch_low_battery_bg)
                this.getContentBinding().ivIcon.setImageResource(R.mipmap.switch_warning)
            } else {
                this.getContentBinding().llSwitchBg.setBackgroundColor(0)
                this.getContentBinding().ivIcon.setImageResource(R.mipmap.iot_switch_material_off)
            }
        }
    }

    private fun getDetailBackgroundRes(): Int {
        // A missing feature counts as no error.
        val isFirmwareError = this.firmwareErrorStatusFeature?.isError() ?: false
        return if (isFirmwareError) R.mipmap.detail_warning_bg else R.mipmap.plug_detail_bg_on
    }

    // The first value delivered is skipped
    private fun maybeShowFeedback(count: Int) {
        // Counts 5 then 3: the 5 is skipped as the first value, and the 3 opens the offline
        // dialog, which sends the user to the main activity. Counts of 1 or 2 show nothing.
        if (this.isFirstCount) {
            this.isFirstCount = false
        } else if (count >= 3) {
            this.offlineDeviceActionHelper.showWithCallback(this, this.getDevice()) { ->
                this.gotoMainActivity()
            }
        }
    }

    private fun showDeviceDialog() {
        DeviceDialogUtils.showDeviceTypeDialog(this.getDevice(), this.supportFragmentManager)
    }

    private fun showRestartGuide() {
        // A missing device or model passes an empty string.
        val fragment = RestartGuideCheckFragment.newInstance(this.getMDeviceIdMD5(), this.getDevice()?.deviceModel ?: "")
        // After a restart the firmware feature is asked to refresh; nothing happens if it was
        // never created.
        fragment.setRestartCallback { ->
            this.firmwareErrorStatusFeature?.onRefreshClick()
        }
        fragment.showSingle(this.supportFragmentManager)
    }
}
