/*
 * Lets the power-protection screen read the plug's maximum power and current protection config
 * from a lazily looked-up PlugRepository, and save a new config, reporting the outcome as an Event
 * in resultLiveData.
 */
package com.jaltatia.iot.viewmodel.iotplug

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapoiotapi.repository.parent.PlugRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.PowerProtectionConfig
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import event.Event

class PowerProtectionViewModel(
    application: Application, iotDeviceContext: ThingContext
) : AndroidViewModel(application) {

    private val repositoryLazy = lazy { createRepository(iotDeviceContext) }

    /**
     * Starts at Event(true), so observers see a success value before any save has run.
     */
    private val resultLiveData = MutableLiveData<Event<Boolean>>(Event(true))

    val maxPowerLiveData
        get() = repository.getMaxPowerLiveData()

    val powerProtectionConfigLiveData
        get() = repository.getPowerProtectionConfigLiveData()

    fun getResultLiveData() = resultLiveData

    fun saveConfig(params: PowerProtectionConfig) {
        // Posts Event(true) on completion or Event(false) on error; postValue allows these
        // callbacks to run off the main thread.
        repository.savePowerProtectionConfig(params).doOnComplete { resultLiveData.postValue(Event(true)) }
            .doOnError { resultLiveData.postValue(Event(false)) }.subscribe()
    }

    private val repository
        get() = repositoryLazy.value

    private fun createRepository(iotDeviceContext: ThingContext) = RepositoryLookup
        .forThingDevice(iotDeviceContext, PlugRepository::class.java) as PlugRepository

}
