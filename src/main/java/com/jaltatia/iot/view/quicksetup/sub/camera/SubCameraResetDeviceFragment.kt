/*
 * Shows how to reset the sub-camera. The reset LED image and the hint text come from
 * SubDeviceInfoProvider for the shared view model's sub-device model. Both the back image and the
 * next button post the same event 20002, so they lead to the same handling.
 */
package com.jaltatia.iot.view.quicksetup.sub.camera

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.quicksetup.subdevice.SubDeviceInfoProvider
import com.jaltatia.iot.databinding.FragmentSubCameraResetDeviceBinding
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R

class SubCameraResetDeviceFragment : SubGBaseFragment<FragmentSubCameraResetDeviceBinding, SubGBaseViewModel>() {

    companion object {}

    override fun createViewModel(): SubGBaseViewModel = ViewModelProvider(this).get(SubGBaseViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_sub_camera_reset_device

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subDeviceInfo = SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel())
        // The image is bound with viewLifecycleOwner, tying it to the view's lifecycle rather than
        // the fragment's.
        binding.ivCheckLed.setDynamicImageResource(viewLifecycleOwner, subDeviceInfo.resetLedImage)
        binding.tvResetHint.setText(subDeviceInfo.resetHint)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back,
            R.id.btn_next -> sharedViewModel.postEvent(20002)
        }
    }

}
