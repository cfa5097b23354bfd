/*
 * Supplies the robot's component description to the trigger screen. Loading starts in init: it
 * uses the device context's cached component if one exists, otherwise the repository's negotiation
 * observable. Each emitted component is posted to a LiveData that the fragment observes. The
 * subscription is held in a CompositeDisposable, which onCleared disposes.
 */
package com.jaltatia.iot.view.smart.actionsetup.conditiondevice.robot

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jaltatia.iot.robot.setting.base.RobotSettingsBaseViewModel
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class RobotTriggerViewModel(application: Application, iotDeviceContext: TPRobotDeviceContext) :
    RobotSettingsBaseViewModel(application) {

    private val deviceContext: TPRobotDeviceContext = iotDeviceContext
    /**
     * Created only when no cached component exists, since componentObservable reads it only in
     * that case.
     */
    private val repository: RobotRepository by lazy {
        RepositoryLookup.forRobotDevice(deviceContext, RobotRepository::class.java)
    }

    private val disposables = CompositeDisposable()

    private val componentData = MutableLiveData<RobotComponent>()
    private val componentLiveData: LiveData<RobotComponent> = componentData


    fun getComponent(): LiveData<RobotComponent> {
        return componentLiveData
    }

    // Uses the cached component when present, otherwise negotiates it with the device
    private fun componentObservable(): Observable<RobotComponent> {
        // The cached value is emitted at once, so the observer gets it without a network round
        // trip.
        val componentObs = if (deviceContext.robotComponent != null) {
            Observable.just(deviceContext.robotComponent)
        } else {
            repository.componentNegotiation
        }
        return componentObs.doOnNext {
            // postValue delivers the component on the main thread, so emissions from a background
            // negotiation can update the LiveData.
            componentData.postValue(it)
        }
    }

    override fun onCleared() {
        // Ends a negotiation still in progress, so no value is posted after the screen is gone.
        disposables.dispose()
        super.onCleared()
    }

    init {
        // Subscribes without handlers because the doOnNext side effect is the only output needed.
        componentObservable().subscribe().addTo(disposables)
    }

}
