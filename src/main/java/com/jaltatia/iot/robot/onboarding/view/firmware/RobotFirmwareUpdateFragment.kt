/*
 * Drives the robot firmware download during onboarding and routes to the success or failure
 * screen. postInit wires the toolbar back action and the device image, then observes two LiveData
 * streams from the firmware view model. Download status updates the progress button or navigates,
 * and error codes raise a one-shot dialog whose OK leads to the failure screen. The download
 * itself starts only from the update button click.
 */
package com.jaltatia.iot.robot.onboarding.view.firmware

import android.view.View
import com.jaltatia.iot.databinding.FragmentRobotFirmwareUpdateBinding
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseFragment
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupFirmwareViewModel
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.FwDownloadStatus
import app.robot.ui.RobotUiUtils

class RobotFirmwareUpdateFragment :
    RobotSetupBaseFragment<FragmentRobotFirmwareUpdateBinding, RobotSetupFirmwareViewModel>(
        RobotSetupFirmwareViewModel::class.java
    ) {
    companion object {
        private const val TAG = "RobotFirmwareUpdateFragment"

        fun getLogTag(): String = TAG
    }

    /**
     * Guards against stacking error dialogs; it is cleared only when the user taps OK.
     */
    private var dialogShowing = false

    private fun navigateToUpdateFail() {
        navigator?.showFragment(RobotUpdateFwFailFragment.getLogTag(), null)
    }

    private fun navigateToUpdateSuccess() {
        navigator?.showFragment(RobotUpdateFwSuccessFragment.getLogTag(), null)
    }

    /**
     * INVISIBLE rather than GONE keeps the action button's space in the layout while the progress
     * button is shown.
     */
    private fun showProgressButton() {
        mBinding.actionButton.visibility = View.INVISIBLE
        mBinding.updateButton.visibility = View.VISIBLE
    }

    override fun initData() {
        baseViewModel.initialize(setupViewModel)
        setupViewModel.loadComponent()
    }

    override fun postInit() {
        navigator?.onOnboardingDone()
        mBinding.toolbar.setNavigationOnClickListener { setupViewModel.postEvent(RobotSetupViewModel.statusCodeOne) }
        mBinding.backButton.setImageResource(RobotUiUtils.getFirmwareImageRes(setupViewModel.getDeviceModel().value))
        observeViewModel()
    }

    private fun observeViewModel() {
        baseViewModel.getDownloadStatusLive().observe(this) {
            handleDownloadStatus(it!!)
        }
        baseViewModel.getErrorCodeLive().observe(this) {
            // Each listed code shows its own message; any other code is ignored here.
            when (it) {
                -3004 -> {
                    showErrorDialog(getString(R.string.robot_fw_update_failed))
                }

                -3008 -> {
                    showErrorDialog(getString(R.string.robot_power_switch_turn_off))
                }

                -3001 -> {
                    showErrorDialog(getString(R.string.robot_operation_start_clean_failed_low_battery))
                }
            }
        }
    }

    /**
     * Maps the status errorCode to a step: 2 switches to the progress button at 0%, 4 shows
     * downloadProgress, 5 shows the installing text, and 6 goes to success. A null status, 1, 3 or
     * any other value goes to the failure screen.
     */
    private fun handleDownloadStatus(downloadStatus: FwDownloadStatus?) {
        if (downloadStatus == null) {
            navigateToUpdateFail()
            return
        }
        when (downloadStatus.errorCode) {
            1 -> navigateToUpdateFail()
            2 -> {
                showProgressButton()
                mBinding.updateButton.setProgressModeAndTextParams(0, String.format(getString(R.string.fw_downloading_prefix),
                    "0%"))
            }

            3 -> navigateToUpdateFail()
            4 -> {
                // With a progress of 42, for example, the label is the downloading prefix
                // formatted with "42%".
                val progress: Int = downloadStatus.downloadProgress
                mBinding.updateButton.setProgressModeAndTextParams(progress, String.format(getString(R.string.fw_downloading_prefix),
                    "$progress%"))
            }

            5 -> {
                mBinding.updateButton.setModeAndTextParams(
                    2,
                    resources.getString(R.string.fw_installing)
                )
            }

            6 -> navigateToUpdateSuccess()
            else -> navigateToUpdateFail()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_robot_firmware_update

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_update -> {
                // Status and error updates then arrive through the observers set up in
                // observeViewModel.
                baseViewModel.startDownload()
            }

            else -> {}
        }
    }

    /**
     * A second error that arrives while the dialog is up is dropped rather than shown.
     */
    private fun showErrorDialog(content: String) {
        if (dialogShowing) return
        dialogShowing = true

        TPMaterialDialogV3.Builder(context)
            .setMessageText(content)
            .setPositiveButtonResListener(R.string.common_ok) {
                navigateToUpdateFail()
                dialogShowing = false
            }
            .show()
    }
}
