/*
 * Runs a second dimming calibration check inside a fixed, full-screen bottom sheet. Setting up the
 * view attaches the calibration animation and sends a calibration test request through the
 * activity-scoped settings view model. When that request ends, a 7-second progress timer drives
 * the button's percentage text. When the timer finishes, it completes a PublishSubject whose
 * main-thread subscriber shows the success text and two actions, each delegating to the hosting
 * WiFiSwitchFindMinLightLevelActivity. The subject must be subscribed before the timer starts, and
 * onDestroy disposes the request, drops the subject and cancels the timer.
 */
package com.jaltatia.iot.devices.wifiswitch.view.dimmingcalibration

import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.analytics4.logDimmingSuccess
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentWifiSwitchDimmingSecondTestBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchSettingsViewModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.announceAccessibilityEvent
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.TestDimmerCalibrationParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import quicksetup.switches.SwitchModelHelper

class WiFiSwitchDimmingSecondTestFragment
    : BaseBottomSheetFragment<FragmentWifiSwitchDimmingSecondTestBinding>() {
    // Scoped to the host activity through activityViewModels, so every fragment of that activity
    // gets this same instance.
    val settingsViewModel: WiFiSwitchSettingsViewModel by activityViewModels()

    private var calibrationDisposable: Disposable? = null

    private var testSubject: PublishSubject<Boolean>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_wifi_switch_dimming_second_test
    }

    override fun initView() {
        PAGViewFeature.createForFragment(
            this, mBinding.pagWifiSwitch,
            "wifi_switch/wifi_switch_dimming_calibration_smooth.pag"
        )

        // doFinally runs startTest once the request terminates, so the progress phase begins after
        // success and after error alike.
        calibrationDisposable = settingsViewModel.testDimmerCalibration(
            TestDimmerCalibrationParams(3000, 1000)
        ).doFinally {
            startTest()
        }.subscribe()
    }


    // setupTestSubject must run before the timer starts because a PublishSubject only delivers
    // events to observers already subscribed when onFinish emits; the button is reset to 0% before
    // being shown.
    private fun startTest() {
        setupTestSubject()
        mBinding.btnNext.setProgressModeAndTextParams(
            0,
            String.format(
                "%s %d%%",
                getString(R.string.action_testing), 0
            )
        )
        mBinding.btnNext.visibility = View.VISIBLE
        progressTimer.start()
    }

    // Shows the test progress over 7 seconds, then completes the test subject
    private val progressTimer: CountDownTimer =
        object : CountDownTimer(7000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // count is elapsed milliseconds: with 4200 left it is 2800, passed with the 7000
                // total to getDialProgress; a tick reporting nothing elapsed is skipped.
                val count = 7000 - millisUntilFinished
                if (count > 0) {
                    val progress =
                        SwitchModelHelper.getDialProgress(count.toInt(), 7000)
                    mBinding.btnNext.setProgressModeAndTextParamsWithAnim(
                        progress, String.format(
                            "%s %d%%", getString(
                                R.string.action_testing
                            ), progress
                        ),
                        100
                    )
                }
            }

            // Completion is what triggers the UI switch in setupTestSubject; the emitted true
            // value itself is never read.
            override fun onFinish() {
                testSubject?.onNext(true)
                testSubject?.onComplete()
            }
        }

    private fun setupTestSubject() {
        testSubject = null
        testSubject = PublishSubject.create<Boolean>()
        // Subscribed at once so the later onComplete reaches doOnComplete, which runs on the main
        // thread where the binding may be touched.
        testSubject?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnComplete {
                mBinding.tvHelp.text = getString(R.string.test_complete)
                mBinding.tvContent.text = getString(R.string.test_complete_tip_content)
                mBinding.btnNext.setModeAndTextParams(
                    0,
                    getString(R.string.dimming_test_success)
                )
                mBinding.btnNext.announceAccessibilityEvent(getString(R.string.dimming_test_success))
                mBinding.btnNext.visibility = View.VISIBLE
                // Any exception, such as the host not being WiFiSwitchFindMinLightLevelActivity,
                // is caught and printed, and the sheet then stays open.
                mBinding.btnNext.setOnClickListener {
                    try {
                        (activity as WiFiSwitchFindMinLightLevelActivity).apply {
                            logDimmingSuccess(getDeviceIdMd5())
                            navigateToCalibrationComplete()
                            dismissAllowingStateLoss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                SpannableTextUtils.setUnderlineText(
                    mBinding.underlineTextView,
                    getString(R.string.back_to_adjust)
                )
                mBinding.underlineTextView.visibility = View.VISIBLE
                // Sends the host back to its adjust step and closes the sheet, with the same
                // exception handling as the success button.
                mBinding.underlineTextView.setOnClickListener {
                    try {
                        (activity as WiFiSwitchFindMinLightLevelActivity).apply {
                            backToAdjust()
                            dismissAllowingStateLoss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }?.subscribe()
    }


    companion object {

        fun show(fragmentManager: FragmentManager) {
            WiFiSwitchDimmingSecondTestFragment().showSingle(fragmentManager)
        }
    }

    // Not hideable, draggable or cancelable, so the user cannot swipe or cancel the sheet away; in
    // this class only the two completion buttons close it.
    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .hideable(false)
            .draggable(false)
            .cancelable(false)
            .skipCollapsed(true)
            .fullscreen(true)
            .topRoundCorner(true)
    }

    // Cancelling the timer stops later ticks and onFinish from writing to a binding that is being
    // torn down.
    override fun onDestroy() {
        calibrationDisposable?.dispose()

        testSubject = null

        progressTimer.cancel()
        super.onDestroy()
    }


}
