/*
 * Shows the WPS quick pair guide for a sub device, choosing two tip texts and one image from the
 * model held by the shared view model. When isCameraOrDoorbell returns true, the doorbell strings
 * and the d230 image are used. Otherwise the plain camera strings and the c420 image are used. The
 * content is filled once, in onViewCreated. Back posts event 20002 to the shared view model, and
 * Next opens the complete page through the activity callback.
 */
package com.jaltatia.iot.view.quicksetup.sub.camera

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.FragmentSubCameraWpsQuickPairGuideBinding
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import app.quicksetup.subdevice.SubDeviceChecks.isCameraOrDoorbell

class SubCameraWPSQuickPairGuideFragment :
    SubGBaseFragment<FragmentSubCameraWpsQuickPairGuideBinding, SubGBaseViewModel>() {
    /**
     * This page's own view model is scoped to the fragment, unlike sharedViewModel, which the base
     * class provides.
     */
    override fun createViewModel(): SubGBaseViewModel =
        ViewModelProvider(this).get(SubGBaseViewModel::class.java)

    /**
     * All three helpers below apply the same isCameraOrDoorbell test, so the image and both tips
     * always come from the same variant.
     */
    private fun getSyncImageRes(): Int {
        return if (isCameraOrDoorbell(sharedViewModel.getSubDeviceModel())) {
            R.drawable.wps_quick_pair_sync_d230
        } else {
            R.drawable.wps_quick_pair_sync_c420
        }
    }

    private fun getTipOneText(): String {
        return if (isCameraOrDoorbell(sharedViewModel.getSubDeviceModel())) {
            getString(R.string.onboarding_sub_camera_doorbell_wps_quick_pair_guide_1)
        } else {
            getString(R.string.onboarding_sub_camera_wps_quick_pair_guide_1)
        }
    }

    private fun getTipTwoText(): String {
        return if (isCameraOrDoorbell(sharedViewModel.getSubDeviceModel())) {
            getString(R.string.onboarding_sub_camera_doorbell_wps_quick_pair_guide_2)
        } else {
            getString(R.string.onboarding_sub_camera_wps_quick_pair_guide_2)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_sub_camera_wps_quick_pair_guide

    /**
     * Any click whose id matches neither branch, including a null view, is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                sharedViewModel.postEvent(20002)
            }

            R.id.btn_next -> {
                activityCallback.showFragment(
                    "SubCameraCompleteFragment.TAG",
                    null
                )
            }
        }
    }

    /**
     * The content is set after super.onViewCreated so that the binding the base class prepares is
     * ready to use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTip1.setContent(getTipOneText())
        binding.tvTip2.setContent(getTipTwoText())
        binding.ivPicture.setImageResource(getSyncImageRes())
    }

    companion object
}
