/*
 * Forwards location settings from the camera debug screen to the device's DorviDor setting
 * repository and publishes request events to the screen. isDorviDor is read once at construction
 * and is false when the context has no ioTDevice. The repository is looked up by device id and
 * cast on first use, so only a DorviDor device ever resolves it.
 */
package com.jaltatia.iot.debug.device

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapocameraapi.repo.dorvidor.DorviDorSettingRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.LocationInfo
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import app.belvilor.RequestEvent
import app.device4.toRequestSource

class CameraDeviceDebugViewModel(
    application: Application, private val mCameraDeviceContext: TPCameraDeviceContext
) : AndroidViewModel(application) {
    private val mDeviceIdMD5 = mCameraDeviceContext.deviceIdMD5

    private val isDorviDor = mCameraDeviceContext.ioTDevice?.isDorviDor ?: false

    val requestEvent = MutableLiveData<RequestEvent>()

    private val mDorviDorSettingRepository by lazy {
        RepositoryLookup.forCameraDeviceId(
            mDeviceIdMD5,
            DorviDorSettingRepository::class.java
        ) as DorviDorSettingRepository
    }

    fun setLocationInfo(locationInfo: LocationInfo) {
        // For any other device the call returns without touching requestEvent, so the screen gets
        // no feedback.
        if (isDorviDor) {
            mDorviDorSettingRepository.setLocationInfo(locationInfo)
                .compose(toRequestSource(requestEvent))
                .subscribe()
        }
    }
}
