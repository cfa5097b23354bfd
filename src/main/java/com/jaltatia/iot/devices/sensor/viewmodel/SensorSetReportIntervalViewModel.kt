/*
 * Lets a screen read and change the sensor's report interval through the shared sensor repository.
 * Both requests pass their Event2 LiveData to a transformer, and that transformer is the only
 * handler attached to each request.
 */
package com.jaltatia.iot.devices.sensor.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.belvilor.makeCompletableTransformer
import app.belvilor.makeSingleTransformer
import com.jaltatia.libtapoiotnetwork.ThingContext
import event.Event2

class SensorSetReportIntervalViewModel(
    application: Application,
    thingContext: ThingContext,
) : SensorSettingBaseViewModel(application, thingContext) {

    val reportInterval = mSensorRepository.reportIntervalLiveData

    val fetchResult = MutableLiveData<Event2<Int>>()
    val setResult = MutableLiveData<Event2<Int>>()

    fun fetchInterval() {
        // A null value means nothing has loaded yet; once a value is set, repeated calls do
        // nothing.
        if (reportInterval.value == null) {
            mSensorRepository.getSensitivityInfo().compose(makeSingleTransformer(fetchResult)).subscribe()
        }
    }

    fun setReportInterval(interval: Int) {
        mSensorRepository.setSensitivityInterval(interval).compose(makeCompletableTransformer(setResult)).subscribe()
    }
}
