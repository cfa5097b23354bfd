/*
 * Hosts the activity zone overview for one camera and forwards its events. onCreate resolves the
 * device context from the id in the arguments, onViewCreated wires up the component view and the
 * two colour legends, and onResume binds the context and shows a loading dialog. The component
 * reports back through the listener methods, which hide or show the dialog and reveal the legends.
 * Picking a preset opens the zone setting screen with the current legend visibility.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.setting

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
import org.apache.commons.lang.BooleanUtils

class ActivityZoneOverviewSettingFragment : TPFragment(), ActivityZoneOverviewSettingComponentView.ActivityZoneOverviewListener {

    private var deviceContext: DeviceContext? = null

    private lateinit var overviewComponentView: ActivityZoneOverviewSettingComponentView

    private var motionColorDesView : View? = null

    private var personColorDesView : View? = null


    /**
     * If the id is missing or empty, deviceContext stays null and onResume binds nothing.
     */
    private fun loadDeviceContext() {
        val deviceId = arguments?.getString(DEVICE_ID_KEY)
        if (deviceId != null && !TextUtils.isEmpty(deviceId)) {
            deviceContext =
                AppController.getInstance()?.appManager?.findDeviceContext(deviceId)
        }
    }

    override fun onLoadRequested(load: Boolean) {
        if (load)
            // Showing and hiding use the same tag, so hiding finds the dialog shown here; both
            // strings must stay equal.
            ProgressHelper.showProgressWithIndicator(activity as AppCompatActivity?, "TAG_LOADING_DIALOG", true)
        else
            ProgressHelper.hideMessage(activity as AppCompatActivity?, "TAG_LOADING_DIALOG")
    }

    override fun onMainOverviewLoaded() {
        // The motion legend's visibility is read again in onPresetSelected, so this also decides a
        // flag passed to the next screen.
        motionColorDesView?.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadDeviceContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.fragment_activity_zone_setting_overview, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the component is rebound and the loading dialog reappears
        // each time the fragment returns. It relies on onViewCreated having set
        // overviewComponentView first.
        deviceContext?.let {
            overviewComponentView.bindDeviceContext(it)
            onLoadRequested(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's view with this id must be an ActivityZoneOverviewSettingComponentView, or
        // this cast throws.
        overviewComponentView =
            view.findViewById<View>(ViewIds.layout_overview_component) as ActivityZoneOverviewSettingComponentView
        overviewComponentView.setActivityZoneOverviewListener(this)
        overviewComponentView.setFragmentManager(activity?.supportFragmentManager)
        motionColorDesView = view.findViewById(ViewIds.motion_color_des)
        personColorDesView = view.findViewById(ViewIds.person_color_des)
    }

    override fun onSecondaryOverviewLoaded() {
        personColorDesView?.visibility = View.VISIBLE
    }

    override fun onPresetSelected(preset: Int) {
        // If the legend view was not found, the let yields null and isTrue turns it into false.
        val isMotionColorDesVisible = BooleanUtils.isTrue(motionColorDesView?.let { it -> it.visibility == View.VISIBLE })
        val isPersonColorDesVisible = BooleanUtils.isTrue(personColorDesView?.let { it -> it.visibility == View.VISIBLE })
        KCActivityZoneSettingActivityV2.start(
            activity,
            deviceContext,
            preset,
            0,
            false,
            isMotionColorDesVisible,
            isPersonColorDesVisible
        )
    }

    companion object {

        private val TAG: String = ActivityZoneOverviewSettingFragment::class.java.simpleName

        // Argument key under which the device id is passed to the fragment
        private val DEVICE_ID_KEY = TAG + "+.EXTRA_KEY_DEVICE_ID"

        fun getTag(): String {
            return TAG
        }

        fun getDeviceIdKey(): String {
            return DEVICE_ID_KEY
        }

        /**
         * Only the device id goes into the arguments; onCreate looks the context up again from it.
         */
        fun newInstance(deviceContext : DeviceContext): ActivityZoneOverviewSettingFragment {
            val activityZoneOverviewFragment = ActivityZoneOverviewSettingFragment()

            val bundle = Bundle()
            bundle.putString(getDeviceIdKey(), deviceContext.deviceId)
            activityZoneOverviewFragment.arguments = bundle

            return activityZoneOverviewFragment
        }
    }
}
