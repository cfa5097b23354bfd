/*
 * Hosts the activity zone overview screen for one camera. The fragment reads the device and
 * detection type from its arguments in onCreate, before onViewCreated and onResume use them. On
 * each resume it passes them to the overview component view, and it opens the zone settings screen
 * when the component reports a chosen preset. The component drives the loading dialog through
 * onLoadingChanged. The fragment logs a begin event when its view is created and an end event,
 * with the zone count, when the view is destroyed.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.core.AppController
import app.device.util.DeviceUtils
import app.dialog2.ProgressHelper
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.KCActivityZoneSettingActivity
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil
import com.jaltatia.hellotp.ui.TextViewPlus
import com.midetec.iot.devices.DeviceContext

open class ActivityZoneOverviewFragment : TPFragment(),
    ActivityZoneOverviewComponentView.ActivityZoneOverviewListener {

    /**
     * Assigned in onViewCreated; onResume, onDestroyView and reportSettingsEnd all read it, so
     * they rely on the view having been created first.
     */
    private lateinit var overviewComponentView: ActivityZoneOverviewComponentView
    /**
     * Null when the arguments carry no device id or the app manager finds no device for it; then
     * onResume loads nothing and a chosen preset opens the settings screen with a null device.
     */
    protected var deviceContext: DeviceContext? = null
    private var detectionType: Int? = null

    companion object {
        val simpleClassName = ActivityZoneOverviewFragment::class.java.simpleName
        /**
         * The key includes this class's simple name, e.g.
         * "ActivityZoneOverviewFragment+.EXTRA_KEY_DEVICE_ID", so newInstance and loadArguments
         * only match each other within this class.
         */
        val deviceIdExtraKey = simpleClassName + "+" + ".EXTRA_KEY_DEVICE_ID"
        private val deviceDetectionType = "EXTRA_DETECTION_TYPE"

        fun newInstance(
            deviceContext: DeviceContext,
            detectionType: Int?
        ): ActivityZoneOverviewFragment {
            val fragment = ActivityZoneOverviewFragment()

            val bundle = Bundle()
            bundle.putString(deviceIdExtraKey, deviceContext.deviceId)
            // A null detection type is left out of the bundle rather than stored.
            if (detectionType != null) {
                bundle.putInt(deviceDetectionType, detectionType)
            }
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Looks up the device context by id and reads the detection type; a missing or empty id leaves
     * deviceContext null.
     */
    private fun loadArguments() {
        arguments?.let {
            val deviceId = it.getString(deviceIdExtraKey)

            if (deviceId != null && !TextUtils.isEmpty(deviceId)) {
                deviceContext = AppController.getInstance()?.appManager
                    ?.findDeviceContext(deviceId)

            }
        }

        arguments?.let {
            // Bundle.getInt gives 0 for an absent key, so a fragment built with a null detection
            // type still gets 0 here; detectionType stays null only when the fragment has no
            // arguments.
            detectionType = it.getInt(deviceDetectionType)

        }

    }

    /**
     * Analytics Logging
     */
    private fun reportSettingsEnd() {
        // Called from onDestroyView, so the count is whatever the component view holds when the
        // view is torn down.
        val totalNumberOfZones = overviewComponentView.getTotalNumberOfZones()
        val analyticsEvent = AnalyticsEvent.builder()
                .setName("device_activity_zone_settings_end")
                .putInt("total_zones", totalNumberOfZones)
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build()

        AnalyticsTracker.sendEvent(analyticsEvent)
    }

    private fun reportSettingsBegin() {
        AnalyticsTracker.sendEvent(
                AnalyticsEvent.builder()
                        .setName("device_activity_zone_settings_begin")
                        .putAll(AnalyticsUtil.deviceParams(deviceContext))
                        .build()
        )
    }

    /**
     * Show and hide use the same tag, so the hide call dismisses the dialog an earlier show
     * opened; a null activity is passed on as null, while a host that is not an AppCompatActivity
     * fails the cast.
     */
    override fun onLoadingChanged(shouldLoad: Boolean) {
        if (shouldLoad)
            ProgressHelper.showProgressWithIndicator(
                activity as AppCompatActivity?,
                "TAG_LOADING_DIALOG",
                true
            )
        else
            ProgressHelper.hideMessage(activity as AppCompatActivity?, "TAG_LOADING_DIALOG")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Logged on every view creation and paired with reportSettingsEnd in onDestroyView, so
        // each view lifetime yields one begin and one end event.
        reportSettingsBegin()
        return inflater.inflate(LayoutRes2.fragment_activity_zone_overview, container, false)
    }

    override fun onDestroyView() {
        // Runs before super so the component view is still reachable for the zone count.
        reportSettingsEnd()
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()

        // load is repeated on every resume so edits made in the zone settings screen show up on
        // return. The loading indicator is shown only when a device was found, and the component
        // view is expected to hide it through onLoadingChanged(false).
        deviceContext?.also {
            overviewComponentView.setDeviceContext(it, detectionType)
            onLoadingChanged(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        overviewComponentView = view.findViewById(ViewIds.layout_overview_component)
        overviewComponentView.setActivityZoneOverviewListener(this)

        val tvActivityZonesNote = view.findViewById<TextViewPlus>(ViewIds.activity_zones_note)
        if (tvActivityZonesNote != null) {
            // The note is shown only for devices without activity zone support. Its text follows
            // detectionType: 1 picks the person detection note, and any other value, including 0
            // and null, picks the motion detection note.
            if (DeviceUtils.supportsActivityZone(deviceContext)) {
                // hide the note
                tvActivityZonesNote.visibility = View.GONE
            } else {
                tvActivityZonesNote.visibility = View.VISIBLE
                if (detectionType != null && detectionType!! == 1) {
                    tvActivityZonesNote.text =
                        getString(StringIds.activity_zone_apply_to_person_detection_title_note)
                } else {
                    tvActivityZonesNote.text =
                        getString(StringIds.activity_zone_apply_to_motion_detection_title_note)
                }
            }
        }
    }

    /**
     * Opens the zone settings screen for the chosen preset, passing -1 as the detection type when
     * none is set.
     */
    override fun onPresetIndexSelected(presetIndex: Int) {
        detectionType?.also {
            KCActivityZoneSettingActivity.startWithDetectionType(
                activity,
                deviceContext,
                presetIndex,
                it
            )
        } ?: kotlin.run {
            KCActivityZoneSettingActivity.startWithDetectionType(
                activity,
                deviceContext,
                presetIndex,
                -1
            )
        }

    }
}
