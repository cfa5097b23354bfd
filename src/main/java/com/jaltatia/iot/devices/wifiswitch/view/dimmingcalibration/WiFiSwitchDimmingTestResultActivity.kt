/*
 * Shows the result screen of a dimming test and sends the user on to one of three places: the
 * maximum-light-level step, a judging dialog, or a rerun of the test. The launcher writes the
 * device id, the onboarding flag and the quick-setup bean into the intent, and initData reads the
 * flag and bean back. Both onward screens receive all three values again. Back handling depends on
 * the flag: during onboarding an exit dialog is shown instead of closing the screen.
 */
package com.jaltatia.iot.devices.wifiswitch.view.dimmingcalibration

import app.analytics4.logDimmingCompatibility
import android.content.Context
import android.content.Intent
import com.jaltatia.iot.databinding.ActivityWifiSwitchDimmingTestResultBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean
import com.jaltatia.kasa_android.R
import quicksetup.switches.QuickSetupExitDialog
import quicksetup.switches.SwitchModelHelper

class WiFiSwitchDimmingTestResultActivity: IoTMVVMBaseActivity<ActivityWifiSwitchDimmingTestResultBinding>() {
    private var fromOnboarding: Boolean = false
    private var quickSetupBean: CommonQuickSetupBean? = null

    companion object DimmingTestResultLauncher {
        /**
         * The three extra keys are the same ones the other calibration launchers in this flow
         * write, so screens can pass the values along unchanged.
         */
        fun start(context: Context, deviceIdMD5: String, fromOnboarding: Boolean, quickSetupBean: CommonQuickSetupBean?) {
            val intent = Intent(context, WiFiSwitchDimmingTestResultActivity::class.java).also {
                it.putExtra("device_id_md5", deviceIdMD5)
                it.putExtra("Extra.FromOnboarding", fromOnboarding)
                it.putExtra("common_quick_setup_bean", quickSetupBean)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi_switch_dimming_test_result
    }

    override fun initData() {
        super.initData()
        // Until this runs, the fields keep their defaults of false and null, and back handling
        // would simply finish.
        fromOnboarding = SwitchModelHelper.isFromOnboarding(intent)
        quickSetupBean = SwitchModelHelper.getQuickSetupBean(intent)
    }

    override fun initView() {
        mBinding.ivNavClose.setOnClickListener {
            onBackClicked()
        }
        mBinding.tvDescription.setOnClickListener {
            openFindMaxLightLevel()
        }
        mBinding.tvStatus.setOnClickListener {
            showJudgeDialog()
        }
        mBinding.tvUnderlined.setOnClickListener {
            restartDimmingTest()
        }

        PAGViewFeature.createForActivity(this, mBinding.pagWifiSwitch,
            "wifi_switch/wifi_switch_dimming_calibration_smooth.pag")
    }

    override fun isBackPressedCallbackEnable(): Boolean {
        return true
    }

    private fun onBackClicked() {
        onBackPressed()
    }

    private fun openFindMaxLightLevel() {
        // finish() drops this screen. The max-level screen's back handler launches a new copy of
        // this screen rather than returning to this one.
        logDimmingCompatibility(mDeviceIdMD5, 1)
        WiFiSwitchFindMaxLightLevelActivity.FindMaxLightLevelLauncher.start(this, mDeviceIdMD5, fromOnboarding, quickSetupBean)
        finish()
    }

    private fun showJudgeDialog() {
        logDimmingCompatibility(mDeviceIdMD5, 2)
        val fragment = WiFiSwitchDimmingJudgeFragment()
        // Only the dialog opens here; this screen stays in place underneath it.
        fragment.showSingle(supportFragmentManager)
    }

    private fun restartDimmingTest() {
        logDimmingCompatibility(mDeviceIdMD5, 3)
        WiFiSwitchDimmingTestActivity.start(this, mDeviceIdMD5, fromOnboarding, quickSetupBean)
        // The left-push animation makes the rerun look like a step backwards.
        overridePendingTransition(
            R.anim.push_in_from_left,
            R.anim.push_out_to_right
        )
        finish()
    }

    override fun onBackPressed() {
        // During onboarding, back never closes the screen directly. The exit dialog, given the
        // quick-setup bean, decides what happens next.
        if (fromOnboarding) {
            QuickSetupExitDialog.showExitDialog(this, quickSetupBean)
        } else {
            finish()
        }
    }
}
