/*
 * Shows the viewpoint-selection step of the mandatory activity zone flow by reusing the inherited
 * overview screen with its own close icon, title, description and accessibility labels.
 * newInstance puts the device id into the arguments, and onCreate turns that id into the inherited
 * device context through the app manager. onAttach keeps the host activity as the flow callbacks
 * when it implements them. When onPresetIndexSelected is called, the fragment asks the host to
 * show the review screen for that device and preset. The close icon asks the host to go back.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.selectviewpoint

import app.core.AppController
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.MandatoryActivityZoneCallbacks
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.reviewactivityzone.ReviewActivityZoneFragment
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.ActivityZoneOverviewFragment
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.midetec.iot.devices.DeviceContext
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.resources4.ViewIds
import app.accessibility.ThemeColors

class SelectCameraViewpointFragment : ActivityZoneOverviewFragment() {
    /**
     * Stays null when the host activity does not implement the flow callbacks, and then the close
     * icon and preset selection do nothing.
     */
    private var delegate: MandatoryActivityZoneCallbacks? = null

    private var navIcon: ImageView? = null
    private var titleView: TextView? = null
    private var overviewText: TextView? = null
    private var noteText: TextView? = null

    private fun loadArguments() {
        // With no arguments, or a null or empty id, this method leaves the inherited device
        // context as it was.
        val args = arguments ?: return
        val deviceId = args.getString(ActivityZoneOverviewFragment.deviceIdExtraKey)
        if (deviceId == null || TextUtils.isEmpty(deviceId)) return
        // Sets the inherited deviceContext, which onPresetIndexSelected later needs in order to
        // move forward.
        deviceContext = AppController.getInstance().appManager.findDeviceContext(deviceId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is MandatoryActivityZoneCallbacks) {
            delegate = activity as? MandatoryActivityZoneCallbacks
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolving the device here, in onCreate, means it is already looked up before
        // onViewCreated runs.
        loadArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class sets up its view first; the lines below then find and adjust views from
        // the same layout for this step.
        super.onViewCreated(view, savedInstanceState)

        navIcon = view.findViewById(ViewIds.image_nav_icon)
        titleView = view.findViewById(ViewIds.text_title)
        overviewText = view.findViewById(ViewIds.activity_zone_overview_text)
        noteText = view.findViewById(ViewIds.activity_zones_note)

        // Setup views
        navIcon?.setImageResource(DrawableIds.ic_close_cross)
        titleView?.text = getString(StringIds.kc_activity_zone_setting)
        overviewText?.text = getString(StringIds.mandatory_activity_zone_select_viewpoint_desc)
        // The click is routed through a companion helper, which reads this fragment's delegate.
        navIcon?.setOnClickListener { onNavIconClicked(this, it) }

        // Setup accessibility labels
        setupAccessibilityLabels()

        // The overview and note texts both get the theme's secondary text colour.
        updateTextColors()
    }

    override fun onPresetIndexSelected(presetIndex: Int) {
        // If no device context was found, the selected preset is ignored and the flow stays on
        // this screen.
        deviceContext?.let { device ->
            delegate?.onFragmentShown(
                ReviewActivityZoneFragment.newInstance(device, presetIndex),
                ReviewActivityZoneFragment.tagName
            )
        }
    }

    private fun setupAccessibilityLabels() {
        // Screen readers announce the close icon as a button labelled with the close string, and
        // the title as a heading.
        navIcon?.defaultDelegate()?.description { getCloseLabel(this) }?.asButton()
        titleView?.defaultDelegate()?.asHeading()
    }

    private fun updateTextColors() {
        overviewText?.setTextColor(ThemeColors.getSecondaryTextColor(context))
        noteText?.setTextColor(ThemeColors.getSecondaryTextColor(context))
    }

    companion object {
        /**
         * The simple class name, here "SelectCameraViewpointFragment".
         */
        val tag: String = SelectCameraViewpointFragment::class.java.simpleName
        private val deviceIdKey = "${tag}_EXTRA_DEVICE_ID"

        private fun getCloseLabel(fragment: SelectCameraViewpointFragment): String = fragment.getString(StringIds.close)

        /**
         * Only the device id is stored, under the parent's key, because that is the key
         * loadArguments reads.
         */
        fun newInstance(deviceContext: DeviceContext): SelectCameraViewpointFragment {
            val bundle = Bundle()
            val fragment = SelectCameraViewpointFragment()
            bundle.putString(ActivityZoneOverviewFragment.deviceIdExtraKey, deviceContext.deviceId)
            fragment.arguments = bundle
            return fragment
        }

        private fun onNavIconClicked(fragment: SelectCameraViewpointFragment, view: View) {
            // Leaves the back behaviour to the host, so what "close" means depends on the
            // activity.
            fragment.delegate?.onBackPressed2()
        }
    }
}
