/*
 * Shows the screen offered when the wanted network is not in the scan list. The toolbar's back
 * arrow posts statusCodeTwo to the shared setup view model, and the tappable "other" text opens
 * the manual SSID-and-password screen through the navigator.
 */
package com.jaltatia.iot.robot.onboarding.view.wifi

import android.view.View
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.FragmentRobotWifiCannotFindBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.kasa_android.R

class RobotWifiCannotFindFragment :
    RobotSetupBaseFragment<FragmentRobotWifiCannotFindBinding, RobotSetupEmptyViewModel>(
        RobotSetupEmptyViewModel::class.java
    ) {

    companion object {
        private val TAG: String = "RobotWifiCannotFindFragment"

        /**
         * Returns the fixed key that other onboarding screens pass to navigator.showFragment to
         * open this screen.
         */
        fun getTag(): String {
            return TAG
        }
    }

    override fun initData() {
        mBinding.toolbar.setNavigationOnClickListener {
            setupViewModel.postEvent(RobotSetupViewModel.statusCodeTwo)
        }

        // The tvOther text is built from the can-not-find string resource plus the "other" label,
        // and the trailing lambda is the action SpannableTextUtils is given for that text.
        SpannableTextUtils.setPrivacyText(
            activity,
            mBinding.tvOther,
            R.string.quicksetup_ap_can_not_find_wifi_name,
            getString(R.string.quicksetup_ap_other)
        ) {
            navigator?.showFragment(RobotWifiManualInputPwdFragment.getTag(), null)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_wifi_cannot_find
    }

    override fun onClick(view: View?) {

    }
}
