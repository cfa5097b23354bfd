/*
 * Marks a camera's onboarding as done on the remote side and, on success, flags the caller's
 * device context as configured. The public entry starts a coroutine in the inherited scope and
 * returns at once. The work runs on the IO dispatcher: it builds a remote-only copy of the
 * context, sends a set-onboarding-status request through the resolved device, then checks the
 * response type. Nothing is reported back to the caller.
 */
package com.jaltatia.hellotp.features.device.devicelist

import app.config.AppConfig
import app.coroutine.CoroutineTaskBase
import app.device.util.AppIotUtils
import com.midetec.iot.IOTRequest
import com.midetec.iot.context.DeviceContextImpl
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.common.OnboardingStatus
import com.midetec.iot.devices.common.SetOnboardingStatusRequest
import com.midetec.iot.devices.common.SetOnboardingStatusResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class CameraOnboardingStatusInteractor(
    private val appConfig: AppConfig,
) : CoroutineTaskBase() {

    fun handleInvalidateUpgradingStatusCompact(deviceContext: DeviceContext?) {
        // The Deferred is discarded, so callers cannot wait on the outcome or read it.
        scope.async {
            handleInvalidateUpgradingStatus(deviceContext)
        }
    }

    private suspend fun handleInvalidateUpgradingStatus(deviceContext: DeviceContext?) =
        withContext(Dispatchers.IO) {
            // withContext does not return until this child launch finishes.
            launch {
                // A null context makes the whole call a no-op.
                if (deviceContext != null) {
                    // Remote-only copy of the device context, used to send the request
                    val deviceContextImpl = DeviceContextImpl()
                    // A non-null context must be a DeviceContextImpl, or this cast throws
                    // ClassCastException.
                    val sourceContext = deviceContext as DeviceContextImpl
                    DeviceContextImpl().copy(deviceContextImpl, sourceContext)
                    // Forces the request over the remote path instead of the local one.
                    deviceContextImpl.setIsLocal(false)
                    deviceContextImpl.setIsRemote(true)

                    val setOnboardingStatusRequest = SetOnboardingStatusRequest().apply {
                        status = "done"
                    }

                    val iotRequest = IOTRequest.builder<SetOnboardingStatusRequest>()
                        .request(setOnboardingStatusRequest)
                        .iotContext(AppIotUtils.newIotContext(appConfig, deviceContextImpl)).build()

                    val smartDevice = AppIotUtils.resolveDevice(iotRequest, deviceContextImpl)
                    val iotResponse = smartDevice?.invoke(iotRequest)
                    // Success needs both a resolved device and a response of type
                    // SetOnboardingStatusResponse; a device that cannot be resolved counts as
                    // failure.
                    val isSuccess = smartDevice != null &&
                        AppIotUtils.isDataOfType(iotResponse, SetOnboardingStatusResponse::class.java)

                    if (isSuccess) {
                        // Updates the caller's original context, not the copy; on failure its
                        // status stays as it was.
                        sourceContext.onboardingStatus = OnboardingStatus.CONFIGURED
                    }
                }
            }
        }

    companion object
}
