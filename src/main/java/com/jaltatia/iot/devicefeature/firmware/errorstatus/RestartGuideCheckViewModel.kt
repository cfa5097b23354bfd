/*
 * Resolves the sub-thing repository for one ThingContext and exposes its firmware download state
 * check to RestartGuideCheckFragment as an Observable.
 */
package com.jaltatia.iot.devicefeature.firmware.errorstatus

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.iot.capability2.ThingRepositoryHelper
import io.reactivex.Observable
import com.jaltatia.iot.cloud.bean.thing.common.FirmwareDownloadState
import com.jaltatia.libtapoiotapi.repository.child.AbstractSubThingRepository
import com.jaltatia.libtapoiotnetwork.ThingContext

/**
 * 重启指引ViewModel
 */
class RestartGuideCheckViewModel(application: Application, thingContext: ThingContext) :
    AndroidViewModel(application) {

    /**
     * The repository is resolved once, when the ViewModel is constructed.
     */
    private val repository: AbstractSubThingRepository = ThingRepositoryHelper.getRepository(thingContext)

    fun checkDownloadState(): Observable<FirmwareDownloadState> {
        // Each call returns a new observable from the repository.
        return repository.checkFirmwareDownloadState() as Observable<FirmwareDownloadState>
    }
}
