/*
 * Shows a static screw-mounting guide. All of its content comes from the layout, so initView is
 * left empty.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide

import com.jaltatia.iot.databinding.FragmentCameraD230MountWithScrewsGuideBinding
import com.jaltatia.iot.devicecommon.view.base.DataBindingBaseFragment
import com.jaltatia.kasa_android.R

class CameraD230MountWithScrewsGuideFragment :
    DataBindingBaseFragment<FragmentCameraD230MountWithScrewsGuideBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_camera_d230_mount_with_screws_guide

    override fun initView() {
    }

}
