package com.jaltatia.iot.viewmodel.ipcamera.play

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.logging2.AppLog
import app.util5.LiveDataUtils
import com.jaltatia.libtapocameraapi.repo.CloudTerraceMoveRepository
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.disposables.CompositeDisposable

/**
 * Pan-tilt (cloud terrace) control state of one camera: whether it is calibrating (correcting)
 * or cruising. Other view models check it before sending the camera to a position.
 */
class CloudTerraceControlViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {
    private var deviceIdMd5: String? = null
    private var moveRepository: CloudTerraceMoveRepository? = null
    val correctingLiveData = MutableLiveData<Boolean>(false)
    val cruisingLiveData = MutableLiveData<Boolean>(false)
    private val disposables = CompositeDisposable()

    fun setDeviceIdMd5(value: String) {
        if (deviceIdMd5 == value) {
            return
        }
        deviceIdMd5 = value
        moveRepository = RepositoryLookup.forCameraDevice(
            TPIoTClientManager.getCameraDeviceContext(value),
            CloudTerraceMoveRepository::class.java
        )
    }

    fun observe(lifeCycleOwner: LifecycleOwner) {
        lifeCycleOwner.lifecycle.addObserver(this)
    }

    fun isCalibrating(): Boolean = LiveDataUtils.isTrue(correctingLiveData)

    fun isInCruiseStatus(): Boolean = LiveDataUtils.isTrue(cruisingLiveData)

    /** Calibrates the pan-tilt motor; correctingLiveData stays true until the camera answers. */
    fun correct() {
        val repository = moveRepository ?: return
        disposables.add(repository.correct()
            .doOnSubscribe { correctingLiveData.postValue(true) }
            .doFinally { correctingLiveData.postValue(false) }
            .subscribe({ }, { e -> AppLog.logAlert(TAG, Log.getStackTraceString(e)) }))
    }

    /** Starts a cruise, vertical or horizontal; cruisingLiveData is true once the camera accepts. */
    fun cruise(isVertical: Boolean) {
        val repository = moveRepository ?: return
        disposables.add(repository.cruise(isVertical)
            .subscribe({ cruisingLiveData.postValue(true) }, { e -> AppLog.logAlert(TAG, Log.getStackTraceString(e)) }))
    }

    fun cruiseStop() {
        val repository = moveRepository ?: return
        disposables.add(repository.cruiseStop()
            .subscribe({ cruisingLiveData.postValue(false) }, { e -> AppLog.logAlert(TAG, Log.getStackTraceString(e)) }))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onOwnerDestroyed() {
        disposables.clear()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    companion object {
        private val TAG = CloudTerraceControlViewModel::class.java.simpleName
    }
}
