/*
 * Confirms an activity-zone viewpoint by showing a camera snapshot that gives way to the live
 * stream, then saving a viewpoint through the presenter. The device id travels in the fragment
 * arguments, is resolved to a DeviceContext in onCreateView, and that context is then used by
 * onViewCreated, onResume, the presenter call and showError. The host activity, when it implements
 * MandatoryActivityZoneCallbacks, receives all navigation. The presenter reports back through the
 * SettingsView methods: setLoading toggles a progress dialog, hideLoading moves to the next step
 * and showError opens the review screen.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.confirmviewpoint

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import app.camera.stream.PlayerListener

import app.config.AppConfig

import app.dialog2.ProgressHelper

import app.resources4.R

import app.ui.devicesettings.DeviceSettingsView
import app.ui.devicesettings.SettingsView
import app.ui.devicesettings.ViewpointPresenter

import com.jaltatia.hellotp.features.device.camera.livestream.LiveStreamComponentView
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.MandatoryActivityZoneCallbacks
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.reviewactivityzone.ReviewActivityZoneFragment
import com.jaltatia.hellotp.features.media.snapshotpreview.CameraSnapshotView
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.midetec.camera.network.MediaStreamResponse
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.MediaData

import pageview.PageViewDelegate

class ConfirmActivityZoneViewpointFragment : AbstractMvpFragment<SettingsView, DeviceSettingsView>(), SettingsView {

    /**
     * Assigned only in loadDeviceContext; if the arguments lack a non-empty device id it stays
     * unassigned, and the first read in onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceContext: DeviceContext
    private lateinit var pageView: PageViewDelegate
    private lateinit var liveStreamComponentView: LiveStreamComponentView
    private lateinit var cameraSnapshotView: CameraSnapshotView

    /**
     * Stays null when the host activity does not implement the callbacks, so every delegate?. call
     * below becomes a no-op.
     */
    private var delegate: MandatoryActivityZoneCallbacks? = null

    // Hides the snapshot placeholder once live media data arrives
    private val mediaRendererListener = object : PlayerListener {
        override fun onMediaData(mediaData: MediaData?, flag: Boolean) {
            if (mediaData != null) {
                cameraSnapshotView.visibility = View.INVISIBLE
            }
        }

        override fun onStreamInfo(response: MediaStreamResponse) {}
        override fun onFallback(fallback: Boolean) {}
        override fun onStreamResponse(response: MediaStreamResponse) {}
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is MandatoryActivityZoneCallbacks) {
            delegate = activity as MandatoryActivityZoneCallbacks
        }
    }

    override fun createPresenter(): DeviceSettingsView {
        // The !! throws NullPointerException if AppConfig yields null.
        return ViewpointPresenter(AppConfig.getOrCreateInstance(context)!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_confirm_mandatory_viewpoint, container, false)
        loadDeviceContext()
        return rootView
    }

    override fun onPause() {
        // Stops the live view before the fragment leaves the foreground; onResume starts it again,
        // so each pause/resume cycle reconnects.
        liveStreamComponentView.hideLiveView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The loading state shows until the listener above receives the first media data.
        liveStreamComponentView.setLoading(true)
        liveStreamComponentView.showLiveStream(deviceContext)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cameraSnapshotView = view.findViewById(R.id.camera_snapshot_view) as CameraSnapshotView
        cameraSnapshotView.setSnapshot(deviceContext.deviceId, true)
        liveStreamComponentView = view.findViewById(R.id.live_stream_component_view) as LiveStreamComponentView
        liveStreamComponentView.setMediaRendererListener(mediaRendererListener)
        pageView = PageViewDelegate(view)
        val model = PageViewModel.Builder()
                .setTitleText(getString(R.string.mandatory_activity_zone_confirm_viewpoint))
                .setSubText(getString(R.string.mandatory_activity_zone_confirm_viewpoint_desc))
                .setPrimaryButtonText(getString(R.string.button_sounds_good))
                .setPrimaryButtonClickListener { onAddViewpointClicked() }
                .setNavigateBackImageClickListener { onCancelClicked() }
                .build()
        pageView.bind(model)
    }

    override fun setLoading(shown: Boolean) {
        // The progress dialog is touched only while isActive; the cast throws ClassCastException
        // if the host is not an AppCompatActivity.
        if (isActive) {
            if (shown) {
                ProgressHelper.showProgressWithIndicator(activity as AppCompatActivity,
                        ProgressHelper.TAG, true)
            } else {
                ProgressHelper.hideMessage(activity as AppCompatActivity,
                        ProgressHelper.TAG)
            }
        }
    }

    override fun hideLoading() {
        // Advances only while the view exists, so a presenter callback arriving after the view is
        // destroyed does not navigate.
        if (view != null) {
            delegate?.onNextClicked()
        }
    }

    override fun showError() {
        // Passes the same device context and the value 1 to the review fragment, registered under
        // its tagName.
        delegate?.onFragmentShown(ReviewActivityZoneFragment.newInstance(deviceContext, 1),
                ReviewActivityZoneFragment.tagName)
    }

    private fun loadDeviceContext() {
        val bundle = arguments
        val deviceId = bundle?.getString(EXTRA_DEVICE_ID_KEY)
        // TextUtils.isEmpty is also true for null, so missing arguments and an absent key both
        // skip the lookup.
        if (!TextUtils.isEmpty(deviceId)) {
            deviceContext = app.deviceManager.getDeviceContext(deviceId)
        }
    }

    private fun onAddViewpointClicked() {
        // The same 1 is formatted into the default name string and passed as the setting value to
        // updateSetting.
        val viewpointName = getString(R.string.patrol_viewpoint_default_name, 1)
        presenter.updateSetting(deviceContext, 1, viewpointName)
    }

    private fun onCancelClicked() {
        // Back navigation is delegated to the host through onBackPressed2.
        delegate?.onBackPressed2()
    }

    companion object {

        val TAG: String = ConfirmActivityZoneViewpointFragment::class.java.simpleName

        /**
         * Built from the simple class name, giving
         * "ConfirmActivityZoneViewpointFragment_EXTRA_DEVICE_ID".
         */
        val EXTRA_DEVICE_ID_KEY = TAG + "_EXTRA_DEVICE_ID"

        /**
         * Stores only the device id, not the context itself; the fragment looks the context up
         * again each time its view is created.
         */
        fun newInstance(deviceContext: DeviceContext): ConfirmActivityZoneViewpointFragment {
            val configureFragment = ConfirmActivityZoneViewpointFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_DEVICE_ID_KEY, deviceContext.deviceId)
            configureFragment.arguments = bundle
            return configureFragment
        }
    }
}
