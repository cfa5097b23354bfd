/*
 * Backs the sensor history screen through one SensorRepository. That repository supplies the
 * history result LiveData, month/year and day fetches, and report exports. Request outcomes come
 * back as one-shot Event values: loadingLiveData carries true for a completed fetch and false for
 * an error. resultCodeLiveData carries the export result code. Export analytics are recorded only
 * when the server code is 0.
 */
package com.jaltatia.iot.devices.ths.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromContext
import com.jaltatia.iot.cloud.bean.thing.params.ThingHistoryDataReportParams
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import event.Event
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.analytics4.EventTracker

open class THSHistoryDataViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : AndroidViewModel(application) {

    private val sensorRepository = RepositoryLookup.forThingDevice(
        iotDeviceContext,
        SensorRepository::class.java
    ) as SensorRepository

    /**
     * Serves as the device id passed to every EventTracker call in exportHistoryDataReport.
     */
    val deviceIdMd5: String = iotDeviceContext.deviceIdMD5

    val alIoTDeviceLiveData: LiveData<com.jaltatia.libbasenetwork.base.BaseALIoTDevice> by iotDeviceContext.deviceLiveDataFromContext()

    /**
     * Null unless the device is a BaseALIoTDevice whose local device is an IoTSubDevice.
     */
    val subDeviceLiveData: LiveData<com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice?> = alIoTDeviceLiveData.map { (it as? BaseALIoTDevice)?.localIoTDevice as? com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice }

    /**
     * Starts as Event(true), the same value a successful fetch posts, so observers see a loaded
     * state before any request finishes.
     */
    val loadingLiveData = MutableLiveData<Event<Boolean>>(Event(true))

    val sensorLiveData = sensorRepository.historyResultLiveData

    /**
     * Holds the server's code on a response and -1 when the request errors.
     */
    val resultCodeLiveData = MutableLiveData<Event<Int?>>()

    /**
     * Read straight from ioTDevice, with no null fallback.
     */
    private val deviceRegion: String = iotDeviceContext.ioTDevice.deviceRegion

    fun getDeviceRegion2(): String {
        return deviceRegion
    }

    fun requestLatestData() {
        sensorRepository.fetchMonthYearHistory().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { loadingLiveData.postValue(Event(true)) }
            .doOnError { loadingLiveData.postValue(Event(false)) }
            .subscribe()
    }

    fun requestSensorStatus() {
        sensorRepository.getDayRecordsWithLocal().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { loadingLiveData.postValue(Event(true)) }
            .doOnError { loadingLiveData.postValue(Event(false)) }
            .subscribe()
    }

    /**
     * Uses "temp-hmdt" as the data type unless the caller passes another one.
     */
    fun exportHistoryDataReport(params: ThingHistoryDataReportParams, dataType: String = "temp-hmdt") {
        sensorRepository.exportHistoryDataReport(params, dataType).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.code == 0) {
                    // The interval is divided by 60 with integer division. For example, 1800 gives
                    // 30 and 90 gives 1.
                    EventTracker.chooseExportInterval(deviceIdMd5, params.interval.toInt() / 60)
                    EventTracker.chooseTimeFrame(
                        deviceIdMd5,
                        params.startTimestamp,
                        params.endTimestamp
                    )
                    EventTracker.clickExportSend(deviceIdMd5)
                }
                // Posted for every response, successful or not, so the UI gets the code even when
                // analytics were skipped.
                resultCodeLiveData.postValue(Event(it.code))
            }
            .doOnError {   resultCodeLiveData.postValue(Event(-1)) }
            .subscribe()
    }

}
