/*
 * Shows a static adhesive-mounting guide. All of its content comes from the layout, so initView
 * does nothing.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide

import com.jaltatia.iot.databinding.FragmentCameraD230MountWithAdhesiveGuideBinding
import com.jaltatia.iot.devicecommon.view.base.DataBindingBaseFragment
import com.jaltatia.kasa_android.R

class CameraD230MountWithAdhesiveGuideFragment :
    DataBindingBaseFragment<FragmentCameraD230MountWithAdhesiveGuideBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_camera_d230_mount_with_adhesive_guide

    override fun initView() {
    }

}
