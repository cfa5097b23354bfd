/*
 * Exposes the sensor's report mode as the repository's LiveData and lets callers read or change
 * it. setReportMode subscribes itself, while buildSetReportMode hands back the Completable so the
 * caller controls subscription, threading and errors.
 */
package com.jaltatia.iot.devices.ths.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.enumerate.EnumTHSReportMode
import io.reactivex.Completable

class THSReportModeViewModel(application: Application, iotDeviceContext: ThingContext) :
    AndroidViewModel(application) {

    private val sensorRepository = RepositoryLookup.forThingDevice(
        iotDeviceContext,
        SensorRepository::class.java
    ) as SensorRepository

    val reportModeLiveData = sensorRepository.reportModeLiveData

    fun clearReportMode() {
        // Subscribes to the repository's report-mode read and issues no set call. The result is
        // not consumed here.
        sensorRepository.getReportMode().subscribe()
    }

    fun setReportMode(reportMode: EnumTHSReportMode) {
        sensorRepository.setReportMode(reportMode).subscribe()
    }

    fun buildSetReportMode(reportMode: EnumTHSReportMode): Completable {
        // Nothing runs until the caller subscribes to the returned Completable.
        return sensorRepository.setReportMode(reportMode)
    }

}
