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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import result.ApiResult
import java.util.concurrent.TimeUnit

/** Base of the device detail view models: the device as it changes, its name, cloud support and firmware upgrade flag. */
abstract class IoTDetailBaseViewModel(
    application: Application,
    private val iotDeviceContext: ThingContext
) : AndroidViewModel(application) {

    protected val mTPIoTClientManager: TPIoTClientManager =
        PresenterProvider.providePresenter(iotDeviceContext.accountContext, TPIoTClientManager::class.java)

    private val deviceIdMd5: String = iotDeviceContext.deviceIdMD5 ?: ""
    @get:JvmName("deviceLiveDataDelegate")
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
    private val cloudConnectFailedLiveData = MutableLiveData(false)

    /** True while the last cloud connect state query failed. */
    val isCloudConnectedFailed: LiveData<Boolean>
        get() = cloudConnectFailedLiveData

    /** The detail's footer: its title, second line and icon, and whether title and icon show; empty and hidden until a device's view model fills them. */
    val footerTitleLiveData = MutableLiveData<String>()
    val footerSecondaryTitleLiveData = MutableLiveData<String>()
    val footerIconLiveData = MutableLiveData<Int>()
    val footerTitleVisibleLiveData = MutableLiveData<Boolean>()
    val footerIconVisibleLiveData = MutableLiveData<Boolean>()

    private val upgradeFlagLiveData = MediatorLiveData<Boolean>()
    private var firmwareObserved = false

    private var refreshIntervalSeconds = 0
    private var refreshTimer: Disposable? = null
    protected val refreshLiveData = MutableLiveData<Boolean>()

    abstract fun getRepository(): ThingBaseRepository

    /** Refreshes what the page shows of the device; called on each resume and on each refresh tick. */
    protected open fun refreshDetail() {
    }

    /** Refreshes the detail now; the page redraws its content through [getRefreshLiveData]. */
    fun refresh() {
        refreshDetail()
        refreshLiveData.postValue(true)
    }

    fun getRefreshLiveData(): LiveData<Boolean> {
        return refreshLiveData
    }

    /** While the page is shown, [refreshDetail] repeats every [seconds]; 0 refreshes on resume only. */
    protected fun setRefreshInterval(seconds: Int) {
        refreshIntervalSeconds = seconds
    }

    /** Called once, when the page first shows. */
    open fun loadData() {
        fetchFirmwareLatestInfo()
    }

    open fun observeFirmware() {
        upgradeFlagLiveData.addSource(getRepository().firmwareLiveData) { firmware ->
            upgradeFlagLiveData.postValue(firmware?.isNeedToUpgrade == true)
        }
    }

    open fun fetchFirmwareLatestInfo() {
        getRepository().firmwareLatestInfo.subscribe()
    }

    open fun onResume() {
        refresh()
        refreshTimer?.dispose()
        if (refreshIntervalSeconds > 0) {
            val interval = refreshIntervalSeconds.toLong()
            refreshTimer = Observable.interval(interval, interval, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { refresh() }
        }
    }

    open fun onPageHidden() {
        refreshTimer?.dispose()
        refreshTimer = null
    }

    override fun onCleared() {
        super.onCleared()
        refreshTimer?.dispose()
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

    open fun getDeviceNameLiveData(): LiveData<String> {
        return deviceNameLiveData
    }

    /** The room of the device, shown under its name. */
    open fun getSubtitleLiveData(): LiveData<String> {
        return deviceLiveData.map { device -> DeviceIconUtils.getRoomName(device) }
    }

    open fun getSubtitleVisibleLiveData(): LiveData<Boolean> {
        return getSubtitleLiveData().map { subtitle -> !subtitle.isNullOrEmpty() }
    }

    /** Users the device is shared with, the owner left out: 3 users show "2". */
    open fun getSharedUserCountLiveData(): LiveData<String> {
        return deviceLiveData.map { device ->
            val users = device?.deviceManagerInfo?.userInfo?.size ?: 1
            String.format("%d", (users - 1).coerceAtLeast(0))
        }
    }

    /** Whether the device is marked as a common (favorite) device. */
    open fun getCommonDeviceLiveData(): LiveData<Boolean> {
        return deviceLiveData.map { device -> device?.isCommonDevice == true }
    }

    fun getCloudUnsupportedLiveData(): LiveData<Boolean> {
        return cloudUnsupportedLiveData
    }

    open fun getCloudStatusLiveData(): LiveData<Boolean> {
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

    /** A local-only device shows the local-only card, unless it is shared with this user. */
    fun shouldShowLocalOnly(): Boolean {
        return isLocalOnly() && !isUserRoleTypeDevice()
    }

    /** The "more" of the local-only card leads to connecting the cloud, so it is hidden when the device can't. */
    fun isMoreLocalHidden(): Boolean {
        return !supportsCloudConnect()
    }

    fun fetchCloudConnectState() {
        cloudConnectRepository.queryCloudConnectState()
            .doOnNext { result ->
                cloudConnectFailedLiveData.postValue(false)
                cloudConnectStateLiveData.postValue(ApiResult(0, result as CloudConnectStateResult))
            }
            .doOnError {
                cloudConnectFailedLiveData.postValue(true)
                cloudConnectStateLiveData.postValue(ApiResult(1, null))
            }
            .subscribe()
    }

    fun getCloudConnectStateLiveData(): LiveData<ApiResult<CloudConnectStateResult>> {
        return cloudConnectStateLiveData
    }

    fun getCloudConnectSuccessEvent(): LiveData<Event2<Boolean>> {
        return cloudConnectRepository.connectStateData
    }
}
