/*
 * Drives the screen shown while the phone connects to a device in its soft AP setup step, then
 * hands off to the AP Wi-Fi list activity. The fragment builds an onboarding context from its
 * arguments, starts the presenter and reacts to the presenter's view callbacks. When discovery
 * begins, it subscribes to the view model's scan trigger and sends a broadcast; a usable reply
 * starts a Wi-Fi scan. The view model's LiveData results then chain through component result, scan
 * list and inherit info, and that chain opens the list. A shared isFinishing flag stops further
 * steps once the flow fails, hands off to the upgrade screen or opens the list, and onResume
 * clears it again.
 */
package com.jaltatia.iot.view.quicksetup.bulb.kasa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.onboarding.OnboardingContext
import com.jaltatia.hellotp.features.onboarding.OnboardingContextImpl
import com.jaltatia.hellotp.features.onboarding.OnboardingListener
import com.jaltatia.hellotp.features.onboarding.OnboardingLoadingUIResourceResolver
import com.jaltatia.hellotp.features.onboarding.OnboardingStep
import com.jaltatia.hellotp.features.onboarding.common.timeoutconfig.OnboardingDiscoveryTimeoutPersistence
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.features.setup.OnboardingNetworkChecker
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.model.TaskManager
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment
import com.jaltatia.hellotp.ui.svg.AppSVGImageView
import com.jaltatia.iot.Utils.IoTAppUpgradeUtils
import com.jaltatia.iot.Utils.iot.DeviceUtils
import com.jaltatia.iot.kasadevices.onboarding.softap.view.common.KasaSoftApWiFiListActivity
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.iot.view.quicksetup.base.wifi.WiFiEnvironmentChecker
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle
import com.jaltatia.iot.viewmodel.quicksetup.bulb.BulbQuickSetupViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.InheritInfoResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.QuickSetupComponentResult
import com.midetec.iot.devices.common.APInfo
import app.analytics4.QuickSetupTracker
import app.config.AppConfig
import app.device.discovery.ThingDeviceHolder
import app.logging2.AppLog
import app.onboarding5.OnboardingInfoFetcher
import app.setup.wifi.ConnectingListener
import app.setup.wifi.WifiApMatcher
import app.setup.wifi.WifiScanListener
import io.reactivex.disposables.Disposable
import onboarding3.OnboardingPresenter
import onboarding3.OnboardingPresenterImpl
import onboarding3.OnboardingView
import pageview.PageViewDelegate
import quicksetup.CollectionUtils2
import quicksetup.QuickDiscoveryNavigator
import network.ApiResult
import java.util.concurrent.ExecutorService

/**
 * Registered as a route so it can be opened by path; the class is both the presenter's view and a
 * Wi-Fi scan listener.
 */
@Route(path = "/ob/connecting_ap")
class ConnectingToDeviceMixFragment : AbstractMvpFragment<OnboardingView, OnboardingPresenter>(), OnboardingView, WifiScanListener {

    /**
     * Created lazily and scoped to this fragment, so one view model serves the LiveData observers
     * and the scan trigger for the fragment's lifetime.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(BulbQuickSetupViewModel::class.java)
    }
    private var connectingView: PageViewDelegate? = null
    /**
     * Receives setup outcomes; it is set only through handleResult, and each callback that reports
     * to it does nothing while it is null.
     */
    private var softApSetupInterface: ConnectingListener? = null
    /**
     * Volatile because Rx and LiveData callbacks read it as well as lifecycle methods; once true,
     * the broadcast, failure and list steps stop, and only onResume sets it back to false.
     */
    @Volatile
    private var isFinishing = false
    private var onboardingContext: OnboardingContext? = null
    private var resourceResolver: OnboardingLoadingUIResourceResolver? = null
    private var animationView: KasaLottieAnimationView? = null
    private var backgroundSvg: AppSVGImageView? = null
    private var foregroundSvg: AppSVGImageView? = null
    private val tag = ConnectingToDeviceMixFragment::class.java.simpleName
    /**
     * Collects type, model, component result and inherit flags, and is passed whole as a
     * serializable extra to the AP list activity.
     */
    private var quickSetupInfo = QuickSetupInfoBundle()
    /**
     * Holds the latest scan result; it is cleared on each scan and sent to the list activity only
     * when it is not empty.
     */
    private val apSsidList = ArrayList<String?>()
    private var connectDisposable: Disposable? = null
    private var scanDisposable: Disposable? = null
    /**
     * Whether the list page should offer inheriting; only a successful inherit-info reply with
     * isInheritStatus true sets it.
     */
    private var needDisplayInherit = false
    /**
     * True when the component result makes the device inheritable; the first successful scan
     * result consumes it and queries inherit info, so later scans open the list directly.
     */
    private var inheritable = false
    /**
     * Set when the AP list returns RESULT_OK, so the next onResume does not push the onboarding
     * context to the presenter again.
     */
    private var returnedFromApList = false
    /**
     * MD5 device id taken from the broadcast reply; it stays empty until then and is copied into
     * the bundle and the scan-failure tracking.
     */
    private var deviceIdMd5 = ""
    private var titleView: TextView? = null

    /**
     * Returns the class simple name held in tag.
     */
    override val bssid: String
        get() = tag

    /**
     * Hands off to the app-upgrade onboarding screen at most once per resume. It stops discovery
     * and drops both subscriptions, then posts the navigation to the main looper so it runs on the
     * UI thread even when called from an Rx callback.
     */
    private fun finishSetup() {
        if (isFinishing) return
        isFinishing = true
        presenter.resetDiscovery()
        connectDisposable?.dispose()
        scanDisposable?.dispose()
        Handler(Looper.getMainLooper()).post {
            IoTAppUpgradeUtils.openOnboardingUpdateApp(activity)
        }
    }

    /**
     * Picks the device graphic for the context's add-device view type; an empty path leaves the
     * foreground image as it is. The context, resolver and view must already be set, or the
     * non-null assertions throw.
     */
    private fun applyForegroundAsset() {
        val model = onboardingContext!!.addDeviceViewType
        val path = resourceResolver!!.getDeviceGraphicPath(model)
        if (!TextUtils.isEmpty(path)) {
            foregroundSvg!!.setImageAsset(path)
        }
    }

    /**
     * Shared failure exit for the view-model steps: the flag makes repeated failures report once,
     * discovery is reset, and showSetupFailed disposes the subscriptions and notifies the
     * listener.
     */
    private fun handleFailure(msg: String) {
        if (isFinishing) return
        isFinishing = true
        presenter.resetDiscovery()
        showSetupFailed()
    }

    /**
     * Must be called from onViewCreated or later, because viewLifecycleOwner is not available
     * before the view exists.
     */
    private fun observeViewModel() {
        // Observers are bound to the view lifecycle, so they are removed when the fragment view is
        // destroyed.
        viewModel.qsComponentResultLiveData.observe(viewLifecycleOwner, Observer { result: ApiResult<QuickSetupComponentResult>? ->
            if (result == null || result.errorCode != 0) {
                // A null result or any non-zero errorCode counts as failure.
                AppLog.logWarning("getQsComponentResultLiveData fail")
                handleFailure("get component fail")
                return@Observer
            }
            handleComponentResult(result.data)
            Unit
        })
        viewModel.wirelessScanInfoLiveData.observe(viewLifecycleOwner, Observer { result: ApiResult<List<String>>? ->
            if (result == null || result.errorCode != 0) {
                // Show the failure and report it
                AppLog.logWarning("getWirelessScanInfoLiveData fail")
                handleFailure("get wireless list fail")
                QuickSetupTracker.trackWirelessScanFailure(quickSetupInfo.deviceType, quickSetupInfo.deviceModel, deviceIdMd5)
                return@Observer
            }
            // Replaces rather than appends, so a repeated scan does not keep SSIDs from earlier
            // results; null data leaves the list empty.
            apSsidList.clear()
            if (result.data != null) {
                apSsidList.addAll(result.data)
            }

            // Query the inherit info once before opening the AP list
            if (inheritable) {
                inheritable = false
                viewModel.queryInheritInfoAfterScan()
            } else {
                openSoftApWiFiList()
            }
        })
        viewModel.inheritInfoLiveData.observe(viewLifecycleOwner, Observer { result: ApiResult<InheritInfoResult?>? ->
            needDisplayInherit = if (result != null && result.errorCode == 0) {
                // An error or null data leaves the flag false, and the list is opened in both
                // cases.
                result.data != null && result.data!!.isInheritStatus
            } else {
                false
            }
            openSoftApWiFiList()
        })
    }

    /**
     * A result with zero or fewer components fails the flow. Otherwise it is stored, the model is
     * replaced by the base model from the component's model name when that is not empty, and
     * inheritable is computed from the updated bundle. The isFinishing check comes after these
     * updates, so a finished flow still records the result but starts no inherit query.
     */
    private fun handleComponentResult(componentResult: QuickSetupComponentResult) {
        if (QuickSetupUtils.countComponents(componentResult) <= 0) {
            AppLog.logWarning("parseComponentResult fail")
            handleFailure("parse component fail")
            return
        }
        quickSetupInfo.componentResult = componentResult
        val tmpDevModel = DeviceUtils.extractModelBase(QuickSetupUtils.getModelName(componentResult))
        if (!TextUtils.isEmpty(tmpDevModel)) {
            quickSetupInfo.deviceModel = tmpDevModel
        }
        inheritable = QuickDiscoveryNavigator.isInheritable(quickSetupInfo)
        if (isFinishing) return
        viewModel.queryInheritInfo()
    }

    /**
     * Null when the context is not built yet or has no access point info.
     */
    private val apSsid: String?
        get() {
            val currentOnboardingContext = onboardingContext ?: return null
            return currentOnboardingContext.accessPointInfo?.ssid
        }

    /**
     * Fills the bundle with the SSID, md5, onboarding type and inherit flag at launch time, so
     * values from earlier steps are included. Setting isFinishing before starting the activity
     * blocks further broadcasts and failure exits while the list is open; onResume clears it on
     * return.
     */
    private fun openSoftApWiFiList() {
        if (isFinishing || context == null) {
            AppLog.logVerboseTagged(tag, "go to apList but context is null")
            return
        }
        presenter?.resetDiscovery()
        val intent = Intent(context, KasaSoftApWiFiListActivity::class.java)
        val bundle = Bundle()
        quickSetupInfo.bulbSSID = apSsid
        quickSetupInfo.deviceIdMD5 = deviceIdMd5
        quickSetupInfo.onBoardingType = CollectionUtils2.getOnboardingType(quickSetupInfo.deviceType, quickSetupInfo.deviceModel)
        quickSetupInfo.needDisplayInherit = needDisplayInherit
        bundle.putSerializable("quick_setup_bundle", quickSetupInfo)
        // When the list is empty the receiving activity gets no ap_ssid_list extra at all.
        if (apSsidList.isNotEmpty()) {
            bundle.putSerializable("ap_ssid_list", apSsidList)
        }
        intent.putExtras(bundle)
        isFinishing = true
        startActivityForResult(intent, OPEN_AP_WIFI_LIST_REQUEST_CODE)
    }

    /**
     * Each trigger emission starts a new broadcast unless the flow is finishing; the emitted
     * Boolean is ignored, and the stored disposable is replaced on each call.
     */
    private fun observeScanTrigger() {
        scanDisposable = viewModel.scanTrigger.doOnNext { success: Boolean? ->
            if (!isFinishing) {
                sendTdpBroadcast()
            }
        }.subscribe()
    }

    /**
     * Targets the device's AP by SSID when Wi-Fi is ready and the SSID is known, otherwise falls
     * back to a general broadcast; both use the broadcast form of the bundle's model.
     */
    private fun sendTdpBroadcast() {
        val tmpApSsid = apSsid
        val tdpBroadcastRx = if (WiFiEnvironmentChecker.isWifiReady(activity) && !TextUtils.isEmpty(tmpApSsid)) {
            AppLog.logWarning("sendTDPBroadcast 1")
            viewModel.sendTdpBroadcastToAp(tmpApSsid, CollectionUtils2.toBroadcastModel(quickSetupInfo.deviceModel))
        } else {
            AppLog.logWarning("sendTDPBroadcast 2")
            viewModel.sendTdpBroadcast(CollectionUtils2.toBroadcastModel(quickSetupInfo.deviceModel))
        }
        // A default-type reply either hands off to the upgrade screen when the device needs a
        // newer app, or stores its md5 and starts the Wi-Fi scan; any other type fails the flow.
        connectDisposable = tdpBroadcastRx.subscribe { thingDeviceHolder: ThingDeviceHolder ->
            if (thingDeviceHolder.isDefaultType) {
                if (IoTAppUpgradeUtils.needUpgradeApp(thingDeviceHolder.ioTDevice)) {
                    finishSetup()
                } else {
                    AppLog.logWarning("sendTDPBroadcast 3")
                    deviceIdMd5 = thingDeviceHolder.deviceIdMd5
                    startScan()
                }
            } else {
                AppLog.logWarning("sendTDPBroadcast 4")
                handleFailure("TDP scan fail")
            }
        }
    }

    /**
     * Loads the animation file chosen by the resolver into the animation view.
     */
    private fun startLoadingAnimation() {
        val path: String = resourceResolver!!.resolveAnimationFilename()
        animationView!!.setAnimation(path)
        animationView!!.o(true)
        animationView!!.q()
    }

    private fun applyBackgroundAsset() {
        val type = onboardingContext!!.addDeviceViewType
        val path = resourceResolver!!.getBackgroundArtworkPath(type)
        if (!TextUtils.isEmpty(path)) {
            backgroundSvg!!.setImageAsset(path)
        }
    }

    /**
     * The scan result arrives through wirelessScanInfoLiveData.
     */
    private fun startScan() {
        viewModel.startWifiScan()
    }

    /**
     * Background first, then animation, then foreground; each needs the context, resolver and
     * views set up before it runs.
     */
    private fun setupResources() {
        applyBackgroundAsset()
        startLoadingAnimation()
        applyForegroundAsset()
    }

    /**
     * Reports to the listener only while the view is attached, and does nothing when no listener
     * has been set.
     */
    override fun showMultipleDevices() {
        softApSetupInterface?.let {
            if (isViewAttached) {
                it.onMultipleDevices()
            }
        }
    }

    /**
     * Posted to the main looper so the title and graphic change on the UI thread.
     */
    override fun showDeviceOnline() {
        if (isViewAttached) {
            Handler(Looper.getMainLooper()).post {
                showSecureConnectionText()
            }
        }
    }

    private fun showSecureConnectionText() {
        titleView?.text = getString(R.string.establish_secure_connection)
        foregroundSvg?.setImageAsset("svg/onboarding/ob_tpap_login.svg")
    }

    /**
     * Both subscriptions are dropped before the listener is told, so no broadcast reply is handled
     * after failure is reported.
     */
    override fun showSetupFailed() {
        connectDisposable?.dispose()
        scanDisposable?.dispose()
        softApSetupInterface?.let {
            if (isViewAttached) {
                it.onSetupFailed()
            }
        }
    }

    override fun showWifiDisconnected() {
        softApSetupInterface?.let {
            if (isViewAttached) {
                it.onWifiDisconnected()
            }
        }
    }

    /**
     * Discovery reported by the presenter is what starts the broadcast chain via the scan trigger.
     */
    override fun showDiscoveringDevice() {
        observeScanTrigger()
    }

    /**
     * onSetupComplete goes to the listener even when the view is detached; onFinish only when
     * attached.
     */
    override fun showSetupComplete(onboardingContext: OnboardingContext) {
        connectDisposable?.dispose()
        scanDisposable?.dispose()
        softApSetupInterface?.let { it.onSetupComplete(onboardingContext) }
        if (isViewAttached) {
            val listener: OnboardingListener? = softApSetupInterface
            listener?.let {
                it.onFinish()
            }
        }
    }

    override fun showHardwareVersion(hwVer: String) {
        connectDisposable?.dispose()
        scanDisposable?.dispose()
        softApSetupInterface?.let {
            if (isViewAttached) {
                it.onHardwareVersion(hwVer)
            }
        }
    }

    /**
     * Hands off only while attached; finishSetup is itself guarded by isFinishing.
     */
    override fun showUpgradeRequired() {
        if (isViewAttached) {
            finishSetup()
        }
    }

    /**
     * Stores the listener that later callbacks report to; replacing it affects only calls made
     * afterwards.
     */
    override fun handleResult(softApSetupInterface: ConnectingListener) {
        this.softApSetupInterface = softApSetupInterface
    }

    /**
     * Reads the add-device type, device type, model and AP info from the arguments; with null
     * arguments every value is null. The context is built here, before the view exists, because
     * onViewCreated and the resource methods depend on it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val extras = arguments
        val addDeviceViewType = AddDeviceViewType.fromValue(extras?.getString("EXTRA_KEY_ADD_DEVICE_TYPE"))
        val deviceType = extras?.getString("EXTRA_KEY_DEVICE_TYPE")
        val deviceModel = extras?.getString("EXTRA_KEY_DEVICE_MODEL")
        val apInfo = extras?.getSerializable("EXTRA_KEY_AP_INFO") as APInfo?

        val builder = OnboardingContextImpl(addDeviceViewType, deviceType, deviceModel, OnboardingStep.SOFT_AP_SETUP)
        onboardingContext = OnboardingContextImpl.Builder(builder)
            .setAccessPointInfo(apInfo)
            .build()

        // Two view types get a fixed model string in the bundle; other types keep the bundle's
        // model until a component result sets one.
        if (addDeviceViewType == AddDeviceViewType.DEVICE_SMART_SWITCH) {
            quickSetupInfo.deviceModel = "HS200"
        } else if (addDeviceViewType == AddDeviceViewType.DEVICE_SMART_DIMMER_HS220) {
            quickSetupInfo.deviceModel = "HS220"
        }

        return inflater.inflate(R.layout.layout_connecting_progress, container, false)
    }

    /**
     * Stops the presenter and drops both subscriptions before the view goes away, so no reply
     * reaches released views.
     */
    override fun onDestroyView() {
        getPresenter().onStop()
        connectDisposable?.dispose()
        scanDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Clearing isFinishing re-enables the flow after returning from another screen. The context is
     * pushed to the presenter on every resume except after the list returned RESULT_OK.
     */
    override fun onResume() {
        super.onResume()
        isFinishing = false
        if (!returnedFromApList) {
            getPresenter().onContextUpdated(onboardingContext)
        }
    }

    /**
     * Views and resources are bound before the presenter starts, so its callbacks find them in
     * place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        connectingView = PageViewDelegate(view)
        // A null from the service locator would make setupResources throw on its non-null
        // assertions.
        resourceResolver = app.serviceLocator.get(OnboardingLoadingUIResourceResolver::class.java) as OnboardingLoadingUIResourceResolver?

        val name = onboardingContext?.addDeviceViewType?.getDisplayString(context)
        val model = PageViewModel.Builder()
            .setTitleText(getString(R.string.wifi_setup_connecting_to_device_title, name))
            .setSubText(getString(R.string.wifi_setup_connecting_to_device_text))
            .build()

        connectingView?.bind(model)

        backgroundSvg = view.findViewById<View>(R.id.image_svg_background) as AppSVGImageView
        animationView = view.findViewById(R.id.view_animation)
        foregroundSvg = view.findViewById<View>(R.id.image_svg_foreground) as AppSVGImageView
        // Uses as? so a view that is not a TextView leaves titleView null and the
        // secure-connection title is skipped.
        titleView = view.findViewById<View>(R.id.text_title) as? TextView
        setupResources()

        getPresenter().onStart()
        getPresenter().startOnboarding(onboardingContext)
        observeViewModel()
    }

    /**
     * Assembles the presenter from app-wide managers, an AP matcher, an info fetcher, a handler
     * and the persisted discovery timeout.
     */
    override fun createPresenter(): OnboardingPresenterImpl {
        val taskManager: TaskManager = app.taskManager
        val appManager: AppManager = app.appManager
        val context = context
        val onboardingNetworkChecker = OnboardingNetworkChecker()
        val apMatcher = WifiApMatcher(context, onboardingNetworkChecker)
        val executor = app.executor as ExecutorService
        val appConfig = AppConfig.getOrCreateInstance(context)
        val fetcher = OnboardingInfoFetcher(executor, appConfig)
        // Handler() uses the looper of the thread running createPresenter.
        val handler = Handler()
        val discoveryTimeoutPersistence = OnboardingDiscoveryTimeoutPersistence.getInstance(requireContext())

        return OnboardingPresenterImpl(taskManager, appManager, apMatcher, fetcher, handler, discoveryTimeoutPersistence)
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Only RESULT_OK results act. A list return sets returnedFromApList and queries inherit info
     * again; a quick-setup return re-subscribes to the scan trigger.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == OPEN_AP_WIFI_LIST_REQUEST_CODE) {
                returnedFromApList = true
                viewModel.queryInheritInfo()
            } else if (requestCode == START_QUICK_SETUP_REQUEST_CODE) {
                observeScanTrigger()
            }
        }
    }

    companion object {
        private const val OPEN_AP_WIFI_LIST_REQUEST_CODE = 102  // request code for AP wifi list page
        /**
         * A RESULT_OK result with this request code re-subscribes to the scan trigger.
         */
        private const val START_QUICK_SETUP_REQUEST_CODE = 103
    }
}
