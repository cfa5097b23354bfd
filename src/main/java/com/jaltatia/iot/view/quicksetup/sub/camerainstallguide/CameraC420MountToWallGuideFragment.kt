/*
 * Shows the mount-to-wall guide for the C420 model. Its layout and binding match the C400 page,
 * but the two step images come from the C420 image provider.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide

import com.jaltatia.iot.databinding.FragmentCameraC420MountToWallGuideBinding
import com.jaltatia.iot.devicecommon.view.base.DataBindingBaseFragment
import com.jaltatia.kasa_android.R
import app.camera.guide.MountToWallGuideC420Images

class CameraC420MountToWallGuideFragment :
    DataBindingBaseFragment<FragmentCameraC420MountToWallGuideBinding>(){
    override fun getLayoutId(): Int = R.layout.fragment_camera_c420_mount_to_wall_guide

    /**
     * Only the third and fourth images are set here; the rest of the page is defined entirely by
     * the layout.
     */
    override fun initView() {
        mBinding.ivImage3.setImageResource(MountToWallGuideC420Images.getMountToWallFirstImageRes())
        mBinding.ivImage4.setImageResource(MountToWallGuideC420Images.getMountToWallSecondImageRes())
    }
}
