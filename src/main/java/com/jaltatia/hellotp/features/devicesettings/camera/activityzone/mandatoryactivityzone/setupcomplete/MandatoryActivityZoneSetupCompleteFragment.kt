/*
 * Shows the last page of the mandatory activity zone flow: a full-bleed template with a title, a
 * description, an SVG and a Done button. As soon as its view is created, it records in
 * ActivityZoneSetupPreferences that the device's setup is done, with hasMandatoryActivityZone =
 * false. The device id comes from the arguments written by newInstance, and Done finishes the host
 * activity.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.setupcomplete

import app.core.AppController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.ActivityZoneSetupPreferences
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.fragment.TPFragment
import pageview.PageViewDelegate
import resources.LayoutIds
import app.resources4.StringIds

class MandatoryActivityZoneSetupCompleteFragment : TPFragment() {

    /**
     * Returns null when the fragment has no arguments or no id under the key.
     */
    private fun getDeviceIdFromArguments(): String? =
        arguments?.getString(deviceIdKey)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_common_page_with_svg_full_bleed_button_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup UI
        PageViewDelegate(view).bind(
            PageViewModel.Builder()
                .setTitleText(getString(StringIds.mandatory_activity_zone_all_set))
                .setSubText(getString(StringIds.mandatory_activity_zone_all_set_desc))
                .setSvgFileName("svg/onboarding/mandatoryactivityzone/activity_zone_setup_complete.svg")
                .setPrimaryButtonText(getString(StringIds.button_done))
                .setPrimaryButtonClickListener { onDoneClicked(this, it) }
                .build()
        )

        // Mark setup as complete
        val preferences = AppController.getInstance().dependencyContainer.get(ActivityZoneSetupPreferences::class.java)
        // This runs on every onViewCreated, so a recreated view writes the same values again. With
        // no device id, nothing is recorded.
        getDeviceIdFromArguments()?.let { deviceId ->
            preferences.setDeviceSetup(deviceId, hasMandatoryActivityZone = false)
        }
    }

    companion object {
        val tag: String = MandatoryActivityZoneSetupCompleteFragment::class.java.simpleName
        /**
         * Built from the tag, giving "MandatoryActivityZoneSetupCompleteFragment_EXTRA_DEVICE_ID".
         */
        val deviceIdKey = "${tag}_EXTRA_DEVICE_ID"

        private fun onDoneClicked(fragment: MandatoryActivityZoneSetupCompleteFragment, view: View) {
            // Finishes the whole activity, which ends the flow instead of going back one step. It
            // does nothing when the fragment is no longer attached.
            fragment.activity?.finish()
        }

        fun newInstance(deviceId: String): MandatoryActivityZoneSetupCompleteFragment {
            val bundle = Bundle()
            val fragment = MandatoryActivityZoneSetupCompleteFragment()
            bundle.putString(deviceIdKey, deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
