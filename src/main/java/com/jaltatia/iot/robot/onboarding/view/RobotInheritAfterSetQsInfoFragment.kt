/*
 * Presents the choice to follow or skip inherit for a robot after quick setup, then routes the
 * setup flow by the result. Either button shows a loading dialog, stores the choice in the shared
 * inherit flag and asks the setup view model to check the inherit info. The inherit-check observer
 * then either restarts BLE setup and device search or dismisses the dialog and goes to naming. The
 * finish observer sends a pairing result to the complete page or to Wi-Fi pairing, and leaving the
 * view exits quick setup and stops the view model's tasks.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.view.View
import app.logging2.AppLog
import com.jaltatia.iot.databinding.FragmentRobotGuideResetBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupEmptyViewModel
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.DialogUtils

class RobotInheritAfterSetQsInfoFragment :
    RobotSetupBaseFragment<FragmentRobotGuideResetBinding, RobotSetupEmptyViewModel>(
        RobotSetupEmptyViewModel::class.java
    ) {

    override fun initData() {
        navigator?.onOnboardingDone()
    }

    override fun postInit() {
        // Events with null content are ignored; the branch depends on the flag that onClick sets
        // before checkInheritInfo, so the flag must be set before the check is started.
        setupViewModel.getInheritCheckLiveData().observe(viewLifecycleOwner) { event ->
            if (event.content != null) {
                if (setupViewModel.getInheritFlag().get()) {
                    AppLog.logSevere("set inherit true findDeviceByTDPAndCloud")
                    // With the flag true, the loading dialog stays up, and only the finish
                    // observer dismisses it after the search reports.
                    setupViewModel.startBleSetup(setupViewModel.getBleMac())
                    setupViewModel.startFindDevice()
                } else {
                    AppLog.logSevere("set inherit false gotoQuickSetupPage")
                    DialogUtils.dismissLoadingDialog()
                    gotoQuickSetupPage()
                }
            }
        }
        setupViewModel.getFinishLiveData().observe(viewLifecycleOwner) { event ->
            DialogUtils.dismissLoadingDialog()
            val pairResult = event.content as Boolean?
            if (pairResult != null) {
                if (pairResult) {
                    gotoCompletePage()
                } else {
                    gotoConnectingDevice()
                }
            }
        }
    }

    private fun gotoQuickSetupPage() {
        navigator?.showFragment(RobotSetNameFragment.TAG, null)
    }

    private fun gotoConnectingDevice() {
        navigator?.showFragment(RobotConnectWifiPairFragment.getTag(), null)
    }

    private fun gotoCompletePage() {
        navigator?.showFragment(RobotCompleteFragment.getTag(), null)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_robot_inherit_after_set_qs_info
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_follow -> {
                DialogUtils.showLoading(activity)
                setupViewModel.getInheritFlag().set(true)
                setupViewModel.checkInheritInfo()
            }
            R.id.tv_skip -> {
                DialogUtils.showLoading(activity)
                setupViewModel.getInheritFlag().set(false)
                setupViewModel.checkInheritInfo()
            }
        }
    }

    override fun onDestroyView() {
        activity?.let {
            QuickSetupUtils.exitQuickSetup(it)
        }
        // Quick setup is exited first, BLE setup restarts only while the flag is still true, and
        // stopAllTasks runs after that, before the base class tears the view down.
        if (setupViewModel.getInheritFlag().get()) {
            setupViewModel.startBleSetup(setupViewModel.getBleMac())
        }
        setupViewModel.stopAllTasks()
        super.onDestroyView()
    }

    companion object {
        private val TAG = "RobotInheritAfterSetQsInfoFragment"
        fun getTag(): String = TAG
    }
}
