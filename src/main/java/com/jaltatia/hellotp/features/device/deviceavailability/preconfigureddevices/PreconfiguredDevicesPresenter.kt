/*
 * Keeps a working list of newly discovered device contexts and turns view events into
 * PreconfiguredDevicesState values pushed through onDeviceChosen. An InitData event has to come
 * first, because it fills deviceContexts, and the id-based events only look devices up in that
 * list. Routing a device can end in an authentication, PSE or onboarding prompt, or it can dismiss
 * the device. A dismissal adds the device to the discovery filter and drops it from the list.
 * Attach, detach and discovery calls are forwarded to the Amazon onboarding presenter, and
 * detaching cancels any coroutine this presenter launched.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices

import android.text.TextUtils
import app.config.AppConfig
import app.device.util.DeviceUtils.isAmazonOnboarded
import app.device.util.DeviceUtils.isClassADevice
import app.device.util.DeviceUtils.isConfigured
import app.device.util.DeviceUtils.isGoogleOnboarded
import app.device.util.DeviceUtils.isOnboardedByThirdParty
import app.device.util.DeviceUtils.isPasswordMissing
import app.discovery.DeviceContextComparator
import app.discovery.OnboardingStatusHelper
import app.onboarding.discovery.AmazonOnboardingPresenter
import app.onboarding.discovery.DiscoverySectionListener
import app.pse.PseCertificationStore
import app.pse.isCertified
import device.addview.AddDeviceViewSets
import com.jaltatia.hellotp.features.device.devicelist.DeviceListDisplayFilter
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.DeviceSetupBackgroundTasks
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.PreSetupBackgroundTaskExecutor
import com.jaltatia.hellotp.model.AccountManager
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.model.AppSettingsManager
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.coroutines.newScope
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.OnboardingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import location.CloudStore
import location.ConsentFlowController
import location.LocationUtils
import java.util.Collections

class PreconfiguredDevicesPresenter(
        private val ffsOnboardingPresenter: AmazonOnboardingPresenter,
        private val appConfig: AppConfig,
        private val appManager: AppManager,
        private val appSettingsManager: AppSettingsManager,
        private val accountManager: AccountManager,
        private val locationRepository: CloudStore,
        private val locationServicesProvider: ConsentFlowController,
        private val psePersistence: PseCertificationStore,
        private val postSetupBackgroundTaskExecutor: DeviceSetupBackgroundTasks,
        private val preSetupBackgroundTaskExecutor: PreSetupBackgroundTaskExecutor
) : WeakViewPresenter<DiscoverySectionListener>(), CoroutineScope by newScope(), PreconfiguredDeviceListener {
    companion object {
        private val TAG = PreconfiguredDevicesPresenter::class.java.simpleName
    }

    /**
     * Replaced with a fresh ArrayList copy on each InitData, so later removals change only this
     * copy and not the manager's list; every id lookup and removal in this class runs against it.
     */
    private var deviceContexts: MutableList<DeviceContext> = mutableListOf()

    /**
     * The unchecked cast throws ClassCastException if the view is not a
     * PreconfiguredSectionListener.
     */
    override fun attachView(view: DiscoverySectionListener) {
        bindView(view as PreconfiguredSectionListener)
    }

    fun bindView(view: PreconfiguredSectionListener) {
        super.attachView(view)
        // The same view is attached to the onboarding presenter as well, so both presenters report
        // to one listener.
        ffsOnboardingPresenter.attachView(view)
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        ffsOnboardingPresenter.detachView(retainInstance)
        // cancel running coroutines once the view is detached, as CoroutinePresenter does
        coroutineContext.cancelChildren()
    }

    override fun stopDiscovery() {
        ffsOnboardingPresenter.stopDiscovery()
    }

    override fun startDiscovery() {
        ffsOnboardingPresenter.startDiscovery()
    }

    /**
     * InitData always publishes a DataState, even when the loaded list is empty, whereas the
     * refresh after other events sends IdleState for an empty list.
     */
    override fun onSectionsLoaded(event: PreconfiguredDeviceEvent) {
        when (event) {
            is PreconfiguredDeviceEvent.InitData -> {
                // A true flag loads getNewDevices and false loads getFilteredNewDevices.
                loadNewDevices(event.showFilteredDevices)
                showPartitionedDevices(deviceContexts)
            }
            is PreconfiguredDeviceEvent.AddPreconfiguredDevice -> {
                routeDevice(event.deviceContext)
            }
            is PreconfiguredDeviceEvent.AddValidPreconfiguredDevice -> {
                dismissAndRefresh(event.deviceContext)
            }
            is PreconfiguredDeviceEvent.AcceptPSECertificationForJP -> {
                processDeviceById(event.deviceId)
            }
            is PreconfiguredDeviceEvent.RejectPSECertificationForJP -> {
                rejectPseCertification(event.deviceId)
            }
        }
    }

    /**
     * Branch order matters: a missing password returns at once, and so does a Class A device
     * without a parent; both skip the location check, the refresh and the pre-setup tasks. Every
     * other branch falls through to those three steps.
     */
    private fun routeDevice(context: DeviceContext) {
        when {
            isPasswordMissing(context) -> {
                showAddDevice(context)
                return
            }
            isClassADevice(context) -> {
                val hubContext = context.parentDeviceContext ?: return
                stopDiscoveryFor(hubContext)
                // Removes each child of the hub by id, taking only the first match each time; with
                // list [A, B, A] and child A, the result is [B, A].
                hubContext.childDevices.forEach { deviceContext ->
                    (0 until deviceContexts.size).find {
                        deviceContext.deviceId == deviceContexts[it].deviceId
                    }?.also {
                        deviceContexts.removeAt(it)
                    }
                }
            }
            // This has to come before the Amazon branch, because shouldShowPseCertification also
            // requires Amazon onboarding and would never be reached otherwise.
            shouldShowPseCertification(context) -> showAddValidDevice(context)
            isAmazonOnboarded(context) -> handleOnboardingDevice(context)
            isGoogleOnboarded(context) -> view<PreconfiguredSectionListener>()?.onDeviceChosen(
                    PreconfiguredDevicesState.PreconfigureGSSDevice(context)
            )
            else -> dismissDevice(context)
        }
        checkLocationSettings()
        showCurrentDevices()
        syncDeviceAfterSetup(context)
    }

    /**
     * If the app is not ready, it sends CompletedState. If the device is not configured, it shows
     * loading and checks account linking. A configured device in a ready app gets no state here,
     * only the refresh that routeDevice does afterwards.
     */
    private fun handleOnboardingDevice(context: DeviceContext) {
        when {
            !appConfig.isAppReady() -> showNotAvailable()
            isOnboardingIncomplete(context) -> {
                showFilteredDevices(true)
                acceptPseCertification(context)
            }
        }
    }

    /**
     * True for any status other than CONFIGURED.
     */
    private fun isOnboardingIncomplete(context: DeviceContext): Boolean = when {
        context.onboardingStatus != OnboardingStatus.CONFIGURED -> true
        else -> false
    }

    private fun loadNewDevices(showFilteredDevices: Boolean) {
        deviceContexts = when {
            showFilteredDevices -> ArrayList(appManager.getNewDevices())
            else -> ArrayList(appManager.getFilteredNewDevices())
        }
    }

    private fun showPartitionedDevices(contexts: List<DeviceContext>) {
        val (filteredDevices, amazon, google) = partitionDevices(contexts)
        view<PreconfiguredSectionListener>()?.onDeviceChosen(PreconfiguredDevicesState.DataState(
                tpDevices = filteredDevices,
                ffsDevices = amazon,
                gssDevices = google
        ))
    }

    private fun showNotAvailable() {
        view<PreconfiguredSectionListener>()?.onDeviceChosen(PreconfiguredDevicesState.CompletedState)
    }

    /**
     * A null id, or an id that is not in deviceContexts, does nothing; a match is routed exactly
     * like AddPreconfiguredDevice.
     */
    private fun processDeviceById(pid: String?) {
        val deviceContext = pid?.let { deviceId -> deviceContexts.find { it.deviceId == deviceId } }
        deviceContext?.also { routeDevice(it) }
    }

    private fun showCurrentDevices() {
        when {
            deviceContexts.isEmpty() -> {
                view<PreconfiguredSectionListener>()?.onDeviceChosen(PreconfiguredDevicesState.IdleState)
            }
            else -> showPartitionedDevices(deviceContexts)
        }
    }

    /**
     * Public, and also reached from handleOnboardingDevice for devices that are not yet
     * configured.
     */
    fun acceptPseCertification(deviceContext: DeviceContext) {
        ffsOnboardingPresenter.checkAccountLinked(deviceContext)
    }

    /**
     * The removal and refresh run in a coroutine in this presenter's scope, so a detach before it
     * runs cancels them. Unlike dismissDevice, this does not add the device to the discovery
     * filter.
     */
    private fun rejectPseCertification(pid: String?) {
        val deviceContext = pid?.let { deviceId -> deviceContexts.find { it.deviceId == deviceId } }
        deviceContext?.also {
            launch {
                removeDevice(it)
                showCurrentDevices()
            }
        }
    }

    /**
     * Wraps the single context in a one-element list for addAllToFiltered.
     */
    private fun stopDiscoveryFor(context: DeviceContext) {
        appManager.discoveryManager.addAllToFiltered(listOf(context))
    }

    /**
     * Removes the first entry with the same deviceId; if none matches, nothing changes.
     */
    private fun removeDevice(context: DeviceContext) {
        (0 until deviceContexts.size).find {
            context.deviceId == deviceContexts[it].deviceId
        }?.also { deviceContexts.removeAt(it) }
    }

    /**
     * Post-setup tasks run only for third-party-onboarded devices that are not configured, and
     * they run before the filter and removal steps.
     */
    private fun dismissDevice(context: DeviceContext) {
        when {
            isOnboardedByThirdParty(context) && !isConfigured(context) ->
                // dismissing should call the notifyOnboarding
                OnboardingStatusHelper.runPostSetupTasks(context, postSetupBackgroundTaskExecutor, appConfig)
        }
        stopDiscoveryFor(context)
        removeDevice(context)
    }

    /**
     * Handles AddValidPreconfiguredDevice: a dismissal followed by an immediate refresh, without
     * the location check or pre-setup tasks that routeDevice adds.
     */
    private fun dismissAndRefresh(context: DeviceContext) {
        dismissDevice(context)
        showCurrentDevices()
    }

    private fun syncDeviceAfterSetup(context: DeviceContext) {
        // The match is on exact strings; any other deviceType, including a differently cased one,
        // skips the pre-setup tasks.
        when (context.deviceType) {
            "IOT.SMARTPLUGSWITCH", "IOT.SMARTBULB" ->
                // Only smart plugs and bulbs run the pre-setup tasks
                preSetupBackgroundTaskExecutor.execute(context)
        }
    }

    /**
     * Runs after most routed devices. An empty or null timezone id triggers a server update, and
     * stored coordinates that LocationUtils rejects start a location request with updates enabled.
     */
    private fun checkLocationSettings() {
        if (TextUtils.isEmpty(appSettingsManager.timezoneId)) {
            locationServicesProvider.updateTimezoneOnServer()
        }
        val locationState = locationRepository.getStoredLocation()
        when {
            !LocationUtils.isValidCoordinates(locationState) -> locationServicesProvider.retrieveLocation2().enableRequestUpdates().execute()
        }
    }

    /**
     * All three must hold. A Japan bulb or plug that is Amazon-onboarded but already certified
     * returns false, so routeDevice sends it to the Amazon onboarding branch instead.
     */
    private fun shouldShowPseCertification(context: DeviceContext): Boolean {
        val shouldShow = AddDeviceViewSets.isJapanBulbOrPlug(context)
        val confirmed = psePersistence.isCertified(context.deviceId)
        val amazonOnboarded = isAmazonOnboarded(context)
        return shouldShow && amazonOnboarded && !confirmed
    }

    private fun showFilteredDevices(checkLinking: Boolean) {
        view<PreconfiguredSectionListener>()?.onDeviceChosen(PreconfiguredDevicesState.LoadingState(checkLinking))
    }

    private fun showAddValidDevice(pseCertification: DeviceContext) {
        view<PreconfiguredSectionListener>()?.onDeviceChosen(PreconfiguredDevicesState.PromptPSECertificationForJPState(pseCertification))
    }

    private fun showAddDevice(context: DeviceContext) {
        view<PreconfiguredSectionListener>()?.onDeviceChosen(PreconfiguredDevicesState.AuthenticateDeviceState(context))
    }

    /**
     * The Amazon check wins when a device matches both, so it goes only into amazon. Only the
     * third list is passed through DeviceListDisplayFilter and sorted with
     * DeviceContextComparator; the Amazon and Google lists keep their input order.
     */
    private fun partitionDevices(contexts: List<DeviceContext>): Triple<List<DeviceContext>, List<DeviceContext>, MutableList<DeviceContext>> {
        val filteredDevices: MutableList<DeviceContext> = mutableListOf()
        val amazon: MutableList<DeviceContext> = mutableListOf()
        val google: MutableList<DeviceContext> = mutableListOf()
        contexts.forEach {
            when {
                isAmazonOnboarded(it) -> amazon.add(it)
                isGoogleOnboarded(it) -> google.add(it)
                else -> filteredDevices.add(it)
            }
        }
        return Triple(DeviceListDisplayFilter().filter(filteredDevices).also {
            Collections.sort(it, DeviceContextComparator())
        }, amazon, google)
    }

}
