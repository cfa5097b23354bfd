/*
 * Discovers devices with a given device set as the discovery parent and finishes their setup.
 * startDiscovery builds a collector for that device and arms a timeout; the first device reported
 * to onDeviceDiscovered stops both. A device that is not auto-configured goes straight to the
 * view, while an auto-configured one first has its onboarding status set to done and is then shown
 * and saved. bindCloud sends the account credentials to a device and afterwards starts discovery
 * again through BindCloudCallback, which leads back to onDeviceDiscovered.
 */
package app.onboarding.discovery

import android.os.Handler
import app.config.AppConfig
import app.device.util.AppIotUtils
import app.discovery.CloudDiscoveryAgent
import app.discovery.DiscoveryManager
import app.discovery.OnboardingDeviceCollector
import com.jaltatia.hellotp.features.onboarding.common.timeoutconfig.OnboardingDiscoveryTimeoutPersistence
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.hellotp.util.DeviceRequestContext
import com.jaltatia.hellotp.util.DeviceResponseHandler
import com.midetec.discovery.DiscoveryContext
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTRequest
import com.midetec.iot.IOTResponse
import com.midetec.iot.UserContext
import com.midetec.iot.config.DiscoveryAgentConfig
import com.midetec.iot.context.IOTContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.BindCloudRequest
import com.midetec.iot.devices.common.OnboardingStatus
import com.midetec.iot.devices.common.SetOnboardingStatusRequest
import com.midetec.iot.discovery.ClientConnectionType
import com.midetec.iot.exceptions.InvalidRequestException
import discovery.ActivityZoneOverviewPresenterApi
import discovery.ActivityZoneOverviewView
import java.util.concurrent.TimeUnit

class LocalDiscoveryPresenter(
    private var appConfig: AppConfig,
    private var discoveryManager: DiscoveryManager,
    private var onboardingDiscoveryTimeoutPersistence: OnboardingDiscoveryTimeoutPersistence
) : WeakViewPresenter<ActivityZoneOverviewView>(), ActivityZoneOverviewPresenterApi, OnboardingDeviceCollector.OnboardingListener {

    companion object {
        val LOG_TAG = LocalDiscoveryPresenter::class.java.simpleName
    }

    private val handler = Handler()

    /**
     * Fires only when nothing was found in time: it stops the stored collector and tells the view,
     * and no device is saved.
     */
    private val timeoutRunnable = Runnable {
        discoveryAgent?.stop()

        (view as ActivityZoneOverviewView?)?.onDiscoveryTimeout()
    }


    /**
     * Replaced on each startDiscovery call, including the restart after bindCloud; stopDiscovery
     * and the timeout act only on the latest collector.
     */
    private var discoveryAgent: OnboardingDeviceCollector? = null

    /**
     * The device passed in becomes the only entry of parentDeviceContexts, and the discovery
     * context also carries the user context and a remote discovery interval.
     */
    private fun createDiscoveryAgent(deviceContext: DeviceContext): OnboardingDeviceCollector? {
        val agentConfig = DiscoveryAgentConfig()
        agentConfig.localTTL = 2
        agentConfig.localDiscoveryInterval = 1000
        agentConfig.remoteDiscoveryInterval = 2000

        val discoveryContext = DiscoveryContext()
        discoveryContext.clientConnectionType = ClientConnectionType.LOCAL
        discoveryContext.parentDeviceContexts = ArrayList(listOf(deviceContext))
        discoveryContext.userContext = AppIotUtils.newUserContext(appConfig)
        discoveryContext.hub = false

        val agent = CloudDiscoveryAgent(agentConfig)

        agent.discoveryContext = discoveryContext

        return OnboardingDeviceCollector(this, agent)
    }

    /**
     * Every reported device is accepted without filtering, and the pending timeout is cancelled
     * before any request so the view is not also told of a timeout. Only AUTO_CONFIGURED devices
     * go through the status request; any other or null status is shown at once and not saved here.
     */
    override fun onDeviceDiscovered(deviceContext: DeviceContext) {
        stopDiscovery()

        if (isAutoConfigured(deviceContext)) {
            setOnboardingStatusDone(deviceContext)
        } else {
            (view as ActivityZoneOverviewView?)?.onDeviceFound(deviceContext)
        }
    }

    /**
     * start receives true here, and the timeout length comes from the cloud discovery setting
     * rather than the local one.
     */
    override fun startDiscovery(deviceContext: DeviceContext) {
        this.discoveryAgent = createDiscoveryAgent(deviceContext)
        this.discoveryAgent?.start(true)
        startTimeout()
    }

    private fun isAutoConfigured(deviceContext: DeviceContext): Boolean {
        // A null status counts as not auto-configured, so such a device goes straight to the view.
        return deviceContext.onboardingStatus != null && deviceContext.onboardingStatus == OnboardingStatus.AUTO_CONFIGURED
    }

    /**
     * Device resolution errors are logged. In that case no callback runs, so the device is handed
     * to the view and saved here directly.
     */
    private fun setOnboardingStatusDone(deviceContext: DeviceContext) {
        val request = SetOnboardingStatusRequest().apply {
            status = "done"
        }

        try {
            val userContext: UserContext = AppIotUtils.newUserContext(appConfig)
            val iotContext = IOTContextImpl(userContext, deviceContext)
            val iotRequest = IOTRequest(iotContext, request)
            // If resolve returns null, invoke is skipped and neither the view nor discoveryManager
            // hears about the device.
            val device = DeviceFactory.resolve(iotRequest, deviceContext)

            val deviceRequestContext = DeviceRequestContext.Builder().setUserContext(userContext).build()
            // SetOnboardingStatusCallback shows and saves the device in onFinished, so success,
            // failure and error all end the same way.
            device?.invoke(iotRequest, SetOnboardingStatusCallback(deviceRequestContext, this, deviceContext))
        } catch (exception: UnknownDeviceException) {
            AppLog.warn(LOG_TAG, AppLog.getStackTraceString(exception))
            (view as ActivityZoneOverviewView?)?.onDeviceFound(deviceContext)
            discoveryManager.saveDevice(deviceContext)
        } catch (exception: InvalidRequestException) {
            AppLog.warn(LOG_TAG, AppLog.getStackTraceString(exception))
            (view as ActivityZoneOverviewView?)?.onDeviceFound(deviceContext)
            discoveryManager.saveDevice(deviceContext)
        }
    }

    /**
     * After binding, discovery restarts from BindCloudCallback.onFinished whatever the result.
     * Failures from resolving the device are logged and restart it as well.
     */
    override fun bindCloud(appConfig: AppConfig, deviceContext: DeviceContext) {
        // The appConfig parameter shadows the presenter's field, so credentials and the user
        // context come from the caller's config.
        val request = BindCloudRequest().apply {
            this.username = appConfig.accountEmail
            this.password = appConfig.accountPassword
        }

        try {
            val userContext: UserContext = AppIotUtils.newUserContext(appConfig)
            val iotContext = IOTContextImpl(userContext, deviceContext)
            val iotRequest = IOTRequest(iotContext, request)
            val device = DeviceFactory.resolve(iotRequest, deviceContext)

            val deviceRequestContext = DeviceRequestContext.Builder().setUserContext(userContext).build()
            // If resolve returns null, no request is sent and discovery is not restarted.
            device?.invoke(iotRequest, BindCloudCallback(deviceRequestContext, this, deviceContext))
        } catch (exception: UnknownDeviceException) {
            AppLog.warn(LOG_TAG, AppLog.getStackTraceString(exception))
            startDiscovery(deviceContext)
        } catch (exception: InvalidRequestException) {
            AppLog.warn(LOG_TAG, AppLog.getStackTraceString(exception))
            startDiscovery(deviceContext)
        }
    }

    private fun startTimeout() {
        // Seconds converted to milliseconds, so a stored 60 gives 60000 ms.
        val delay = TimeUnit.SECONDS.toMillis(onboardingDiscoveryTimeoutPersistence.getFFSCloudDiscoveryTimeout())
        handler.postDelayed(timeoutRunnable, delay)
    }

    private fun stopDiscovery() {
        discoveryAgent?.stop()
        handler.removeCallbacks(timeoutRunnable)
    }

    /**
     * The success, error and failure overrides only log and skip the base implementations; all
     * follow-up work sits in onFinished.
     */
    class BindCloudCallback(
        requestContext: DeviceRequestContext,
        private val presenter: LocalDiscoveryPresenter,
        private val deviceContext: DeviceContext) : DeviceResponseHandler(requestContext) {

        override fun onSuccess2(response: IOTResponse<*>) {
            AppLog.debug(LOG_TAG, "bindCloud onComplete")
        }

        override fun onError(response: IOTResponse<*>) {
            AppLog.warn(LOG_TAG, "bindCloud onException " + response.exception)
        }

        override fun onFailure2(response: IOTResponse<*>) {
            AppLog.warn(LOG_TAG, "bindCloud onFailed " + response.msg)
        }

        override fun onFinished(response: IOTResponse<*>?) {
            super.onFinished(response)

            // Restarts with the same device that was bound, creating a new collector and arming a
            // fresh timeout.
            presenter.startDiscovery(deviceContext)
        }
    }

    /**
     * The outcome overrides only log; onFinished shows the device as the non-auto-configured path
     * does and also saves it.
     */
    class SetOnboardingStatusCallback(
            requestContext: DeviceRequestContext,
            private val presenter: LocalDiscoveryPresenter,
            private val deviceContext: DeviceContext) : DeviceResponseHandler(requestContext) {

        override fun onSuccess2(response: IOTResponse<*>) {
            AppLog.debug(AmazonOnboardingPresenter.LOG_TAG, "SetOnboardingStatus onComplete")
        }

        override fun onError(response: IOTResponse<*>) {
            AppLog.warn(AmazonOnboardingPresenter.LOG_TAG, "SetOnboardingStatus onException" + response.exception)
        }

        override fun onFailure2(response: IOTResponse<*>) {
            AppLog.warn(AmazonOnboardingPresenter.LOG_TAG, "SetOnboardingStatus onFailed" + response.msg)
        }

        override fun onFinished(response: IOTResponse<*>?) {
            super.onFinished(response)

            (presenter.view as ActivityZoneOverviewView?)?.onDeviceFound(deviceContext)

            // Saving happens after the view is told, for any finished response.
            presenter.discoveryManager.saveDevice(deviceContext)
        }
    }

}
