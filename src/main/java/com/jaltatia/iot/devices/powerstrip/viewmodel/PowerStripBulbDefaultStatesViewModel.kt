/*
 * Provides the saving and reading side of a power strip's default states. The repository for the
 * device context is looked up only once, the first time either method needs it. After that, both
 * the device-info data and the saves go through that same instance.
 */
package com.jaltatia.iot.devices.powerstrip.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.jaltatia.libtapoiotapi.repository.parent.PowerStripRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.bulb.DefaultStatesBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

class PowerStripBulbDefaultStatesViewModel(application: Application, iotDeviceContext: ThingContext) :
        AndroidViewModel(application) {

    /**
     * Being lazy, the lookup waits until the first repository call rather than running while the
     * view model is built.
     */
    private val repositoryLazy = lazy { createRepository(iotDeviceContext) }

    private fun getRepository() = repositoryLazy.value

    fun getDeviceInfoData2(): LiveData<*> = getRepository().getPowerStripDeviceInfoLiveData()

    fun saveDefaultStates(defaultStates: DefaultStatesBean) {
        // Subscribing is what starts the save. No result or error is observed here, so the caller
        // learns nothing about the outcome.
        getRepository().setDefaultStates(defaultStates).subscribe()
    }

    companion object{
        private fun createRepository(context: ThingContext): PowerStripRepository {
            return RepositoryLookup.forThingDevice(context,
                    PowerStripRepository::class.java) as PowerStripRepository
        }
    }

}
