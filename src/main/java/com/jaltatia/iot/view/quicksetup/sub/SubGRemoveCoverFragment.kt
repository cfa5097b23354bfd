/*
 * Shows the remove-cover step of sub device onboarding, taking the title, hint and picture from
 * the device info of the shared sub device model. Analytics records entry to this step when the
 * view is created. It records entry to the power-up step when Next is pressed, just before the
 * guide fragment is shown. Back does not navigate here; it posts event 20002 on the shared view
 * model.
 */
package com.jaltatia.iot.view.quicksetup.sub

import app.analytics4.Sub1gOnboardingTracker
import app.quicksetup.subdevice.SubDeviceInfoProvider
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.FragmentSubgRemoveCoverBinding
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGEmptyViewModel
import com.jaltatia.kasa_android.R

class SubGRemoveCoverFragment : SubGBaseFragment<FragmentSubgRemoveCoverBinding, SubGEmptyViewModel>() {
    companion object {
    }

    override fun getLayoutId(): Int = R.layout.fragment_subg_remove_cover

    override fun createViewModel(): SubGEmptyViewModel {
        return ViewModelProvider(this)[SubGEmptyViewModel::class.java]
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_next -> {
                Sub1gOnboardingTracker.trackSwitchEnterPowerUpDevice(sharedViewModel.getSubDeviceModel().value())
                activityCallback.showFragment("SubGGuideFirstFragment.TAG", null)
            }

            R.id.img_back -> {
                sharedViewModel.postEvent(20002)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Sub1gOnboardingTracker.trackSwitchEnterRemoveCover(sharedViewModel.getSubDeviceModel().value())
        // A single lookup supplies both texts and the image, so all three always belong to the
        // same model.
        val deviceInfo = SubDeviceInfoProvider.getDeviceInfo(sharedViewModel.getSubDeviceModel())
        binding.tipText.setText(deviceInfo.removeCoverHint)
        binding.titleText.setText(deviceInfo.removeCoverTitle)
        binding.coverIcon.setImageResource(deviceInfo.removeCoverImage)
    }

}
