/*
 * Turns accept and reject events into calls on a certification service, then tells the view the
 * outcome. Each event launches a coroutine that resolves the device id into a DeviceContext, calls
 * fetchPseCertification to accept or submitPseCertification to reject, and then shows Accepted or
 * Rejected. The service is attached to this presenter's scope when the presenter is built, before
 * any event is handled.
 */
package com.jaltatia.hellotp.features.device.psecertification

import android.text.TextUtils
import com.jaltatia.hellotp.domain.device.psecertification.PseCertificationService
import com.jaltatia.hellotp.model.AppManager
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.AppLog
import com.midetec.iot.devices.DeviceContext
import kotlinx.coroutines.launch

class PSECertificationJPPresenter(
    private val appManager: AppManager, private val processPSECertificationResponseInteractor: PseCertificationService
) : CoroutinePresenter(), PSECertificationPresenter {

    companion object {
        private val TAG = PSECertificationJPPresenter::class.java.simpleName
    }

    init {
        // Runs at construction, so the service shares this presenter's coroutine scope.
        processPSECertificationResponseInteractor.attachScope(this)
    }

    override fun submitDecision(event: PSECertificationEvent) {
        when(event){
            is PSECertificationEvent.AcceptSelected -> processAccept(event.deviceId)
            is PSECertificationEvent.ConfirmRejectSelected -> processReject(event.deviceId)
        }
    }

    private fun processAccept(deviceId: String?){
        try {
            launch {
                // If no device is found, the service is skipped but Accepted is still shown.
                findDeviceContextById(deviceId)?.let {
                    processPSECertificationResponseInteractor.fetchPseCertification(it)
                }
               (view as PSECertificationView?)?.showResult(PSECertificationResult.Accepted)
            }
        } catch (e: Exception) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e))
        }
    }

    private fun processReject(deviceId: String?){
        try {
            launch {
                // As with accept, a missing device skips the service call and Rejected is still
                // shown.
                findDeviceContextById(deviceId)?.let {
                    processPSECertificationResponseInteractor.submitPseCertification(it)
                }

                (view as PSECertificationView?)?.showResult(PSECertificationResult.Rejected)
            }
        } catch (e: Exception) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e))
        }
    }

    private fun findDeviceContextById(deviceId: String?): DeviceContext? {
        // A null or empty id gives null without any lookup.
        return if (TextUtils.isEmpty(deviceId)) {
            null
        } else {
            // Lookups run in order: findDeviceContext, then getDeviceById, then filteredNewDevices
            // by deviceId. The first non-null result wins, and a null new-device list yields null.
            var deviceContext = appManager.findDeviceContext(deviceId)
            if (deviceContext == null) {
                deviceContext = appManager.getDeviceById(deviceId)
            }

            if (deviceContext == null) {
                appManager.filteredNewDevices?.find { it.deviceId == deviceId }
            } else {
                deviceContext
            }
        }
    }
}
