/*
 * Shows the screen reached when a firmware transfer to a sub device fails, with a failure image
 * and two ways out. Restart opens the restart guide, passing arguments built by createArgs from
 * the shared view model's device id MD5. Later calls proceed() and does not open a fragment from
 * here.
 */
package com.jaltatia.iot.view.quicksetup.sub

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.quicksetup.subdevice.SubDeviceInfoProvider
import com.jaltatia.iot.databinding.FragmentSubgQsFirmwareTransferFailBinding
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R

class SubGQsFirmwareTransferFailFragment :
    SubGBaseFragment<FragmentSubgQsFirmwareTransferFailBinding, SubGBaseViewModel>() {

    companion object {
    }

    override fun getLayoutId(): Int = R.layout.fragment_subg_qs_firmware_transfer_fail

    override fun createViewModel(): SubGBaseViewModel =
        ViewModelProvider(this)[SubGBaseViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells the host the page is shown as soon as the view exists, before any button is
        // pressed.
        activityCallback.onPageShown()
        // The image comes from the device info looked up for the shared sub device model, so each
        // model can show its own failure picture.
        binding.imageDevice.setImageResource(SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).transferFailImage)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_restart -> {
                activityCallback.showFragment(
                    "SubGQsFirmwareRestartGuideFragment.TAG",
                    createArgs(sharedViewModel.getDeviceIdMd5())
                )
            }

            R.id.btn_later -> proceed()

            else -> {}
        }
    }
}
