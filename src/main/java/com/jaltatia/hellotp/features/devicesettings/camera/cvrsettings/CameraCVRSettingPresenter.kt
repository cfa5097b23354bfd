/*
 * Runs the CVR settings screen. Each public call launches a coroutine that queries the device
 * through the two interactors, runs checkError on the responses, and pushes either a
 * CVRSettingContent or an error message to the view. Enabling reads the SD card state first and
 * refuses to switch recording on unless the card is OK; disabling skips that check. Fetching reads
 * the switch and the card, shows both, then switches recording off if it is on while the card is
 * not OK. Every view call goes through a nullable cast, so it is skipped when no view is attached.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings

import com.jaltatia.hellotp.domain.cvr.onoffswitch.CvrOnOffSwitchInteractor
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardDetectStatus
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus
import com.jaltatia.hellotp.domain.sdcardsetting.querysdcardstatus.SdCardStatusQuery
import com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.CVRSettingViewState.CVRSettingContent
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.midetec.common.exceptions.IOTRuntimeException
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetCVRStatusResponse
import com.midetec.iot.devices.camera.impl.GetSdCardStateResponse
import com.midetec.iot.util.IOTUtils.checkError
import app.config.AppConfig
import kotlinx.coroutines.launch

class CameraCVRSettingPresenter(
    private val appConfig: AppConfig,
    private val cvrSwitchInteractor: CvrOnOffSwitchInteractor,
    private val sdCardStatusInteractor: SdCardStatusQuery,
) : CvrSettingsPresenter, CoroutinePresenter() {

    /**
     * Example: with enable=true and a card that is not OK, the card status is shown and
     * setOnOffState is never called. With enable=false and the same card, recording is switched
     * off and the content is shown.
     */
    override fun setCvrEnabled(deviceContext: DeviceContext, enable: Boolean) {
        launch {
            try {
                val sdCardStatusResp = sdCardStatusInteractor.querySdCardStatus(deviceContext)
                checkError(sdCardStatusResp)
                // A null from fromStatus means an unrecognised state, which is treated as a failure
                // below.
                val status = SDCardStatus.fromStatus((sdCardStatusResp.data as GetSdCardStateResponse).state)
                // An unrecognised state is reported to the view and stops here.
                status ?: run { (view as CvrSettingsView?)?.showError("Failed to get SD card status"); return@launch }
                if (status != SDCardStatus.OK && enable) {
                    (view as CvrSettingsView?)?.showSdCardStatus(status)
                    return@launch
                }
                // The detect state is read only after the gate, from the same card response.
                val sdDetectStatus = SDCardDetectStatus.fromValue((sdCardStatusResp.data as GetSdCardStateResponse).detect_state)
                // The view gets new content only after checkError on the switch response returns.
                val setEnabledResp = cvrSwitchInteractor.setOnOffState(deviceContext, enable)
                checkError(setEnabledResp)
                (view as CvrSettingsView?)?.setSdCardListener(
                    with(sdCardStatusResp.data as GetSdCardStateResponse) {
                        CVRSettingContent(
                            enable,
                            status,
                            sdDetectStatus,
                            total,
                            free
                        )
                    })
            } catch (e: IOTRuntimeException) {
                // Only IOTRuntimeException is caught. Its message is shown when it is non-null;
                // otherwise only the stack trace is printed.
                e.printStackTrace()
                e.message?.let { (view as CvrSettingsView?)?.showError(it) }
            }
        }
    }

    override fun fetchCvrSettings(deviceContext: DeviceContext) {
        launch {
            try {
                val getCvrStatusResp = cvrSwitchInteractor.fetchOnOffState(deviceContext)
                // Both queries are sent one after the other before either response is checked, so
                // the card query runs even when the switch query failed.
                val sdCardStatusResp = sdCardStatusInteractor.querySdCardStatus(deviceContext)
                checkError(getCvrStatusResp)
                checkError(sdCardStatusResp)

                val cvrStatus = getCvrStatusResp.data as GetCVRStatusResponse
                val sdCardStatus = sdCardStatusResp.data as GetSdCardStateResponse
                val status = SDCardStatus.fromStatus(sdCardStatus.state)
                val sdDetectStatus = SDCardDetectStatus.fromValue(sdCardStatus.detect_state)
                // A card state that cannot be mapped stops here, after both responses have been
                // read, and the view gets an error instead of content.
                status ?: run { (view as CvrSettingsView?)?.showError("Failed to get SD card status"); return@launch }
                (view as CvrSettingsView?)?.setSdCardListener(
                    CVRSettingContent(
                        cvrStatus.isEnabled,
                        status,
                        sdDetectStatus,
                        sdCardStatus.total,
                        sdCardStatus.free
                    )
                )
                // Switch CVR off when it is on but the SD card is not usable
                if (cvrStatus.isEnabled && status != SDCardStatus.OK) {
                    // The view has already been shown the enabled state. The result of this call
                    // is not checked, and the view is not updated after it.
                    cvrSwitchInteractor.setOnOffState(deviceContext, false)
                }
            } catch (e: IOTRuntimeException) {
                e.printStackTrace()
                e.message?.let { (view as CvrSettingsView?)?.showError(it) }
            }
        }

    }
}
