/*
 * Shows a camera's cached snapshot with its activity zones drawn over it, and opens the zone
 * editor when the preview is tapped. newInstance packs the device id and an optional detection
 * type into the arguments. onViewCreated reads them back, binds the views, fills in the note and
 * loads the snapshot. onResume raises the loading indicator and asks the presenter for zones, and
 * the zones come back through showItems. onResume and the tap handler use the deviceContext and
 * detectionType that onViewCreated sets, so they rely on the lifecycle running onViewCreated
 * first.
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
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.KCActivityZoneSettingActivity
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ViewPortLayout
import com.jaltatia.hellotp.ui.TextViewPlus
import com.jaltatia.hellotp.ui.blur.CameraSnapshotBlurImageView
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.ZendaVex
import app.config.AppConfig
import app.core.AppController
import zendavex.ZendaVexUtils
import app.device.util.DeviceUtils
import app.dialog2.ProgressHelper
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import camera.snapshot.CachedSnapshot
import app.activityzone.ActivityZonePresenter
import app.activityzone.DeviceListView
import app.activityzone.DeviceStateView

class ActivityZoneOverViewSingleAreaFragment : AbstractMvpFragment<DeviceListView, DeviceStateView>(), DeviceListView {

    /**
     * Stays null if the id is missing or empty, or if no controller or app manager is available;
     * onResume then requests nothing.
     */
    private var deviceContext: DeviceContext? = null
    private var viewPort: ViewPortLayout? = null
    /**
     * 0 means motion detection and 1 means person detection, as the comment in onResume says.
     */
    private var detectionType: Int? = null
    private var snapshotView: ImageView? = null

    companion object {

        private const val DEVICE_ID = "ActivityZoneOverViewSingleAreaFragment.DEVICE_ID"
        private const val EXTRA_DETECTION_TYPE = "EXTRA_DETECTION_TYPE"
        private const val TAG_LOADING_DIALOG = "TAG_LOADING_DIALOG"

        fun newInstance(
            deviceContext: DeviceContext,
            detectionType: Int?
        ): ActivityZoneOverViewSingleAreaFragment {
            val fragment = ActivityZoneOverViewSingleAreaFragment()
            val args = Bundle()
            args.putString(DEVICE_ID, deviceContext.deviceId)
            // The type is written only when it is non-null, so a null type is passed on as an
            // absent key.
            detectionType?.let {
                args.putInt(EXTRA_DETECTION_TYPE, detectionType)
            }

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Showing and hiding use the same tag, so hiding removes the dialog that onResume showed.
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
        return inflater.inflate(LayoutRes2.fragment_activity_zone_overview_single_area, container, false)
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
            // Bundle.getInt returns 0 for an absent key, so a null type given to newInstance comes
            // back as 0 and takes the motion paths; detectionType stays null only when there are
            // no arguments.
            detectionType = arguments!!.getInt(EXTRA_DETECTION_TYPE)
        }
    }

    private fun loadSnapshot() {
        val snapshotManager = AppController.getInstance().featureRegistry.cache
        val snapshot: CachedSnapshot? = snapshotManager.getCachedSnapshot(deviceContext?.deviceId)
        // Nothing loads if no snapshot is cached, it has no url, or the image view was not found.
        if (snapshot != null && snapshot.url != null) {
            val v = snapshotView
            if (v != null) {
                val step1 = Glide.with(requireContext()).load(snapshot.url)
                val step2 =
                    step1.signature(CameraSnapshotBlurImageView.StringSignature(snapshot.url + snapshot.timestamp))
                step2.into(v)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val deviceContext = deviceContext
        if (deviceContext != null) {
            // This fragment never calls setLoading(false) itself, so the indicator stays up until
            // that call comes through the view interface.
            setLoading(true)
            // detection type 0 is motion detection, 1 is person detection
            if (detectionType != null && detectionType == 0) {
                presenter!!.onStatusUpdated(deviceContext, -1)
            } else if (detectionType != null && detectionType == 1) {
                presenter!!.onStateChanged(deviceContext, -1)
            } else {
                // Any type other than 0 or 1 gets the same request as motion detection, with the
                // same -1.
                presenter!!.onStatusUpdated(deviceContext, -1)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadArguments()

        val fragment: ActivityZoneOverViewSingleAreaFragment = this
        snapshotView = view.findViewById<ImageView>(ViewIds.iv_snapshot)
        viewPort = view.findViewById<ViewPortLayout>(ViewIds.layout_viewport)
        // The tap goes to the container rather than the viewport, and defaultDelegate from the
        // accessibility utilities is applied to it.
        view.findViewById<View>(ViewIds.view_port_container).apply {
            setOnClickListener { onViewPortClicked(fragment, it) }
            defaultDelegate()
        }

        val textNote = view.findViewById<TextViewPlus?>(ViewIds.activity_zones_note)
        textNote?.apply {
            // The note is hidden when the device supports activity zones; otherwise person wording
            // is used only for type 1, and motion wording for null or any other value.
            if (DeviceUtils.supportsActivityZone(deviceContext)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                if (detectionType == null || detectionType != 1) {
                    text = getString(StringIds.activity_zone_apply_to_motion_detection_title_note)
                } else {
                    text = getString(StringIds.activity_zone_apply_to_person_detection_title_note)
                }
            }
        }

        // Runs after loadArguments because the snapshot is looked up by deviceContext's id.
        loadSnapshot()
    }

    private fun onViewPortClicked(fragment: ActivityZoneOverViewSingleAreaFragment, v: View?) {
        // Nothing opens when detectionType is null, which happens only when the fragment had no
        // arguments.
        detectionType?.let {
            KCActivityZoneSettingActivity.start(activity, deviceContext, it)
        }
    }

    /**
     * The viewport becomes visible even for a null list, and in that case it keeps whatever zones
     * it already held.
     */
    override fun showItems(zendaVexList: MutableList<Any?>?) {
        // Show view port layout after load detection zone
        viewPort?.visibility = View.VISIBLE

        // Show detection zones in the layout
        if (zendaVexList != null) {
            viewPort?.run {
                // contentRect is read once and each zone is converted against it; every element
                // must be a ZendaVex, or the cast throws.
                val contentRect = contentRect
                clear()
                zendaVexList.forEach {
                    val rectOnRange = ZendaVexUtils.convert(contentRect, it as ZendaVex)
                    addViewPort(rectOnRange)
                }
                // Redraws once after all the zones are added, not after each one.
                refreshView()
            }
        }

    }

}
