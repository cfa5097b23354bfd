package com.jaltatia.hellotp.features.device.detail.camera.pantilt

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.camera.control.CapabilityChecker
import app.camera.control.Refreshable
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailFragment
import com.jaltatia.hellotp.features.device.detail.camera.pantilt.preset.CameraPresetSelectionView
import com.jaltatia.kasa_android.R
import com.midetec.iot.devices.DeviceContext

/**
 * The camera screen of a pan-tilt camera with its preset (viewport) strip under the live view. In
 * add-viewport mode the common screen hides its other controls, and saving a preset tells the
 * refresh listener, which closes the hosting sheet.
 */
class PanTiltCameraDetailFragment : CameraDetailFragment() {

    private var refreshListener: Refreshable? = null

    fun setRefreshListener(refreshListener: Refreshable?) {
        this.refreshListener = refreshListener
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        val container = rootView as? ViewGroup ?: return
        val presetView = layoutInflater.inflate(R.layout.view_camera_preset_selection, container, false)
            as CameraPresetSelectionView
        container.addView(presetView)
        // No outer handler takes preset clicks here, so every click goes to the strip itself.
        presetView.bindDevice(device, CapabilityChecker { false })
        if (viewportOnly) {
            presetView.presetSavedListener = Refreshable { refreshListener?.onUpdate() }
        }
    }

    companion object {
        /**
         * Only the device id goes into the arguments; a null context leaves the screen with the
         * empty device the common screen falls back to.
         */
        fun newInstance(deviceContext: DeviceContext?, isWatchLive: Boolean, isAddViewPort: Boolean) =
            PanTiltCameraDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_KEY_DEVICE_ID", deviceContext?.deviceId)
                    putBoolean("EXTRA_IS_WATCH_LIVE", isWatchLive)
                    putBoolean("EXTRA_IS_ONLY_ADD_VIEW_PORT", isAddViewPort)
                }
            }
    }
}
