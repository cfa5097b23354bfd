package com.jaltatia.iot.viewmodel.ipcamera.play

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.util5.LiveDataUtils

/**
 * Pan-tilt (cloud terrace) control state of one camera: whether it is calibrating (correcting)
 * or cruising. Other view models check it before sending the camera to a position.
 */
class CloudTerraceControlViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    private var deviceIdMd5: String? = null
    val correctingLiveData = MutableLiveData<Boolean>(false)
    val cruisingLiveData = MutableLiveData<Boolean>(false)

    fun setDeviceIdMd5(value: String) {
        deviceIdMd5 = value
    }

    fun observe(lifeCycleOwner: LifecycleOwner) {
        lifeCycleOwner.lifecycle.addObserver(this)
    }

    fun isCalibrating(): Boolean = LiveDataUtils.isTrue(correctingLiveData)

    fun isInCruiseStatus(): Boolean = LiveDataUtils.isTrue(cruisingLiveData)
}
