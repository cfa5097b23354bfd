/*
 * Runs local discovery for a device being set up through the Amazon source, then takes it through
 * account linking. startDiscovery builds a fresh collector, starts it and arms a timeout on the
 * handler. The first qualifying device reported to onDeviceDiscovered stops discovery and cancels
 * the timeout, and checkAccountLinked then sends an is-linked request. IsLinkedCallback either
 * reports the device ready, chains into createAuthorization with the state and URL from its reply,
 * or shows a message; CreateAuthorizationCallback then hands that URL to the view. Discovery
 * start, success and timeout are each sent to analytics, and every view call is skipped when no
 * view is attached.
 */
package app.onboarding.discovery

import android.os.Handler
import android.text.TextUtils
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.discovery.CloudDiscoveryAgent
import app.discovery.OnboardingDeviceCollector
import com.jaltatia.hellotp.features.onboarding.common.timeoutconfig.OnboardingDiscoveryTimeoutPersistence
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.discovery.DiscoveryContext
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.authentication.impl.CreateAuthorizationRequest
import com.midetec.iot.authentication.impl.CreateAuthorizationResponse
import com.midetec.iot.authentication.impl.IsLinkedRequest
import com.midetec.iot.authentication.impl.IsLinkedResponse
import com.midetec.iot.authentication.model.Authorization
import com.midetec.iot.config.DiscoveryAgentConfig
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.OnboardingSource
import com.midetec.iot.devices.common.OnboardingStatus
import com.midetec.iot.discovery.ClientConnectionType
import com.midetec.iot.networks.ExternalNetwork
import com.midetec.iotclient.ClientFactory
import discovery.FFSOnboardingPresenterApi
import discovery.FFSOnboardingView
import org.apache.commons.lang.BooleanUtils
import java.util.concurrent.TimeUnit

class AmazonOnboardingPresenter(private val appConfig: AppConfig,
                                private var onboardingDiscoveryTimeoutPersistence: OnboardingDiscoveryTimeoutPersistence)
    : WeakViewPresenter<FFSOnboardingView>(), FFSOnboardingPresenterApi, OnboardingDeviceCollector.OnboardingListener {

    companion object {
        val LOG_TAG = AmazonOnboardingPresenter::class.java.simpleName
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the presenter, so the timeout
     * runs on that thread; removeCallbacks in stopDiscovery matches by identity, which is why the
     * runnable is one stored instance.
     */
    private val handler = Handler()

    /**
     * Runs only if no qualifying device arrived in time: it stops the collector, tells the view
     * and logs an unsuccessful result with no device, so is_bound is reported false.
     * discoveryAgent is read when this runs, so it stops whichever collector startDiscovery stored
     * last.
     */
    private val timeoutRunnable = Runnable {
        discoveryAgent?.stop()

        (view as FFSOnboardingView?)?.onDiscoveryTimedOut()

        trackDiscoveryResult(null, false)
    }


    /**
     * Null until startDiscovery runs and replaced by a new collector on each call; only the stored
     * one is stopped.
     */
    private var discoveryAgent: OnboardingDeviceCollector? = null

    /**
     * Second linking step, called only from IsLinkedCallback when the account is not linked yet.
     * The request carries the account credentials and the state from the is-linked reply;
     * authorizationUrl is not sent but travels in the callback so the view receives it once the
     * server accepts the authorization.
     */
    private fun createAuthorization(state: String, authorizationUrl: String, deviceContext: DeviceContext) {
        val authRequest = CreateAuthorizationRequest()

        val authorization = Authorization().also {
            it.email = appConfig.accountEmail
            it.password = appConfig.accountPassword
            it.state = state
            it.scope = "device_control"
            it.network = ExternalNetwork.amazon
        }

        authRequest.authorization = authorization

        val userContext = AppIotUtils.newUserContext(appConfig)
        val iotRequest = IOTRequest
                .builder<CreateAuthorizationRequest>()
                .withRequest(authRequest)
                .withUserContext(userContext)
                .build()
        val deviceRequestContext = DeviceRequestContext.Builder().setUserContext(userContext).build()

        ClientFactory.getAuthenticationClient().invoke(
                iotRequest,
                CreateAuthorizationCallback(deviceRequestContext, this, authorizationUrl, deviceContext))
    }

    /**
     * Each call builds a new agent limited to local connections with hub set to false, wrapped in
     * a collector that reports devices back to this presenter as its listener.
     */
    private fun createDiscoveryAgent(): OnboardingDeviceCollector? {
        val agentConfig = DiscoveryAgentConfig()
        agentConfig.localTTL = 2
        agentConfig.localDiscoveryInterval = 1000

        val discoveryContext = DiscoveryContext()
        discoveryContext.clientConnectionType = ClientConnectionType.LOCAL
        discoveryContext.hub = false

        val agent = CloudDiscoveryAgent(agentConfig)
        agent.discoveryContext = discoveryContext

        return OnboardingDeviceCollector(this, agent)
    }

    private fun isAmazonOnboarding(deviceContext: DeviceContext): Boolean {
        // False when onboardingSource is null; only the AMAZON source qualifies.
        return deviceContext.onboardingSource != null && deviceContext.onboardingSource == OnboardingSource.AMAZON
    }

    private fun isAutoOnboardingStatus(deviceContext: DeviceContext): Boolean {
        // Both AUTO_CONFIGURED and AUTO_ONBOARDING qualify; a null or any other status falls to
        // else and returns false.
        return when (deviceContext.onboardingStatus) {
            OnboardingStatus.AUTO_CONFIGURED,
            OnboardingStatus.AUTO_ONBOARDING -> true
            else -> false
        }
    }

    private fun isEligible(): Boolean {
        return true
    }

    /**
     * Devices failing any check are ignored and discovery keeps running until the timeout. For a
     * match, stopDiscovery runs first so the pending timeout is cancelled before the link check
     * starts, and the success is then tracked with this device's data.
     */
    override fun onDeviceDiscovered(deviceContext: DeviceContext?) {
        if (deviceContext != null && isAmazonOnboarding(deviceContext) && isAutoOnboardingStatus(deviceContext) && isEligible()) {
            stopDiscovery()
            beginLinkCheck(deviceContext)
            trackDiscoveryResult(deviceContext, true)
        }
    }

    /**
     * The collector is stored before start and before the timeout is armed, because the timeout
     * runnable and stopDiscovery both act on the stored field.
     */
    override fun startDiscovery() {
        this.discoveryAgent = createDiscoveryAgent()
        this.discoveryAgent?.start(false)
        startTimeout()

        trackDiscoveryStarted()
    }

    override fun stopDiscovery() {
        discoveryAgent?.stop()
        handler.removeCallbacks(timeoutRunnable)
    }

    private fun beginLinkCheck(deviceContext: DeviceContext) {
        checkAccountLinked(deviceContext)
    }

    private fun startTimeout() {
        // The persisted value is in seconds and postDelayed takes milliseconds, so a stored 30
        // gives a delay of 30000 ms.
        val delay = TimeUnit.SECONDS.toMillis(onboardingDiscoveryTimeoutPersistence.getFFSLocalDiscoveryTimeout())
        handler.postDelayed(timeoutRunnable, delay)
    }

    private fun trackDiscoveryStarted() {
        AnalyticsTracker.dispatchEvent(
                AnalyticsEvent.builder().setName("device_discovery")
                        .putString("context", "ffs_setup")
                        .build())
    }

    private fun trackDiscoveryResult(deviceContext: DeviceContext?, isSucessful: Boolean) {
        // False on timeout, where no device exists, and when isBoundToCloud is null or false,
        // since BooleanUtils.isTrue accepts only true.
        val isBoundToCloud = deviceContext != null && BooleanUtils.isTrue(deviceContext.isBoundToCloud)

        AnalyticsTracker.logEvent(AnalyticsEvent.builder().setName("device_discovery")
                .putString("context", "ffs_setup")
                .putBoolean("is_bound", isBoundToCloud)
                .putBoolean("is_successful", isSucessful)
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build())
    }

    /**
     * First linking step. The reply's linked flag, authorizationUrl and integrationState decide in
     * IsLinkedCallback whether the device is ready, authorization is created, or a message is
     * shown; the device context rides along for every view call.
     */
    fun checkAccountLinked(deviceContext: DeviceContext) {
        val isRequest = IsLinkedRequest().apply {
            network = ExternalNetwork.amazon
            createAuthorization = true
        }
        val userContext = AppIotUtils.newUserContext(appConfig)

        val iotRequest = IOTRequest
                .builder<IsLinkedRequest>()
                .withRequest(isRequest)
                .withUserContext(userContext)
                .build()

        val deviceRequestContext = DeviceRequestContext.Builder().setUserContext(userContext).build()

        ClientFactory.getAuthenticationClient().invoke(
                iotRequest,
                IsLinkedCallback(deviceRequestContext, this, deviceContext))
    }

    /**
     * Only a success whose data is a CreateAuthorizationResponse reaches
     * onAuthorizationUrlReceived, using the URL from the earlier is-linked reply; failures, errors
     * and any other data end in onMessageReceived text naming the createAuth API.
     */
    class CreateAuthorizationCallback(requestContext: DeviceRequestContext,
                                      private val presenter: AmazonOnboardingPresenter,
                                      private val authorizationUrl: String,
                                      private val deviceContext: DeviceContext) : DeviceResponseHandler(requestContext) {
        override fun onFailure2(response: IOTResponse<*>) {
            AppLog.warn(LOG_TAG, "createAuthorization: onFailed" + response.msg)
            (presenter.view as FFSOnboardingView?)?.onMessageReceived("createAuth API: onFailed. " + response.msg, deviceContext)
        }

        override fun onError(response: IOTResponse<*>) {
            super.onError(response)
            AppLog.error(LOG_TAG, "createAuthorization: onException", response.exception)
            (presenter.view as FFSOnboardingView?)?.onMessageReceived("createAuth API: onException. " + response.exception, deviceContext)
        }

        override fun onSuccess2(response: IOTResponse<*>) {
            super.onSuccess2(response)
            AppLog.debug(LOG_TAG, "createAuthorization: onComplete")
            if (AppIotUtils.isDataOfType(response, CreateAuthorizationResponse::class.java)) {
                (presenter.view as FFSOnboardingView?)?.onAuthorizationUrlReceived(authorizationUrl, deviceContext)
            } else {
                (presenter.view as FFSOnboardingView?)?.onMessageReceived("createAuth API: onComplete. Failure response", deviceContext)
            }
        }
    }

    class IsLinkedCallback(requestContext: DeviceRequestContext,
                           private val presenter: AmazonOnboardingPresenter,
                           private val deviceContext: DeviceContext) : DeviceResponseHandler(requestContext) {
        override fun onFailure2(response: IOTResponse<*>) {
            AppLog.warn(LOG_TAG, "isAccountLinked: onFailed" + response.msg)
            (presenter.view as FFSOnboardingView?)?.onMessageReceived("isLinked API: onFailed. " + response.msg, deviceContext)
        }

        override fun onError(response: IOTResponse<*>) {
            super.onError(response)
            AppLog.error(LOG_TAG, "isAccountLinked: onException", response.exception)
            (presenter.view as FFSOnboardingView?)?.onMessageReceived("isLinked API: onException. " + response.exception, deviceContext)
        }

        override fun onSuccess2(response: IOTResponse<*>) {
            super.onSuccess2(response)
            AppLog.debug(LOG_TAG, "isAccountLinked: onComplete")
            // Data of another type is reported with the same failure text as a reply that is
            // neither linked nor linkable.
            if (AppIotUtils.isDataOfType(response, IsLinkedResponse::class.java)) {
                val isLinkedResponse = response.data as IsLinkedResponse
                val isLinked = isLinkedResponse.linked
                val authorizationUrl = isLinkedResponse.authorizationUrl
                val state = isLinkedResponse.integrationState

                // A linked account ends the flow with onDeviceReady. Otherwise state and URL must
                // both be non-empty; Android's TextUtils.isEmpty treats null as empty, so the !!
                // conversions below cannot throw. Example: linked false, state present, URL empty
                // gives the failure message.
                if (isLinked) {
                    (presenter.view as FFSOnboardingView?)?.onDeviceReady(deviceContext)
                } else if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(authorizationUrl)) {
                    presenter.createAuthorization(state!!, authorizationUrl!!, deviceContext)
                } else {
                    (presenter.view as FFSOnboardingView?)?.onMessageReceived("isLinked API: onComplete. Failure response", deviceContext)
                }
            } else {
                (presenter.view as FFSOnboardingView?)?.onMessageReceived("isLinked API: onComplete. Failure response", deviceContext)
            }
        }
    }

}
