/*
 * Exposes the repository's latest push-notification setting and saves an edited one, reporting the
 * outcome through a one-shot event: 0 when the update completes and -1 when it fails.
 */
package com.jaltatia.iot.devices.sensor.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libcloud.utils.SingleLiveEvent
import com.jaltatia.iot.cloud.bean.thing.common.MsgPushSetting
import com.jaltatia.libtapoiotnetwork.ThingContext

class SensorNotificationsViewModel(
    application: Application,
    iotDeviceContext: ThingContext,
) : SensorSettingBaseViewModel(application, iotDeviceContext) {
    val pushSetting: MutableLiveData<MsgPushSetting> = mSensorRepository.latestMsgPush
    val saveResult = SingleLiveEvent<Int>()

    fun saveMsgPushSetting(isCustomSchedule: Boolean, msgPushSetting: MsgPushSetting) {
        // The save is not awaited, so saveResult is the only way the result reaches the screen.
        mSensorRepository.updateOptions(isCustomSchedule, msgPushSetting)
            .doOnComplete {
                saveResult.postValue(0)
            }
            .doOnError {
                saveResult.postValue(-1)
            }
            .subscribe()
    }

}
