/*
 * Lets the user choose how a sub camera will be installed during quick setup: mounted on a wall or
 * placed on a table. Each option button first logs the choice against the view model's device id,
 * then asks the shared listener for the next step. The wall option opens the mounting guide with a
 * wall mounting way in its arguments, while the table option skips straight to the preview step.
 * Both option images come from the device config held by the view model.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide

import app.analytics4.DeviceWifiPrefs
import android.os.Bundle
import android.view.View
import com.jaltatia.iot.databinding.FragmentSubCameraInstallInstallationOptionBinding
import com.jaltatia.iot.view.quicksetup.sub.camerainstallguide.model.CameraMountingWay
import com.jaltatia.kasa_android.R

class SubCameraInstallInstallationOptionFragment :
    SubCameraInstallBaseFragment<FragmentSubCameraInstallInstallationOptionBinding>() {

    companion object {}

    override fun getLayoutId(): Int = R.layout.fragment_sub_camera_install_installation_option

    /**
     * Clicks on any other view go to the base class handling.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_first -> {
                DeviceWifiPrefs.trackMountingOption(getIxvaFenViewModel().getDeviceId(), "mount_on_wall")
                getListener().showFragment(
                    "SubCameraInstallMountingGuideFragment.TAG",
                    SubCameraInstallMountingGuideFragment.createArguments(
                        CameraMountingWay.MOUNT_ON_WALL
                    )
                )
            }

            R.id.btn_second -> {
                DeviceWifiPrefs.trackMountingOption(getIxvaFenViewModel().getDeviceId(), "mount_on_the_table")
                getListener().showFragment("SubCameraInstallPreviewFragment.TAG", null)
            }

            else -> super.onClick(v)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The images are set once each time the view is created, so they show whatever device
        // config the view model holds at that point.
        val uiState = getIxvaFenViewModel().getDeviceConfig()
        mBinding.run {
            firstImage.setImageResource(uiState.getMountedImageRes())
            secondImage.setImageResource(uiState.getImage2Res())
        }
    }
}
