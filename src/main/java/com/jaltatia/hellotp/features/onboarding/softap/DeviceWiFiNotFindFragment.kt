/*
 * Onboarding screen shown when the phone cannot find the device's own Wi-Fi network. It offers a
 * retry, a switch to another setup version and a way to continue when the phone is already joined.
 * The OnboardingContext arrives through the arguments bundle written by newInstance and is read in
 * onCreateView, while the ConnectingListener arrives through handleResult. onViewCreated fills the
 * hint texts from the context's device view type, wires the actions to that listener and installs
 * accessibility descriptions. The already-connected action rebuilds the context with the access
 * point reported by the WifiApMatcher created in onCreate, then passes it on.
 */
package com.jaltatia.hellotp.features.onboarding.softap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Nullable

import navigation.AppNavigator
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds
import app.setup.wifi.ConnectingListener
import app.setup.wifi.WifiApMatcher
import app.setup.wifi.WifiScanListener

import com.jaltatia.hellotp.features.onboarding.OnboardingContext
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras
import com.jaltatia.hellotp.features.onboarding.OnboardingContextImpl
import com.jaltatia.hellotp.features.onboarding.OnboardingListener
import com.jaltatia.hellotp.features.setup.OnboardingNetworkChecker
import com.jaltatia.hellotp.fragment.TPFragment
import com.jaltatia.hellotp.util.DeviceViewTypes
import com.jaltatia.libbaseui.base.widget.PointTextView
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate

class DeviceWiFiNotFindFragment : TPFragment(), WifiScanListener {
    private val tag : String = DeviceWiFiNotFindFragment::class.java.simpleName
    private var onboardingContext: OnboardingContext? = null
    private var softApSetupInterface: ConnectingListener? = null
    private var apInfoProvider: WifiApMatcher? = null

    companion object {
        fun newInstance(onboardingContext: OnboardingContext): DeviceWiFiNotFindFragment {
            val args = Bundle()
            OnboardingContextExtras.putContextInBundle(args, onboardingContext)
            val fragment = DeviceWiFiNotFindFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stores the listener that every navigation action on this screen calls; until it is set,
     * retry, context change and proceed do nothing.
     */
    override fun handleResult(softApSetupInterface: ConnectingListener?) {
        this.softApSetupInterface = softApSetupInterface
    }

    /**
     * Returns the simple class name kept in tag.
     */
    override fun getBssid(): String {
        return tag
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        apInfoProvider = WifiApMatcher(context, OnboardingNetworkChecker())
    }

    @Nullable
    override fun onCreateView(inflater: LayoutInflater, @Nullable container: ViewGroup?,
                              @Nullable savedInstanceState: Bundle?): View? {
        // Re-read from the arguments on every view creation, which replaces any context set by an
        // earlier refresh.
        onboardingContext = OnboardingContextExtras.getContextFromBundle(arguments)
        return inflater.inflate(LayoutRes2.fragment_kasa_ob_opt_wifi_not_find, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both strings fall back to empty when the context or its view type is missing, and a
        // missing SSID prefix also gives empty. In that case the description shows the device type
        // name in place of the network name.
        val deviceType : CharSequence =  onboardingContext?.addDeviceViewType?.getDisplayString(context) ?: ""
        val deviceApSSID : CharSequence = onboardingContext?.addDeviceViewType?.getDeviceDefaultSSIDPrefix()?.plus("XXXX") ?: ""
        (view.findViewById<View?>(ViewIds.pt_not_find_des) as? PointTextView)?.setContent(getString(StringIds.ob_opt_try_open_wifi,
          if (deviceApSSID.isEmpty()) deviceType else deviceApSSID))
        val notFindTips = (view.findViewById<View?>(ViewIds.tv_not_find_tips) as? TextView)?.apply {
            text = getString(StringIds.camera_onboarding_connect_to_tapo_hint)
        }
        val imageView = (view.findViewById<View?>(ViewIds.imag_not_find_network) as? ImageView)?.apply {
            setImageResource(DrawableIds.ic_kasa_connect_to_wifi_general_image)
        }
        // With no network name to show, the connect tip and its picture are hidden.
        if (deviceApSSID.isEmpty()) {
            notFindTips?.visibility = View.GONE
            imageView?.visibility = View.GONE
        }
        view.findViewById<View>(ViewIds.tv_action_switch_ob_version)?.setOnClickListener {
            // Opens model selection tagged with the onboarding type of the current context.
            AppNavigator.openFurtherSelectModel(context, DeviceViewTypes.getOnboardingTypeTag(onboardingContext))
        }
        view.findViewById<View?>(ViewIds.tv_bottom_tip_new)?.setOnClickListener {
            refreshOnboardingContext()
        }

        // The back arrow asks for a retry only when the listener is an OnboardingListener; other
        // listener types get no call.
        view.findViewById<View>(ViewIds.image_nav_back)?.setOnClickListener {
            (softApSetupInterface as? OnboardingListener)?.onRetry();
        }

        (view.findViewById<View?>(ViewIds.tv_choose_version_tips) as? TextView)?.let {
            val value = getString(StringIds.ob_opt_how_to_find_device_version)
            // The shared string names the other brand; show this app's brand instead
            it.text = value.replace("Tapo", "Kasa")
        }
        setupAccessibilityDelegates()
    }

    /**
     * Gives the two text actions a Button class name so they are announced as buttons, and marks
     * the title as a heading. Each one takes its spoken description from the string getters below.
     */
    private fun setupAccessibilityDelegates(){
        view?.let { view ->
            view.findViewById<View?>(ViewIds.tv_action_switch_ob_version)?.defaultDelegate()?.description{
               getVersionSwitchText(this)
            }?.withClassName(Button::class.java.name)
            view.findViewById<View?>(ViewIds.tv_bottom_tip_new)?.defaultDelegate()?.description{
                getAlreadyConnectedText(this)
            }?.withClassName(Button::class.java.name)

            view.findViewById<View?>(ViewIds.text_title)?.defaultDelegate()?.description {
                getNotFindTitle(this)
            }?.asHeading()
        }
    }

    private fun getVersionSwitchText(fragment : DeviceWiFiNotFindFragment) : String{
        return fragment.getString(StringIds.ob_opt_switch_config_version)
    }

    private fun getAlreadyConnectedText(fragment : DeviceWiFiNotFindFragment) : String{
        return fragment.getString(StringIds.quicksetup_already_connected)
    }

    private fun getNotFindTitle(fragment : DeviceWiFiNotFindFragment) : String{
        return fragment.getString(StringIds.ob_opt_device_wifi_not_find)
    }

    /**
     * Replaces the local context with a copy carrying the current access point, even when that
     * access point is null.
     */
    private fun refreshOnboardingContext() {
        val apInfo = apInfoProvider?.currentApInfo
        onboardingContext = OnboardingContextImpl.Builder(onboardingContext)
                .setAccessPointInfo(apInfo)
                .build()
        // Nothing is forwarded unless a listener is set, the fragment is in the foreground and the
        // rebuilt context holds access point info; otherwise the updated context stays local.
        if (softApSetupInterface != null && inForeground) {
            onboardingContext?.accessPointInfo?.let {
                softApSetupInterface?.onContextChanged(onboardingContext)
                // The updated context must reach the listener before onProceed, so that the next step
                // sees the new access point.
                softApSetupInterface?.onProceed()
            }
        }
    }
}
