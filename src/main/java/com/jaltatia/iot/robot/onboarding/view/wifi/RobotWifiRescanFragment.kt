/*
 * Shows a scanning screen while the shared setup view model rescans for networks, and returns to
 * the list once a result arrives. Each resume starts a new scan and the ripple animation, and
 * onStop stops the animation. The close button posts statusCodeTwo.
 */
package com.jaltatia.iot.robot.onboarding.view.wifi

import android.view.View
import com.jaltatia.iot.databinding.FragmentRobotWifiRescanBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.kasa_android.R
import robotimage.RobotImageUtils

class RobotWifiRescanFragment : RobotSetupBaseFragment<FragmentRobotWifiRescanBinding, RobotSetupEmptyViewModel>(RobotSetupEmptyViewModel::class.java) {

    companion object {
        private val TAG: String = "RobotWifiRescanFragment"

        fun getTag(): String {
            return TAG
        }
    }

    override fun initData() {
        navigator?.onOnboardingDone()
        // Go back to the list once a scan result arrives
        setupViewModel.getWifiScanLiveData().observe(this) {
            // An event that is null, or whose content is null, is ignored, so only a real result
            // moves back to the list.
            if (it != null && it.content != null) {
                navigator?.showFragment(RobotWifiListFragment.getTag(), null)
            }
        }
        showWifiIcon()
    }

    private fun showWifiIcon() {
        // The picture is chosen from the device model held by the shared view model.
        mBinding.ivDevice.setImageResource(RobotImageUtils.getDeviceImageRes(setupViewModel.getDeviceModel()))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_wifi_rescan
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.img_close) {
            setupViewModel.postEvent(RobotSetupViewModel.statusCodeTwo)
        }
    }

    override fun onResume() {
        super.onResume()
        // A scan starts on every resume, for example when the app comes back to the foreground.
        setupViewModel.scanWifi()
        mBinding.rippleBackground.startRippleAnimation()
    }

    override fun onStop() {
        super.onStop()
        mBinding.rippleBackground.stopRippleAnimation()
    }
}
