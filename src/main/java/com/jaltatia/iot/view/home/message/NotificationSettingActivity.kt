/*
 * Drives the notification settings screen: a marketing-message switch, a master push switch for
 * devices, the do-not-disturb status and navigation to the related screens. loadData asks the view
 * model for the silent-mode rule, and its LiveData updates the status text. The push switch is set
 * up only after a non-empty device list arrives, because turning it on or off subscribes or
 * unsubscribes that list. Both switch listeners ignore changes that were not made by pressing the
 * switch, so changes made from code do not write settings.
 */
package com.jaltatia.iot.view.home.message

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.cloud.bean.push.SilentModeRule
import com.jaltatia.iot.base.BaseAutoSizeActivity
import com.jaltatia.iot.databinding.ActivityNotificationSettingBinding
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.viewmodel.notification.MessagePushViewModel
import com.jaltatia.kasa_android.R
import app.logging2.AppLog
import app.analytics4.logDeviceNotificationMainSetting
import app.analytics4.logEnterNotificationSetting
import app.analytics4.logNotificationHelpClick
import app.analytics4.logSystemNotificationSetting
import permission.NotificationPermissionChecker

class NotificationSettingActivity :
    BaseAutoSizeActivity<ActivityNotificationSettingBinding>(), View.OnClickListener {

    private val viewModel by lazy { createViewModel() }

    public override val layoutId: Int
        get() = R.layout.activity_notification_setting

    override fun setupDataBinding() {
        mBinding.apply {
            viewModel = this@NotificationSettingActivity.viewModel
            clickHandler = this@NotificationSettingActivity
            lifecycleOwner = this@NotificationSettingActivity
        }
    }

    override fun initView() {
        mBinding.apply {
            QuickSetupUtils.fitStatusBar(this@NotificationSettingActivity, toolbarLayout)

            logEnterNotificationSetting()

            // Marketing message status
            marketingSwitch.isChecked = this@NotificationSettingActivity.viewModel.isPromotionalMsgOn
            // The isPressed check keeps the isChecked assignment above, and any other change made
            // from code, from calling setPromotionMsgEnabled or logging.
            marketingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setOnCheckedChangeListener

                this@NotificationSettingActivity.viewModel.setPromotionMsgEnabled(isChecked)
                logSystemNotificationSetting(isChecked, "marketPromotion")
            }
        }
    }

    public override fun loadData() {
        super.loadData()
        viewModel.fetchSilentModeRule()
    }

    override fun subscribeToViewModel() {
        // Observe the list of devices
        viewModel.mediatorDevices.observe(this) { deviceList ->
            if (deviceList.isNullOrEmpty()) {
                return@observe
            }

            // Initial state of the "Push Notification" switch
            mBinding.deviceSubscribeSwitch.apply {
                val isOn = viewModel.isPushNotificationOn
                updateDeviceSubscribeVisibility(isOn)
                isChecked = isOn

                // Registered again on each device emission, replacing the previous listener so
                // that the latest deviceList is the one captured. Visibility is updated before the
                // isPressed check, so changes made from code also show or hide the device
                // sections.
                setOnCheckedChangeListener { buttonView, isChecked ->
                    updateDeviceSubscribeVisibility(isChecked)
                    if (!buttonView.isPressed) return@setOnCheckedChangeListener

                    // Turning the switch on without notification permission puts it back to off,
                    // which calls this listener again with false and hides the sections, and then
                    // asks for the permission instead of subscribing.
                    if (isChecked && !NotificationPermissionChecker.hasPermission(this@NotificationSettingActivity)) {
                        buttonView.isChecked = false
                        NotificationPermissionChecker.requestPermission(this@NotificationSettingActivity)
                        return@setOnCheckedChangeListener
                    }

                    // Subscribe to device list
                    viewModel.subscribeDevices(deviceList, isChecked)
                    logDeviceNotificationMainSetting(isChecked)
                }
            }
        }

        // Show the Do Not Disturb status
        viewModel.silentModeRuleLiveData2.observe(this) { silentModeRule ->
            updateDoNotDisturbText(silentModeRule)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.iv_question -> {
                logNotificationHelpClick()
                gotoActivity(NotificationAboutActivity::class.java)
            }

            R.id.card_system -> {
                gotoActivity(NotificationSystemActivity::class.java)
            }

            R.id.ll_device_management -> {
                gotoActivity(NotificationDeviceManagementActivity::class.java)
            }

            R.id.card_do_not_disturb -> {
                gotoActivity(NotDisturbSettingActivity::class.java)
            }
        }
    }

    private fun createViewModel(): MessagePushViewModel {
        return ViewModelProvider(this)[MessagePushViewModel::class.java]
    }

    /**
     * The device subscription and device management sections are shown only while push
     * notifications are on.
     */
    private fun updateDeviceSubscribeVisibility(hasDeviceSubscribe: Boolean) {
        mBinding.let {
            if (hasDeviceSubscribe) {
                it.deviceSubscribeLayout.visibility = View.VISIBLE
                it.deviceManagementLayout.visibility = View.VISIBLE
            } else {
                it.deviceSubscribeLayout.visibility = View.GONE
                it.deviceManagementLayout.visibility = View.GONE
            }
        }
    }

    private fun updateDoNotDisturbText(silentModeRule: SilentModeRule) {
        AppLog.logDebugTagged("msgDotDisturb","NotificationSetting notDisturbStatus=${silentModeRule.status}")
        mBinding.apply {
            // A status of 0 shows "on"; any other value shows "off".
            doNotDisturbStatusText.setText(
                getString(if (silentModeRule.status == 0) R.string.common_on else R.string.common_off)
            )
        }
    }
}
