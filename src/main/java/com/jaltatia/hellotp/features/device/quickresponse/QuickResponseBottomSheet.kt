/*
 * Shows a device's quick-response messages in a bottom sheet dialog sized to 55% of the screen
 * height. newInstance puts the device id into the arguments, onCreate resolves it to a
 * DeviceContext through the app-wide manager, and onViewCreated builds the list from that
 * context's quick response files. The drag handle dismisses the sheet when clicked and is
 * described to accessibility services as a button.
 */
package com.jaltatia.hellotp.features.device.quickresponse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.AppController
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.StyleIds
import app.resources4.ViewIds

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.midetec.iot.devices.DeviceContext

class QuickResponseBottomSheet : BottomSheetDialogFragment() {

    companion object {
        private const val EXTRA_KEY_DEVICE_ID = "EXTRA_KEY_DEVICE_ID"

        /**
         * Use this instead of the bare constructor, since onCreate reads the device id from the
         * arguments.
         */
        fun newInstance(deviceId: String): QuickResponseBottomSheet {
            val bundle = Bundle()
            val quickResponseBottomSheet = QuickResponseBottomSheet()
            bundle.putString(EXTRA_KEY_DEVICE_ID, deviceId)
            quickResponseBottomSheet.arguments = bundle
            return quickResponseBottomSheet
        }

        val logTag: String = QuickResponseBottomSheet::class.java.simpleName
    }

    private lateinit var quickResponseMessageAdapter: QuickResponseMessageAdapter
    /**
     * Set in onCreate, which runs before onViewCreated reads it.
     */
    private lateinit var deviceContext: DeviceContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is created, so the theme applies to it.
        setStyle(STYLE_NORMAL, StyleIds.BottomSheetDialogTheme)
        val appManager = AppController.getInstance().appManager
        deviceContext = appManager.findDeviceContext(arguments?.getString(EXTRA_KEY_DEVICE_ID))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.fragment_quick_response_bottom_sheet, container, false)
    }


    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog and its sheet view exist by then. Example: a 2000 px
        // tall screen gives 1100 px.
        val bottomSheet = dialog?.findViewById<View>(ViewIds.design_bottom_sheet)
        bottomSheet?.layoutParams?.height = (resources.displayMetrics.heightPixels * 0.55).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(ViewIds.drag_view)?.setOnClickListener {
            dismiss()
        }

        val context = this.context

        quickResponseMessageAdapter = QuickResponseMessageAdapter(
            context = context,
            deviceContext = deviceContext,
            messageList = deviceContext.quickResponseFiles ?: emptyList()
        )

        view.findViewById<RecyclerView>(ViewIds.rv_quick_response_message)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = quickResponseMessageAdapter
            // Spaces the items with the transparent divider drawable.
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    1,
                    DrawableIds.divider_transparent_16
                )
            )
        }

        setupAccessibility(view)
    }

    private fun setupAccessibility(view: View) {
        // Announced as a button, with a label joined from two strings and a hint that activating
        // it closes the card, which matches the dismiss click set in onViewCreated.
        view.findViewById<ImageView>(ViewIds.drag_view)?.let { dragView ->
            dragView.defaultDelegate()
                .description {
                        joinStrings(
                            getString(StringIds.talkback_label_card_controller),
                            getString(StringIds.talkback_value_half_screen)
                        )
                    }
                .withHint({ getString(StringIds.talkback_hint_activate_to_close_the_card) })
                .asButton()
        }
    }
}
