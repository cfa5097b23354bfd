/*
 * Shows the steps for putting a camera into pairing mode, taking every text and image from the
 * camera info of the shared sub device model. Its methods supply three step texts and the first
 * step image, and two animated views show the pairing-button and reset-button images. The action
 * button opens the device search step, and Back posts event 20002.
 */
package com.jaltatia.iot.view.quicksetup.sub.camera

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.FragmentSubCameraEnablePairingModeBinding
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import app.quicksetup.subdevice.SubDeviceInfoProvider

/**
 * Camera pairing step that shows the pairing-entry instructions before device searching starts.
 */
class SubCameraEnablePairingModeFragment :
    SubGBaseFragment<FragmentSubCameraEnablePairingModeBinding, SubGBaseViewModel>() {

    companion object {
    }

    override fun getLayoutId(): Int = R.layout.fragment_sub_camera_enable_pairing_mode

    override fun createViewModel(): SubGBaseViewModel =
        ViewModelProvider(this)[SubGBaseViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses getCameraInfo rather than getDeviceInfo, and that one object supplies both the step
        // methods and the animated image properties used below.
        val guideResources = SubDeviceInfoProvider.getCameraInfo(sharedViewModel.getSubDeviceModel())
        binding.textStep1.setText(guideResources.pairingStep1Text())
        binding.textStep2.setText(guideResources.pairingStep2Text())
        binding.textStep3.setText(guideResources.pairingStep3Text())
        binding.imageStep1.setImageResource(guideResources.pairingStep1Image())
        // The pairing view uses buttonAnimateImage and the reset view uses resetButtonImage, each
        // passed together with viewLifecycleOwner.
        binding.enablePairingView.setDynamicImageResource(
            viewLifecycleOwner,
            guideResources.buttonAnimateImage
        )
        binding.enablePairingResetView.setDynamicImageResource(
            viewLifecycleOwner,
            guideResources.resetButtonImage
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                sharedViewModel.postEvent(20002)
            }

            R.id.action_button -> {
                activityCallback.showFragment(
                    "SubGSearchingDeviceFragment.TAG",
                    null
                )
            }

            else -> {}
        }
    }
}
