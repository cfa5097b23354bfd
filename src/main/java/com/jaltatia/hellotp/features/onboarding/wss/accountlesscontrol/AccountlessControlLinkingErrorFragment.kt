/*
 * Shows the failure page of the linking flow and reports its OK button and back press to the host
 * as Event objects through Callback. The host is found by casting the context in onAttach, and a
 * host without Callback gets no events. Arguments come from newInstance under the key string that
 * readViewType reads.
 */
package com.jaltatia.hellotp.features.onboarding.wss.accountlesscontrol

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.activity.BackPressHandler
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.fragment.TPFragment
import pageview.PageViewDelegate
import resources.LayoutIds
import app.resources4.StringIds

class AccountlessControlLinkingErrorFragment : TPFragment(), BackPressHandler {

    /**
     * Set in onAttach; null when the context does not implement Callback.
     */
    private var callback: Callback? = null
    private var addDeviceViewType: AddDeviceViewType? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as? Callback
    }

    /**
     * Always consumes the back press; the hosting activity finishes on BackPressedEvent.
     */
    override fun onBackPressed(): Boolean {
        callback?.onEvent(Event.BackPressedEvent)
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutIds.fragment_common_page_with_svg_template,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageViewDelegate = PageViewDelegate(view)

        readViewType()

        // Binds a single OK button and an SVG image from assets; no close icon is set on this
        // page.
        pageViewDelegate.bind(
            PageViewModel.Builder()
                .setTitleText(getString(StringIds.kh300_setup_fail_title))
                .setSubText(getString(StringIds.alexa_account_connect_failed_detail))
                .setPrimaryButtonText(getString(StringIds.button_ok_uppercase))
                .setPrimaryButtonClickListener { notifyOkClicked() }
                .setSvgFileName("svg/onboarding/wss/linking_error.svg")
                .build()
        )

    }

    private fun readViewType() {
        val arguments = arguments
        addDeviceViewType =
            AddDeviceViewType.fromValue(arguments?.getString("EXTRA_KEY_ADD_DEVICE_VIEW_TYPE"))
    }

    private fun notifyOkClicked() {
        callback?.onEvent(Event.OkEvent)
    }

    interface Callback {
        fun onEvent(event: Event)
    }

    /**
     * Sealed, so a when over these events in the host must list every case.
     */
    sealed class Event {
        object OkEvent : Event()
        object CloseEvent : Event()
        object BackPressedEvent : Event()
    }

    companion object {
        /**
         * Public so the host can tag the transaction when it shows this page.
         */
        val TAG = AccountlessControlLinkingErrorFragment::class.java.simpleName

        /**
         * Stores the view type string under the key readViewType reads.
         */
        fun newInstance(addDeviceViewTypeString: String): AccountlessControlLinkingErrorFragment {
            val args = Bundle().apply {
                putString("EXTRA_KEY_ADD_DEVICE_VIEW_TYPE", addDeviceViewTypeString)
            }

            return AccountlessControlLinkingErrorFragment().apply {
                arguments = args
            }
        }
    }
}
