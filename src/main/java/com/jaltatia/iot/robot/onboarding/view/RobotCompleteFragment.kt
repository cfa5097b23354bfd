/*
 * Final onboarding page: on entry it marks onboarding done and reports the total setup time. The
 * done button asks the firmware view model for the latest firmware. preInit links that view model
 * to the shared setup view model and its repository, and postInit observes its firmware result. A
 * successful result that needs an upgrade opens the firmware update page. Any other result, an
 * error code included, opens the update-success page. Successful answers are also reported to
 * analytics.
 */
package com.jaltatia.iot.robot.onboarding.view

import android.view.View
import app.analytics4.QuickSetupTracker
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.databinding.FragmentRobotCompleteBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.view.firmware.RobotFirmwareUpdateFragment
import com.jaltatia.iot.robot.onboarding.view.firmware.RobotUpdateFwSuccessFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupFirmwareViewModel
import com.jaltatia.kasa_android.R
import robotimage.RobotImageUtils
import org.apache.commons.lang.BooleanUtils

class RobotCompleteFragment :
    RobotSetupBaseFragment<FragmentRobotCompleteBinding, RobotSetupFirmwareViewModel>(
        RobotSetupFirmwareViewModel::class.java
    ) {

    companion object {
        private val TAG = "RobotCompleteFragment"

        fun getTag() = TAG
    }

    override fun preInit() {
        // Links this page's firmware view model to the shared setup view model, then links its
        // repository; fetchLatestFirmwareInfo and getLatestFirmwareLive below are both called on
        // this view model.
        baseViewModel.initialize(setupViewModel)
        baseViewModel.linkRepository()
    }


    override fun initData() {
        navigator?.onOnboardingDone()
        reportCompleteTime()
    }

    override fun postInit() {
        super.postInit()
        baseViewModel.getLatestFirmwareLive().observe(viewLifecycleOwner) { result ->
            if (result?.errorCode == 0) {
                val firmwareData: ThingFirmware? = result.data
                if (firmwareData?.isNeedToUpgrade == true) {
                    navigator?.showFragment(RobotFirmwareUpdateFragment.getLogTag(), null)
                } else {//不强升
                    navigateToUpdateSuccess()
                }
                // Reported only on errorCode 0; null data gives a null version, and
                // BooleanUtils.isTrue turns a null flag into false.
                reportFirmwareUpdate(
                    newVersion = (result.data as ThingFirmware?)?.fwVer,
                    isNeedUpgrade = (result.data as ThingFirmware?)?.isNeedToUpgrade
                )
            } else {
                navigateToUpdateSuccess()
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_robot_complete

    override fun onClick(v: View?) {
        when (v?.id) {
            // The tip and status image change at once, but navigation waits for the postInit
            // observer to receive the fetch result.
            R.id.quicksetup_done -> {
                mBinding.tipCheckText.visibility = View.VISIBLE
                mBinding.deviceImage.setImageResource(
                    RobotImageUtils.getStatusImageRes(setupViewModel.getDeviceModel())
                )
                baseViewModel.fetchLatestFirmwareInfo()
            }
        }
    }

    /**
     * 支持跳转到升级成功页面
     */
    private fun navigateToUpdateSuccess() {
        navigator?.showFragment(RobotUpdateFwSuccessFragment.getLogTag(), null)
    }

    private fun reportFirmwareUpdate(newVersion: String?, isNeedUpgrade: Boolean?) {
        QuickSetupTracker.trackFirmwareUpdate(
            setupViewModel.getRobotDeviceType(),
            setupViewModel.getDeviceModel().value,
            setupViewModel.getDeviceIdMd5(),
            newVersion,
            BooleanUtils.isTrue(isNeedUpgrade)
        )
    }

    private fun reportCompleteTime() {
        // Whole seconds since the start time kept in the shared view model, truncated by integer
        // division; for example, 95,400 ms elapsed gives 95.
        val duration =
            ((System.currentTimeMillis() - setupViewModel.getStartTime()) / 1_000).toInt()
        QuickSetupTracker.trackCompleteTime(
            setupViewModel.getRobotDeviceType(),
            setupViewModel.getDeviceModel().value,
            setupViewModel.getDeviceIdMd5(),
            duration
        )
    }
}
