/*
 * Final camera onboarding screen: it shows the model's completion image and offers to open the
 * install guide or to finish. Each choice first stores, through DeviceWifiPrefs and keyed by
 * device id MD5, whether the guide was skipped. Install guide then calls startIxvaFen on the
 * hosting SubGOnBoardingActivity. Done shows a dialog whose button calls onFlowFinished. The
 * second button's label and the dialog message switch between camera-or-doorbell strings and the
 * plain camera strings.
 */
package com.jaltatia.iot.view.quicksetup.sub.camera

import app.analytics4.DeviceWifiPrefs
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.Utils.extension.showMaterialDialogV3
import com.jaltatia.iot.databinding.FragmentSubCameraCompleteBinding
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment
import com.jaltatia.iot.view.quicksetup.sub.SubGOnBoardingActivity
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import app.quicksetup.subdevice.SubDeviceChecks
import app.quicksetup.subdevice.SubDeviceInfoProvider

class SubCameraCompleteFragment :
    SubGBaseFragment<FragmentSubCameraCompleteBinding, SubGBaseViewModel>() {

    companion object {
    }

    override fun getLayoutId(): Int = R.layout.fragment_sub_camera_complete

    override fun createViewModel(): SubGBaseViewModel =
        ViewModelProvider(this)[SubGBaseViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.deviceImage.setImageResource(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).completeImage)
        binding.secondButton.setText(getMountGuideRes())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                sharedViewModel.postEvent(20002)
            }

            R.id.btn_install_guide -> {
                // False is stored before the cast below, so it is recorded even when the host is
                // not a SubGOnBoardingActivity and the safe cast skips the start.
                setGuideSkipped(false)
                (activity as? SubGOnBoardingActivity)?.startIxvaFen()
            }

            R.id.btn_done -> {
                // The skipped flag is already stored by the time the dialog appears, and the flow
                // finishes only from the dialog's button.
                setGuideSkipped(true)
                showExitGuideDialog()
            }

            else -> {}
        }
    }

    private fun setGuideSkipped(skipped: Boolean) {
        DeviceWifiPrefs.recordIxvaFenSkipped(sharedViewModel.getDeviceIdMd5(), skipped)
    }

    /**
     * Camera-or-doorbell models get the doorbell mount label, and other models get the wall-mount
     * label.
     */
    private fun getMountGuideRes(): Int {
        return if (SubDeviceChecks.isCameraOrDoorbell(sharedViewModel.getSubDeviceModel())) {
            R.string.onboarding_sub_camera_doorbell_mount_doorbell
        } else {
            R.string.onboarding_sub_camera_mount_on_wall
        }
    }

    private fun showExitGuideDialog() {
        activity?.showMaterialDialogV3 {
            titleResId = R.string.onboarding_sub_camera_exit_install_guide_dialog_title
            messageResId = getExitGuideMessageRes()
            setNegativeButton(R.string.action_got_it, colorMainBlue) {
                onFlowFinished()
            }
        }
    }

    private fun getExitGuideMessageRes(): Int {
        return if (SubDeviceChecks.isCameraOrDoorbell(sharedViewModel.getSubDeviceModel())) {
            R.string.onboarding_sub_camera_doorbell_exit_install_guide_dialog_message
        } else {
            R.string.onboarding_sub_camera_exit_install_guide_dialog_message
        }
    }
}
