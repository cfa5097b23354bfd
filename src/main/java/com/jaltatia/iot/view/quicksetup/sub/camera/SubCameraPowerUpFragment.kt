/*
 * Shows the power-up and mounting guide for the current sub-camera. A strategy from
 * MountGuideFactory is chosen by the shared view model's sub-device model. It supplies the title,
 * two step texts, four images and whether the third step appears. These are copied into the views
 * once, when the view is created. Next opens the LED-status check screen, and back posts event
 * 20002.
 */
package com.jaltatia.iot.view.quicksetup.sub.camera

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jaltatia.iot.databinding.FragmentSubCameraPowerUpBinding
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGBaseViewModel
import com.jaltatia.kasa_android.R
import app.camera.guide.IxvaFenUiState
import app.camera.guide.MountGuideFactory

class SubCameraPowerUpFragment : SubGBaseFragment<FragmentSubCameraPowerUpBinding, SubGBaseViewModel>() {

    companion object {}

    override fun createViewModel(): SubGBaseViewModel = ViewModelProvider(this).get(SubGBaseViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_sub_camera_power_up

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The strategy is read once here, so a change to the sub-device model afterwards does not
        // update this screen.
        val resources: IxvaFenUiState = MountGuideFactory.getMountGuideStrategy(sharedViewModel.getSubDeviceModel())
        binding.tvTitle.setText(resources.getTitleRes())
        binding.tvStep1.setText(resources.getStep1Res())
        binding.tvStep2.setText(resources.getStep2Res())
        binding.ivImage1.setImageResource(resources.getImage1Res())
        binding.ivImage2.setImageResource(resources.getImage2Res())
        binding.ivImage3.setImageResource(resources.getImage3Res())
        binding.ivImage4.setImageResource(resources.getImage4Res())
        // GONE rather than INVISIBLE, so a hidden third step takes no space in the layout.
        binding.layoutStep3.setVisibility(if (resources.isStep3Visible()) View.VISIBLE else View.GONE)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> sharedViewModel.postEvent(20002)
            R.id.btn_next -> activityCallback.showFragment("SubCameraCheckLedStatusFragment.TAG", null)
        }
    }

}
