/*
 * Runs a dimming test for a Wi-Fi switch identified by its MD5 device id. Tapping the test button
 * starts the animation, marks the button as testing and sends a calibration test request. Success
 * starts a 7-second progress timer, and failure shows a tip and restores the button. When the
 * timer finishes, it completes a PublishSubject whose main-thread subscriber opens
 * WiFiSwitchDimmingTestResultActivity with the same id, onboarding flag and quick setup bean, then
 * finishes. onPause abandons any running test, and back handling depends on whether the screen
 * came from onboarding.
 */
package com.jaltatia.iot.devices.wifiswitch.view.dimmingcalibration

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.lifecycle.ViewModelProvider
import app.analytics4.logDimmingTestStart
import app.logging2.AppLog
import com.jaltatia.iot.databinding.ActivityWifiSwitchDimmingTestBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.TestDimmerCalibrationParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.libpag.PAGFile
import quicksetup.switches.QuickSetupExitDialog
import quicksetup.switches.SwitchModelHelper

class WiFiSwitchDimmingTestActivity :
    IoTMVVMBaseActivity<ActivityWifiSwitchDimmingTestBinding>() {

    /**
     * Built lazily, so the factory reads mDeviceIdMD5 on the first test tap rather than at
     * construction.
     */
    private val settingsViewModel: WiFiSwitchSettingsViewModel by lazy {
        ViewModelProvider(this, IoTViewModelFactory(this, mDeviceIdMD5)).get(
            WiFiSwitchSettingsViewModel::class.java
        )
    }


    /**
     * Both are read in initData and forwarded unchanged to the result screen; fromOnboarding also
     * selects the back behaviour.
     */
    private var fromOnboarding = false
    private var quickSetupBean: CommonQuickSetupBean? = null

    private var testDisposable: Disposable? = null

    private var testSubject: PublishSubject<Boolean>? = null

    override fun getLayoutId() = R.layout.activity_wifi_switch_dimming_test

    override fun configureForAccessibility() {
        mBinding.tvHowToJudge.defaultDelegate().asButton()
    }

    override fun initView() {

        // The status image acts as a back button and goes through the same onboarding check.
        mBinding.statusImage.setOnClickListener {
            onBackPressed()
        }

        mBinding.tvHowToJudge.setOnClickListener {
            WiFiSwitchDimmingJudgeFragment().showSingle(supportFragmentManager)
        }

        mBinding.btnTest.setOnClickListener {
            mBinding.pagWifiSwitch.play()
            mBinding.btnTest.setModeAndTextParams(
                2,
                getString(R.string.action_testing)
            )

            // Results are moved to the main thread because both callbacks touch views. On error,
            // the failure is logged, a tip is shown and resetTestState restores the button so the
            // user can retry.
            testDisposable = settingsViewModel.testDimmerCalibration(
                TestDimmerCalibrationParams(3000, 1000)
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe( { startProgress() },
                    {
                        AppLog.logVerboseTagged(
                            "WiFiSwitchDimmingTestActivity",
                            "testDimmerCalibration error, rollback: " + it.message
                        )
                        DialogUtils.showTipMessage(
                            this,
                            getString(R.string.common_operation_failed)
                        )
                        resetTestState()
                    })
            // Logged as soon as the request is sent, before its outcome is known, so every tap
            // counts as a start.
            logDimmingTestStart(mDeviceIdMD5)
        }

        mBinding.pagWifiSwitch.apply {
            setComposition(PAGFile.Load(assets, "wifi_switch/wifi_switch_dimming_calibration_smooth.pag"))
            // In PAGView a repeat count of 0 loops indefinitely, so the animation runs until
            // onPause or resetTestState stops it.
            setRepeatCount(0)
        }
    }

    override fun initData() {
        super.initData()
        fromOnboarding = SwitchModelHelper.isFromOnboarding(intent)
        quickSetupBean = SwitchModelHelper.getQuickSetupBean(intent)
    }

    override fun onPause() {
        super.onPause()
        mBinding.pagWifiSwitch.stop()
        // Disposing drops any pending result so startProgress cannot run after leaving, and
        // cancelling the timer keeps onFinish from opening the result screen from the background.
        testDisposable?.dispose()
        progressTimer.cancel()
        testSubject = null
    }

    /**
     * Undoes what the test tap changed: stops the timer and animation and returns the button to
     * its enabled test label.
     */
    private fun resetTestState() {
        progressTimer.cancel()
        testSubject = null
        mBinding.pagWifiSwitch.stop()
        mBinding.btnTest.setModeAndTextParams(
            0,
            getString(R.string.test)
        )
        mBinding.btnTest.isEnabled = true
    }

    private fun startProgress() {
        AppLog.logDebugTagged("WiFiSwitchDimmingTestActivity", "startProgressAndScheduleResult")

        // A fresh subject is subscribed before the timer starts because a PublishSubject does not
        // replay events emitted before subscription.
        testSubject = null
        testSubject = PublishSubject.create<Boolean>()
        testSubject?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnComplete {
                AppLog.logDebugTagged("WiFiSwitchDimmingTestActivity", "startProgressAndScheduleResult: gotoResultActivity")
                mBinding.btnTest.setModeAndTextParams(
                    0,
                    getString(R.string.test)
                )
                mBinding.btnTest.isEnabled = true
                WiFiSwitchDimmingTestResultActivity.start(
                    this,
                    mDeviceIdMD5,
                    fromOnboarding,
                    quickSetupBean
                )
                // Finishing removes this screen from the back stack once the result screen has
                // been opened.
                finish()
            }?.subscribe()

        progressTimer.start()
    }

    // Shows the test progress over 7 seconds, then completes the test subject
    private val progressTimer: CountDownTimer =
        object : CountDownTimer(7000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // count is elapsed time: with 2500 ms left it is 4500 of 7000; the first tick,
                // reporting nothing elapsed, is skipped.
                val count = 7000 - millisUntilFinished
                if (count > 0) {
                    val progress = SwitchModelHelper.getDialProgress(count.toInt(), 7000)
                    mBinding.btnTest.setProgressModeAndTextParamsWithAnim(
                        progress, String.format(
                            "%s %d%%", getString(
                                R.string.action_testing
                            ), progress
                        ),
                        100
                    )
                }
            }

            // Only completion matters to the subscriber in startProgress; the true value is never
            // read.
            override fun onFinish() {
                testSubject?.onNext(true)
                testSubject?.onComplete()
            }
        }

    override fun isBackPressedCallbackEnable() = true

    override fun onBackPressed() {
        // When the screen came from onboarding, leaving goes through QuickSetupExitDialog with the
        // quick setup bean instead of closing directly.
        if (fromOnboarding) {
            QuickSetupExitDialog.showExitDialog(this, quickSetupBean)
        } else {
            finish()
        }
    }

    companion object {

        fun start(
            context: Context,
            deviceIdMD5: String,
            fromOnboarding: Boolean,
            quickSetupBean: CommonQuickSetupBean?
        ) {
            context.startActivity(newIntent(context, deviceIdMD5, fromOnboarding, quickSetupBean))
        }

        @JvmStatic
        fun newIntent(
            context: Context,
            deviceIdMD5: String,
            fromOnboarding: Boolean = false,
            quickSetupBean: CommonQuickSetupBean? = null
        ): Intent {
            val intent = Intent(context, WiFiSwitchDimmingTestActivity::class.java)
            intent.putExtra("device_id_md5", deviceIdMD5)
            intent.putExtra("Extra.FromOnboarding", fromOnboarding)
            intent.putExtra("common_quick_setup_bean", quickSetupBean)
            return intent
        }
    }

}
