/*
 * Shows a camera's cached snapshot with its activity zones drawn in a frame tinted by detection
 * type, and opens the zone editor when the preview is tapped. newInstance stores the device id and
 * an optional type. onViewCreated reads them back, binds the views, colours the viewport and loads
 * the snapshot. onResume raises the loading indicator and asks the presenter for zones, and those
 * return through showItems, which rebuilds the viewport. The tap handler and onResume rely on
 * onViewCreated having set deviceContext and detectionType first.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overviewsinglearea

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.KCActivityZoneSettingActivityV2
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ViewPortLayout
import com.jaltatia.hellotp.ui.blur.CameraSnapshotBlurImageView
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.ZendaVex
import app.config.AppConfig
import app.core.AppController
import zendavex.ZendaVexUtils
import app.dialog2.ProgressHelper
import app.resources4.LayoutRes2
import app.resources4.ViewIds
import camera.snapshot.CachedSnapshot
import app.activityzone.ActivityZonePresenter
import app.activityzone.DeviceListView
import app.activityzone.DeviceStateView

class ActivityZoneOverViewSingleAreaFragmentV2 : AbstractMvpFragment<DeviceListView, DeviceStateView>(),
    DeviceListView {

    /**
     * Null when the id is absent or empty or no app manager is available; onResume then skips the
     * request.
     */
    private var deviceContext: DeviceContext? = null
    private var viewPort: ViewPortLayout? = null
    /**
     * 0 means motion and 1 means person detection, and the value picks both the frame colour and
     * the presenter call.
     */
    private var detectionType: Int? = null
    private var snapshotView: ImageView? = null

    companion object {

        private const val DEVICE_ID = "ActivityZoneOverViewSingleAreaFragmentV2.DEVICE_ID"
        private const val EXTRA_DETECTION_TYPE = "EXTRA_DETECTION_TYPE"
        private const val TAG_LOADING_DIALOG = "TAG_LOADING_DIALOG"

        fun newInstance(
            deviceContext: DeviceContext,
            detectionType: Int?
        ): ActivityZoneOverViewSingleAreaFragmentV2 {
            val fragment = ActivityZoneOverViewSingleAreaFragmentV2()
            val args = Bundle()
            args.putString(DEVICE_ID, deviceContext.deviceId)
            // A null type leaves the key absent rather than storing a value.
            detectionType?.let {
                args.putInt(EXTRA_DETECTION_TYPE, detectionType)
            }

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The shared tag lets the hide call find the dialog opened by the show call.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            ProgressHelper.showProgressWithIndicator(activity as AppCompatActivity?, TAG_LOADING_DIALOG, true)
        } else {
            ProgressHelper.hideMessage(activity as AppCompatActivity?, TAG_LOADING_DIALOG)
        }
    }

    override fun createPresenter(): DeviceStateView {
        return ActivityZonePresenter(AppConfig.getOrCreateInstance(context))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.fragment_activity_zone_overview_single_area_v2, container, false)
    }

    private fun loadArguments() {
        if (arguments != null) {
            val deviceId = arguments!!.getString(DEVICE_ID)
            if (deviceId != null && !TextUtils.isEmpty(deviceId)) {
                val controller = AppController.getInstance()
                val manager = controller?.appManager
                deviceContext = if (controller != null && manager != null) {
                    manager.findDeviceContext(deviceId)
                } else null
            }
        }

        if (arguments != null) {
            // Bundle.getInt yields 0 for an absent key, so a null type from newInstance comes back
            // as 0 (motion); the field stays null only when there are no arguments.
            detectionType = arguments!!.getInt(EXTRA_DETECTION_TYPE)
        }
    }

    private fun loadSnapshot() {
        val snapshotManager = AppController.getInstance().featureRegistry.cache
        val snapshot: CachedSnapshot? = snapshotManager.getCachedSnapshot(deviceContext?.deviceId)
        // Loads only when a snapshot is cached, has a url and the image view exists; the url plus
        // timestamp signature makes Glide fetch again when the timestamp changes.
        snapshot?.apply {
            url?.let { url ->
                snapshotView?.let { v ->
                    Glide
                        .with(requireContext())
                        .load(url)
                        .signature(
                            CameraSnapshotBlurImageView.StringSignature(
                                url + timestamp
                            )
                        )
                        .into(v)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val deviceContext = deviceContext
        if (deviceContext != null) {
            // Nothing in this fragment calls setLoading(false), so the indicator waits for that
            // call through the view interface.
            setLoading(true)
            // detection type 0 is motion detection, 1 is person detection
            if (detectionType != null && detectionType == 0) {
                presenter!!.onStatusUpdated(deviceContext, -1)
            } else if (detectionType != null && detectionType == 1) {
                presenter!!.onStateChanged(deviceContext, -1)
            } else {
                // Types other than 0 and 1 are handled like motion detection.
                presenter!!.onStatusUpdated(deviceContext, -1)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadArguments()

        val fragment: ActivityZoneOverViewSingleAreaFragmentV2 = this
        snapshotView = view.findViewById<ImageView>(ViewIds.iv_snapshot)
        viewPort = view.findViewById<ViewPortLayout?>(ViewIds.layout_viewport)?.apply {
            // The frame is blue for type 1 and green for any other value; with no arguments
            // detectionType is null and neither colour is set.
            detectionType?.let {
                if (it == 1) {
                    setFrameColorBlue()
                } else {
                    setFrameColorGreen()
                }
            }
        }

        // Only the container takes the tap, and the viewport inside it does not.
        view.findViewById<View>(ViewIds.view_port_container).apply {
            setOnClickListener { onViewPortClicked(fragment, it) }
        }

        // Must follow loadArguments because the cache lookup uses deviceContext's id.
        loadSnapshot()
    }

    private fun onViewPortClicked(fragment: ActivityZoneOverViewSingleAreaFragmentV2, v: View?) {
        // Starts the editor only for a non-null type, passing -1 and three true flags along with
        // it.
        detectionType?.let {
            KCActivityZoneSettingActivityV2.start(
                activity,
                deviceContext,
                -1,
                it,
                true,
                true,
                true,
            )
        }
    }

    /**
     * Makes the viewport visible even when the list is null, and then leaves its old zones in
     * place.
     */
    override fun showItems(zendaVexList: MutableList<Any?>?) {
        // Show view port layout after load detection zone
        viewPort?.visibility = View.VISIBLE

        // Show detection zones in the layout
        if (zendaVexList != null) {
            viewPort?.run {
                // The content rectangle is read before clearing, and each zone is converted into
                // it; a non-ZendaVex element makes the cast throw.
                val contentRect = contentRect
                clear()
                zendaVexList.forEach {
                    val rectOnRange = ZendaVexUtils.convert(contentRect, it as ZendaVex)
                    addViewPort(rectOnRange)
                }
                // A single redraw after the loop covers every added zone.
                refreshView()
            }
        }

    }

}
