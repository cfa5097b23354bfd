/*
 * Backs the sensor alarm volume screen. It exposes the repository's alarm config LiveData and
 * sends config changes and test alarm plays through the repository's Rx calls.
 */
package com.jaltatia.iot.devices.sensor.viewmodel

import android.app.Application
import app.analytics4.EventTracker
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.SensorPlayAlarmParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.result.SensorAlarmConfig

class SensorAlarmVolumeViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : SensorSettingBaseViewModel(application, iotDeviceContext) {

    private val volumeLiveData = mSensorRepository.alarmConfigLiveData
    fun getVolumeLiveData() = volumeLiveData

    fun updateAlarmConfig(alarmConfig: SensorAlarmConfig) {
        mSensorRepository.setAlarmConfig(alarmConfig)
            .doOnComplete {
                EventTracker.changeAlarmVolume(baseALIoTDevice?.deviceIdMD5.orEmpty(), alarmConfig.volume.orEmpty())
            }
            .subscribe()
    }

    fun playAlarm(alarmParams: SensorPlayAlarmParams) {
        mSensorRepository.playAlarm(alarmParams).subscribe()

    }
}
