/*
 * Shows a bottom sheet saying a router is needed for the device type passed in the arguments
 * bundle. newInstance stores that bundle, and setupDialog inflates the layout, fills the subtitle
 * from the type and wires two buttons. The secondary button opens a product web page and then
 * closes the sheet, while the link text button only closes it.
 */
package com.jaltatia.hellotp.features.device.deviceavailability

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.hellotp.model.DeviceType
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds

class RouterNeededBottomSheet : BottomSheetDialogFragment() {

    /**
     * Opens the product page; bound to the secondary button in setupDialog.
     */
    private val secondaryClickListener = View.OnClickListener { view -> openProductPage(view) }
    /**
     * Only dismisses; bound to the link text button.
     */
    private val linkClickListener = View.OnClickListener { view -> dismissSheet(view) }

    private fun dismissSheet(view: View) {
        dismiss()
    }

    private fun getSubtitleText(): String? {
        // Keeps its initial value when there are no arguments; a bundle without the key gives
        // null.
        var type: String? = ""
        arguments?.let {
            it.containsKey(deviceTypeKey)
            type = it.getString(deviceTypeKey)
        }
        val deviceType = DeviceType.fromValue(type)
        // Each branch fills the same detail template with a device name, for example MOTION_SENSOR
        // inserts the motion sensor string; any type not listed, including unknown values, gets
        // the smart sensor string.
        return when (deviceType) {
            DeviceType.DOOR_LOCK ->
                getString(
                    StringIds.iot_setup_sr_required_detail,
                    getString(StringIds.iot_setup_sr_required_doorlock)
                )
            DeviceType.MOTION_SENSOR ->
                getString(
                    StringIds.iot_setup_sr_required_detail,
                    getString(StringIds.iot_setup_sr_required_motion_sensor)
                )
            DeviceType.CONTACT_SENSOR ->
                getString(
                    StringIds.iot_setup_sr_required_detail,
                    getString(StringIds.iot_setup_sr_required_door_window_sensor)
                )
            DeviceType.IOT_ROUTER_SMART_BULB ->
                getString(
                    StringIds.iot_setup_sr_required_detail,
                    getString(StringIds.smart_bulb)
                )
            else -> getString(
                StringIds.iot_setup_sr_required_detail,
                getString(StringIds.smart_sensor)
            )
        }
    }

    private fun openProductPage(view: View) {
        WebViewerActivity.start(activity, "https://www.router-shop.example/us/products/details/SR20.html")
        dismiss()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val contentView =
            View.inflate(context, LayoutRes2.bottom_sheet_router_needed, null)
        val subtitle = contentView.findViewById<TextView>(ViewIds.text_subtitle)
        val text = getSubtitleText()
        subtitle.text = text ?: ""

        val secondaryBtn: TextView = contentView.findViewById(ViewIds.button_secondary)
        secondaryBtn.setOnClickListener(secondaryClickListener)

        val linkBtn: TextView = contentView.findViewById(ViewIds.button_link_text)
        linkBtn.setOnClickListener(linkClickListener)

        // Set as the dialog's content only after both listeners are attached.
        dialog.setContentView(contentView)
    }

    companion object {
        val TAG: String = RouterNeededBottomSheet::class.java.simpleName
        /**
         * Built from the class name, so it is unique to this sheet; callers put the device type
         * string under this key in the bundle given to newInstance.
         */
        val deviceTypeKey = "$TAG.EXTRA_KEY_DEVICE_TYPE"
        fun newInstance(args: Bundle): RouterNeededBottomSheet {
            val bottomSheet = RouterNeededBottomSheet()
            // Passed as fragment arguments so the type survives the fragment being recreated.
            bottomSheet.arguments = args
            return bottomSheet
        }
    }
}
