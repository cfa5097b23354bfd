/*
 * Shows the settings screen for a switch strip, either for the whole strip with a list of its
 * child sockets or for one socket picked by position. start() passes the parent device id MD5 and
 * a position. initData reads the position, and initView picks the layout mode from it. onResume
 * asks the view model to load or refresh data. The observers set in subscribeToViewModel then
 * write the results into row annotations. Clicks resolve a component device id through the view
 * model before opening a feature screen. featureExtBinding must be set in initFeatureExt before
 * initView or any observer touches it.
 */
package com.jaltatia.iot.kasadevices.switchstrip.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.iot.capability.DeviceCapabilities
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.DeviceUtils2
import com.jaltatia.iot.databinding.LayoutSwitchStripSettingsFeatureExtKasaStyleBinding
import com.jaltatia.iot.devices.switches.view.SwitchSetDelayOffActivity
import com.jaltatia.iot.devices.switchstrip.viewmodel.SwitchStripSettingsViewModel
import com.jaltatia.iot.devices.wifiswitch.view.dimmingcalibration.WiFiSwitchDimmingTestActivity
import com.jaltatia.iot.kasadevices.common.view.TapoIoTDefaultStatesActivity
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationSelectActivity
import com.jaltatia.iot.kasadevices.common.view.TapoIoTSettingsBaseActivity
import com.jaltatia.iot.kasadevices.common.view.TapoSwitchStripDefaultStatesActivity
import com.jaltatia.iot.kasadevices.ftt.KasaDeviceCylaVioActivity
import com.jaltatia.iot.kasadevices.kasaswitch.view.SleepModeActivity
import com.jaltatia.iot.devicecommon.view.IoTDeviceInfoCommonActivity
import com.jaltatia.iot.devices.wifiswitch.view.WiFiSwitchBrightnessPresetActivity
import com.jaltatia.iot.kasadevices.kasaswitch.view.WiFiSwitchLightOnOffGraduallyKasaStyleActivity
import com.jaltatia.iot.adapter.iotplug.PowerStripSettingsAdapter
import com.jaltatia.iot.kasadevices.tapoplug.view.ledcontrol.TapoLedStatusKasaStyleActivity
import com.jaltatia.iot.kasadevices.tapoplug.view.ledcontrol.TapoLedStatusV2KasaStyleActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.IoTWiFiSwitchDevice
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DelayActionInfoBean
import com.jaltatia.libtpnetwork.enumerate.EnumPowerOnState

class SwitchStripSettingsKasaStyleActivity : TapoIoTSettingsBaseActivity<SwitchStripSettingsViewModel>(
    SwitchStripSettingsViewModel::class.java) {

    /**
     * Late-initialised, so reading it before initFeatureExt has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var featureExtBinding: LayoutSwitchStripSettingsFeatureExtKasaStyleBinding
    /**
     * Attached to rvSwitch only in whole-strip mode, but updateAdapter feeds it in both modes.
     */
    private val adapter = PowerStripSettingsAdapter()

    /**
     * ledRuleText compares LedInfoBean.ledRule only against alwaysRule, neverRule and autoRule.
     * Any other rule value gives a null annotation.
     */
    private val alwaysRule = "always"

    private val neverRule = "never"

    private val autoRule = "auto"

    private val customRule = "custom"

    private val sunriseSunsetRule = "sunrise_sunset"

    /**
     * -1 means no single socket was requested, so the screen runs in whole-strip mode.
     */
    private var startPosition = -1

    companion object {
        /**
         * The extra keys written here must match the keys read back, such as "start_position" in
         * initData.
         */
        fun start(context: Context, parentDeviceIdMD5: String, position: Int) {
            val intent = Intent(context, SwitchStripSettingsKasaStyleActivity::class.java)
            intent.putExtra("device_id_md5", parentDeviceIdMD5)
            intent.putExtra("start_position", position)
            context.startActivity(intent)
        }
    }

    override fun initFeatureExt(flFeatureExt: FrameLayout) {
        // attachToRoot is true, so the inflated layout is added straight into flFeatureExt before
        // its variables are bound.
        featureExtBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.layout_switch_strip_settings_feature_ext_kasa_style, flFeatureExt, true)
        bindVariables(featureExtBinding)
    }

    override fun initData() {
        super.initData()
        // A null intent or a missing extra both fall back to -1, which means whole-strip mode.
        startPosition = intent?.getIntExtra("start_position", -1) ?: -1
    }

    override fun initView() {
        super.initView()
        binding.panelTop.visibility = View.GONE
        binding.itemDeviceHeader.rightAnnotationTv.visibility = View.GONE
        // In whole-strip mode the general settings panel and location row are hidden and the
        // socket list is shown. In single-socket mode the reverse holds.
        if (startPosition == -1) {
            binding.panelDeviceSettings.visibility = View.GONE
            binding.itemLocation.visibility = View.GONE
            featureExtBinding.rvSwitch.layoutManager = LinearLayoutManager(this)
            featureExtBinding.rvSwitch.adapter = adapter
        } else {
            featureExtBinding.rvSwitch.visibility = View.GONE
            featureExtBinding.itemSwitchStripLocation.visibility = View.GONE
            // For example, start_position 2 makes the view model work on the socket at position 2.
            viewModel.setSelectedPosition(startPosition)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.item_switch_strip_location -> {
                // When the device or its id is null, nothing opens and the click just returns.
                getDevice()?.deviceId?.let {
                    KasaIoTSettingLocationSelectActivity.start(this, it)
                    return
                }
                return
            }
            R.id.item_brightness_preset -> {
                // findComponentDeviceId returning null means the child has no such component, so
                // no screen opens.
                viewModel.findComponentDeviceId(EnumIoTComponent.BRIGHTNESS)?.let {
                    gotoActivityByDeviceIdMD5(WiFiSwitchBrightnessPresetActivity::class.java, it)
                }
                return
            }
            R.id.item_default_state -> {
                // With fan control the strip-level default-states screen opens with the parent
                // MD5. Otherwise the screen opens for the child that owns DEFAULT_STATES.
                if (viewModel.isFanControlWithDefaultStates()) {
                    gotoActivityByDeviceIdMD5(TapoSwitchStripDefaultStatesActivity::class.java, getMDeviceIdMD5())
                } else {
                    viewModel.findComponentDeviceId(EnumIoTComponent.DEFAULT_STATES)?.let {
                        gotoActivityByDeviceIdMD5(TapoIoTDefaultStatesActivity::class.java, it)
                    }
                }
                return
            }
            R.id.item_light_on_off_gradually -> {
                viewModel.findDimmerDeviceId()?.let {
                    gotoActivityByDeviceIdMD5(WiFiSwitchLightOnOffGraduallyKasaStyleActivity::class.java, it)
                }
                return
            }
            R.id.item_delay_off -> {
                viewModel.findComponentDeviceId(EnumIoTComponent.DELAY_ACTION)?.let {
                    gotoActivityByDeviceIdMD5(SwitchSetDelayOffActivity::class.java, it)
                }
                return
            }
            R.id.item_dimming_calibration -> {
                viewModel.findComponentDeviceId(EnumIoTComponent.DIMMER_CALIBRATION)?.let {
                    gotoActivityByDeviceIdMD5(WiFiSwitchDimmingTestActivity::class.java, it)
                }
                return
            }
            R.id.item_sleep_mode -> {
                viewModel.findComponentDeviceId(EnumIoTComponent.FAN_CONTROL)?.let {
                    gotoActivityByDeviceIdMD5(SleepModeActivity::class.java, it)
                }
                return
            }
            R.id.item_device_info -> {
                val device: BaseALIoTDevice? = getDevice()
                // A null device or a user-role device falls back to the first child's MD5. With no
                // children that is an empty string.
                if (device == null || device.isUserRoleTypeDevice()) {
                    // get the first device to show device info
                    val deviceId =
                        (viewModel.childDevices.value as List<BaseALIoTDevice>?)?.firstOrNull()?.deviceIdMD5
                            ?: ""
                    gotoActivityByDeviceIdMD5(IoTDeviceInfoCommonActivity::class.java,
                        deviceId)
                } else {
                    gotoActivityByDeviceIdMD5(IoTDeviceInfoCommonActivity::class.java,
                        getMDeviceIdMD5())
                }
                return
            }
            R.id.item_led -> {
                // An LED component version of 2 or higher opens the V2 screen. For example,
                // version 1 opens the older screen.
                if (DeviceCapabilities.getComponentVersion3(
                        getMDeviceIdMD5(),
                        EnumIoTComponent.LED) >= 2
                ) {
                    TapoLedStatusV2KasaStyleActivity.launch(this, getMDeviceIdMD5())
                } else {
                    TapoLedStatusKasaStyleActivity.start(this, getMDeviceIdMD5())
                }
            }
            // These branches need no return because the when is the last statement of onClick.
            R.id.item_group -> {
                SwitchStripGroupSettingActivity.start(this, getMDeviceIdMD5())
            }
            R.id.item_feature_tutorial -> {
                KasaDeviceCylaVioActivity.start(this, getMDeviceIdMD5())
            }

            else -> {
                // Any other id, and a null view, go to the base class handler.
                super.onClick(v)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // After the first load only component and device info are refreshed. The subscription has
        // no handlers, so its result is not used here.
        if (viewModel.getIsLoaded().get()) {
            viewModel.getDeviceRepository().refreshComponentInfoAndDeviceInfo().subscribe()
        } else {
            viewModel.loadChildDevices()
        }
        // LED info is requested only when supported, so ledInfoMediator may never emit and the LED
        // row keeps its layout text.
        if (DeviceCapabilities.supportsLed(getMDeviceIdMD5())) {
            viewModel.refreshLedInfo()
        }
        // Delay-off info is reloaded on every resume, so changes made in SwitchSetDelayOffActivity
        // show up on return.
        viewModel.loadDelayActionInfo()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Each observer is bound to this activity's lifecycle and stops delivering once the
        // activity is destroyed.
        viewModel.childDevices.observe(this) { devices -> handleDeviceList(devices) }
        viewModel.getDelayActionLiveData().observe(this) { info -> handleDelayAction(info) }
        viewModel.ledInfoMediator.observe(this) { bean -> handleLedInfo(bean) }
    }


    /**
     * A null ledRule or an unmatched rule returns null, which clears or blanks the annotation.
     */
    private fun ledRuleText(ledInfoBean: LedInfoBean) : String? {
        return when {
            TextUtils.equals(ledInfoBean.ledRule, alwaysRule) -> {
                getString(R.string.night_vision_always_on)
            }
            TextUtils.equals(ledInfoBean.ledRule, neverRule) -> {
                getString(R.string.always_off)
            }
            TextUtils.equals(ledInfoBean.ledRule, autoRule) -> {
                getString(R.string.setting_auto)
            }
            else -> null
        }
    }

    private fun updateDelayOffItem(info: DelayActionInfoBean) {
        // When enabled, time is formatted into R.string.time_seconds, for example time 30 gives
        // the seconds text for 30. Otherwise the disabled text is shown.
        if (info.enabled) {
            featureExtBinding.itemDelayOff.setRightAnnotationTv(
                getString(
                    R.string.time_seconds,
                    info.time
                )
            )
        } else {
            featureExtBinding.itemDelayOff.setRightAnnotationTv(getString(R.string.item_disabled))
        }


    }

    private fun updateLedItem(ledInfoBean: LedInfoBean) {
        featureExtBinding.itemLed.setRightAnnotationTv(
            ledRuleText(
                ledInfoBean
            )
        )
    }

    private fun updateAdapter(baseALIoTDevices: List<BaseALIoTDevice>?) {
        // A null or empty list still calls setDevices, with an empty list and a false flag instead
        // of true.
        if (!baseALIoTDevices.isNullOrEmpty()) {
            adapter.setDevices(baseALIoTDevices, true)
        } else {
            adapter.setDevices(arrayListOf<Any>(), false)
        }
    }

    private fun handleDelayAction(info: DelayActionInfoBean?) {
        info?.let { updateDelayOffItem(it) }
    }

    private fun handleLedInfo(ledInfo: LedInfoBean?) {
        ledInfo?.let { updateLedItem(it) }
    }

    private fun handleDeviceList(devices: List<BaseALIoTDevice>?) {
        updateAdapter(devices)
        if (!devices.isNullOrEmpty()) {
            // Room text is taken from the first child and written to both location rows. Only one
            // of them is visible, depending on the mode.
            val countryCode = DeviceIconUtils.getDeviceRoomText(this@SwitchStripSettingsKasaStyleActivity, devices[0])
            binding.itemLocation.setRightAnnotationTv(countryCode)
            featureExtBinding.itemSwitchStripLocation.setRightAnnotationTv(countryCode)
            // Single-socket mode picks the first child at startPosition whose local device is an
            // IoTWiFiSwitchDevice.
            if (startPosition != -1) {
                var tapoSocketDevice: IoTWiFiSwitchDevice? = null
                for (device in devices) {
                    val iotDevice = device.localIoTDevice
                    if (DeviceUtils2.isSocketAtPosition(device, startPosition)
                            && iotDevice is IoTWiFiSwitchDevice) {
                        tapoSocketDevice = iotDevice
                        break
                    }
                }
                val defaultStates = tapoSocketDevice?.defaultStates;
                // With no matching socket the method returns early, leaving the default-state
                // annotation unchanged.
                if (tapoSocketDevice == null) {
                    return
                }
                // The annotation is chosen in order. Missing defaultStates or a LAST_STATES type
                // gives "last on state". A lightState gives on or off from isOn. Anything else
                // falls back to "last on state". For example, a non-LAST type with lightState.isOn
                // false shows the off text.
                val powerOnState = if (defaultStates == null) {
                    ResourceUtils.getString(R.string.last_on_state);
                } else if (EnumPowerOnState.LAST_STATES.type==defaultStates.type) {
                    ResourceUtils.getString(R.string.last_on_state);
                } else if (defaultStates.lightState != null) {
                    if (defaultStates.lightState.isOn) {
                        ResourceUtils.getString(R.string.status_on);
                    } else {
                        ResourceUtils.getString(R.string.status_off);
                    }

                } else {
                    ResourceUtils.getString(R.string.last_on_state);
                }
                featureExtBinding.itemDefaultState.setRightAnnotationTv(powerOnState)
            } else {
                // In whole-strip mode the default-state row is cleared, because no single socket's
                // state applies.
                featureExtBinding.itemDefaultState.setRightAnnotationTv("");
            }
        }else{
            // With no children both location rows are cleared. The default-state annotation is
            // left as it was.
            binding.itemLocation.setRightAnnotationTv("")
            featureExtBinding.itemSwitchStripLocation.setRightAnnotationTv("")

        }
    }

}
