package com.jaltatia.hellotp.features.devicesettings.camera

import android.os.Bundle
import android.view.View
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.CameraCVRSettingFragment
import com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.statusview.CVRSettingStatusRowComponentView

/**
 * Settings of a camera that records continuously to its SD card: the camera screen plus the
 * continuous-recording row, which shows the current state and opens its settings.
 */
class SDCardCapableCameraDeviceSettingFragment : CameraDeviceSettingFragment() {

    private var cvrStatusRow: CVRSettingStatusRowComponentView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cvrStatusRow = view.findViewById(ViewIds.camera_cvr)
        cvrStatusRow?.setOnRowClickListener {
            // No navigation happens when the host callback is absent.
            callback?.onAliasResult(
                CameraCVRSettingFragment.newInstance(deviceContext),
                CameraCVRSettingFragment.getLogTag()
            )
        }
        cvrStatusRow?.loadStatus(deviceContext)
    }

    override fun onBackStackPopped() {
        // The recording settings may have changed on the screen just closed.
        cvrStatusRow?.loadStatus(deviceContext)
        super.onBackStackPopped()
    }

    companion object {
        /**
         * The bundle is attached unchanged as the fragment arguments.
         */
        fun createFragment(args: Bundle): SDCardCapableCameraDeviceSettingFragment {
            val fragment = SDCardCapableCameraDeviceSettingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
