/*
 * Hosts the second variant of the overview screen. Like the first fragment, it reads the device
 * and detection type from its arguments in onCreate and pushes them to the V2 component view on
 * each resume. It opens the V2 zone settings screen for a chosen preset. It sends no analytics
 * events and shows no support note, but it hands the activity's fragment manager to the component
 * view. The component view drives the loading dialog through onLoadingChanged.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.core.AppController
import app.dialog2.ProgressHelper
import app.resources4.LayoutRes2
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.KCActivityZoneSettingActivityV2
import com.jaltatia.hellotp.fragment.TPFragment
import com.midetec.iot.devices.DeviceContext

class ActivityZoneOverviewFragmentV2 : TPFragment(), ActivityZoneOverviewComponentViewV2.ActivityZoneOverviewListener {

    /**
     * Set in onViewCreated, which runs before onResume reads it.
     */
    private lateinit var overviewComponentView: ActivityZoneOverviewComponentViewV2
    private var deviceContext: DeviceContext? = null

    companion object {
        val simpleClassName = ActivityZoneOverviewFragmentV2::class.java.simpleName
        /**
         * Built from this class's simple name, so the key differs from the first fragment's and
         * the two fragments' argument bundles do not match each other.
         */
        val deviceIdExtraKey = simpleClassName + "+" + ".EXTRA_KEY_DEVICE_ID"
        private val deviceDetectionType = "EXTRA_DETECTION_TYPE"

        fun newInstance(
            deviceContext: DeviceContext,
            detectionType: Int?
        ): ActivityZoneOverviewFragmentV2 {
            val fragment = ActivityZoneOverviewFragmentV2()

            val bundle = Bundle()
            bundle.putString(deviceIdExtraKey, deviceContext.deviceId)
            if (detectionType != null) {
                bundle.putInt(deviceDetectionType, detectionType)
            }
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Filled with getInt, which gives 0 for an absent key, so it is null only when the fragment
     * has no arguments.
     */
    private var detectionType: Int? = null

    private fun loadArguments() {
        arguments?.let {
            val deviceId = it.getString(deviceIdExtraKey)

            if (deviceId != null && !TextUtils.isEmpty(deviceId)) {
                deviceContext = AppController.getInstance()?.appManager
                    ?.findDeviceContext(deviceId)

            }
        }

        arguments?.let {
            detectionType = it.getInt(deviceDetectionType)
        }

    }

    /**
     * Show and hide share one tag so a hide dismisses the dialog an earlier show opened.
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
        return inflater.inflate(LayoutRes2.fragment_activity_zone_overview_v2, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume; when no device was found, nothing is loaded and no loading
        // indicator appears.
        deviceContext?.also {
            overviewComponentView.setDeviceContext(it, detectionType)
            onLoadingChanged(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        overviewComponentView = view.findViewById(ViewIds.layout_overview_component)
        overviewComponentView.setActivityZoneOverviewListener(this)
        // Passes null when the fragment is not attached to an activity.
        overviewComponentView.setFragmentManager(activity?.supportFragmentManager)
    }

    override fun onPresetIndexSelected(presetIndex: Int) {
        // -1 stands in when no detection type is set. Both branches open the V2 settings screen on
        // the preset, not from the detection list, with motion and person detection taken as on.
        detectionType?.also {
            KCActivityZoneSettingActivityV2.start(activity, deviceContext, presetIndex, it, false, true, true)
        } ?: kotlin.run {
            KCActivityZoneSettingActivityV2.start(activity, deviceContext, presetIndex, -1, false, true, true)
        }
    }
}
