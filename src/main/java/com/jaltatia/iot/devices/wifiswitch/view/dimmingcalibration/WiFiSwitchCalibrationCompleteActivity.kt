/*
 * Last step of the dimming calibration flow. `initData` reads the onboarding flag, quick-setup
 * bean and max light level from the launch intent. Back relaunches
 * `WiFiSwitchFindMinLightLevelActivity` with those same values, so the earlier step gets its
 * context back. Next logs completion and closes the screen; during onboarding it first opens
 * `AutoUpdateHintActivity`. The `Launcher` companion builds the intent carrying these extras.
 */
package com.jaltatia.iot.devices.wifiswitch.view.dimmingcalibration

import android.content.Context
import android.content.Intent
import android.view.View
import app.analytics4.logDimmingFinish
import com.jaltatia.iot.databinding.ActivityWifiSwitchCalibrationCompleteBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean
import com.jaltatia.iot.view.quicksetup.firmware.AutoUpdateHintActivity
import com.jaltatia.kasa_android.R
import quicksetup.switches.SwitchModelHelper

class WiFiSwitchCalibrationCompleteActivity : IoTMVVMBaseActivity<ActivityWifiSwitchCalibrationCompleteBinding>() {

    private var fromOnboarding = false

    /**
     * 80 holds only until `initData` overwrites it with the intent's value.
     */
    private var maxLightLevel = 80

    private var quickSetupBean: CommonQuickSetupBean? = null

    override fun getLayoutId() = R.layout.activity_wifi_switch_calibration_complete

    override fun initData() {
        super.initData()
        fromOnboarding = SwitchModelHelper.isFromOnboarding(intent)
        quickSetupBean = SwitchModelHelper.getQuickSetupBean(intent)
        maxLightLevel = SwitchModelHelper.getMaxLightLevel(intent)
    }

    override fun initView() {
        mBinding.navBackView.setOnClickListener(::onBackClick)
        // Tapping the title text acts as the next action.
        mBinding.titleText.setOnClickListener(::onNextClick)

        PAGViewFeature.createForActivity(this, mBinding.pagCalibrationComplete, "wifi_switch/s500d_wifi_switch_calibration.pag")
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun isBackPressedCallbackEnable() = true

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The previous step is started again rather than returned to, so all four values are
        // passed back explicitly.
        WiFiSwitchFindMinLightLevelActivity.launch(this, mDeviceIdMD5, fromOnboarding, maxLightLevel, quickSetupBean)
        // Uses the reverse slide so the move reads as going back.
        overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
        // Finishing here keeps this screen out of the back stack after the relaunch.
        finish()
    }

    private fun onNextClick(view: View) {
        logDimmingFinish(mDeviceIdMD5)
        if (fromOnboarding) {
            // A null bean is replaced by a fresh `CommonQuickSetupBean` so the hint screen always
            // gets one.
            AutoUpdateHintActivity.start(this, quickSetupBean ?: CommonQuickSetupBean())
            finish()
        } else {
            finish()
        }
    }

    companion object Launcher {
        /**
         * `deviceIdMD5`, `fromOnboarding`, `maxLightLevel` and `bean` each go into their own
         * string-keyed extra.
         */
        fun start(context: Context, deviceIdMD5: String, fromOnboarding: Boolean, maxLightLevel: Int, bean: CommonQuickSetupBean?) {
            val intent = Intent(context, WiFiSwitchCalibrationCompleteActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            intent.putExtra("Extra.FromOnboarding", fromOnboarding)
            intent.putExtra("common_quick_setup_bean", bean)
            intent.putExtra("max_light_level", maxLightLevel)
            context.startActivity(intent)
        }
    }
}
