/*
 * Asks the user whether to keep going with mandatory activity zone setup or leave it for later.
 * Continue only closes the sheet. Setup later marks the sheet as dismissed by the user, closes it,
 * and then tells the host to skip. Every dismissal sends one analytics event, whose is_abandoned
 * value is that flag, together with device parameters looked up again from the id in the
 * arguments.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.MandatoryActivityZoneCallbacks
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil
import com.midetec.iot.devices.DeviceContext
import app.core.AppController
import pageview.PageViewDelegate
import resources.LayoutIds
import app.resources4.StringIds

/**
 * Bottom sheet shown when the camera mandatory activity zone flow is being abandoned
 *
 * Note: Abandon event is sent during onDismiss, so it will be sent regardless how the bottom sheet is dismissed
 */
class AbandonMandatoryActivityZoneFlowBottomSheet : BottomSheetDialogFragment() {
    /**
     * Null when the host does not implement the flow callbacks, and then Setup later only closes
     * the sheet.
     */
    private var delegate: MandatoryActivityZoneCallbacks? = null
    /**
     * Only Setup later sets this to true. Continue, a swipe down, back or a tap outside all leave
     * it false, so those dismissals report is_abandoned = false.
     */
    private var dismissedByUser = false;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.dialog_common_bottom_sheet_template, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is MandatoryActivityZoneCallbacks) {
            delegate = activity as MandatoryActivityZoneCallbacks
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PageViewDelegate(view).bind(
            PageViewModel.Builder()
                .setTitleText(getString(StringIds.mandatory_activity_zone_abandon_title))
                .setSubText(getString(StringIds.mandatory_activity_zone_abandon_desc))
                .setPrimaryButtonText(getString(StringIds.button_continue))
                .setPrimaryButtonClickListener { onContinueClicked(this, it) }
                .setSecondaryButtonText(getString(StringIds.button_setup_later))
                .setSecondaryButtonClickListener { onSetupLaterClicked(this, it) }
                .build()
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The event name is fixed. The device parameters come from the getter below, so they
        // depend on the device still being found when the sheet closes.
        AnalyticsTracker.sendEvent(
            AnalyticsEvent.builder()
                .setName("device_abandon_mandatory_activity_zone_setup")
                .putBoolean("is_abandoned", dismissedByUser)
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build()
        )
    }

    /**
     * Recomputed on every read rather than cached. It returns null when the id is missing or
     * empty, or when the app controller or app manager is null.
     */
    private val deviceContext: DeviceContext?
        get() {
            val deviceId = arguments?.getString(deviceIdKey)
            return if (TextUtils.isEmpty(deviceId))
                null
            else AppController.getInstance()?.appManager?.findDeviceContext(deviceId)
        }

    companion object {
        val tag: String = AbandonMandatoryActivityZoneFlowBottomSheet::class.java.simpleName
        /**
         * Built from the tag, giving
         * "AbandonMandatoryActivityZoneFlowBottomSheet_EXTRA_DEVICE_ID".
         */
        val deviceIdKey: String = "${tag}_EXTRA_DEVICE_ID"
        private fun onContinueClicked(sheet: AbandonMandatoryActivityZoneFlowBottomSheet, view: View) {
            // Leaves the flag false, so the flow continues and the event reports the flow as not
            // abandoned.
            sheet.dismiss()
        }

        private fun onSetupLaterClicked(sheet: AbandonMandatoryActivityZoneFlowBottomSheet, view: View) {
            // The flag is set before dismiss(), so it is already true when onDismiss reads it to
            // build the event.
            sheet.dismissedByUser = true
            sheet.dismiss()
            // The host is told to skip only after the sheet has started closing; with no delegate,
            // the sheet simply closes.
            sheet.delegate?.onSkipClicked()
        }

        fun newInstance(deviceContext: DeviceContext): AbandonMandatoryActivityZoneFlowBottomSheet {
            val bundle = Bundle()
            val fragment = AbandonMandatoryActivityZoneFlowBottomSheet()
            // Only the device id is kept, and the device context is looked up again from it
            // whenever it is needed.
            bundle.putString(deviceIdKey, deviceContext.deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
