/*
 * Full-screen dialog of troubleshooting steps for an offline camera. newInstance puts the device
 * model in the arguments, and onCreate reads it and picks a theme from the high-contrast
 * preference. onViewCreated inflates the steps into a stub, then turns part of two texts into
 * primary-coloured links. The contact line opens feedback, and the reconnect tip starts onboarding
 * for the stored model. The remove button forwards to a listener set by the caller, and the
 * toolbar's navigation icon dismisses the dialog.
 */
package com.jaltatia.iot.kasahome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.accessibility.ThemeColors
import app.common2.AppPreferences
import com.jaltatia.hellotp.feedback.FeedbackActivity
import com.jaltatia.hellotp.ui.titlebar.TitleBarView
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.view.quicksetup.base.CategoryDeviceProvider
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.midetec.iot.devices.DeviceContext

class CameraOffLineTroubleshootTapoStyleDialog : DialogFragment() {
    private var offlineView: View? = null
    /**
     * Held only in this field, so while it is null the remove button does nothing.
     */
    private var removeListener: RemoveListener? = null
    private var deviceModel: String? = null
    fun setRemoveListener(listener: RemoveListener) {
        this.removeListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog and its view are created, for the
        // theme to apply.
        if (AppPreferences.getThemeHighContrast()) {
            setStyle(STYLE_NORMAL, R.style.full_screen_dialog_theme_highContrast)
        } else {
            setStyle(STYLE_NORMAL, R.style.full_screen_dialog_theme)
        }
        readDeviceModel()
    }

    private fun readDeviceModel() {
        // Null when there are no arguments or the key is missing. In that case the reconnect link
        // does nothing.
        deviceModel = arguments?.getString(EXTRA_DEVICE_MODEL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_camera_offline_troubleshoot_tapo_style, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout resource must be set before inflate(), which swaps the stub for that layout
        // and returns its root.
        offlineView = (view.findViewById(R.id.offline_troubleshooting_container) as ViewStub)
                .apply {
                    layoutResource = R.layout.layout_device_offline_troubleshooting_kasa_camera_new
                }
                .inflate()


        val phoneNumber = view.findViewById<TextView>(R.id.tv_contact_us)
        val terminateContactString = getString(R.string.quicksetup_common_contact_us_end)
        val phoneNumberText = getString(R.string.quicksetup_common_contact_us_problem, terminateContactString)
        // Only the terminateContactString part of the sentence becomes clickable and coloured, and
        // tapping it opens feedback.
        SpannableTextUtils.setClickableColorText(phoneNumber, phoneNumberText, terminateContactString, ThemeColors.getPrimaryColor(context)) { triggerFeedback() }

        // If the inflated layout has no tv_reconnect, both the tip link and its accessibility
        // description are skipped.
        offlineView?.findViewById<TextView>(R.id.tv_reconnect)?.let { reconnectText ->
            reconnectText.defaultDelegate().description { describeStepsText() }
            setupReconnectTip(reconnectText)
        }

        view.findViewById<Button>(R.id.btn_remove).setOnClickListener { onRemoveClicked() }

        val toolbar = view.findViewById<TitleBarView>(R.id.tool_bar)
        val title: TextView = toolbar.findViewById(R.id.text_title)
        val navigation: View = toolbar.findViewById(R.id.image_nav_icon)
        title.text = getString(R.string.text_troubleshooting)
        navigation.setOnClickListener { onCloseClicked() }
        // Screen readers announce the icon as a button labelled with the close string.
        navigation.defaultDelegate().asButton().description { getCloseLabel() }
    }

    /**
     * Formats the fixed values 4 and 7 into the item-of-total string used as the reconnect text's
     * description.
     */
    private fun describeStepsText() = getString(R.string.desc_point_text_item_of_total, 4, 7)

    private fun getCloseLabel() = getString(R.string.close)


    private fun triggerFeedback() = openFeedback()

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onRemoveClicked() {
        removeListener?.onRemove()
    }

    private fun setupReconnectTip(reconnectText: TextView) {
        val contactString = getString(R.string.reconnect_tip_content)
        val reconnectTipText = getString(R.string.reconnect_tip, contactString)
        SpannableTextUtils.setClickableColorText(reconnectText, reconnectTipText, contactString,
                ThemeColors.getPrimaryColor(context)) { callContactSupport() }
    }

    private fun openFeedback() {
        FeedbackActivity.start(requireActivity(), true)
    }

    private fun callContactSupport() {
        // Onboarding starts only when a model was passed in.
        deviceModel?.let { model ->
            CategoryDeviceProvider.startDeviceOnboarding(requireActivity(), model)
        }
    }

    interface RemoveListener {
        fun onRemove()
    }

    companion object {
        private const val EXTRA_DEVICE_MODEL = "EXTRA_DEVICE_MODEL"
        /**
         * Builds the dialog with only the device model in its arguments, which is the key
         * readDeviceModel reads back.
         */
        fun newInstance(deviceContext: DeviceContext): CameraOffLineTroubleshootTapoStyleDialog {
            val args = Bundle()
            args.putString(EXTRA_DEVICE_MODEL, deviceContext.getDeviceModel())
            val dialog = CameraOffLineTroubleshootTapoStyleDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
