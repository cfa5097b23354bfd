/*
 * Lets the user choose how to mount a doorbell on a shared installation-option layout. The generic
 * texts are overwritten with doorbell strings and the two images come from the device config. The
 * first option, button and image stand for adhesive mounting, and the second set stands for
 * screws. Each button first records the chosen option with the device id, then opens the mounting
 * guide page with arguments built for the matching CameraMountingWay. Both branches use the same
 * page key, so only the arguments tell the two choices apart. Back and close fall through to the
 * base class.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide

import app.analytics4.DeviceWifiPrefs
import android.os.Bundle
import android.view.View
import com.jaltatia.iot.databinding.FragmentSubCameraInstallInstallationOptionBinding
import com.jaltatia.iot.view.quicksetup.sub.camerainstallguide.model.CameraMountingWay
import com.jaltatia.kasa_android.R

/**
 * 相机安装方式选择
 */
class SubCameraInstallDoorbellInstallationOptionFragment :
    SubCameraInstallBaseFragment<FragmentSubCameraInstallInstallationOptionBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_camera_install_installation_option
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The second button maps to screws, matching tvOption2 and secondButton set in
            // onViewCreated. Swapping either side without the other would mislabel the choice.
            R.id.btn_second -> {
                DeviceWifiPrefs.trackMountingOption(
                    getIxvaFenViewModel().getDeviceId(),
                    "Mount with Screws"
                )
                // 跳转到 安装方式指引页面
                getListener().showFragment(
                    "SubCameraInstallMountingGuideFragment.TAG",
                    SubCameraInstallMountingGuideFragment.createArguments(CameraMountingWay.MOUNT_WITH_SCREWS)
                )
            }
            // The first button maps to adhesive, matching tvOption1, firstImage and firstButton.
            R.id.btn_first -> {
                DeviceWifiPrefs.trackMountingOption(
                    getIxvaFenViewModel().getDeviceId(),
                    "Mount with Adhesive"
                )
                // 跳转到 安装方式指引页面
                getListener().showFragment(
                    "SubCameraInstallMountingGuideFragment.TAG",
                    SubCameraInstallMountingGuideFragment.createArguments(CameraMountingWay.MOUNT_WITH_ADHESIVE)
                )
            }
            else -> super.onClick(v)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every text set below replaces the layout's generic option text with a doorbell string.
        val uiState = getIxvaFenViewModel().getDeviceConfig()
        mBinding.tvTitle.setText(R.string.onboarding_sub_camera_doorbell_install_mounting_option_title)
        mBinding.tvOption1.setText(R.string.onboarding_sub_camera_doorbell_install_mount_with_adhesive_option)
        mBinding.tvOption2.setText(R.string.onboarding_sub_camera_doorbell_install_mount_with_screws_option)
        mBinding.firstImage.setImageResource(uiState.getAdhesiveMountImageRes())
        // The screws option shows the config's mounted image rather than an image specific to
        // screws.
        mBinding.secondImage.setImageResource(uiState.getMountedImageRes())
        mBinding.firstButton.setText(R.string.onboarding_sub_camera_doorbell_install_mount_with_adhesive)
        mBinding.secondButton.setText(R.string.onboarding_sub_camera_doorbell_install_mount_with_screws)
    }

    companion object
}
