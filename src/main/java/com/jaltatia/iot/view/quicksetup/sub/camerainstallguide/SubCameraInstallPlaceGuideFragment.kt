/*
 * Shows where to place a sub camera before its signal is tested, with a hint, an image and a
 * button that opens the preview and signal test step. The hint depends on whether SubDeviceChecks
 * counts the view model's device model as a camera or doorbell. The image comes from the view
 * model's device config.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.jaltatia.iot.databinding.FragmentSubCameraInstallPlaceGuideBinding
import com.jaltatia.kasa_android.R
import app.quicksetup.subdevice.SubDeviceChecks

class SubCameraInstallPlaceGuideFragment :
    SubCameraInstallBaseFragment<FragmentSubCameraInstallPlaceGuideBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_sub_camera_install_place_guide

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> navigateToPreviewAndTestSignal()
            else -> super.onClick(v)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val uiState = getIxvaFenViewModel().getDeviceConfig()
        mBinding.run {
            // The hint, image and button label are set once each time the view is created.
            hintText.setText(getHintTextResId())
            tertiaryImage.setImageResource(uiState.getImage3Res())
            confirmButton.setText(getNextButtonTextResId())
        }
    }

    @StringRes
    private fun getHintTextResId(): Int {
        // Camera or doorbell models get the doorbell hint, and every other model gets the general
        // install hint.
        return if (SubDeviceChecks.isCameraOrDoorbell(getIxvaFenViewModel().getDeviceModel())) {
            R.string.onboarding_sub_camera_doorbell_install_place_guide_hint
        } else {
            R.string.onboarding_sub_camera_install_place_guide_hint
        }
    }

    @StringRes
    private fun getNextButtonTextResId(): Int {
        // The label is the same for every device model.
        return R.string.common_next
    }

    private fun navigateToPreviewAndTestSignal() {
        getListener().showFragment("SubCameraInstallPreviewAndTestSignalFragment.TAG", null)
    }

    companion object
}
