/*
 * Shows the confirmation page after a device joins a subscription, with the device's icon and
 * name, and ends the flow through SubscriptionCallback. newInstance stores the device context in
 * the arguments bundle and the listener in a field; onViewCreated calls readArguments first and
 * then fills the icon and name from the restored context. Both the nav icon and the primary button
 * call onSubscriptionDone. A missing context falls back to a default icon and the fixed name text,
 * and back is reported as handled.
 */
package com.jaltatia.hellotp.features.onboarding.kasacaresubsription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.activity.BackPressHandler
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.ViewIds
import com.jaltatia.hellotp.features.device.DeviceImageResolver
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.smarthome.model.PortraitManager
import com.midetec.iot.context.DeviceContextImpl
import com.midetec.iot.devices.DeviceContext

class AddLanmeTroSubscriptionSuccessfullyFragment
    : TPFragment(), BackPressHandler {

    // Set only by readArguments; null when newInstance got no context, which selects the default
    // icon and name.
    private var deviceContext: DeviceContext? = null
    // Set only by newInstance, so it is null after recreation and taps then do nothing.
    private var listener: SubscriptionCallback? = null

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutRes2.fragment_layout_add_subscription_succeed, container, false
        )
    }

    private fun readArguments() {
        arguments?.let { bundle ->
            if (bundle.containsKey("EXTRA_DEVICE_CONTEXT")) {
                // The cast needs a DeviceContextImpl, which newInstance ensures by casting before
                // storing.
                deviceContext = bundle.getSerializable("EXTRA_DEVICE_CONTEXT") as DeviceContextImpl
            }
        }
    }

    // Takes the activated-state image from the resolver's power-state images; a missing context or
    // a zero id gives the default drawable.
    private fun getDeviceIconResId(): Int {
        if (deviceContext != null) {
            val imageResolver: DeviceImageResolver =
                DeviceImageResolver(PortraitManager.create(context), resources, context)
            val deviceImages = imageResolver.getPowerStates(deviceContext!!)
            val backgroundId: Int = deviceImages.getValue(android.R.attr.state_activated)
            if (backgroundId != 0) {
                return backgroundId
            }
        }
        return DrawableIds.icon_device_kc_120_on
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the icon and name are set, since both read deviceContext.
        readArguments()

        (view.findViewById<View>(ViewIds.camera_icon) as ImageView)
            .setImageResource(getDeviceIconResId())

        (view.findViewById<View>(ViewIds.camera_name) as TextView).text =
            deviceContext?.deviceAlias ?: "Camera One"

        // The nav icon and the primary button end the flow the same way.
        view.findViewById<ImageView>(ViewIds.image_nav_icon).setOnClickListener { onNavIconClicked(it) }

        view.findViewById<TextView>(ViewIds.button_primary).setOnClickListener { onPrimaryButtonClicked(it) }

    }

    private fun onNavIconClicked(view: View) {
        listener?.onSubscriptionDone()
    }

    private fun onPrimaryButtonClicked(view: View) {
        listener?.onSubscriptionDone()
    }

    companion object {

        private val TAG: String = AddLanmeTroSubscriptionSuccessfullyFragment::class.java.simpleName

        fun newInstance(
            deviceContext: DeviceContext?, listener: SubscriptionCallback
        ): AddLanmeTroSubscriptionSuccessfullyFragment {
            return AddLanmeTroSubscriptionSuccessfullyFragment()
                .apply { setListener(listener) }
                .apply {
                    arguments = Bundle().also {
                        if (deviceContext != null) {
                            // The cast requires a DeviceContextImpl; a null context leaves the
                            // bundle empty, so readArguments keeps the field null.
                            it.putSerializable("EXTRA_DEVICE_CONTEXT", (deviceContext as DeviceContextImpl))
                        }
                    }
                }
        }
    }

    private fun setListener(listener: SubscriptionCallback) {
        this.listener = listener
    }
}
