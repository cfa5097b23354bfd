/*
 * Prepares floodlight auto-duration state: the device's FloodLightSettingRepository, found through
 * the device context, plus LiveData holders for a duration and an error.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapocameraapi.repo.FloodLightSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup

class FloodLightAutoDurationViewModel(
    application: Application,
    deviceContext: TPCameraDeviceContext
) : AndroidViewModel(application) {

    /**
     * The `as` cast throws at construction if the lookup returns another type.
     */
    private val floodLightRepository: FloodLightSettingRepository =
        RepositoryLookup.forCameraDevice(
            deviceContext,
            FloodLightSettingRepository::class.java
        ) as FloodLightSettingRepository
    private val durationLiveData = MutableLiveData<Any>()
    private val errorLiveData = MutableLiveData<Any>()
}
