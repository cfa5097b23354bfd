/*
 * Tests a sub-camera's Wi-Fi signal strength and shows the result as an icon and hint text.
 * `restartTest` puts the UI into its testing state and calls the view model's `loadCameraInfo`.
 * The result comes back through the view model's `rssi` LiveData, whose observer restores the idle
 * UI, saves the value and maps it to a level. A test runs on view creation only when no `rssi`
 * value exists yet, so a recreated view shows the earlier result. The next button picks a doorbell
 * or a generic installation-option screen from the device model.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide

import android.os.Bundle
import android.view.View
import com.jaltatia.iot.Utils.extension.showCommonFailed
import com.jaltatia.iot.databinding.FragmentSubCameraInstallTestSignalBinding
import com.jaltatia.iot.view.quicksetup.sub.camerainstallguide.model.SignalStrengthLevel
import com.jaltatia.kasa_android.R
import org.libpag.PAGFile
import app.analytics4.DeviceWifiPrefs
import app.quicksetup.subdevice.SubDeviceChecks
import signal2.SignalStrengthMapper

class SubCameraInstallTestSignalFragment :
    SubCameraInstallBaseFragment<FragmentSubCameraInstallTestSignalBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_sub_camera_install_test_signal

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.animationView.apply {
            // If the fragment has no context, a null asset manager is passed to the loader.
            composition = PAGFile.Load(context?.assets, "camera/searching_signal.pag")
        }

        subscribeToViewModel()
        // When a value already exists, the LiveData observer set up just above delivers it once
        // the view is active, so no new test is needed.
        if (getIxvaFenViewModel().rssi.value == null) {
            restartTest()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's subscriptions only when the fragment itself is destroyed, not
        // when just its view is.
        getIxvaFenViewModel().clearDisposables()
    }

    private fun subscribeToViewModel() {
        // Using `viewLifecycleOwner` ends this observation with the view, so a recreated view does
        // not add a second observer.
        getIxvaFenViewModel().rssi.observe(viewLifecycleOwner) {
            handleRssiResult(it)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_test -> {
                restartTest()
            }

            R.id.btn_next -> {
                navigateToNextStep()
            }

            else -> {
                super.onClick(v)
            }
        }
    }

    private fun startTesting() {
        mBinding.signalStrengthIcon.visibility = View.GONE
        // Disables the secondary button while testing; `stopTesting` enables it again.
        mBinding.secondaryButton.isEnabled = false
        mBinding.hintText.setText(R.string.action_testing)
        mBinding.animationView.apply {
            visibility = View.VISIBLE
            // In PAG, a repeat count of 0 loops the animation until `stopTesting` stops it.
            setRepeatCount(0)
            play()
        }
    }

    private fun stopTesting() {
        mBinding.signalStrengthIcon.visibility = View.VISIBLE
        mBinding.secondaryButton.isEnabled = true
        mBinding.animationView.apply {
            visibility = View.GONE
            stop()
        }
    }

    private fun navigateToNextStep() {
        if (SubDeviceChecks.isCameraOrDoorbell(getIxvaFenViewModel().getDeviceModel())) {
            getListener().showFragment("SubCameraInstallDoorbellInstallationOptionFragment.TAG", null)
        } else {
            getListener().showFragment("SubCameraInstallInstallationOptionFragment.TAG", null)
        }
    }

    private fun handleRssiResult(rssi: Int?) {
        // Resets to the idle UI first so both branches start from it. The null branch then hides
        // the icon that `stopTesting` just showed.
        stopTesting()

        if (rssi == null) {
            activity?.showCommonFailed()
            mBinding.signalStrengthIcon.visibility = View.GONE
            mBinding.hintText.text = ""
        } else {
            // Stores the raw value under the device id before mapping it to a level.
            DeviceWifiPrefs.saveRssi(getIxvaFenViewModel().getDeviceId(), rssi)
            val level = SignalStrengthMapper.levelFromRssi(rssi)
            when (level) {
                SignalStrengthLevel.GREAT -> {
                    mBinding.signalStrengthIcon.setImageResource(2131236122)
                    mBinding.hintText.setText(R.string.common_great)
                }

                SignalStrengthLevel.GOOD -> {
                    mBinding.signalStrengthIcon.setImageResource(2131236120)
                    mBinding.hintText.setText(R.string.device_setting_good)
                }

                SignalStrengthLevel.BAD -> {
                    mBinding.signalStrengthIcon.setImageResource(2131236117)
                    mBinding.hintText.setText(R.string.common_bad)
                }
            }
        }
    }

    private fun restartTest() {
        // Enters the testing state before the load, so the UI is already showing testing when
        // `handleRssiResult` runs and stops it.
        startTesting()
        getIxvaFenViewModel().loadCameraInfo()
    }

    companion object
}
