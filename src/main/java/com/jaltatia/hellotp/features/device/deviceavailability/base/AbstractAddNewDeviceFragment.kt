/*
 * Base screen for adding a new device: it inflates the subclass layout, builds a
 * DeviceLinkPresenter and implements the AddDeviceView callbacks that show progress dialogs,
 * account linking and setup flows. Subclasses report a chosen entry through
 * notifyDeviceTypeSelected, which hands it to the presenter and logs integration analytics.
 * showAddDeviceGuide routes each view type to its own setup path. Sensor and third-party types go
 * through addIOTDevice, which first checks the saved-device count and location permission. That
 * count and the form-factor helper are filled in onViewCreated, so they hold their defaults until
 * the view exists.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.base

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.analytics.events.MeEvents
import app.config.AppConfig
import app.account.country.CountryPreferences
import app.device.availability.AddDeviceView
import app.device.availability.DeviceAvailabilityListener
import app.device.availability.DeviceLinkPresenter
import app.discovery2.TapoIoTProviders
import app.fragment.FragmentShownListener
import app.location2.LocationPermissionChecker
import app.resources4.DrawableIds
import app.resources4.StringIds
import navigation.AppNavigator
import com.jaltatia.hellotp.activity.PromiscuousSetupActivity
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.device.deviceavailability.RouterNeededBottomSheet
import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceFragment
import com.jaltatia.hellotp.features.device.deviceavailability.thirdparty.WorksWithKasaPositionFragment
import com.jaltatia.hellotp.features.device.googledeeplink.GoogleDeepLinkActivity
import com.jaltatia.hellotp.features.device.psecertification.PSECertificationJPActivity
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors
import com.jaltatia.hellotp.features.mivatro.ConsentCache
import com.jaltatia.hellotp.features.onboarding.OnboardingCriteria
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity
import com.jaltatia.hellotp.features.onboarding.wss.accountlesscontrol.AccountlessControlActivity
import com.jaltatia.hellotp.features.setup.iotdevice.IOTDeviceSetupActivity
import com.jaltatia.hellotp.features.thirdpartyintegration.ThirdPartyIntegrationWebInstructionsFragment
import com.jaltatia.hellotp.fragment.InstallInfoFragment
import com.jaltatia.hellotp.model.DeviceType
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.util.DeviceViewTypes
import com.jaltatia.hellotp.util.DialogHelper
import java.util.ArrayList
import java.util.Locale

abstract class AbstractAddNewDeviceFragment : AbstractMvpFragment<AddDeviceView, DeviceAvailabilityListener>(), AddDeviceView {

    /**
     * Set only in onViewCreated and only while a context is attached, so it stays null before that
     * or when detached.
     */
    private var userFormFactors: KasaUserFormFactors? = null
    /**
     * A snapshot taken once per view creation; devices saved afterwards are not counted until the
     * view is created again, and a null device list counts as 0.
     */
    private var deviceCount = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    abstract fun getLayoutResId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // The helper is taken from the dependency container and init is called on it before
            // subclasses read it through getUserFormFactors.
            userFormFactors = app.dependencyContainer.get(KasaUserFormFactors::class.java)
            userFormFactors?.apply {
                this.init()
            }
        }
        // Runs even without a context, so the limit check in addIOTDevice always has a count once
        // the view exists.
        countSavedDevices()
    }

    protected fun getUserFormFactors(): KasaUserFormFactors? {
        return userFormFactors
    }

    private fun countSavedDevices() {
        this.deviceCount = app.appManager.savedDevices?.size ?: 0
    }

    /**
     * Configuration, consent cache and country preferences are obtained from the app and the
     * current context each time a presenter is created.
     */
    override fun createPresenter(): DeviceAvailabilityListener {
        return DeviceLinkPresenter(
            fragmentManager,
            AppConfig.getInstanceFromApp(app),
            ConsentCache.getInstance(context),
            CountryPreferences.getInstance(context)
        )
    }

    /**
     * Both progress dialogs share LOADING_TAG, so passing false here or to setLoadingVisible
     * dismisses whichever one is shown under that tag.
     */
    override fun setEmptyStateVisible(show: Boolean) {
        if (show) {
            DialogHelper.showProgressDialog(activity, fragmentManager, getString(StringIds.connect_to_your_wifi_check_status), LOADING_TAG)
        } else {
            DialogHelper.dismissProgressDialog(fragmentManager, LOADING_TAG)
        }
    }

    override fun setRetryVisible(linked: Boolean) {
        // Does nothing while no activity is attached; otherwise the linked flag is handed to the
        // deep-link screen.
        activity?.apply {
            GoogleDeepLinkActivity.start(this, linked)
        }
    }

    override fun setLoadingVisible(show: Boolean) {
        if (show) {
            DialogHelper.showProgressDialog(activity, fragmentManager, getString(StringIds.toast_waiting), LOADING_TAG)
        } else {
            DialogHelper.dismissProgressDialog(fragmentManager, LOADING_TAG)
        }
    }

    override fun showAccountLinkingView(authorizationUrl: String?, appToAppLinkUrl: String?, isLinked: Boolean?, addDeviceViewType: AddDeviceViewType, integrationIds: ArrayList<*>?) {
        // Starts only when attached to an activity; both URLs are passed through unchanged,
        // possibly null, and isLinked is not forwarded.
        activity?.let {
            AccountlessControlActivity.start(it, authorizationUrl,
                appToAppLinkUrl,
                addDeviceViewType,
                integrationIds as ArrayList<String>?)
        }
    }

    override fun showDeviceName(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The presenter is told first, then the analytics event is logged, so a selection is reported
     * even if setup launching does nothing.
     */
    protected fun notifyDeviceTypeSelected(addDeviceViewType: AddDeviceViewType) {
        presenter.launchDeviceSetup(context, addDeviceViewType)
        reportIntegration(addDeviceViewType)
    }

    /**
     * Reports an analytics event for the integration view types.
     */
    private fun reportIntegration(addDeviceViewType: AddDeviceViewType?) {
        // A null type or any type other than the four integrations below logs nothing.
        addDeviceViewType?.let {
            when (it) {
                AddDeviceViewType.AMAZON_ALEXA ->
                    MeEvents.onAmazonAlexaClick()

                AddDeviceViewType.GOOGLE_ASSISTANT ->
                    MeEvents.onGoogleAssistantClick()

                AddDeviceViewType.DEVICE_IFTTT ->
                    MeEvents.logEnterIftttService()

                AddDeviceViewType.SAMSUNG_SMARTTHINGS ->
                    MeEvents.onSamsungSmartthingsClick()

                else -> {
                }
            }
        }
    }

    /*
     * Starts the setup or guide that matches the selected view type.
     */
    override fun showAddDeviceGuide(addDeviceViewType: AddDeviceViewType) {
        // Every route below is preceded by the onboarding begin and end events for this type.
        logOnboardingAnalytics(addDeviceViewType)
        when(addDeviceViewType) {
            AddDeviceViewType.DEVICE_IFTTT -> AppNavigator.openIftttHint(context)
            AddDeviceViewType.SAMSUNG_SMARTTHINGS -> {
                val info = ThirdPartyIntegrationWebInstructionsFragment
                val fragment = info.newInstance(addDeviceViewType, false)
                // The instructions sheet is shown only when a fragment manager is available;
                // otherwise nothing happens.
                fragmentManager?.let {
                    fragment.show(it, info.getTagName())
                }
            }
            //Start Smart Range Extender Setup
            AddDeviceViewType.DEVICE_RANGE_EXTENDER -> {
                val intent = Intent(context, PromiscuousSetupActivity::class.java)
                // The setup activity receives the onboarding config file name under this string
                // key.
                intent.putExtra("PromiscuousSetupActivity.ARGS_CONFIG_FILE_TAG", "onboarding.json")
                startActivity(intent)
            }
            AddDeviceViewType.DEVICE_EXTENDER_SMART_PLUG -> {
                // The extender smart plug and the smart router both start onboarding with the
                // type's value as the criteria.
                OnboardingDeviceActivity.start(activity, OnboardingCriteria(addDeviceViewType.value))
            }
            AddDeviceViewType.DEVICE_SMART_ROUTER -> {
                OnboardingDeviceActivity.start(activity, OnboardingCriteria(addDeviceViewType.value))
            }
            AddDeviceViewType.DEVICE_MOTION_SENSOR_100_ENABLED -> {
                // Motion and contact sensors pass a fixed model number, so the setup activity
                // receives the model extra.
                addIOTDevice(addDeviceViewType, "MS100")
            }
            AddDeviceViewType.DEVICE_CONTACT_SENSOR_100_ENABLED -> {
                addIOTDevice(addDeviceViewType, "CS100")
            }

            AddDeviceViewType.THIRD_PARTY_SMART_BULB,
            AddDeviceViewType.THIRD_PARTY_CONTACT_SENSOR,
            AddDeviceViewType.THIRD_PARTY_MOTION_SENSOR, AddDeviceViewType.THIRD_PARTY_DOOR_LOCK -> {
                // Third-party types pass no model, so no model extra is added in
                // startIotDeviceSetup.
                addIOTDevice(addDeviceViewType)
            }

            // Each of these models opens the Tapo device UI, keyed by the type's model field
            // instead of its value.
            AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40M,
                    AddDeviceViewType.DEVICE_SMART_SWITCH_HS220,
                    AddDeviceViewType.DEVICE_SMART_SWITCH_HS200,
                    AddDeviceViewType.DEVICE_SMART_SWITCH_KS240,
                    AddDeviceViewType.DEVICE_SMART_SWITCH_KS225,
                    AddDeviceViewType.DEVICE_SMART_SWITCH_KS205,
                    AddDeviceViewType.DEVICE_SMART_PLUG_EP25,
                    AddDeviceViewType.DEVICE_SMART_PLUG_KP125M,
                    AddDeviceViewType.DEVICE_SMART_THERMOSTAT_KE110,
                    AddDeviceViewType.DEVICE_SMART_THERMOSTAT_KE100,
                    AddDeviceViewType.DEVICE_SMART_HUB_KH100 -> {
                //Start Tapo Lan devices setup
                TapoIoTProviders.uiProvider.openDeviceUi(activity, addDeviceViewType.model)
            }

            else -> {
                // Every other type starts onboarding by value, and the hosting activity is
                // finished only for types DeviceViewTypes reports as supported; for the rest it
                // stays open underneath.
                OnboardingDeviceActivity.start(activity, OnboardingCriteria(addDeviceViewType.value))
                if(DeviceViewTypes.isSupportedViewType(addDeviceViewType)){
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Starts IOT device setup, or shows the too-many-devices or router-needed screen instead.
     *
     * @param addDeviceViewType the selected view type
     * @param deviceModel       optional model number passed to the setup activity
     */
    fun addIOTDevice(addDeviceViewType: AddDeviceViewType, deviceModel: String? = null) {
        // With 150 or more saved devices setup never starts, e.g. 150 shows the dialog while 149
        // continues to the permission check.
        if (this.deviceCount >= 150) {
            showTooManyDevicesDialog()
            return
        }
        // Granted location permission starts setup directly; without it the router-needed sheet is
        // shown for the type's deviceType instead.
        if (LocationPermissionChecker.hasLocationPermission(context)) {
            startIotDeviceSetup(addDeviceViewType.deviceType, deviceModel)
        } else {
            showRouterNeededSheet(addDeviceViewType.deviceType)
        }
    }

    /**
     * Start IOT device setup.
     */
    private fun startIotDeviceSetup(deviceType: DeviceType, deviceModelNumber: String?) {
        val intent = Intent(context, IOTDeviceSetupActivity::class.java)
        // The device type is sent as its toString form, so the receiver must parse that exact
        // text.
        intent.putExtra("IOTDeviceSetupActivity.EXTRA_DEVICE_TYPE", deviceType.toString())
        // TextUtils.isEmpty is true for both null and "", so either value leaves the model extra
        // out.
        if (!TextUtils.isEmpty(deviceModelNumber)) {
            intent.putExtra("IOTDeviceSetupActivity.EXTRA_DEVICE_MODEL_NUMBER", deviceModelNumber)
        }
        startActivity(intent)
    }


    override fun showDeviceAvailability(addDeviceViewType: AddDeviceViewType) {
        // The result returns to onActivityResult with
        // PSECertificationJPActivity.RESULT_CODE_DEFAULT as the request code.
        startActivityForResult(PSECertificationJPActivity.createIntent(context, addDeviceViewType), PSECertificationJPActivity.RESULT_CODE_DEFAULT);
    }

    /**
     * Shows the router-needed bottom sheet for the given device type.
     */
    fun showRouterNeededSheet(deviceType: DeviceType) {
        // When the fragment is not in the foreground, the request is dropped rather than queued.
        if (inForeground) {
            val bundle = Bundle()
            bundle.putString(RouterNeededBottomSheet.deviceTypeKey, deviceType.value)
            val routerNeededBottomSheet = RouterNeededBottomSheet.newInstance(bundle)
            // The sheet is placed on the activity's support fragment manager, not on this
            // fragment's manager.
            activity?.supportFragmentManager?.apply {
                routerNeededBottomSheet.show(this, RouterNeededBottomSheet.TAG)
            }
        }
    }


    fun launchWorksWithKasaPosition(isFromIntroductionPage:Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("FROM_INTRODUCTION", isFromIntroductionPage)

        (activity as FragmentShownListener?)?.onFragmentShown(
            WorksWithKasaPositionFragment.newInstance(bundle),
            WorksWithKasaPositionFragment.TAG)
    }

    /**
     * Show too many devices dialog info fragment
     */
    private fun showTooManyDevicesDialog() {
        if (!inForeground) {
            return
        }
        // If the too-many-devices info fragment is already present, it is not added a second time.
        // The lookup uses TOO_MANY_DEVICES_TAG, the same tag the fragment is shown under.
        val fragment = fragmentManager?.findFragmentByTag(TOO_MANY_DEVICES_TAG)
        if (fragment is InstallInfoFragment) {
            // Fragment already shows
            return
        }
        val bundle = Bundle()
        bundle.putString("InstallInfoFragment.ARGS_TITLE", getString(StringIds.too_many_devices_title))
        bundle.putString("InstallInfoFragment.ARGS_MESSAGE", getString(StringIds.too_many_devices_message))
        bundle.putInt("InstallInfoFragment.ARGS_RES_ID", DrawableIds.too_many_devices)
        // The button label is uppercased with Locale.ROOT, so its casing does not follow the
        // device's language rules.
        bundle.putString("InstallInfoFragment.ARGS_BUTTON_TEXT", getString(StringIds.button_exit_setup).uppercase(Locale.ROOT))

        val installInfoFragment = InstallInfoFragment.newInstance(bundle)
        val fragmentShownListener = activity as FragmentShownListener?
        fragmentShownListener?.onFragmentShown(installInfoFragment, TOO_MANY_DEVICES_TAG)
    }

    private fun logOnboardingAnalytics(addDeviceViewType: AddDeviceViewType) {
        var category = AnalyticsUtil.getDeviceName(addDeviceViewType)
        // When AnalyticsUtil has no name for the type, the localized display string is used; a
        // zero resource id leaves the category empty.
        if (TextUtils.isEmpty(category) && addDeviceViewType.primaryDisplayStringResId != 0) {
            category = getString(addDeviceViewType.primaryDisplayStringResId)
        }
        // Begin is sent and end is dispatched right after it with the same category, so both
        // events are logged in one step with no setup in between.
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder().setName("onboarding_begin").putString("category", category).build())
        AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder().setName("onboarding_end").putString("category", category).build())
    }

    companion object {
        private val TAG = AbstractAddNewDeviceFragment::class.java.simpleName
        /**
         * Built from the class's simple name; the too-many-devices lookup and display both use
         * this tag.
         */
        private val TOO_MANY_DEVICES_TAG = TAG + ".TAG_TOO_MANY_DEVICES_FRAGMENT"
        /**
         * Shared by both progress dialogs so either one can be dismissed by the same tag.
         */
        private val LOADING_TAG = DialogHelper::class.java.simpleName
    }

}
