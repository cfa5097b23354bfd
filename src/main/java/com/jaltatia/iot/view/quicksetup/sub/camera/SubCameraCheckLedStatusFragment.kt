/*
 * Shows an animated LED status image for the shared sub device model and routes the user on from
 * there. The two bottom tips open the reset step and the charge-battery help step, and Back posts
 * event 20002. Next either opens the hub list or starts pairing on a known hub. Pairing uses a
 * view model scoped to the activity, so the hub id set here is seen by other fragments of that
 * activity that fetch the same view model.
 */
package com.jaltatia.iot.view.quicksetup.sub.camera

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.quicksetup.subdevice.SubDeviceInfoProvider
import com.jaltatia.iot.databinding.FragmentSubCameraCheckLedStatusBinding
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGOnboardingEntry
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGPairingDeviceListViewModel
import com.jaltatia.kasa_android.R

/**
 * Camera pairing step that asks to check the LED status, then continues to hub selection or pairing.
 */
class SubCameraCheckLedStatusFragment :
    SubGBaseFragment<FragmentSubCameraCheckLedStatusBinding, SubGBaseViewModel>() {

    companion object {
    }

    override fun getLayoutId(): Int = R.layout.fragment_sub_camera_check_led_status

    override fun createViewModel(): SubGBaseViewModel =
        ViewModelProvider(this)[SubGBaseViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvTitleImageHint.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.layoutStatus.setDynamicImageResource(
            viewLifecycleOwner,
            SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel()).checkStatusImage
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                sharedViewModel.postEvent(20002)
            }

            R.id.tv_bottom_tip -> {
                activityCallback.showFragment(
                    "SubCameraResetDeviceFragment.TAG",
                    null
                )
            }

            R.id.tv_bottom_tip2 -> {
                activityCallback.showFragment(
                    "SubCameraChargeBatteryFragment.TAG",
                    null
                )
            }

            R.id.btn_next -> {
                // The hub list opens when no hub is known (null or empty id) or when the flow
                // began from SELECT_CATEGORY_NEW. For example, with hub id "abc" and that entry,
                // the hub list still opens. Only a known hub combined with any other entry goes to
                // pairing.
                if (sharedViewModel.getHubDeviceIdMd5()
                        .isNullOrEmpty() || sharedViewModel.getOnboardingEntry() == SubGOnboardingEntry.SELECT_CATEGORY_NEW
                ) {
                    activityCallback.showFragment(
                        "SubGHubListFragment.TAG",
                        null
                    )
                } else {
                    requireActivity().let { activity ->
                        val viewModel = ViewModelProvider(activity)[SubGPairingDeviceListViewModel::class.java]
                        // The !! relies on the condition above: this branch runs only when the id
                        // was non-null and non-empty.
                        viewModel.setHubDeviceId(sharedViewModel.getHubDeviceIdMd5()!!)
                        subscribePairing(viewModel)
                    }
                }
            }

            else -> {}
        }

    }
}
