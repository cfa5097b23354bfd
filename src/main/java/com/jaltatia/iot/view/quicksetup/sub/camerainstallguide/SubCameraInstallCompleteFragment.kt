/*
 * Shows the final install step, with the device image from the device config and a completion
 * message. The message depends on whether the model passes isCameraOrDoorbell. The done button
 * ends setup through the navigator, which may be the empty default when the host activity is not a
 * navigator. Back and close are handled by the base class.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide

import android.os.Bundle
import android.view.View
import com.jaltatia.iot.databinding.FragmentSubCameraFinalCompleteBinding
import com.jaltatia.kasa_android.R
import app.quicksetup.subdevice.SubDeviceChecks.isCameraOrDoorbell

class SubCameraInstallCompleteFragment :
    SubCameraInstallBaseFragment<FragmentSubCameraFinalCompleteBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_camera_final_complete
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image comes from the config's getImage4Res, and the text is chosen by the helper
        // below.
        mBinding.deviceImage.setImageResource(getIxvaFenViewModel().getDeviceConfig().getImage4Res())
        mBinding.hintText.setText(getCompleteTextRes())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_done -> {
                getListener().exitSetup()
            }
            else -> super.onClick(v)
        }
    }

    /**
     * Picks the doorbell "mounted successfully" text when isCameraOrDoorbell is true, and the
     * "ready for use" text otherwise.
     */
    private fun getCompleteTextRes(): Int {
        return if (isCameraOrDoorbell(getIxvaFenViewModel().getDeviceModel())) {
            R.string.onboarding_sub_camera_doorbell_mount_successfully
        } else {
            R.string.onboarding_sub_camera_ready_for_use
        }
    }

    companion object
}
