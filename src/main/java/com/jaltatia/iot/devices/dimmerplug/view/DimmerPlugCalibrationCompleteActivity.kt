package com.jaltatia.iot.devices.dimmerplug.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics4.logDimmingFinish
import com.jaltatia.iot.databinding.ActivityWifiSwitchCalibrationCompleteBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean
import com.jaltatia.iot.view.quicksetup.firmware.AutoUpdateHintActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.viewmodel.quicksetup.QsFirmwareViewModel
import com.jaltatia.kasa_android.R
import navigation.QuickDiscoveryNavigator

/**
 * Last page of the dimmer plug's calibration, opened by the second test's done button. Going back
 * returns to the minimum-light-level step; going on closes the calibration or, during onboarding,
 * goes on with the setup as the dimming test pages do.
 */
class DimmerPlugCalibrationCompleteActivity :
    IoTMVVMBaseActivity<ActivityWifiSwitchCalibrationCompleteBinding>() {

    private var fromOnboarding = false
    private var quickSetupBean: CommonQuickSetupBean? = null
    private var firmwareViewModel: QsFirmwareViewModel? = null

    companion object Launcher {

        fun createIntent(
            context: Context,
            deviceIdMD5: String,
            fromOnboarding: Boolean,
            quickSetupBean: CommonQuickSetupBean?,
        ) = Intent(context, DimmerPlugCalibrationCompleteActivity::class.java).apply {
            // The same extra keys as the other dimming pages, read back in initData.
            putExtra("device_id_md5", deviceIdMD5)
            putExtra("Extra.FromOnboarding", fromOnboarding)
            putExtras(Bundle().apply {
                putSerializable("common_quick_setup_bean", quickSetupBean)
            })
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_wifi_switch_calibration_complete

    override fun initData() {
        super.initData()
        fromOnboarding = intent?.getBooleanExtra("Extra.FromOnboarding", false) ?: false
        firmwareViewModel = ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5)).get(
            QsFirmwareViewModel::class.java
        )
        if (intent != null) {
            quickSetupBean =
                intent.extras?.getSerializable("common_quick_setup_bean") as CommonQuickSetupBean?
        }
    }

    override fun initView() {
        mBinding.navBackView.setOnClickListener(::onBackClick)
        mBinding.titleText.setOnClickListener(::onNextClick)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The minimum-light-level page was finished when the second test opened this one, so it
        // is opened again with the same flags and bean.
        startActivity(
            DimmerPlugFindMinLightLevelActivity.Launcher.createIntent(this, mDeviceIdMD5, fromOnboarding, quickSetupBean)
        )
        overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
        finish()
    }

    private fun onNextClick(view: View) {
        logDimmingFinish(mDeviceIdMD5)
        if (fromOnboarding) {
            proceed()
        } else {
            finish()
        }
    }

    private fun proceed() {
        // With no bean there is nothing to hand over, so the screen stays open.
        val bean = quickSetupBean ?: return
        val updateLevel = firmwareViewModel?.getFirmwareUpdateLevel(bean)
        // The auto update hint shows for update levels of 2 or more, unless the setup keeps the
        // inherited settings.
        if (updateLevel != null && updateLevel >= 2 && !bean.isKeepInherit) {
            AutoUpdateHintActivity.start(this, bean)
            finish()
        } else {
            QuickDiscoveryNavigator.navigateToNext(this, bean.isFromQuickDiscovery)
        }
    }
}
