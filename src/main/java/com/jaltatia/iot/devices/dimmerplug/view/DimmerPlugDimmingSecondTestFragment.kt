/*
 * Shows a non-cancelable bottom sheet that starts a second dimmer calibration test as soon as it
 * opens, then after seven seconds switches its text to a completion message and reveals two
 * actions. The calibration call and the seven-second timer run independently, so the completion
 * view appears after seven seconds even if the device call has not finished or has failed. btnNext
 * needs the host to be DimmerPlugFindMinLightLevelActivity, because it reads that activity's
 * device id, onboarding flag and quick-setup bean. Both subscriptions are kept in fields so
 * onDestroy can cancel them.
 */
package com.jaltatia.iot.devices.dimmerplug.view

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.analytics4.logDimmingSuccess
import util.DensityUtils
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentWifiSwitchDimmingSecondTestBinding
import com.jaltatia.iot.devicecommon.feature.PAGViewFeature
import com.jaltatia.iot.devices.dimmerplug.viewmodel.DimmerPlugSettingsViewModel
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapoiotnetwork.bean.wifiswitch.params.TestDimmerCalibrationParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 开关灯调光的第二次测试
 */
class DimmerPlugDimmingSecondTestFragment :
    BaseBottomSheetFragment<FragmentWifiSwitchDimmingSecondTestBinding>() {

    private var testDisposable: Disposable? = null
    private var testFinishDisposable: Disposable? = null

    /**
     * Scoped to the host activity, so it is the same view model instance the activity uses, not a
     * new one for this fragment.
     */
    val settingsViewModel: DimmerPlugSettingsViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_wifi_switch_dimming_second_test

    override fun getOptions(): BottomSheetOptions {
        return BottomSheetOptions()
            .topSpacedPixels(DensityUtils.dp2px(context, 44f))
            .cancelable(false)
            .skipCollapsed(true)
            .fullscreen(false)
            .topRoundCorner(true)
    }

    override fun initView() {
        PAGViewFeature
            .createForFragment(
                this@DimmerPlugDimmingSecondTestFragment,
                mBinding.pagWifiSwitch,
                "dimmer_plug/p135_slow.pag"
            )

        // The result of the calibration request is ignored; this subscription exists only to send
        // the test command and is cancelled in onDestroy.
        testDisposable = settingsViewModel.testCalibration(TestDimmerCalibrationParams(3 * 1000, 1000))
            .subscribe()

        // The completion view is driven only by this timer, not by the calibration stream, so it
        // always appears seven seconds after initView unless the fragment is destroyed first.
        testFinishDisposable = Observable.timer(7, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mBinding.apply {
                    tvHelp.text = getString(R.string.test_complete)
                    tvContent.text = getString(R.string.test_complete_tip_content)
                    btnNext.isVisible = true
                    btnNext.setOnClickListener {
                        try {
                            // Any exception from this cast, the logging or the navigation is
                            // caught below and only printed, which leaves the sheet open.
                            val activity = activity as DimmerPlugFindMinLightLevelActivity
                            logDimmingSuccess(activity.deviceIdMD5Copy)

                            startActivity(
                                DimmerPlugCalibrationCompleteActivity.createIntent(
                                    activity,
                                    activity.deviceIdMD5Copy,
                                    activity.fromOnboarding,
                                    activity.quickSetupBean
                                )
                            )
                            // The sheet is dismissed and the host finished, so going back from the
                            // completion page does not return to this calibration flow.
                            dismissAllowingStateLoss()
                            activity.finish()

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    SpannableTextUtils.setUnderlineText(
                        underlineTextView,
                        getString(R.string.back_to_adjust),
                    )
                    underlineTextView.isVisible = true
                    // Unlike btnNext, this dismisses only the sheet and leaves the host activity
                    // running.
                    underlineTextView.setOnClickListener {
                        dismissAllowingStateLoss()
                    }
                }
            }
    }

    /**
     * Cancels the pending timer so its callback cannot touch mBinding after the fragment is gone.
     */
    override fun onDestroy() {
        testDisposable?.dispose()
        testFinishDisposable?.dispose()
        super.onDestroy()
    }

}
