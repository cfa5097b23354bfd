/*
 * Shows the SD-card-required page and fits its artwork, detail text and button labels to the
 * camera model of one device. newInstance stores the device id in the arguments bundle.
 * onViewCreated reads it back through loadDevice before building the page, so every getter sees
 * the loaded DeviceContext or null. A missing or unknown device falls back to the pan-tilt artwork
 * and the Next and insert-later labels. Button taps go to the Listener, and KD110 has its own
 * secondary callback.
 */
package com.jaltatia.hellotp.features.cvrsetting.sdcardrequired

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.device.util.DeviceUtils
import resources.LayoutIds
import app.resources4.StringIds
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.fragment.TPFragment
import com.midetec.iot.devices.DeviceContext
import pageview.PageViewDelegate

class SDCardRequiredFragment : TPFragment() {

    private var listener: Listener? = null

    /**
     * Stays null unless loadDevice finds a String id.
     */
    private var deviceContext: DeviceContext? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_common_page_with_svg_template, container, false).also {
            it.isClickable = true
            it.isFocusable = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before the builder below, because each getter reads deviceContext.
        loadDevice()
        PageViewDelegate(view).bind(PageViewModel.Builder()
            .setTitleText(getString(StringIds.camera_cvr_SD_card_required_title))
            .setSubText(getDetailText(deviceContext))
            .setSvgFileName(getIllustrationPath(deviceContext))
            .setPrimaryButtonText(getPrimaryButtonText((deviceContext)))
            .setLinkTextButtonText(getSecondaryButtonText(deviceContext))
            .setPrimaryButtonClickListener { onPrimaryClicked() }
            .setLinkTextButtonClickListener { onSecondaryClicked() }
            .build())
    }

    private fun loadDevice() {
        // A missing key or any non-String value gives null and skips the lookup. That includes the
        // null that newInstance stores for a null context.
        val deviceId = when(val bundleDeviceId = arguments?.get("EXTRA_DEVICE_ID")) {
            is String -> bundleDeviceId
            else -> null
        }
        if (deviceId != null){
            deviceContext = app.deviceManager.getDeviceContext(deviceId)
        }
    }

    private fun onPrimaryClicked() {
        listener?.onPrimaryAction()
    }

    private fun onSecondaryClicked() {
        // Only the secondary action depends on the model. A KD110 calls onKd110SecondaryAction,
        // and any other model or a null device calls onSecondaryAction.
        if (deviceContext?.model == "KD110") {
            listener?.onKd110SecondaryAction()
        } else {
            listener?.onSecondaryAction()
        }
    }

    private fun getDetailText(deviceContext: DeviceContext?): String {
        // The detail string is formatted with 8 and then 256 for models that DeviceUtils reports
        // as firmware V4, and with 8 and then 128 otherwise. For example, a non-V4 camera gets the
        // arguments (8, 128).
        val minCapacity = 8
        return if (DeviceUtils.isFirmwareV4Model(deviceContext)){
            getString(StringIds.camera_cvr_SD_card_required_detail, minCapacity, 256)
        } else {
            getString(StringIds.camera_cvr_SD_card_required_detail, minCapacity, 128)
        }
    }

    private fun getIllustrationPath(deviceContext: DeviceContext?): String {
        // For example, KC400 maps to the spot artwork and KD110 to the outdoor one. An unlisted
        // model, a null model and a null device all end at the pan-tilt file.
        return deviceContext?.model?.let { model ->
            when(model){
                "KC125" -> "svg/sdcardsetting/camera_sd_card_required.svg"
                "KC420WS" -> "svg/sdcardsetting/kc420ws_camera_sd_card_required.svg"
                "KC105", "KC400", "KC401", "EC60" -> "svg/sdcardsetting/spot_camera_sd_card_required.svg"
                "KD110" -> "svg/sdcardsetting/outdoor_camera_sd_card_required.svg"
                else -> "svg/sdcardsetting/pan_tilt_camera_sd_card_required.svg"
            }
        } ?: "svg/sdcardsetting/pan_tilt_camera_sd_card_required.svg"
    }

    private fun getPrimaryButtonText(deviceContext: DeviceContext?): String {
        // KD110 gets its own label here, matching its separate secondary callback. Every other
        // case, including a null device, shows Next.
        return deviceContext?.model?.let { model ->
            when (model) {
                "KD110" -> getString(StringIds.kd_settings_sd_card_required_button_1)
                else -> getString(StringIds.button_next)
            }
        } ?: getString(StringIds.button_next)
    }

    private fun getSecondaryButtonText(deviceContext: DeviceContext?): String {
        // KD110 gets its own secondary label. Every other model, and a null device or model, shows
        // the insert-later label.
        return deviceContext?.model?.let { model ->
            when (model) {
                "KD110" -> getString(StringIds.kd_settings_sd_card_required_button_2)
                else -> getString(StringIds.camera_cvr_insert_sd_card_later)
            }
        } ?: getString(StringIds.camera_cvr_insert_sd_card_later)
    }

    interface Listener {
        fun onPrimaryAction()
        fun onSecondaryAction()
        fun onKd110SecondaryAction()
    }

    companion object {
        private const val TAG = "SDCardRequiredFragment"

        fun getTag(): String = TAG

        fun newInstance(context: DeviceContext?, listener: Listener): SDCardRequiredFragment {
            val fragment = SDCardRequiredFragment()
            fragment.setListener(listener)
            fragment.arguments = Bundle().apply {
                // A null context stores a null id, which loadDevice treats as no device.
                putString("EXTRA_DEVICE_ID", context?.deviceId)
            }
            return fragment
        }
    }
}
