/*
 * Shows the consent page of the linking flow and turns its Connect button, close icon and back
 * press into Event objects sent to the host. The host must implement Callback: onAttach casts the
 * context, and when the cast fails every event is dropped. The view type comes from the arguments
 * that newInstance sets, under the same key string that readViewType reads.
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
import app.resources4.DrawableIds
import resources.LayoutIds
import app.resources4.StringIds

class AccountlessControlLinkingConsentFragment : TPFragment(), BackPressHandler {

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
     * Always consumes the back press and leaves the outcome to the host; the activity in this flow
     * finishes on it.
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
            LayoutIds.fragment_common_page_with_background_image_template,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageViewDelegate = PageViewDelegate(view)

        readViewType()

        // The page uses fixed strings and images; only the primary button and the close icon reach
        // the host, as ConnectEvent and CloseEvent.
        pageViewDelegate.bind(
            PageViewModel.Builder()
                .setTitleText(getString(StringIds.alexa_integration_title))
                .setSubText(getString(StringIds.alexa_integration_detail))
                .setPrimaryButtonText(getString(StringIds.button_connect))
                .setPrimaryButtonClickListener { notifyConnectClicked() }
                .setNavigateBackImageRes(DrawableIds.ic_close_cross)
                .setNavigateBackImageClickListener { notifyCloseClicked() }
                .setBackgroundImageRes(DrawableIds.ic_works_with_kasa_artwork_bg)
                .build()
        )

    }

    /**
     * Reads the key string that newInstance writes.
     */
    private fun readViewType() {
        val arguments = arguments
        addDeviceViewType =
            AddDeviceViewType.fromValue(arguments?.getString("EXTRA_KEY_ADD_DEVICE_VIEW_TYPE"))
    }

    private fun notifyConnectClicked() {
        callback?.onEvent(Event.ConnectEvent)
    }

    private fun notifyCloseClicked() {
        callback?.onEvent(Event.CloseEvent)
    }

    interface Callback {
        fun onEvent(event: Event)
    }

    /**
     * A sealed class lets the host's when over these events cover every case without an else
     * branch.
     */
    sealed class Event {
        object ConnectEvent : Event()
        object CloseEvent : Event()
        object BackPressedEvent : Event()
    }

    companion object {
        private val TAG = AccountlessControlLinkingConsentFragment::class.java.simpleName

        /**
         * Stores the view type string under the key readViewType reads; the fragment itself takes
         * no constructor arguments.
         */
        fun newInstance(addDeviceViewTypeString: String): AccountlessControlLinkingConsentFragment {
            val args = Bundle().apply {
                putString("EXTRA_KEY_ADD_DEVICE_VIEW_TYPE", addDeviceViewTypeString)
            }

            return AccountlessControlLinkingConsentFragment().apply {
                arguments = args
            }
        }
    }
}
