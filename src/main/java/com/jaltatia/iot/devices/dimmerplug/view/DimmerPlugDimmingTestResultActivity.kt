/*
 * Shows the outcome of a dimmer plug dimming test and sends the user onward from it. initData
 * reads the onboarding flag and the optional quick setup bean from the launching intent and gets a
 * QsFirmwareViewModel. initView wires the buttons that open the minimum light level screen, open a
 * judge dialog, or rerun the test, and passes the flag and bean on to those screens. During
 * onboarding, closing goes through a dialog whose exit callback calls proceedAfterResult, which
 * asks the firmware view model whether to show the auto update hint or quick discovery; outside
 * onboarding, closing only finishes.
 */
package com.jaltatia.iot.devices.dimmerplug.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.analytics4.logDimmingCompatibility
import app.iot.avatar.AvatarDialogHelper
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.ActivityWifiSwitchDimmingTestResultBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean
import com.jaltatia.iot.view.quicksetup.firmware.AutoUpdateHintActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.viewmodel.quicksetup.QsFirmwareViewModel
import com.jaltatia.kasa_android.R
import navigation.QuickDiscoveryNavigator

class DimmerPlugDimmingTestResultActivity :
    IoTMVVMBaseActivity<ActivityWifiSwitchDimmingTestResultBinding>() {

    /**
     * Set from the intent in initData. It decides whether closing leaves through the onboarding
     * flow or simply finishes.
     */
    private var fromOnboarding: Boolean = false
    /**
     * Null when the launcher passed none; openAutoUpdateHint and openQuickDiscovery then return
     * without navigating.
     */
    private var quickSetupBean: CommonQuickSetupBean? = null
    private var firmwareViewModel: QsFirmwareViewModel? = null

    companion object Launcher {

        /**
         * The onboarding and bean keys written here are the ones initData reads back, so renaming
         * one side breaks the other.
         */
        fun createIntent(
            context: Context,
            deviceIdMD5: String,
            fromOnboarding: Boolean,
            quickSetupBean: CommonQuickSetupBean?,
        ) = Intent(context, DimmerPlugDimmingTestResultActivity::class.java).apply {
            putExtra("device_id_md5", deviceIdMD5)
            putExtra("Extra.FromOnboarding", fromOnboarding)
            putExtras(Bundle().apply {
                putSerializable("common_quick_setup_bean", quickSetupBean)
            })
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_switch_dimming_test_result
    }

    override fun initData() {
        super.initData()
        fromOnboarding = intent?.getBooleanExtra("Extra.FromOnboarding", false) ?: false
        firmwareViewModel = ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5)).get(
            QsFirmwareViewModel::class.java
        )
        // The cast is to a nullable type, so a missing extra leaves the bean null instead of
        // throwing.
        if (intent != null) {
            quickSetupBean =
                intent.extras?.getSerializable("common_quick_setup_bean") as CommonQuickSetupBean?
        }
    }

    override fun initView() {
        mBinding.run {
            ivNavClose.setOnClickListener {
                if (fromOnboarding) {
                    AvatarDialogHelper.showConnectLampsDialog(this@DimmerPlugDimmingTestResultActivity, object : AvatarDialogHelper.ExitCallback {
                        override fun onExit() {
                            proceedAfterResult()
                        }
                    })
                } else {
                    finish()
                }
            }
            tvDescription.setOnClickListener {
                // Each of the three click handlers logs its own code together with the device id
                // before acting.
                logDimmingCompatibility(mDeviceIdMD5, 1)
                startActivity(
                    DimmerPlugFindMinLightLevelActivity.Launcher.createIntent(this@DimmerPlugDimmingTestResultActivity, mDeviceIdMD5, fromOnboarding, quickSetupBean)
                )
                // Finishing after starting the next screen keeps this result out of the back
                // stack; the light level screen's back button starts a fresh result screen
                // instead.
                finish()
            }
            tvStatus.setOnClickListener {
                logDimmingCompatibility(mDeviceIdMD5, 2)
                DimmerPlugDimmingJudgeFragment().showSingle(supportFragmentManager)
            }
            SpannableTextUtils.setUnderlineText(tvUnderlined, getString(R.string.action_test_again))
            tvUnderlined.setOnClickListener {
                logDimmingCompatibility(mDeviceIdMD5, 3)
                startActivity(
                    DimmerPlugDimmingTestActivity.createIntent(this@DimmerPlugDimmingTestResultActivity, mDeviceIdMD5, fromOnboarding, quickSetupBean)
                )
                finish()
            }
        }
        // Plays the bundled animation asset in pagWifiSwitch, tied to this activity.
        PAGViewFeature.createForActivity(
            this, mBinding.pagWifiSwitch, "dimmer_plug/p135_fast.pag"
        )
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // Do nothing
    }

    /**
     * Finishes after launching, unlike openQuickDiscovery, which leaves this activity running.
     */
    private fun openAutoUpdateHint() {
        val bean = quickSetupBean ?: return
        AutoUpdateHintActivity.start(this, bean)
        finish()
    }

    private fun openQuickDiscovery() {
        val bean = quickSetupBean ?: return
        QuickDiscoveryNavigator.navigateToNext(this, bean.isFromQuickDiscovery())
    }

    /**
     * Only reached from the close dialog's exit callback while onboarding.
     */
    private fun proceedAfterResult() {
        if (shouldShowAutoUpdate()) openAutoUpdateHint() else openQuickDiscovery()
    }

    /**
     * True when the reported update level is 2 or more and keep-inherit is not set. For example,
     * level 2 with keep-inherit false shows the hint. A null level, such as when the view model is
     * missing, falls through to quick discovery.
     */
    private fun shouldShowAutoUpdate(): Boolean {
        val openSetting = firmwareViewModel?.getFirmwareUpdateLevel(quickSetupBean)
        return openSetting != null && openSetting >= 2 && !isKeepInheritSetup()
    }

    private fun isKeepInheritSetup(): Boolean {
        return (quickSetupBean?.isKeepInherit() == true) == true
    }
}
