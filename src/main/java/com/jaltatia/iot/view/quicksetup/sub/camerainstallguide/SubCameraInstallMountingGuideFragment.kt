/*
 * Shows a mounting guide for one mounting way, with a next button that moves on to the preview
 * step. Callers build this fragment's arguments with createArguments, which stores the mounting
 * way as a serializable under a private key. When the view is created, addMountingGuideFragment
 * reads that value back and asks MountGuideFactory for a guide matching the way and the view
 * model's device model. It then places that guide in the child container.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide

import android.os.Bundle
import android.view.View
import com.jaltatia.iot.databinding.FragmentSubCameraInstallMountOnWallBinding
import com.jaltatia.iot.view.quicksetup.sub.camerainstallguide.model.CameraMountingWay
import com.jaltatia.kasa_android.R
import app.camera.guide.MountGuideFactory

class SubCameraInstallMountingGuideFragment :
    SubCameraInstallBaseFragment<FragmentSubCameraInstallMountOnWallBinding>() {

    companion object {
        private const val ARG_MOUNTING_WAY: String = "Arg.MountingWay"

        /**
         * The key used here must match the one addMountingGuideFragment reads, or the choice is
         * lost and the wall guide is shown instead.
         */
        fun createArguments(mountingWay: CameraMountingWay): Bundle {
            val args = Bundle()
            args.putSerializable(ARG_MOUNTING_WAY, mountingWay)
            return args
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_camera_install_mount_on_wall
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> getListener().showFragment("SubCameraInstallPreviewFragment.TAG", null)
            else -> super.onClick(v)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addMountingGuideFragment()
    }

    private fun addMountingGuideFragment() {
        // Missing arguments, or a stored value that is not a CameraMountingWay, fall back to the
        // wall guide, so the fragment still shows a guide when it is created without
        // createArguments.
        val arg =
            arguments?.getSerializable(ARG_MOUNTING_WAY) as? CameraMountingWay
                ?: CameraMountingWay.MOUNT_ON_WALL
        val deviceModel = getIxvaFenViewModel().getDeviceModel()
        val fragmentToAdd =
            when (arg) {
                CameraMountingWay.MOUNT_WITH_ADHESIVE ->
                    MountGuideFactory
                        .createMountWithAdhesiveGuide(deviceModel)
                CameraMountingWay.MOUNT_WITH_SCREWS ->
                    MountGuideFactory
                        .createMountWithScrewsGuide(deviceModel)
                CameraMountingWay.MOUNT_ON_WALL ->
                    MountGuideFactory
                        .createMountToWallGuide(deviceModel)
            }

        // A new child guide replaces any existing one each time the view is created, and the same
        // tag is used whichever mounting way is chosen.
        childFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            fragmentToAdd,
            "CameraUse3MAdhesivesGuideFragment"
        ).commit()
    }
}
