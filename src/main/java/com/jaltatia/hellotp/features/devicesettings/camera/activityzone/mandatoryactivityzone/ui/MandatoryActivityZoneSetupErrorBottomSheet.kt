/*
 * Tells the user that the connection was lost during mandatory activity zone setup and offers Try
 * again or Setup later. Try again only closes the sheet and retries nothing itself. Setup later
 * closes the sheet and then asks the host activity to skip the flow. The sheet takes no arguments
 * and sends no analytics, and it reaches the host only through the callbacks kept in onAttach.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.MandatoryActivityZoneCallbacks
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import pageview.PageViewDelegate
import resources.LayoutIds
import app.resources4.StringIds

class MandatoryActivityZoneSetupErrorBottomSheet : BottomSheetDialogFragment() {
    /**
     * Null when the host activity does not implement the flow callbacks, and then Setup later
     * behaves like Try again.
     */
    private var delegate: MandatoryActivityZoneCallbacks? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.dialog_common_bottom_sheet_template, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The type check comes before the cast, so the cast cannot fail; hosts without the
        // interface simply get no callbacks.
        if (activity is MandatoryActivityZoneCallbacks) {
            delegate = activity as MandatoryActivityZoneCallbacks
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PageViewDelegate(view).bind(
            PageViewModel.Builder()
                .setTitleText(getString(StringIds.alert_lost_connection_title))
                .setSubText(getString(StringIds.mandatory_activity_zone_lost_connection_desc))
                .setPrimaryButtonText(getString(StringIds.button_try_again))
                .setPrimaryButtonClickListener { onTryAgainClicked(this, it) }
                .setSecondaryButtonText(getString(StringIds.button_setup_later))
                .setSecondaryButtonClickListener { onSetupLaterClicked(this, it) }
                .build()
        )
    }

    companion object {
        val tag: String = MandatoryActivityZoneSetupErrorBottomSheet::class.java.simpleName

        private fun onTryAgainClicked(sheet: MandatoryActivityZoneSetupErrorBottomSheet, view: View) {
            // The sheet is only closed; any retry has to come from the screen underneath.
            sheet.dismiss()
        }

        private fun onSetupLaterClicked(sheet: MandatoryActivityZoneSetupErrorBottomSheet, view: View) {
            sheet.dismiss()
            // Skipping follows the dismissal, so the host handles it once the sheet has started
            // closing.
            sheet.delegate?.onSkipClicked()
        }

        /**
         * No arguments are needed, because the content is fixed and does not depend on the device.
         */
        fun newInstance(): MandatoryActivityZoneSetupErrorBottomSheet {
            return MandatoryActivityZoneSetupErrorBottomSheet()
        }
    }
}
