/*
 * Waiting page shown while the robot receives its network settings. It pulses the LED image and a
 * ripple, starts the quick-setup request through the shared setup view model, and arms an
 * 80-second timer. Results arrive on the view model's quick-setup LiveData: code 0 cancels the
 * timer, queries inherit info and calls addCameraToFamily, three groups of codes return to the
 * Wi-Fi password page with a message, and every other code opens the failure page. The
 * inherit-info LiveData then picks between the inherit page and the naming page. onDestroyView
 * stops both animations and disposes the timer.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import app.analytics4.QuickSetupTracker
import app.logging2.AppLog
import io.reactivex.Observable
import com.jaltatia.iot.databinding.FragmentRobotConnectApBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.view.wifi.RobotWifiInputPwdFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.InheritInfoResult
import ble.BluetoothUtils
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import robotimage.RobotImageUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class RobotConnectAPFragment :
    RobotSetupBaseFragment<FragmentRobotConnectApBinding, RobotSetupEmptyViewModel>(
        RobotSetupEmptyViewModel::class.java
    ) {

    companion object {
        private val TAG = "RobotConnectAPFragment"
        fun getTag(): String {
            return TAG
        }
    }

    private var animator: ValueAnimator? = null
    /**
     * Holds the pending timeout; replaced in startTimeoutTimer and disposed on success or in
     * onDestroyView.
     */
    private var timeoutDisposable: Disposable? = null
    /**
     * Set in initData and still 0 before that, which reportConnectDuration treats as unknown.
     */
    private var startTime = 0L

    override fun initData() {
        navigator?.onOnboardingDone()
        updateImage()
        mBinding.statusText.text = getString(R.string.quicksetup_plug_connect_ap)
        mBinding.rippleBackground.startRippleAnimation()
        startAnimator()
        observeViewModel()
        checkBleConnection()

        startTime = System.currentTimeMillis()
        // The timer is cancelled only when a success result arrives, so after other results it
        // can still navigate to the failure page later while this view exists.
        startTimeoutTimer()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_connect_ap
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                if (!isAdded) {
                    return
                }
                setupViewModel.postEvent(RobotSetupViewModel.statusCodeOne)
            }
        }
    }


    private fun observeViewModel() {
        setupViewModel.getQuickSetupLiveData().observe(viewLifecycleOwner) {
            // A null content returns without any navigation; any other content is cast to Int.
            val errorCode = it.content as Int? ?: return@observe
            when (errorCode) {
                // Disposing the timer here keeps a late timeout from opening the failure page
                // after success; the next page is chosen later by the inherit-info observer.
                0 -> {
                    timeoutDisposable?.dispose()
                    setupViewModel.queryInheritInfo()
                    resetState()
                    reportConnectDuration()
                }

                -1705 -> {
                    setupViewModel.setErrorMessage(getString(R.string.quicksetup_encryption_not_supported))
                    navigator?.showFragment(RobotWifiInputPwdFragment.getTag(), null)
                }
                -1704 -> {
                    setupViewModel.setErrorMessage(getString(R.string.quicksetup_can_not_find))
                    navigator?.showFragment(RobotWifiInputPwdFragment.getTag(), null)
                }
                -1701, -1703 -> {
                    setupViewModel.setErrorMessage(getString(R.string.quicksetup_double_check))
                    navigator?.showFragment(RobotWifiInputPwdFragment.getTag(), null)
                }

                else -> {
                    // Any other code, including positive ones, goes to the failure page, which
                    // shows that number.
                    navigateToBleFail(errorCode)
                }
            }
        }

        setupViewModel.getInheritLiveData().observe(viewLifecycleOwner) {
            // An error code or missing data is treated as no inheritance and goes straight to the
            // naming page.
            if (it.errorCode != 0 || it.data == null) {
                navigator?.showFragment(RobotSetNameFragment.TAG, null)

            } else {
                // A null cast result or a null flag also counts as false.
                val hasInherit = (it.data as InheritInfoResult?)?.isInheritStatus ?: false
                AppLog.logVerboseTagged("RobotOb", "getInheritInfoResultLiveData inNeedDisplayInherit: $hasInherit")
                if (hasInherit) {
                    navigator?.showFragment(RobotInheritAfterSetQsInfoFragment.getTag(), null)
                } else {
                    navigator?.showFragment(RobotSetNameFragment.TAG, null)
                }
            }
        }
    }

    private fun navigateToBleFail(errorCode: Int) {
        val bundle = Bundle()
        bundle.putInt("error_code", errorCode)
        navigator?.showFragment(RobotConnectAPBleFailFragment.getTag(), bundle)
    }

    private fun reportConnectDuration() {
        // Whole seconds since initData; for example, a success 23,900 ms after start reports 23.
        val duration = ((System.currentTimeMillis() - startTime) / 1_000).toInt()
        QuickSetupTracker.trackConnectDuration(
            setupViewModel.getRobotDeviceType(),
            setupViewModel.getDeviceModel().value,
            setupViewModel.getDeviceIdMd5(),
            if (startTime == 0L || duration < 0) 0 else duration
        )
    }

    private fun checkBleConnection() {
        // setQuickSetupInfo is sent only when Bluetooth is on and the view model reports its BLE
        // link usable. Otherwise only a log line is written, and no request is sent.
        if (!BluetoothUtils.isBluetoothEnabled(activity) || !setupViewModel.isBleTmpAvailable()) {
            logError("ble break connect")
        } else {
            setupViewModel.setQuickSetupInfo()
        }
    }

    private fun updateImage() {
        with(mBinding.deviceImage) {
            setImageResource(RobotImageUtils.getDeviceImageRes(setupViewModel.getDeviceModel()))
        }
    }

    private fun logError(tag: String) {
        AppLog.logVerboseTagged("TAG", tag)
    }

    private fun startTimeoutTimer() {
        // Disposing any earlier timer first keeps only one pending; when it fires on the main
        // thread it opens the failure page with code 1700.
        timeoutDisposable?.dispose()
        // 80 seconds timeout
        timeoutDisposable = Observable.timer(80L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                AppLog.logVerboseTagged("TAG", "timeout-----")
                navigateToBleFail(1700)
            }
    }

    private fun startAnimator() {
        navigator?.onOnboardingDone()
        // Alpha runs from 0 to 1 over one second and back again, repeating without end until
        // stopAnimator runs.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1_000L)
        animator?.addUpdateListener { animation ->
            updateAnimationAlpha(animation)
        }
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.repeatMode = ValueAnimator.REVERSE
        animator?.start()
    }

    private fun updateAnimationAlpha(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        mBinding.ledImage.alpha = alpha
    }

    private fun stopAnimator() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    /**
     * Stops both animations and disposes the timer before the base teardown, so the timer cannot
     * navigate after the view is destroyed.
     */
    override fun onDestroyView() {
        mBinding.rippleBackground.stopRippleAnimation()
        stopAnimator()
        timeoutDisposable?.dispose()
        super.onDestroyView()
    }

    fun resetState() {
        setupViewModel.addCameraToFamily()
    }
}
