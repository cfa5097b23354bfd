/*
 * Runs formatting through SdCardFormatter and reads recording status through CvrStatusRepository,
 * then turns each outcome into a call on FormatSdCardView. Both collaborators are attached to this
 * presenter's scope when it is constructed. Every result goes through a safe cast of view, so it
 * is dropped when no FormatSdCardView is attached.
 */
package com.jaltatia.hellotp.features.cvrsetting.formatsdcard

import com.jaltatia.hellotp.data.cvr.cvrstatus.CVRStatus
import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardDetectStatus
import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus
import com.jaltatia.hellotp.domain.sdcardsetting.formatsdcard.SdCardFormatter
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter
import com.jaltatia.hellotp.util.cache.CachePolicy
import com.midetec.iot.IOTResponseStatus
import com.midetec.iot.devices.DeviceContext
import com.midetec.iot.devices.camera.impl.GetSdCardStateResponse
import com.midetec.iot.util.IOTUtils

import concurrent.LightStateCallback

import app.config.AppConfig

import kotlinx.coroutines.launch

class FormatSDCardPresenter(private val appConfig: AppConfig,
                            private val formatSDCardStatusInteractor: SdCardFormatter,
                            private val cameraCVRStatusRepository: CvrStatusRepository) : CoroutinePresenter(), FormatSdCardPresenter {

    init {
        formatSDCardStatusInteractor.attachScope(this)
        cameraCVRStatusRepository.attachScope(this)
    }

    /**
     * Two fields of the response pick the view call: the reported state and detect_state (both
     * detect variables read this same field). A success with state OK calls setFormatEnabled,
     * passing true only for DILATANT_SUSPECT. A success with any other state calls
     * showFormatSuccess for DILATANT_SUSPECT and setFormatEnabled(false) otherwise. A non-success
     * calls showFormatSuccess for DILATANT_SUSPECT and showFormatError with the response message
     * otherwise.
     */
    override fun formatSdCard(deviceContext: DeviceContext) {
        launch {
            try {
                val formatSdCardResponse = formatSDCardStatusInteractor.formatSdCard(deviceContext)
                IOTUtils.checkError(formatSdCardResponse)
                val iotResponse = formatSdCardResponse.data as GetSdCardStateResponse
                val formatCardDetectStatus = SDCardDetectStatus.fromValue(iotResponse.detect_state)
                if (formatSdCardResponse.status == IOTResponseStatus.SUCCESS) {
                    val formatCardStatus = SDCardStatus.fromStatus(iotResponse.state)
                    val formatPostCardDetectStatus = SDCardDetectStatus.fromValue(iotResponse.detect_state)
                    if (formatCardStatus == SDCardStatus.OK) {
                        (view as? FormatSdCardView)?.setFormatEnabled(formatPostCardDetectStatus == SDCardDetectStatus.DILATANT_SUSPECT)
                    } else if (formatPostCardDetectStatus == SDCardDetectStatus.DILATANT_SUSPECT) {
                        (view as? FormatSdCardView)?.showFormatSuccess()
                    } else {
                        (view as? FormatSdCardView)?.setFormatEnabled(false)
                    }
                } else if (formatCardDetectStatus == SDCardDetectStatus.DILATANT_SUSPECT) {
                    (view as? FormatSdCardView)?.showFormatSuccess()
                } else {
                    (view as? FormatSdCardView)?.showFormatError(formatSdCardResponse.msg)
                }
            } catch (e: Exception) {
                // Catches any exception here, including a failed cast of a data value that is null
                // or of another type, and reports it as an error with an empty message.
                e.printStackTrace()
                (view as? FormatSdCardView)?.showFormatError("")
            }
        }
    }

    /**
     * Reads the status cache first. Only a status whose detect state is CID_ILLEAGAL yields true.
     * A null status or a failure yields false, and with false the fragment shows nothing.
     */
    override fun loadFormatState(deviceContext: DeviceContext) {
        cameraCVRStatusRepository.getCvrStatusObservable(deviceContext, CachePolicy.Type.CACHE_FIRST).addCallback(object : LightStateCallback<CVRStatus> {
            override fun onSuccess(state: CVRStatus?) {
                state?.let {
                    (view as? FormatSdCardView)?.setFormatProgress(it.sdCardDetectStatus == SDCardDetectStatus.CID_ILLEAGAL)
                } ?: (view as? FormatSdCardView)?.setFormatProgress(false)
            }

            override fun onFailure(error: Throwable) {
                (view as? FormatSdCardView)?.setFormatProgress(false)
            }
        })
    }

}
