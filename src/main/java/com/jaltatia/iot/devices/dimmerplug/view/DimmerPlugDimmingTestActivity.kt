/*
 * Runs a dimming compatibility test on the device: tapping btnTest plays an animation, updates a
 * percentage every second and sends a calibration request. When that request completes or fails, a
 * seven-second timer opens DimmerPlugDimmingTestResultActivity and finishes this screen. The
 * system back button is blocked, so the close icon is the way out. During onboarding that icon
 * asks for confirmation, and confirming goes either to the firmware auto-update hint or to the
 * next quick-setup step. onPause cancels all three streams and stops the animation, so leaving the
 * screen mid-test never reaches the result page.
 */
package com.jaltatia.iot.devices.dimmerplug.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.analytics4.logDimmingTestStart
import app.iot.avatar.AvatarDialogHelper
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.ActivityWifiSwitchDimmingTestBinding
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity
import com.jaltatia.iot.devices.dimmerplug.viewmodel.DimmerPlugSettingsViewModel
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean
import com.jaltatia.iot.view.quicksetup.firmware.AutoUpdateHintActivity
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory
import com.jaltatia.iot.viewmodel.quicksetup.QsFirmwareViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.TestDimmerCalibrationParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.libpag.PAGFile
import navigation.QuickDiscoveryNavigator

/**
 * 开关灯调光测试页
 */

class DimmerPlugDimmingTestActivity : IoTMVVMBaseActivity<ActivityWifiSwitchDimmingTestBinding>() {
    companion object {
        /**
         * The extra keys must match the ones initData reads back: "Extra.FromOnboarding" and
         * "common_quick_setup_bean".
         */
        fun createIntent(
            context: Context,
            deviceIdMD5: String,
            fromOnboarding: Boolean,
            quickSetupBean: CommonQuickSetupBean?
        ): Intent {
            return Intent(context, DimmerPlugDimmingTestActivity::class.java).apply {
                putExtra("device_id_md5", deviceIdMD5)
                putExtra("Extra.FromOnboarding", fromOnboarding)
                putExtras(Bundle().apply {
                    putSerializable("common_quick_setup_bean", quickSetupBean)
                })
            }
        }
    }

    /**
     * Lazy, so the factory reads mDeviceIdMD5 on first use, when btnTest is tapped, rather than
     * while the activity is being constructed.
     */
    private val settingsViewModel: DimmerPlugSettingsViewModel by lazy {
        ViewModelProvider(
            this, IoTViewModelFactory(this, mDeviceIdMD5)
        )[DimmerPlugSettingsViewModel::class.java]
    }

    private var fromOnboarding = false
    private var disposable: Disposable? = null
    private var reDisposable: Disposable? = null
    private var progressDisposable: Disposable? = null
    private var quickSetupBean: CommonQuickSetupBean? = null
    private var qsFirmwareViewModel: QsFirmwareViewModel? = null

    override fun initData() {
        super.initData()
        fromOnboarding = intent?.getBooleanExtra("Extra.FromOnboarding", false) ?: false
        qsFirmwareViewModel = ViewModelProvider(
            this, IoTViewModelFactory(this, mDeviceIdMD5)
        )[QsFirmwareViewModel::class.java]
        // When the serializable extra is missing, quickSetupBean stays null, and
        // navigateToNextStep and navigateToAutoUpdate then do nothing.
        if (intent != null) {
            val extras = intent.extras
            quickSetupBean = if (extras?.getSerializable("common_quick_setup_bean") != null) {
                extras.getSerializable("common_quick_setup_bean") as CommonQuickSetupBean
            } else {
                null
            }
        }
    }

    override fun initView() {
        with(mBinding) {
            statusImage.setOnClickListener {
                if (fromOnboarding) { //首次添加的调光灯 需要展示确认弹窗
                    AvatarDialogHelper.showConnectLampsDialog(
                        this@DimmerPlugDimmingTestActivity,
                        ExitConfirmCallback(this@DimmerPlugDimmingTestActivity)
                    )
                } else {
                    finish()
                }
            }
            SpannableTextUtils.setUnderlineText(
                tvHowToJudge,
                getString(R.string.how_to_judge_compatibility),
            )
            tvHowToJudge.setOnClickListener {
                val fragment = DimmerPlugDimmingJudgeFragment()
                fragment.showSingle(supportFragmentManager)
            }
            btnTest.setOnClickListener {
                mBinding.pagWifiSwitch.play()
                // All earlier streams are disposed first, so a repeated tap restarts the run
                // instead of stacking a second progress ticker or finish timer.
                progressDisposable?.dispose()
                disposable?.dispose()
                reDisposable?.dispose()
                // The interval emits 0 at once and then one value per second. The percentage is
                // 100*it/7%100, which gives 0, 14, 28, 42 and so on, and at it=7 it gives
                // 700/7=100, which wraps to 0.
                progressDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        btnTest.setProgressModeAndTextParams(
                            (100 * it / 7 % 100).toInt(),
                            String.format(
                                getString(R.string.dimming_test_progress),
                                (100 * it / 7 % 100).toInt().toString() + "%"
                            )
                        )
                    }
                    .subscribe()
                // Error and completion both lead to the same delayed finish, so the result page
                // opens whether the calibration call succeeds or not.
                disposable =
                    settingsViewModel.testCalibration(TestDimmerCalibrationParams(3000, 1000))
                        .doOnError {
                            scheduleFinishTest()
                        }
                        .doOnComplete {
                            scheduleFinishTest()
                        }
                        .subscribe()
                logDimmingTestStart(mDeviceIdMD5)
            }

            pagWifiSwitch.composition = PAGFile.Load(assets, "dimmer_plug/p135_slow.pag")
            pagWifiSwitch.setRepeatCount(0)
        }
    }

    override fun isBackPressedCallbackEnable(): Boolean = true

    override fun onBackPressed() {
        // 屏蔽返回按钮
    }

    /**
     * 7 秒后结束测试
     */
    private fun scheduleFinishTest() {
        // A new test run disposes the earlier timer first (btnTest's listener), so only one timer
        // finishes the activity.
        reDisposable = Observable.timer(7, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // observeOn(mainThread) makes this navigation run on the UI thread.
                finishTest()
            }
    }

    /**
     * 调光测试已经完成，或者调光测试失败，直接进入调光结果页面
     */
    private fun finishTest() {
        mBinding.btnTest
        // Stops the progress ticker before leaving, so it cannot update btnTest after the result
        // page starts.
        progressDisposable?.dispose()
        startActivity(
            DimmerPlugDimmingTestResultActivity.createIntent(
                this,
                mDeviceIdMD5,
                fromOnboarding,
                quickSetupBean
            )
        )
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_wifi_switch_dimming_test

    /**
     * Disposing the finish timer here means a test interrupted by pausing never opens the result
     * page, and the user has to tap btnTest again.
     */
    override fun onPause() {
        super.onPause()
        mBinding.pagWifiSwitch.stop()
        disposable?.dispose()
        reDisposable?.dispose()
        progressDisposable?.dispose()
    }

    /**
     * Holds the activity so the dialog's exit action can reach the private proceed method, which
     * Kotlin allows from a nested class.
     */
    internal class ExitConfirmCallback(private val activity: DimmerPlugDimmingTestActivity) :
        AvatarDialogHelper.ExitCallback {
        override fun onExit() {
            activity.proceed()
        }
    }

    private fun navigateToNextStep() {
        // Does nothing when quickSetupBean is null, so the activity stays open.
        quickSetupBean?.let { bean ->
            QuickDiscoveryNavigator.navigateToNext(this, bean.isFromQuickDiscovery)
        }
    }

    private fun navigateToAutoUpdate() {
        // apply runs only when quickSetupBean is non-null, which is why the !! on the next line
        // cannot throw on this thread.
        quickSetupBean?.apply {
            AutoUpdateHintActivity.start(this@DimmerPlugDimmingTestActivity, quickSetupBean!!)
            finish()
        }
    }

    /**
     * The upgrade path is chosen only when the firmware level is at least 2 and keep-inherit is
     * off. A null level, from a missing view model or no result, counts as no upgrade.
     */
    private fun needsFirmwareUpgrade(): Boolean {
        val fwType = qsFirmwareViewModel?.getFirmwareUpdateLevel(quickSetupBean)
        return fwType != null && fwType >= 2 && !isKeepInheritEnabled()
    }

    private fun isKeepInheritEnabled(): Boolean {
        return quickSetupBean?.isKeepInherit == true
    }

    /**
     * Reached only from ExitConfirmCallback, meaning the user confirmed leaving during onboarding.
     */
    private fun proceed() {
        if (needsFirmwareUpgrade()) {
            navigateToAutoUpdate()
        } else {
            navigateToNextStep()
        }
    }
}
