/*
 * Shows a connecting progress screen while a presenter either runs local discovery or binds the
 * device to the cloud. Which one runs depends on the account-linked flag and on whether stored
 * credentials exist. onCreate reads the arguments written by newInstance (device context as JSON,
 * view type value and linked flag), creates the presenter and starts work before any view exists.
 * Results come back through onDeviceFound, which forwards the updated context, and
 * onDiscoveryTimeout, which hands back the context from the arguments. The layout's text, artwork
 * and looping animation are chosen per device type through the loading resource resolver.
 */
package com.jaltatia.hellotp.features.onboarding.wss.ffs

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.AppConfig
import app.core.AppController
import discovery.ActivityZoneOverviewPresenterApi
import discovery.ActivityZoneOverviewView
import discovery.CameraImageHelper
import discovery.IntCallback
import app.onboarding.discovery.LocalDiscoveryPresenter
import resources.LayoutIds
import app.resources4.StringIds
import app.resources4.ViewIds
import com.airbnb.lottie.LottieAnimationView
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.onboarding.OnboardingLoadingUIResourceResolver
import com.jaltatia.hellotp.features.onboarding.common.timeoutconfig.OnboardingDiscoveryTimeoutPersistence
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.ui.svg.AppSVGImageView
import com.midetec.common.json.JsonUtils
import com.midetec.iot.context.DeviceContextImpl
import com.midetec.iot.devices.DeviceContext

class FFSDiscoveryFragment : AbstractMvpFragment<ActivityZoneOverviewView, ActivityZoneOverviewPresenterApi>(),
    ActivityZoneOverviewView, CameraImageHelper {
    /**
     * Stays null until setCallback runs, so presenter results that arrive earlier are dropped.
     */
    private var onboardingInterface: IntCallback? = null
    /**
     * Parsed from the arguments. If it is null, onCreate starts neither discovery nor binding, and
     * a timeout forwards nothing.
     */
    private var deviceContext: DeviceContext? = null
    private var addDeviceViewType: AddDeviceViewType? = null
    private var loadingUIResourceResolver: OnboardingLoadingUIResourceResolver? = null
    /**
     * The default is always replaced in readArguments, which requires the flag to be present.
     */
    private var accountLinked = true

    /**
     * Expects arguments built by newInstance. If the type or the flag is missing, the casts to
     * String and Boolean fail instead of producing null.
     */
    private fun readArguments() {
        deviceContext = JsonUtils.fromJSON(arguments?.getString(EXTRA_KEY_DEVICE_CONTEXT), DeviceContextImpl::class.java)
        addDeviceViewType = AddDeviceViewType.fromValue(arguments?.get(EXTRA_ADD_DEVICE_TYPE) as String)
        accountLinked = arguments?.getBoolean(EXTRA_IS_ACCOUNT_LINKED) as Boolean
    }

    override fun onDeviceFound(deviceContext: DeviceContext) {
        onboardingInterface?.onDeviceContextUpdated(deviceContext)
    }

    override fun createPresenter(): ActivityZoneOverviewPresenterApi =
        LocalDiscoveryPresenter(AppConfig.getInstanceFromApp(app), app.appManager.discoveryManager, OnboardingDiscoveryTimeoutPersistence.getInstance(AppController.getApplication()))

    override fun setCallback(ffsOnboardingInterface: IntCallback) {
        onboardingInterface = ffsOnboardingInterface
    }

    /**
     * Passes on the context from the arguments, not a discovered one, as the selected device.
     */
    override fun onDiscoveryTimeout() {
        deviceContext?.let { onboardingInterface?.onDeviceContextSelected(it) }
    }

    override fun onBackPressed(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        readArguments()
        // The presenter must be set before the startDiscovery or bindCloud calls below. The
        // resolver is fetched here so that onViewCreated can use it later.
        setPresenter(createPresenter())
        loadingUIResourceResolver = app.dependencyContainer.get(OnboardingLoadingUIResourceResolver::class.java)

        deviceContext?.let {
            // Linked accounts always go straight to local discovery. Only unlinked ones may bind
            // to the cloud.
            if (accountLinked) {
                presenter.startDiscovery(it)
            } else {
                val appConfig = AppConfig.getInstanceFromApp(app)

                // Cloud binding needs both the account's email and password; if either is empty,
                // plain local discovery is used instead.
                if (TextUtils.isEmpty(appConfig.accountEmail) ||
                    TextUtils.isEmpty(appConfig.accountPassword)) {
                    presenter.startDiscovery(it)
                } else {
                    presenter.bindCloud(appConfig, it)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutIds.layout_connecting_progress, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both titles insert the view type's display string. It is null if the type was not
        // resolved.
        if (accountLinked) {
            // text for alexa device
            view.findViewById<TextView>(ViewIds.text_title)
                ?.text = getString(StringIds.ffs_device_connect_to_alexa_title, addDeviceViewType?.getDisplayString(context))
        } else {
            // show configure message
            view.findViewById<TextView>(ViewIds.text_title)
                ?.text = getString(StringIds.config_device_progress_title, addDeviceViewType?.getDisplayString(context))
        }

        view.findViewById<TextView>(ViewIds.text_subtitle)?.text =
            getString(StringIds.config_device_progress_message)
        val backgroundImageView = view.findViewById<AppSVGImageView>(ViewIds.image_svg_background)
        val backgroundAssetPath = loadingUIResourceResolver?.getBackgroundArtworkPath(addDeviceViewType)
        // A null or empty path leaves the image view showing whatever the layout gives it.
        if (!TextUtils.isEmpty(backgroundAssetPath)) {
            backgroundImageView.setImageAsset(backgroundAssetPath)
        }

        // The path is null if the resolver was not found, and that null is passed to setAnimation.
        val animationFilePath: String? = loadingUIResourceResolver?.loadingLottiePath
        val animationView: LottieAnimationView = view.findViewById<KasaLottieAnimationView>(ViewIds.view_animation)
        // Loops with no end. Nothing in this fragment stops the animation.
        animationView.apply {
            this.setAnimation(animationFilePath)
            this.loop(true)
            this.playAnimation()
        }
        val foregroundImageView = view.findViewById<AppSVGImageView>(ViewIds.image_svg_foreground)
        val foregroundAssetPath = loadingUIResourceResolver?.getDeviceGraphicPath(addDeviceViewType)
        if (!TextUtils.isEmpty(foregroundAssetPath)) {
            foregroundImageView.setImageAsset(foregroundAssetPath)
        }
    }

    companion object {
        private val TAG = FFSDiscoveryFragment::class.java.simpleName;
        /**
         * The keys are prefixed with the class's simple name, so a key looks like
         * "FFSDiscoveryFragment.EXTRA_KEY_DEVICE_CONTEXT".
         */
        private val EXTRA_KEY_DEVICE_CONTEXT = TAG + ".EXTRA_KEY_DEVICE_CONTEXT"
        private val EXTRA_ADD_DEVICE_TYPE = TAG + ".EXTRA_ADD_DEVICE_TYPE"
        private val EXTRA_IS_ACCOUNT_LINKED = TAG + ".EXTRA_IS_ACCOUNT_LINKED"
        fun getTag() = TAG
        fun getDeviceContextKey() = EXTRA_KEY_DEVICE_CONTEXT
        fun getAddDeviceTypeKey() = EXTRA_ADD_DEVICE_TYPE
        fun getAccountLinkedKey() = EXTRA_IS_ACCOUNT_LINKED

        /**
         * The context is stored as JSON and the type as its string value. readArguments reverses
         * both conversions under the same keys.
         */
        fun newInstance(deviceContext: DeviceContextImpl, addDeviceViewType: AddDeviceViewType, accountLinked: Boolean) =
            FFSDiscoveryFragment().apply {
                arguments = Bundle().apply {
                    putString(getDeviceContextKey(), JsonUtils.toJSON(deviceContext))
                    putString(getAddDeviceTypeKey(), addDeviceViewType.value)
                    putBoolean(getAccountLinkedKey(), accountLinked)
                }
            }
    }
}
