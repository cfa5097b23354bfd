/*
 * Backs a robot settings screen by exposing device, settings, firmware and state data as LiveData
 * drawn from the settings repository and the device context, and by running one-shot settings
 * operations. Each operation subscribes to a repository stream and writes a success or error value
 * into a backing MutableLiveData or single event. Every operation except bindDevice and
 * removeDevice adds its subscription to a shared CompositeDisposable. Component negotiation starts
 * in the init block and feeds componentLiveData and mapSupportLiveData. Derived state values are
 * built lazily as MediatorLiveData over alIoTDeviceLiveData or repository data, and onCleared
 * disposes the tracked subscriptions.
 */
package com.jaltatia.iot.robot.setting.viewmodel

import com.jaltatia.iot.cloud.bean.family.common.RoomInfo
import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import appcontext.AppContextHolder
import com.jaltatia.cloud.define.CloudException
import com.jaltatia.iot.Utils.AuthUtils
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromContext
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.iot.robot.setting.base.RobotSettingsBaseViewModel
import com.jaltatia.iot.robot.setting.model.CarpetCleanType
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libcloud.utils.SingleLiveEvent
import com.jaltatia.libcommonapi.HomeRepository
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.CarpetClean
import com.jaltatia.libtpnetwork.brivalio.datamodel.DoNotDisturb
import com.jaltatia.libtpnetwork.brivalio.datamodel.EmptyingSettings
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotCleanConfig
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent
import com.jaltatia.libtpnetwork.brivalio.datamodel.enumclass.RobotCleanModeType
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.CleanState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.PauseState
import com.jaltatia.libtpnetwork.brivalio.datamodel.robotstate.RobotState
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotDetailRepository
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotSettingsRepository
import app.util5.ErrorCodeMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.login.presenter.PresenterProvider
import result.ApiResult
import io.reactivex.Observable
import app.extensions.addTo

// RobotSettingViewModel在onCleared时统一取消订阅
open class RobotSettingViewModel(
    application: Application,
    iotDeviceContext: TPRobotDeviceContext
) : RobotSettingsBaseViewModel(application) {

    // 设备上下文、基础属性及仓库入口
    val deviceContext = iotDeviceContext
    val deviceId = iotDeviceContext.deviceId
    /**
     * Defaults to false when the context has no IoT device; this and the next two values are read
     * once at construction and do not follow later device changes.
     */
    val isUserRoleDevice = iotDeviceContext.getIoTDevice()?.isUserRoleTypeDevice ?: false
    val deviceModel: String = deviceContext.getIoTDevice()?.deviceModel ?: ""
    val isSupportIoTCloud: Boolean = deviceContext.getIoTDevice()?.isSupportIoTCloud ?: false
    /**
     * Fetched from PresenterProvider eagerly during construction, unlike the two lazy repositories
     * below.
     */
    protected val iotClientManager: TPIoTClientManager = PresenterProvider.providePresenter(AppContextHolder.get(), TPIoTClientManager::class.java)
    /**
     * Resolved through HomeRepositoryDelegate, so the instance is obtained once when the view
     * model is constructed and reused by bindDevice and removeDevice.
     */
    private val mHomeRepository: HomeRepository by HomeRepositoryDelegate()
    /**
     * Looked up on first use for this device context; the init block's negotiation is that first
     * use only when the context holds no cached component.
     */
    protected val settingsRepository: RobotSettingsRepository by lazy { RepositoryLookup.forRobotDevice(deviceContext, RobotSettingsRepository::class.java) }
    protected val detailRepository: RobotDetailRepository by lazy { RepositoryLookup.forRobotDevice(deviceContext, RobotDetailRepository::class.java) }
    /**
     * Collects subscriptions from the operations below and is disposed in onCleared, after which
     * anything added to it is disposed at once.
     */
    protected val disposables = CompositeDisposable()

    // 设备基础信息
    val alIoTDeviceLiveData: LiveData<BaseALIoTDevice> by iotDeviceContext.deviceLiveDataFromContext()
    /**
     * Custom getter: every read calls the repository again instead of keeping one LiveData
     * instance, and the same holds for the other getter-backed settings properties.
     */
    val roomLiveData: LiveData<RobotBaseDeviceInfo>
        get() = settingsRepository.getMergedDeviceInfoLiveData()
    // 设置项数据
    val deviceNameLiveData: LiveData<EmptyingSettings>
        get() = settingsRepository.getEmptyingSettingsLiveData()
    /**
     * Typed as LiveData of any type here, while mapLiveData reads the same repository call as
     * RobotCleanConfig.
     */
    val poseCleanConfigLiveData: LiveData<*>
        get() = settingsRepository.getPoseCleanConfigLiveData()
    /** Child lock on or off. */
    val carpetCleanLiveData: LiveData<Boolean>
        get() = settingsRepository.getChildLockLiveData()
    /**
     * Maps the carpet-clean data through parseCarpetCleanType, so a null value becomes NORMAL;
     * each read builds a new mapped LiveData.
     */
    val carpetCleanTypeLiveData: LiveData<CarpetCleanType>
        get() = settingsRepository.getCarpetCleanLiveData().map { clean -> parseCarpetCleanType(clean) }
    /**
     * Built on first access; the mediator relays every do-not-disturb value from the repository
     * with postValue.
     */
    val doNotDisturbLiveData: LiveData<DoNotDisturb?> by lazy { createDoNotDisturbLiveData(this) }
    // 设备组件
    private val componentLiveData_backingField = MutableLiveData<RobotComponent>()
    /**
     * Read-only view of the backing field, which only postCompon writes.
     */
    val componentLiveData: LiveData<RobotComponent> = componentLiveData_backingField
    /**
     * Emits the result of isSupportMapManagement each time a component is posted, and only while
     * something observes it.
     */
    val mapSupportLiveData: LiveData<Boolean> = componentLiveData.map { it: RobotComponent -> it.isSupportMapManagement() }
    // 固件信息及设置状态
    val firmwareInfoLiveData: LiveData<ThingFirmware> by lazy { createFirmwareInfoLiveData(this) }
    /**
     * Shared by subscribeSettingType and saveCleanConfig: each sets it on subscribe and clears it
     * in doFinally, so both success and error reset it.
     */
    val loading: ObservableBoolean = ObservableBoolean(false)
    /**
     * Shared result channel: 0 after a do-not-disturb fetch or a child-lock save succeeds, and the
     * code from handleError when either fails.
     */
    protected val statusLiveData_backingField = MutableLiveData<Int>()
    val statusLiveData: LiveData<Int>
        get() = statusLiveData_backingField
    private val configSavedLiveData_backingField = MutableLiveData<Boolean>()
    val configSavedLiveData: LiveData<Boolean>
        get() = configSavedLiveData_backingField
    private val seekMeResult_backingField = MutableLiveData<Boolean>()
    val seekMeResult: LiveData<Boolean>
        get() = seekMeResult_backingField
    private val reservedLiveData = MutableLiveData<Any>()
    /**
     * Set to 0 on a successful rename, -1012 on an auth error and -1 on any other error.
     */
    private val deviceNameResult_backingField = MediatorLiveData<Int>()
    val deviceNameResult: LiveData<Int>
        get() = deviceNameResult_backingField
    /**
     * Written with the same codes as deviceNameResult, but by saveLocation.
     */
    private val locationResult_backingField = MediatorLiveData<Int>()
    val locationResult: LiveData<Int>
        get() = locationResult_backingField
    val observableDeviceName: ObservableField<String> = ObservableField()

    // 事件与事件入口
    private val bindEvent_backingField = SingleLiveEvent<ApiResult<Any?>>()
    /**
     * Carries ApiResult code 0 on success, a CloudException's errCode, or 1 for any other failure;
     * removeEvent uses the same codes.
     */
    val bindEvent: LiveData<ApiResult<Any?>> = bindEvent_backingField
    private val removeEvent_backingField = SingleLiveEvent<ApiResult<Any?>>()
    val removeEvent: LiveData<ApiResult<Any?>> = removeEvent_backingField
    // 其他状态
    val robotStateLiveData: LiveData<RobotState?> by lazy { createRobotStateLiveData(this) }
    /**
     * Like robotStateLiveData, this is a lazy mediator over alIoTDeviceLiveData, so it starts
     * following the device only when first read.
     */
    val cleanStatusLiveData: LiveData<Boolean?> by lazy { createCleanStatusLiveData(this) }
    val mapLiveData: LiveData<RobotCleanConfig>
        get() = settingsRepository.getPoseCleanConfigLiveData()

    /**
     * Runs after every property initializer above, so componentLiveData_backingField already
     * exists when negotiation posts to it.
     */
    init {
        subscribeComponentNegotiation()
                .subscribe()
                .addTo(disposables)
    }

    //region 操作相关
    // 获取设备信息
    fun getDeviceInfo() {
        // Subscribes without callbacks, so emitted values are discarded here.
        settingsRepository.getDeviceInfo()
                .subscribe()
                .addTo(disposables)
    }

    // 播放寻找设备提示音
    fun seekMe() {
        // Success sets seekMeResult to true; an error is printed and sets it to false. These
        // callbacks use setValue, which must run on the main thread.
        settingsRepository.playAudio("seek_me")
                .subscribe(::onSeekMeSuccess, ::handleSeekMeError)
                .addTo(disposables)
    }

    // 设备重命名
    fun renameDevice(deviceName: String) {
        // On success clearDeviceNameResult writes 0 with setValue, so the repository stream has to
        // deliver on the main thread.
        settingsRepository.setNickname(deviceName)
                .subscribe(::clearDeviceNameResult, ::handleDeviceNameError)
                .addTo(disposables)
    }

    // 设备位置保存
    fun saveLocation(location: String) {
        settingsRepository.setLocation(location)
                .subscribe(::onLocationSaved, ::handleLocationError)
                .addTo(disposables)
    }

    // 保存清扫配置，期间显示加载状态
    fun saveCleanConfig(config: RobotCleanConfig, type: String) {
        // Sends sweep level, mop level and clean times from the config together with the type;
        // configSavedLiveData becomes true on success and false on error, and loading is set
        // around the call.
        settingsRepository.setCleanConfig(config.sweepLevel, config.mopLevel, config.cleanTimes, type)
                .doOnSubscribe(::showConfigLoading)
                .doFinally(::hideConfigLoading)
                .subscribe(::onConfigSaved, ::handleConfigError)
                .addTo(disposables)
    }

    // 保存设置开关状态
    fun saveSettingStatus(status: Boolean) {
        // Writes the child-lock flag; success sets statusLiveData to 0 and failure goes through
        // handleError.
        settingsRepository.setChildLock(status)
                .subscribe(::onSettingStatusSaved, ::handleStatusError)
                .addTo(disposables)
    }

    // 根据组件拉取设置
    fun updateComponent(component: RobotComponent) {
        // Fetches the settings that match the given component; the emitted values are ignored
        // here.
        settingsRepository.fetchMultipleSettings(component)
                .subscribe()
                .addTo(disposables)
    }

    // 结果通过bindEvent下发
    fun bindDevice(deviceIdMD5: String) {
        // Calls deleteDevice on the io scheduler and reports on the main thread: each emitted
        // Boolean posts code 0 to bindEvent, and an error posts its code through handleBindError.
        mHomeRepository.deleteDevice(deviceIdMD5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(::onBindSuccess)
                .doOnError(::handleBindError)
                .subscribe()
    }

    // 删除设备，结果通过removeEvent下发
    open fun removeDevice(deviceIdMD5: String) {
        // Passes a one-item list to deleteDevices, and completion posts code 0 to removeEvent;
        // with no subscribeOn, the work runs wherever the repository stream schedules it.
        mHomeRepository.deleteDevices(listOf(deviceIdMD5))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(::postRemoveEvent)
                .doOnError(::handleRemoveError)
                .subscribe()
    }

    // 当前家庭的房间列表
    fun getRooms(): List<RoomInfo>? {
        // Fetches DalleLioRepository from PresenterProvider on each call and returns null when
        // there is no current family.
        return PresenterProvider.providePresenter(AppContextHolder.get(), DalleLioRepository::class.java)
            .currentFamily?.rooms
    }
    //endregion

    //region 辅助函数
    private fun clearDeviceNameResult() {
        // A successful rename writes 0, the same success value that locationResult uses.
        deviceNameResult_backingField.setValue(0)
    }

    private fun postCompon(it: RobotComponent) {
        // Uses postValue, so negotiation may emit on any thread.
        componentLiveData_backingField.postValue(it)
    }

    private fun postDoNotDisturb(data: MediatorLiveData<DoNotDisturb?>, it: DoNotDisturb?) {
        data.postValue(it)
    }

    fun loadDoNotDisturb() {
        // Success writes 0 to statusLiveData without using the fetched value; failures go through
        // handleError.
        settingsRepository.fetchDoNotDisturb()
                .subscribe(::onDoNotDisturbUpdated, ::handleDoNotDisturbError)
                .addTo(disposables)
    }

    // 获取最新固件信息
    fun loadFirmwareLatestInfo() {
        // Subscribes to the latest-firmware stream without callbacks; the emitted values are not
        // consumed here.
        settingsRepository.firmwareLatestInfo
                .subscribe()
                .addTo(disposables)
    }

    // 按类型设置，期间显示加载状态
    fun subscribeSettingType(type: String) {
        // Fetches the clean config for the given type; loading stays true from subscription until
        // the stream ends or fails.
        settingsRepository.fetchCleanConfig(type)
                .doOnSubscribe(::showLoading)
                .doFinally(::hideLoading)
                .subscribe()
                .addTo(disposables)
    }

    private fun postRemoveEvent() {
        // Code 0 with no payload marks a completed removal.
        removeEvent_backingField.value = ApiResult(0, null)
    }
    //endregion

    /**
     * 组件 协商
     */
    private fun subscribeComponentNegotiation(): Observable<RobotComponent> {
        // Uses the component already cached on the device context when there is one, as a
        // single-item stream, and otherwise asks the repository to negotiate; either way each
        // component is posted to componentLiveData.
        return (deviceContext.robotComponent?.let { Observable.just(it) } ?: settingsRepository.componentNegotiation)
                .doOnNext { postCompon(it) }
    }

    // 解析地毯清扫类型
    private fun parseCarpetCleanType(it: CarpetClean?): CarpetCleanType {
        // Only an exact match with BOOST's value selects BOOST; a null object, a null preference
        // or any other value gives NORMAL.
        if (it?.carpetCleanPrefer == CarpetCleanType.BOOST.value) {
            return CarpetCleanType.BOOST
        }
        return CarpetCleanType.NORMAL
    }

    // 固件信息非空校验
    private fun checkFirmware(it: ThingFirmware?): ThingFirmware {
        // A null value throws NullPointerException inside the firmware map transform.
        return it!!
    }

    // 变更机器人状态
    private fun updateRobotState(data: MediatorLiveData<RobotState?>, it: BaseALIoTDevice?) {
        // Devices that are not robot devices are ignored and leave the last state in place.
        if (it is ALRobotDevice) {
            val robotState = it.robotBaseDeviceInfo?.curRobotState
            // Skips null states and states equal to the current value, so repeated device updates
            // that carry the same state do not notify observers again.
            if (robotState != null && data.value != robotState) {
                data.postValue(robotState)
            }
        }
    }

    // 清扫状态
    private fun updateCleanStatus(data: MediatorLiveData<Boolean?>, it: BaseALIoTDevice?) {
        if (it is ALRobotDevice) {
            val robotBaseDeviceInfo = it.robotBaseDeviceInfo
            if (robotBaseDeviceInfo != null) {
                // True only when the clean status equals PoseType's value and the robot is
                // cleaning or paused. For example, a matching status with PauseState gives true,
                // while a matching status in any other state gives false. A null device info posts
                // nothing.
                data.postValue(robotBaseDeviceInfo.cleanStatus == RobotCleanModeType.PoseType.value
                        && (robotBaseDeviceInfo.curRobotState is CleanState || robotBaseDeviceInfo.curRobotState is PauseState))
            }
        }
    }

    /**
     * The call sites always pass this, and the mediator forwards every device update to
     * updateRobotState.
     */
    private fun createRobotStateLiveData(viewModel: RobotSettingViewModel): MediatorLiveData<RobotState?> {
        val data = MediatorLiveData<RobotState?>()
        data.addSource(viewModel.alIoTDeviceLiveData) { viewModel.updateRobotState(data, it) }
        return data
    }

    private fun createCleanStatusLiveData(viewModel: RobotSettingViewModel): MediatorLiveData<Boolean?> {
        val data = MediatorLiveData<Boolean?>()
        data.addSource(viewModel.alIoTDeviceLiveData) { viewModel.updateCleanStatus(data, it) }
        return data
    }

    private fun createDoNotDisturbLiveData(viewModel: RobotSettingViewModel): MediatorLiveData<DoNotDisturb?> {
        val data = MediatorLiveData<DoNotDisturb?>()
        data.addSource(viewModel.settingsRepository.getDoNotDisturbLiveData()) { viewModel.postDoNotDisturb(data, it) }
        return data
    }

    private fun createFirmwareInfoLiveData(viewModel: RobotSettingViewModel): LiveData<ThingFirmware> {
        // Casts each repository value to ThingFirmware? before checkFirmware, so a non-null value
        // of another type fails with ClassCastException.
        return viewModel.settingsRepository.firmwareLatestInfoData.map { it -> viewModel.checkFirmware(it as ThingFirmware?) }
    }

    private fun onLocationSaved(it: Boolean) {
        // The saved flag is ignored, and any success writes 0.
        locationResult_backingField.value = 0
    }

    private fun onConfigSaved(it: Boolean) {
        configSavedLiveData_backingField.value = true
    }

    private fun handleConfigError(it: Throwable) {
        configSavedLiveData_backingField.value = false
    }

    private fun onBindSuccess(it: Boolean) {
        bindEvent_backingField.value = ApiResult(0, null)
    }

    private fun handleBindError(it: Throwable) {
        // A CloudException supplies its own errCode; any other throwable is reported as 1.
        if (it is CloudException) {
            bindEvent_backingField.value = ApiResult(it.errCode, null)
        } else {
            bindEvent_backingField.value = ApiResult(1, null)
        }
    }

    private fun handleRemoveError(it: Throwable) {
        if (it is CloudException) {
            removeEvent_backingField.value = ApiResult(it.errCode, null)
        } else {
            removeEvent_backingField.value = ApiResult(1, null)
        }
    }

    private fun onDoNotDisturbUpdated(it: DoNotDisturb?) {
        statusLiveData_backingField.value = 0
    }

    private fun handleDoNotDisturbError(it: Throwable) {
        handleError(it)
    }

    private fun handleSeekMeError(it: Throwable) {
        it.printStackTrace()
        seekMeResult_backingField.value = false
    }

    private fun onSeekMeSuccess(it: Boolean) {
        seekMeResult_backingField.value = true
    }

    protected fun handleError(throwable: Throwable) {
        val authStatus = AuthUtils.isAuthError(throwable)
        // Auth failures take the fixed code -1012, and any other error is translated by
        // ErrorCodeMapper.
        val errorCode = if (authStatus) -1012 else ErrorCodeMapper.getErrorCode(throwable)
        statusLiveData_backingField.value = errorCode
    }

    private fun handleDeviceNameError(it: Throwable) {
        // Same auth check as handleError, but every non-auth failure becomes -1 instead of a
        // mapped code.
        deviceNameResult_backingField.value = if (AuthUtils.isAuthError(it)) -1012 else -1
    }

    private fun handleLocationError(it: Throwable) {
        locationResult_backingField.value = if (AuthUtils.isAuthError(it)) -1012 else -1
    }

    private fun handleStatusError(it: Throwable) {
        handleError(it)
    }

    private fun onSettingStatusSaved(it: Boolean) {
        statusLiveData_backingField.value = 0
    }

    private fun showLoading(it: Disposable) {
        loading.set(true)
    }

    private fun hideLoading() {
        loading.set(false)
    }

    private fun showConfigLoading(it: Disposable) {
        loading.set(true)
    }

    private fun hideConfigLoading() {
        loading.set(false)
    }

    override fun onCleared() {
        // Disposes the tracked subscriptions before the base class clears, so their callbacks stop
        // writing into this view model's LiveData.
        disposables.dispose()
        super.onCleared()
    }
}
