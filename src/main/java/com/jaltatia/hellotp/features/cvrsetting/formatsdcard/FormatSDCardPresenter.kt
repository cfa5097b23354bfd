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
                            private val cameraCVRStatusRepository: CvrStatusRepository) : CoroutinePresenter<FormatSdCardView>(), FormatSdCardPresenter {

    init {
        formatSDCardStatusInteractor.register(this)
        cameraCVRStatusRepository.register(this)
    }

    override fun formatSdCard(deviceContext: DeviceContext) {
        launch {
            try {
                val formatSdCardResponse = formatSDCardStatusInteractor.formatSdCard(deviceContext)
                IOTUtils.checkError(formatSdCardResponse)
                val iotResponse = formatSdCardResponse.data as GetSdCardStateResponse
                val formatCardDetectStatus = SDCardDetectStatus.fromValue(iotResponse.detect_state)
                if (formatSdCardResponse.status == IOTResponseStatus.SUCCESS) {
                    val formatCardStatus = SDCardStatus.fromValue(iotResponse.state)
                    val formatPostCardDetectStatus = SDCardDetectStatus.fromValue(iotResponse.detect_state)
                    if (formatCardStatus == SDCardStatus.OK) {
                        view?.setFormatEnabled(isCardIllegalPotential = formatPostCardDetectStatus == SDCardDetectStatus.DILATANT_SUSPECT)
                    } else if (formatPostCardDetectStatus == SDCardDetectStatus.DILATANT_SUSPECT) {
                        view?.showFormatSuccess()
                    } else {
                        view?.setFormatEnabled(false)
                    }
                } else if (formatCardDetectStatus == SDCardDetectStatus.DILATANT_SUSPECT) {
                    view?.showFormatSuccess()
                } else {
                    view?.showFormatError(formatSdCardResponse.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                view?.showFormatError("")
            }
        }
    }

    override fun loadFormatState(deviceContext: DeviceContext) {
        cameraCVRStatusRepository.getCvrStatusObservable(deviceContext, CachePolicy.Type.CACHE_FIRST).subscribe(object : LightStateCallback<CVRStatus> {
            override fun onSuccess(state: CVRStatus?) {
                state?.let {
                    view?.setFormatProgress(it.sdCardDetectStatus == SDCardDetectStatus.CID_ILLEAGAL)
                } ?: view?.setFormatProgress(false)
            }

            override fun onFailure(error: Throwable) {
                view?.setFormatProgress(true)
            }
        })
    }

}
