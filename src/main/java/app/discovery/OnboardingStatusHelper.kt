/*
 * Sends a "done" onboarding status for a device once its type-specific background tasks have been
 * dispatched. The request goes from a user context built from AppConfig, through an IOTContextImpl
 * and IOTRequest, to the device handler that DeviceFactory resolves.
 */
package app.discovery

import app.config.AppConfig
import app.device.util.AppIotUtils
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.DeviceSetupBackgroundTasks
import com.jaltatia.hellotp.util.AppLog
import com.midetec.factory.device.DeviceFactory
import com.midetec.factory.device.UnknownDeviceException
import com.midetec.iot.IOTRequest
import com.midetec.iot.context.IOTContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.SetOnboardingStatusRequest
import com.midetec.iot.exceptions.InvalidRequestException

class OnboardingStatusHelper {
    companion object {
        val TAG = OnboardingStatusHelper::class.java.simpleName
        fun runPostSetupTasks(
            deviceContext: DeviceContext,
            postSetupBackgroundTaskExecutor: DeviceSetupBackgroundTasks,
            appConfig: AppConfig
        ) {
            // Runs before the status is sent, so if dispatching throws, submitOnboardingDone is
            // never reached.
            postSetupBackgroundTaskExecutor.dispatchByDeviceType(deviceContext)
            submitOnboardingDone(deviceContext, appConfig)
        }
        private fun submitOnboardingDone(context: DeviceContext, appConfig: AppConfig) {
            val setOnboardingStatusRequest = SetOnboardingStatusRequest()
            setOnboardingStatusRequest.status = "done"
            try {
                val ctx = AppIotUtils.newUserContext(appConfig)

                val impl = IOTContextImpl(ctx, context)
                val setupDeviceTask = IOTRequest(impl, setOnboardingStatusRequest)
                // A null result means no handler matched, and the safe call below then skips the
                // request without any log.
                val device = DeviceFactory.resolve(setupDeviceTask, context)
                device?.invoke(setupDeviceTask)
            } catch (e: UnknownDeviceException) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
            } catch (e: InvalidRequestException) {
                AppLog.warn(TAG, AppLog.getStackTraceString(e))
            }
        }
    }
}
