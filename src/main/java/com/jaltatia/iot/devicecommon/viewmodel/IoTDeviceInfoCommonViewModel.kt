/*
 * Gives device info pages the device as it changes and its Matter setup info, with a flag for the
 * fetch in progress. The setup info follows the status live data of the thing-features source from
 * construction on. The subscriber in fetchSetupInfo ignores emitted values, so the page sees only
 * what that status posts, plus a null when a fetch fails.
 */
package com.jaltatia.iot.devicecommon.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromContext
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterSetupInfo
import io.reactivex.disposables.CompositeDisposable
import iot.repository.IoTRepositoryFactory.getThingFeatures

/** Device info pages: the device as it changes and its setup code, with a loading flag while it is fetched. */
class IoTDeviceInfoCommonViewModel(
    application: Application,
    deviceContext: TPBaseDeviceContext<*>
) : AndroidViewModel(application) {

    /**
     * Renames the JVM getter of this delegated property so it cannot collide with the
     * getDeviceLiveData() function below, which has the same JVM name.
     */
    @get:JvmName("deviceLiveDataDelegate")

    private val deviceLiveData: LiveData<BaseALIoTDevice> by deviceContext.deviceLiveDataFromContext()
    private val setupInfoSource = getThingFeatures(deviceContext.deviceIdMD5)
    private val setupInfoLiveData = MediatorLiveData<MatterSetupInfo?>()
    private val loading = ObservableBoolean(false)
    private val setupInfoDisposables = CompositeDisposable()

    init {
        // Any status that is not a MatterSetupInfo is posted as null, the same value a failed
        // fetch gives.
        setupInfoLiveData.addSource(setupInfoSource.getStatusLiveData()) { setupInfoLiveData.postValue(it as? MatterSetupInfo) }
    }

    fun getDeviceLiveData(): LiveData<BaseALIoTDevice> = deviceLiveData

    /** Null after a failed fetch, so the page can offer a retry. */
    fun getSetupInfoLiveData(): LiveData<MatterSetupInfo?> = setupInfoLiveData

    fun getLoading(): ObservableBoolean = loading

    fun fetchSetupInfo() {
        // doFinally clears the flag on success, error and dispose alike, so clearing the set in
        // onCleared never leaves it set.
        setupInfoDisposables.add(setupInfoSource.observeSetupInfo()
            .doOnSubscribe { loading.set(true) }
            .doFinally { loading.set(false) }
            .subscribe({}, { setupInfoLiveData.postValue(null) }))
    }

    override fun onCleared() {
        // Disposes the running fetch before the base cleanup.
        setupInfoDisposables.clear()
        super.onCleared()
    }
}
