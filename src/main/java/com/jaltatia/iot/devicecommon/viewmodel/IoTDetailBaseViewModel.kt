package com.jaltatia.iot.devicecommon.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.login.presenter.PresenterProvider
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromManager
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotapi.repository.CloudConnectRepository
import com.jaltatia.libtapoiotapi.repository.base.ThingBaseRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.CloudConnectStateResult
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import event.Event2
import result.ApiResult

/** Base of the device detail view models: the device as it changes, its name, cloud support and firmware upgrade flag. */
abstract class IoTDetailBaseViewModel(
    application: Application,
    private val iotDeviceContext: ThingContext
) : AndroidViewModel(application) {

    protected val mTPIoTClientManager: TPIoTClientManager =
        PresenterProvider.providePresenter(iotDeviceContext.accountContext, TPIoTClientManager::class.java)

    private val deviceIdMd5: String = iotDeviceContext.deviceIdMD5 ?: ""
    private val deviceLiveData: LiveData<BaseALIoTDevice> by mTPIoTClientManager.deviceLiveDataFromManager(deviceIdMd5)
    private val userRoleTypeDevice = iotDeviceContext.ioTDevice?.isUserRoleTypeDevice ?: false

    private val deviceNameLiveData = deviceLiveData.map { device ->
        DeviceIconUtils.getDeviceDisplayName(getApplication<Application>(), device)
    }
    private val cloudUnsupportedLiveData = deviceLiveData.map { device ->
        device?.isSupportIoTCloud != true
    }
    private val cloudStatusLiveData = deviceLiveData.map { device ->
        device?.isSupportIoTCloud == true
    }

    private val cloudConnectRepository: CloudConnectRepository =
        RepositoryLookup.forThingDevice(iotDeviceContext, CloudConnectRepository::class.java)
    private val cloudConnectStateLiveData = MutableLiveData<ApiResult<CloudConnectStateResult>>()

    private val upgradeFlagLiveData = MediatorLiveData<Boolean>()
    private var firmwareObserved = false

    abstract fun getRepository(): ThingBaseRepository

    open fun observeFirmware() {
        upgradeFlagLiveData.addSource(getRepository().firmwareLiveData) { firmware ->
            upgradeFlagLiveData.postValue(firmware?.isNeedToUpgrade == true)
        }
    }

    open fun fetchFirmwareLatestInfo() {
        getRepository().firmwareLatestInfo.subscribe()
    }

    open fun onResume() {
    }

    open fun onPageHidden() {
    }

    fun getUpgradeFlagLiveData(): MediatorLiveData<Boolean> {
        if (!firmwareObserved) {
            firmwareObserved = true
            observeFirmware()
        }
        return upgradeFlagLiveData
    }

    fun getDeviceLiveData(): LiveData<BaseALIoTDevice> {
        return deviceLiveData
    }

    fun getDeviceNameLiveData(): LiveData<String> {
        return deviceNameLiveData
    }

    fun getCloudUnsupportedLiveData(): LiveData<Boolean> {
        return cloudUnsupportedLiveData
    }

    fun getCloudStatusLiveData(): LiveData<Boolean> {
        return cloudStatusLiveData
    }

    fun isNoCloud(): Boolean {
        return iotDeviceContext.ioTDevice?.isSupportIoTCloud != true
    }

    fun isLocalOnly(): Boolean {
        return iotDeviceContext.ioTDevice?.isLocalOnly == true
    }

    fun isUserRoleTypeDevice(): Boolean {
        return userRoleTypeDevice
    }

    fun supportsCloudConnect(): Boolean {
        return iotDeviceContext.ioTDevice?.isSupportCloudConnect == true
    }

    fun fetchCloudConnectState() {
        cloudConnectRepository.queryCloudConnectState()
            .doOnNext { result -> cloudConnectStateLiveData.postValue(ApiResult(0, result as CloudConnectStateResult)) }
            .doOnError { cloudConnectStateLiveData.postValue(ApiResult(1, null)) }
            .subscribe()
    }

    fun getCloudConnectStateLiveData(): LiveData<ApiResult<CloudConnectStateResult>> {
        return cloudConnectStateLiveData
    }

    fun getCloudConnectSuccessEvent(): LiveData<Event2<Boolean>> {
        return cloudConnectRepository.connectStateData
    }
}
