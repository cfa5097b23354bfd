/*
 * Shows the SD card hint for a sub-camera added through a hub. It builds its own binding and view
 * models in onCreateView. In onViewCreated it takes the SD card image and storage text from the
 * hub's device model, and the sub-camera hint and tip from the sub-camera's model, all via
 * CameraModelResources. The do-following text and the third point are hidden. The bottom button
 * opens the completion screen, and toolbar navigation posts event 20002.
 */
package com.jaltatia.iot.view.quicksetup.sub.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.bindings.CameraModelResources
import com.jaltatia.iot.databinding.FragmentCameraV2SdHintBinding
import com.jaltatia.iot.view.quicksetup.sub.SubGBaseFragment
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel
import com.jaltatia.iot.viewmodel.quicksetup.subg.camera.SubCameraSdCardHintViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.bean.DeviceModel

class SubCameraSdCardHintFragment : SubGBaseFragment<FragmentCameraV2SdHintBinding, SubCameraSdCardHintViewModel>() {

    companion object {}

    override fun getLayoutId(): Int = R.layout.fragment_camera_v2_sd_hint

    override fun createViewModel(): SubCameraSdCardHintViewModel {
        return ViewModelProvider(this).get(SubCameraSdCardHintViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Activity scope gives this fragment the same SubGViewModel instance as the other
        // fragments of the activity.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SubGViewModel::class.java)
        // Created only when none exists, so an existing view model is reused if onCreateView runs
        // again for a new view.
        if (viewModel == null) {
            viewModel = createViewModel()
        }
        binding.setVariable(163, this)
        return binding.root
    }

    /**
     * super.onViewCreated is not called, so all view setup for this screen happens here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationIcon(2131231898)

        binding.toolbar.setNavigationOnClickListener {
            onNavigationBack()
        }

        // Null when getHubDevice returns null; DeviceModel.fromValue receives that null as is.
        val minDeviceModel = DeviceModel.fromValue(sharedViewModel.getHubDevice()?.deviceModel)
        val subCameraDeviceModel = DeviceModel.fromValue(sharedViewModel.getSubDeviceModel().value())

        // Image and storage flags follow the hub model, while the hint and tip below follow the
        // sub-camera model.
        binding.closeIcon.setImageResource(CameraModelResources.getSdCardImage(minDeviceModel))
        binding.pointView1.setContent(getString(R.string.camera_onboarding_sd_hint1, CameraModelResources.getStorageFlags(minDeviceModel)))

        binding.tvSubCameraHint.apply {
            setText(CameraModelResources.getSubCameraSdHubHint(subCameraDeviceModel))
            setVisibility(View.VISIBLE)
        }
        binding.tvDoFollowing.visibility = View.GONE
        binding.subCameraPointView.apply {
            setContent(getString(CameraModelResources.getSubCameraSdTip(subCameraDeviceModel)))
            setVisibility(View.VISIBLE)
        }
        binding.pointView3.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_bottom -> navigateToCompleteFragment()
        }
    }

    private fun onNavigationBack() {
        sharedViewModel.postEvent(20002)
    }

    private fun navigateToCompleteFragment() {
        activityCallback.showFragment("SubCameraCompleteFragment.TAG", null)
    }
}
