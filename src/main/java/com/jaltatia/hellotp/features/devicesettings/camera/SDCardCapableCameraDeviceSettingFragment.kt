package com.jaltatia.hellotp.features.devicesettings.camera

import android.os.Bundle

/**
 * Settings of a camera that records continuously to its SD card. It shows the camera screen; the
 * continuous-recording row (cvrsettings) joins it once that screen builds.
 */
class SDCardCapableCameraDeviceSettingFragment : CameraDeviceSettingFragment() {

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
