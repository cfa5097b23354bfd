/*
 * Shows the mount-to-wall guide for the C400 model. It reuses the C420 layout and binding, and
 * only swaps the two step images for ones supplied by the C400 image provider.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide

import com.jaltatia.iot.databinding.FragmentCameraC420MountToWallGuideBinding
import com.jaltatia.iot.devicecommon.view.base.DataBindingBaseFragment
import com.jaltatia.kasa_android.R
import app.camera.guide.MountToWallGuideC400Images

class CameraC400MountToWallGuideFragment :
    DataBindingBaseFragment<FragmentCameraC420MountToWallGuideBinding>(){
    override fun getLayoutId(): Int = R.layout.fragment_camera_c420_mount_to_wall_guide

    /**
     * Only the third and fourth images are replaced; everything else comes from the shared layout
     * as it stands.
     */
    override fun initView() {
        mBinding.ivImage3.setImageResource(MountToWallGuideC400Images.getMountToWallFirstImageRes())
        mBinding.ivImage4.setImageResource(MountToWallGuideC400Images.getMountToWallSecondImageRes())
    }
}
