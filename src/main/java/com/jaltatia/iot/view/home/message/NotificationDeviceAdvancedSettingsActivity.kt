/*
 * Lets the user turn notifications for one device on or off and open that device's own settings
 * screen. The device name, starting subscription state and deviceIdMD5 come from the launching
 * intent's extras, and deviceIdMD5 is used to look up the device in TPIoTClientManager on each
 * action. User changes to the switch are sent to MessagePushViewModel with the camera-motion
 * subscription type, and turning on first requires the system notification check to pass. On
 * leaving through system back or the back icon, the new state is returned to the caller only if it
 * differs from the starting one.
 */
package com.jaltatia.iot.view.home.message

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.analytics4.logDeviceNotificationSingleSetting
import com.jaltatia.iot.Utils.TPMaterialDialog
import com.jaltatia.iot.base.BaseAutoSizeActivity
import com.jaltatia.iot.databinding.ActivityNotificationDeviceAdvancedSettingsBinding
import com.jaltatia.iot.kasadevices.kasasensor.view.KasaSensorSettingActivity
import com.jaltatia.iot.devices.switches.view.SwitchSettingsActivity
import com.jaltatia.iot.devices.ths.view.THSSettingsActivity
import com.jaltatia.iot.devices.wifiswitch.view.WiFiSwitchSettingsActivity
import com.jaltatia.iot.view.ipcamera.setting.CameraSettingsActivity
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.viewmodel.notification.MessagePushViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libiotcloud.enumerate.EnumMsgSubscribeType
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import permission.NotificationPermissionHelper
import quicksetup.switches.SwitchModelHelper
import app.temperature.TemperatureUtils

class NotificationDeviceAdvancedSettingsActivity :
    BaseAutoSizeActivity<ActivityNotificationDeviceAdvancedSettingsBinding>(), View.OnClickListener {
    /**
     * Null until initView reads the extras; afterwards never null, as a missing extra gives false,
     * so sendResult compares against it.
     */
    private var initialSubscribed: Boolean? = null
    private var deviceIdMD5: String = ""

    private val viewModel by lazy {
        ViewModelProvider(this).get(MessagePushViewModel::class.java)
    }

    override val layoutId: Int
        get() = R.layout.activity_notification_device_advanced_settings

    override fun initView() {
        QuickSetupUtils.fitStatusBar(this, mBinding.toolbarLayout)
        val deviceName = intent.extras?.getString("KEY_INTENT_DEVICE_NAME", "") ?: ""
        // An absent extra means unsubscribed; the switch is set from it before the listener is
        // attached, so this setChecked sends nothing.
        initialSubscribed = intent.extras?.getBoolean("KEY_INTENT_IS_SUBSCRIBE", false) ?: false
        deviceIdMD5 = intent.extras?.getString("device_id_md5", "") ?: ""
        mBinding.run {
            nameText.setText(deviceName)
            allowNotificationsSwitch.setChecked(initialSubscribed ?: false)
            allowNotificationsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                // 过滤来自代码逻辑（setChecked）的调用，仅处理用户真正点击引起的开关点击
                if (buttonView.isPressed) {
                    // Turning on while isNotificationEnabled reports false reverts the switch,
                    // opens the system settings and sends no subscription change; turning off
                    // skips this check.
                    if (isChecked) {
                        val callback = NotificationPermissionHelper.Companion
                        if (!callback.isNotificationEnabled(allowNotificationsSwitch.context)) {
                            buttonView.isChecked = false
                            callback.openNotificationSettings(this@NotificationDeviceAdvancedSettingsActivity)
                            return@setOnCheckedChangeListener
                        }
                    }
                    // A device not found by deviceIdMD5, or one with no deviceId, leaves the
                    // switch toggled but sends and logs nothing.
                    val device = TPIoTClientManager.getDeviceByIdMD5(deviceIdMD5)
                    if (device?.deviceId != null) {
                        this@NotificationDeviceAdvancedSettingsActivity.viewModel.setDeviceSubscribeFunc(device.deviceId, EnumMsgSubscribeType.CAMERA_MOTION, isChecked)
                        logDeviceNotificationSingleSetting(deviceIdMD5, isChecked)
                    }
                }
            }
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // The result is set before super so it is in place when the activity finishes.
        sendResult()
        super.onBackPressed()
    }

    private fun sendResult() {
        val allowNotifications = mBinding.allowNotificationsSwitch.isChecked
        // Example: started subscribed (true) and now off gives RESULT_OK with the id and false; an
        // unchanged state sets no result at all.
        if (initialSubscribed != null && initialSubscribed != allowNotifications) {
            // The launching intent is reused, so its other extras go back to the caller too.
            val intent = intent
            intent.putExtra("device_id_md5", deviceIdMD5)
            intent.putExtra(KEY_INTENT_IS_SUBSCRIBE, allowNotifications)
            setResult(Activity.RESULT_OK, intent)
        }
    }

    override fun setupDataBinding() {
        mBinding.run {
            viewModel = this@NotificationDeviceAdvancedSettingsActivity.viewModel
            clickHandler = this@NotificationDeviceAdvancedSettingsActivity
            lifecycleOwner = this@NotificationDeviceAdvancedSettingsActivity
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                // Same result handling as system back.
                sendResult()
                finish()
            }
            R.id.card_more_settings -> {
                val device = TPIoTClientManager.getDeviceByIdMD5(deviceIdMD5)
                // A null device falls to else, where openDeviceSettings returns false and nothing
                // opens.
                when (device?.deviceState) {
                    EnumIoTDeviceState.LOADING -> DialogUtils.showToastRes(this, R.string.tip_device_loading)
                    EnumIoTDeviceState.OFFLINE -> showOfflineDialog(this)
                    else -> openDeviceSettings(this, device)
                }
            }
        }
    }

    /**
     * 跳转设置页
     * @param activity 调用者 activity
     * @return 成功跳转（即识别到目标设备类型）返回true
     */
    private fun openDeviceSettings(activity: FragmentActivity?, baseALIoTDevice: BaseALIoTDevice?): Boolean {
        // Types are checked in order camera, sensor, switch; the first match opens a screen and
        // returns true, while any other type or a null activity returns false.
        if (baseALIoTDevice == null) {
            return false
        }
        activity?.also {
            val deviceIdMD5 = baseALIoTDevice.deviceIdMD5
            if (baseALIoTDevice.isTapoCamera) {
                CameraSettingsActivity.start(
                    it,
                    deviceIdMD5,
                    true
                )
                return true
            }
            if (baseALIoTDevice.isTapoSensor) {
                // Sensors with temperature and humidity support go to the THS screen, others to
                // the sensor screen; both branches navigate from this activity, not the passed
                // one.
                if (TemperatureUtils.supportsTempAndHumidity(baseALIoTDevice)) {
                    gotoActivityByDeviceIdMD5(THSSettingsActivity::class.java, deviceIdMD5)
                } else {
                    gotoActivityByDeviceIdMD5(KasaSensorSettingActivity::class.java, deviceIdMD5)
                }
                return true
            }
            if (baseALIoTDevice.isTapoProtocolSwitch) {
                // Dimmer models open the Wi-Fi switch screen; other protocol switches open the
                // plain switch screen.
                if (SwitchModelHelper.isDimmerDevice(baseALIoTDevice)) {
                    gotoActivityByDeviceIdMD5(
                        WiFiSwitchSettingsActivity::class.java,
                        deviceIdMD5
                    )
                } else {
                    gotoActivityByDeviceIdMD5(SwitchSettingsActivity::class.java, deviceIdMD5)
                }
                return true
            }
        }
        return false
    }

    /** 设备离线对话框，提示不能编辑离线设备
     */
    fun showOfflineDialog(activity: Activity?) {
        if (activity == null || activity.isDestroyed || activity.isFinishing) {
            return
        }

        TPMaterialDialog.Builder(activity).run {
            setMessageText(activity.getString(R.string.device_offline_unable_to_edit))
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            // A single OK button with no listener; the dialog can also be dismissed by back or by
            // touching outside it.
            setNegativeButtonRes(R.string.common_ok, R.color.common_iot_main_blue, null)
            create().show()
        }
    }

    companion object {
        /**
         * Holds the same string that initView reads as a literal, so the caller gets the new state
         * under the key it sent.
         */
        const val KEY_INTENT_IS_SUBSCRIBE = "KEY_INTENT_IS_SUBSCRIBE"
    }
}
