/*
 * Shows the settings screen for a power strip in one of two modes, chosen by the start position
 * passed at launch. In whole-strip mode it lists the child sockets; in socket mode it shows one
 * socket's settings. initData reads the position, and initView then hides the panels of the other
 * mode, so mFeatureExtBinding must already be inflated by initFeatureExt by then. Two view-model
 * observers drive the rest: the child-device list fills the adapter, the location text and the
 * default-state text, and the LED info fills the LED item and its accessibility description.
 */
package com.jaltatia.iot.kasadevices.powerstrip.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.accessibility.formatClockTime
import app.iot.capability.DeviceCapabilities
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.DeviceUtils2
import com.jaltatia.iot.databinding.LayoutPowerStripSettingsFeatureExtKasaStyleBinding
import com.jaltatia.iot.devices.powerstrip.view.PowerStripDefaultStatesActivity
import com.jaltatia.iot.devices.powerstrip.viewmodel.PowerStripSettingsViewModel
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationSelectActivity
import com.jaltatia.iot.kasadevices.common.view.TapoIoTSettingsBaseActivity
import com.jaltatia.iot.devicecommon.view.IoTDeviceInfoCommonActivity
import com.jaltatia.iot.adapter.iotplug.PowerStripSettingsAdapter
import com.jaltatia.iot.kasadevices.tapoplug.view.ledcontrol.TapoLedStatusKasaStyleActivity
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils
import com.jaltatia.libbaseui.base.utils.ResourceUtils
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.IoTPowerStripDevice
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.LedInfoBean
import com.jaltatia.libtpnetwork.enumerate.EnumPowerOnState

class PowerStripSettingsKasaStyleActivity : TapoIoTSettingsBaseActivity<PowerStripSettingsViewModel>(
    PowerStripSettingsViewModel::class.java
) {

    /**
     * Filled by submitDevices on every child-list update, but attached to the RecyclerView only in
     * whole-strip mode.
     */
    private val adapter = PowerStripSettingsAdapter()

    /**
     * Set in initFeatureExt; reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mFeatureExtBinding: LayoutPowerStripSettingsFeatureExtKasaStyleBinding

    /**
     * Values of LedInfoBean.ledRule and nightModeType that getLedRuleText compares against.
     */
    private val alwaysRule = "always"
    private val neverRule = "never"
    private val nightModeRule = "night_mode"
    private val customNightModeType = "custom"
    private val sunriseSunsetRule = "sunrise_sunset"

    // -1 lists all sockets of the strip; otherwise the settings of the socket at this position
    private var startPosition: Int = -1
    /**
     * Spoken form of the last LED status, written as a side effect of getLedRuleText and read by
     * buildLedAccessibilityText; when no rule case matches, it keeps the text from the previous
     * call.
     */
    private var ledStatusText: String = ""

    /**
     * For example, startStr "22:00" and endStr "06:00" give the status_off text followed by
     * "(22:00-06:00)" with no space.
     */
    private fun buildOffScheduleText(startStr: String, endStr: String): String {
        return "${getString(R.string.status_off)}($startStr-$endStr)"
    }

    /**
     * Returns the short on-screen text and also stores a longer spoken form in ledStatusText.
     * Returns null for an unknown rule, a night-mode rule without nightMode, or a nightModeType
     * that is neither custom nor sunrise_sunset.
     */
    private fun getLedRuleText(ledInfoBean: LedInfoBean): String? {
        if (TextUtils.equals(ledInfoBean.ledRule, alwaysRule)) {
            ledStatusText = getString(R.string.kc_vision_mode_auto)
            return ledStatusText
        }
        if (TextUtils.equals(ledInfoBean.ledRule, neverRule)) {
            ledStatusText = getString(R.string.always_off)
            return ledStatusText
        }
        if (TextUtils.equals(ledInfoBean.ledRule, nightModeRule)) {
            val nightMode = ledInfoBean.nightMode ?: return null
            if (TextUtils.equals(nightMode.nightModeType, customNightModeType)) {
                // Missing times fall back to 20:00 - 07:00
                val startMinutes = nightMode.startTime?.let { (viewModel as PowerStripSettingsViewModel).toLocalTimeMinutes(it) } ?: 20 * 60
                val endMinutes = nightMode.endTime?.let { (viewModel as PowerStripSettingsViewModel).toLocalTimeMinutes(it) } ?: 7 * 60
                // With no start time, 20 * 60 = 1200 minutes is formatted here; with no end time,
                // 7 * 60 = 420.
                val startTimeStr = TimeFormatUtils.formatMinutesOfDay(this, startMinutes)
                val endTimeStr = TimeFormatUtils.formatMinutesOfDay(this, endMinutes)
                val text = buildOffScheduleText(startTimeStr, endTimeStr)
                // The spoken text uses the from_to wording and formatClockTime instead of the
                // parenthesised range, so a screen reader gets words rather than "22:00-06:00".
                ledStatusText = "${getString(R.string.status_off)} ${getString(
                    R.string.from_to,
                    formatClockTime(this, startMinutes),
                    formatClockTime(this, endMinutes)
                )}"
                return text
            }
            // No times apply here; both ends of the range are the sunset and sunrise labels.
            if (TextUtils.equals(nightMode.nightModeType, sunriseSunsetRule)) {
                val sunsetText = getString(R.string.sunset)
                val sunriseText = getString(R.string.sunrise)
                val text = buildOffScheduleText(sunsetText, sunriseText)
                ledStatusText = "${getString(R.string.status_off)} ${getString(
                    R.string.from_to,
                    getString(R.string.sunset),
                    getString(R.string.sunrise)
                )}"
                return text
            }
        }
        return null
    }

    companion object LaunchIntentHelper {
        /**
         * The "start_position" extra is read back in initData; leaving it out or passing -1 opens
         * whole-strip mode.
         */
        fun start(context: Context, parentDeviceIdMD5: String, startPosition: Int) {
            val intent = Intent(context, PowerStripSettingsKasaStyleActivity::class.java)
            intent.putExtra("device_id_md5", parentDeviceIdMD5)
            intent.putExtra("start_position", startPosition)
            context.startActivity(intent)
        }
    }

    override fun initFeatureExt(flFeatureExt: FrameLayout) {
        // attachToParent is true, so the inflated layout is added to flFeatureExt directly.
        mFeatureExtBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_power_strip_settings_feature_ext_kasa_style,
            flFeatureExt,
            true
        )
        bindVariables(mFeatureExtBinding)
    }

    override fun initData() {
        super.initData()
        // A null intent and a missing extra both give -1, i.e. whole-strip mode.
        startPosition = intent?.getIntExtra("start_position", -1) ?: -1
    }

    override fun initView() {
        super.initView()
        binding.panelTop.visibility = View.GONE
        binding.itemDeviceHeader.rightAnnotationTv.visibility = View.GONE
        // Whole-strip mode hides the single-device panel and base location item and shows the
        // socket list. Socket mode hides the list and the strip location item and passes the index
        // to the view model.
        if (startPosition == -1) {
            binding.panelDeviceSettings.visibility = View.GONE
            binding.itemLocation.visibility = View.GONE
            mFeatureExtBinding.itemList.layoutManager = LinearLayoutManager(this)
            mFeatureExtBinding.itemList.adapter = adapter
        } else {
            mFeatureExtBinding.itemList.visibility = View.GONE
            mFeatureExtBinding.itemPowerStripLocation.visibility = View.GONE
            viewModel.setSelectedIndex(startPosition)
        }
    }

    override fun onClick(v: View?) {
        // Each handled id returns early, so super.onClick only sees other ids or a null view.
        when (v?.id) {
            R.id.item_default_state2 -> {
                PowerStripDefaultStatesActivity.start(this, getMDeviceIdMD5())
                return
            }
            R.id.item_power_strip_location -> {
                getDevice()?.deviceId?.let { KasaIoTSettingLocationSelectActivity.start(this, it) }
                return
            }
            R.id.item_device_info -> {
                // Only when the device exists and is not a user-role device does this open the
                // strip's own info. Otherwise it opens the first child's info, using an empty id
                // when there are no children.
                if (getDevice()?.isUserRoleTypeDevice() == false) {
                    gotoActivityByDeviceIdMD5(IoTDeviceInfoCommonActivity::class.java, getMDeviceIdMD5())
                } else {
                    val childMd5 = viewModel.childDeviceListData.value?.firstOrNull()?.deviceIdMD5 ?: ""
                    gotoActivityByDeviceIdMD5(IoTDeviceInfoCommonActivity::class.java, childMd5)
                }
                return
            }
            R.id.item_led -> {
                TapoLedStatusKasaStyleActivity.start(this, getMDeviceIdMD5())
                return
            }
            R.id.item_group -> {
                PowerStripGroupSettingActivity.start(this, getMDeviceIdMD5())
                return
            }
        }
        super.onClick(v)
    }

    override fun onResume() {
        super.onResume()
        // The LED info is requested again each time the screen resumes, for example after coming
        // back from the LED screen opened by item_led, but only for devices that support LED.
        if (DeviceCapabilities.supportsLed(getMDeviceIdMD5())) {
            viewModel.refreshFeatureInfo()
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        val viewModel = this.viewModel as PowerStripSettingsViewModel
        viewModel.childDeviceListData.observe(this) { list -> applyDeviceList(list) }
        viewModel.ledInfoData.observe(this) { bean -> applyLedInfo(bean) }
    }

    private fun applyDeviceList(list: List<BaseALIoTDevice>?) {
        // The adapter is updated in both modes, even though its list is hidden in socket mode.
        submitDevices(list)
        if (list.isNullOrEmpty()) {
            binding.itemLocation.setRightAnnotationTv("")
            mFeatureExtBinding.itemPowerStripLocation.setRightAnnotationTv("")
            return
        }
        // The room text comes from the first child and goes to both location items; the mode
        // decides which one is visible.
        val deviceRoomText = DeviceIconUtils.getDeviceRoomText(this, list[0])
        binding.itemLocation.setRightAnnotationTv(deviceRoomText)
        mFeatureExtBinding.itemPowerStripLocation.setRightAnnotationTv(deviceRoomText)
        if (startPosition != -1) {
            for (device in list) {
                val local = device.localIoTDevice
                // Only the first child that matches the position and is a power strip device sets
                // the default state text. If none matches, itemDefaultState2 keeps its earlier text.
                if (DeviceUtils2.isSocketAtPosition(device, startPosition) && local is IoTPowerStripDevice) {
                    val defaultStates = local.defaultStates
                    // A null defaultStates or the LAST_STATES type gives last_on_state. A
                    // lightState gives on or off from isOn. A non-LAST type without a lightState
                    // also falls back to last_on_state.
                    val stateText = if (defaultStates == null || EnumPowerOnState.LAST_STATES.type == defaultStates.type) {
                        ResourceUtils.getString(R.string.last_on_state)
                    } else if (defaultStates.lightState != null) {
                        if (defaultStates.lightState.isOn) {
                            ResourceUtils.getString(R.string.status_on)
                        } else {
                            ResourceUtils.getString(R.string.status_off)
                        }
                    } else {
                        ResourceUtils.getString(R.string.last_on_state)
                    }
                    mFeatureExtBinding.itemDefaultState2.setRightAnnotationTv(stateText)
                    // Stops at the first matching socket, so later children with the same position
                    // are ignored.
                    return
                }
            }
        } else {
            // In whole-strip mode the default-state item gets no annotation.
            mFeatureExtBinding.itemDefaultState2.setRightAnnotationTv("")
        }
    }

    private fun applyLedInfo(ledInfoBean: LedInfoBean?) {
        // A null bean is ignored, so the LED item keeps its previous text and description.
        ledInfoBean?.let { updateLedItem(it) }
    }

    private fun updateLedItem(ledInfoBean: LedInfoBean) {
        mFeatureExtBinding.itemLed.setRightAnnotationTv(getLedRuleText(ledInfoBean))

        // The description pairs the LED setting label with the ledStatusText that getLedRuleText
        // stored on the line above.
        mFeatureExtBinding.itemLed.defaultDelegate().description {
            buildLedAccessibilityText()
        }
    }

    private fun buildLedAccessibilityText(): String {
        return joinStrings(getString(R.string.device_setting_led_status), ledStatusText)
    }

    /**
     * Null and empty lists both become an empty list with the false flag, so the adapter never
     * receives null.
     */
    private fun submitDevices(devices: List<BaseALIoTDevice>?) {
        if (devices.isNullOrEmpty()) {
            adapter.setDevices(arrayListOf<Any>(), false)
            return
        }
        adapter.setDevices(devices, true)
    }

}
