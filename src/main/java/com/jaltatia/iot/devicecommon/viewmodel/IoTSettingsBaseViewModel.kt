/*
 * A base view model for a device settings screen. It resolves account-scoped services from the
 * device context through property delegates, then derives every display stream (name, room, state,
 * firmware, support flags, offline state) from a single device LiveData. Group membership is
 * counted from the group list. Subclasses supply applyDevice, loading and refresh, the settings
 * stream and getDeviceCode. Two SingleLiveEvent channels report the outcome of delete requests as
 * ApiResult codes: 0 on success, the CloudException errCode, or 1 for any other error. Property
 * initializers run top to bottom, so each delegate must be declared before the first property that
 * reads through it.
 */
package com.jaltatia.iot.devicecommon.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.jaltatia.cloud.define.CloudException
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.extension.deviceLiveDataFromManager
import com.jaltatia.iot.Utils.extension.proxyRepositoryDelegate
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext
import com.jaltatia.libcloud.utils.SingleLiveEvent
import com.jaltatia.libcommonapi.HomeRepository
import com.jaltatia.libtapoiotapi.repository.IoTComponentProxyRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtapoiotnetwork.bean.common.LocalIoTBaseDevice
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository

import app.guide.UserManualLinks
import app.iot.capability.DeviceCapabilities
import analytics.AnalyticsTracker
import app.login.presenter.PresenterProvider
import result.ApiResult
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.reflect.KProperty

abstract class IoTSettingsBaseViewModel(
    application: Application,
    iotDeviceContext: ThingContext
) : AndroidViewModel(application) {

    /**
     * The provider is looked up once, when the view model is built, and each read of
     * mTPIoTClientManager returns that same instance cast to the manager type.
     */
    private val clientManagerDelegate =
        ClientManagerDelegate<IoTSettingsBaseViewModel>(iotDeviceContext)
    protected val mTPIoTClientManager: TPIoTClientManager by clientManagerDelegate

    private val homeRepositoryDelegate =
        HomeRepositoryDelegate<IoTSettingsBaseViewModel>(iotDeviceContext)
    protected val homeRepository: HomeRepository by homeRepositoryDelegate

    private val groupRepositoryDelegate =
        GroupRepositoryDelegate<IoTSettingsBaseViewModel>(iotDeviceContext)
    protected val groupRepository: GroupRepository by groupRepositoryDelegate

    private val componentProxyDelegate = iotDeviceContext.proxyRepositoryDelegate()
    protected val mComponentProxyRepository: IoTComponentProxyRepository by componentProxyDelegate

    /**
     * A missing id becomes an empty string, so countDeviceGroups returns 0 for it and the device
     * LiveData is looked up with the empty key.
     */
    private val deviceIdMd5: String = iotDeviceContext.deviceIdMD5 ?: ""

    /**
     * This reads mTPIoTClientManager during initialization, so it must stay below that property's
     * delegate or the provider would not exist yet.
     */
    private val alIoTDeviceDelegate =
        mTPIoTClientManager.deviceLiveDataFromManager(deviceIdMd5)
    val alIoTDeviceLiveData: LiveData<BaseALIoTDevice> by alIoTDeviceDelegate

    private val resultEvent = SingleLiveEvent<ApiResult<Boolean>>()
    private val resultLiveData: LiveData<ApiResult<Boolean>> = resultEvent
    private val statusEvent = SingleLiveEvent<ApiResult<Boolean?>>()
    private val statusLiveData: LiveData<ApiResult<Boolean?>> = statusEvent

    private val groupInfoLiveData = groupRepository.groupListLiveData
    // Recounts from the current group list whenever it changes
    private val groupCountLiveData = groupInfoLiveData.map {
        // The transform reads the source's current value instead of its argument. A null list
        // gives 0.
        groupInfoLiveData.value?.let { countDeviceGroups(it, deviceIdMd5) } ?: 0
    }

    /**
     * True when there is no device, when the device lacks cloud support, or when it is a user-role
     * device. For example, a cloud-capable user-role device yields true.
     */
    private val unsupportedLiveData = alIoTDeviceLiveData.map { baseALIoTDevice ->
        baseALIoTDevice?.let { device ->
            !device.isSupportIoTCloud || device.isUserRoleTypeDevice
        } ?: true
    }
    /**
     * Unlike unsupportedLiveData, this ignores the user role. A cloud-capable user-role device
     * yields false.
     */
    private val cloudUnsupportedLiveData = alIoTDeviceLiveData.map { baseALIoTDevice ->
        baseALIoTDevice?.let { device ->
            !device.isSupportIoTCloud
        } ?: true
    }

    /**
     * The subclass's getDeviceCode runs on every device emission and may receive null.
     */
    private val stateLiveData = alIoTDeviceLiveData.map { baseALIoTDevice ->
        mapDeviceCode(baseALIoTDevice)
    }
    private val deviceNameLiveData = alIoTDeviceLiveData.map { baseALIoTDevice ->
        DeviceIconUtils.getDeviceTypeName(
            getApplication<Application>(),
            baseALIoTDevice?.deviceType,
            baseALIoTDevice?.deviceName,
            baseALIoTDevice?.deviceModel
        )
    }
    private val roomLocationLiveData = alIoTDeviceLiveData.map { baseALIoTDevice ->
        DeviceIconUtils.getRoomName(baseALIoTDevice)
    }

    /**
     * False unless the device's local part is a LocalIoTBaseDevice.
     */
    private val firmwareSupportLiveData = alIoTDeviceLiveData.map { baseALIoTDevice ->
        isFirmwareSupported(baseALIoTDevice)
    }
    private val firmwareVersionLiveData = alIoTDeviceLiveData.map { baseALIoTDevice ->
        baseALIoTDevice?.deviceFwVer ?: ""
    }

    /** The setting rows are dimmed and disabled while the device is offline. */
    val settingsDisabled: LiveData<Boolean> = alIoTDeviceLiveData.map { device -> device?.isOnline != true }

    /**
     * Taken once from the context at construction, so later changes to the live device do not
     * update this flag.
     */
    private val userRoleDevice = iotDeviceContext.ioTDevice?.isUserRoleTypeDevice ?: false
    /**
     * Computed once from the context's device and returned unchanged by getDeviceType.
     */
    private val deviceType: String = UserManualLinks.buildGuideUrl(iotDeviceContext.ioTDevice)

    abstract fun applyDevice(baseALIoTDevice: BaseALIoTDevice)

    open fun getDefaultIcon(): String {
        return ""
    }

    abstract fun onLoadSettings()

    abstract fun onRefreshSettings()

    abstract fun getSettingsLiveData(): LiveData<ThingFirmware>

    abstract fun getDeviceCode(baseALIoTDevice: BaseALIoTDevice?): Int

    open fun getStatusLiveData(): LiveData<ApiResult<Boolean?>> {
        return statusLiveData
    }

    open fun getStateLiveData(): LiveData<Int> {
        return stateLiveData
    }

    fun getDeviceIcon(): String {
        // A missing or empty icon falls back to getDefaultIcon, which returns an empty string
        // unless overridden.
        return alIoTDeviceLiveData.value?.deviceIcon?.takeIf { value -> value.isNotEmpty() }
            ?: getDefaultIcon()
    }

    /**
     * Sends a one-element delete request for the given id. With no subscribeOn, the upstream work
     * runs on the calling thread, while completion and errors are handled on the main thread.
     * Completion posts code 0 to the status event.
     */
    open fun requestDeviceInfo(deviceIdMD5: String) {
        homeRepository.deleteDevices(listOf(deviceIdMD5))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(::postStatusSuccess)
            .doOnError(::postStatusError)
            .subscribe()
    }

    private fun postStatusSuccess() {
        statusEvent.value = ApiResult(0, null)
    }

    /**
     * A CloudException passes its errCode through. Any other throwable is reported as 1.
     */
    private fun postStatusError(e: Throwable) {
        if (e is CloudException) {
            statusEvent.value = ApiResult(e.errCode, null)
        } else {
            statusEvent.value = ApiResult(1, null)
        }
    }

    /**
     * Returns 0 early for an empty list, an empty id, or an id the static manager cannot resolve
     * to a deviceId. Otherwise it counts groups whose thingNames contain that deviceId. Example:
     * groups with [a, b], [b] and null, with deviceId b, give 2.
     */
    open fun countDeviceGroups(groupInfoList: List<GroupInfo>, deviceIdMd5: String?): Int {
        if (groupInfoList.isEmpty() || TextUtils.isEmpty(deviceIdMd5)) {
            return 0
        }
        val deviceId = TPIoTClientManager.getDevice(deviceIdMd5 ?: "")?.deviceId ?: ""
        if (TextUtils.isEmpty(deviceId)) {
            return 0
        }
        var count = 0
        for (groupInfo in groupInfoList) {
            // Null or empty thingNames never match, so such groups add nothing.
            if (groupInfo.thingNames?.takeIf { it.isNotEmpty() }?.contains(deviceId) == true) {
                count++
            }
        }
        return count
    }

    open fun getGroupCountLiveData(): LiveData<Int> {
        return groupCountLiveData
    }

    open fun getFirmwareVersionLiveData(): LiveData<String> {
        return firmwareVersionLiveData
    }

    fun getGroupInfoLiveData(): LiveData<List<GroupInfo>> {
        return groupInfoLiveData
    }

    /**
     * Lets subclasses post their own status results on the same channel that observers of
     * getStatusLiveData receive.
     */
    protected fun getStatusEvent(): SingleLiveEvent<ApiResult<Boolean?>> {
        return statusEvent
    }

    protected fun getDeviceIdMd5(): String {
        return deviceIdMd5
    }

    open fun getDeviceNameLiveData(): LiveData<String> {
        return deviceNameLiveData
    }

    fun getRoomLocationLiveData(): LiveData<String> {
        return roomLocationLiveData
    }

    fun getResultLiveData(): LiveData<ApiResult<Boolean>> {
        return resultLiveData
    }

    fun getDeviceType(): String {
        return deviceType
    }

    fun isUserRoleDevice(): Boolean {
        return userRoleDevice
    }

    /**
     * A shared (user role) device cannot be upgraded by this account, so no new firmware badge is
     * shown for it.
     */
    fun shouldHideFirmwareNotification(): Boolean {
        return userRoleDevice
    }

    open fun getCloudUnsupportedLiveData(): LiveData<Boolean> {
        return cloudUnsupportedLiveData
    }

    /**
     * Chooses which part must exist from isSupportIoTCloudComponent: thingDevice when true,
     * cloudIoTDevice otherwise. An unknown id counts as missing and returns true.
     */
    fun isCloudDeviceMissing(): Boolean {
        return DeviceCapabilities.getIoTDevice2(deviceIdMd5)?.let { device ->
            if (device.isSupportIoTCloudComponent) {
                device.thingDevice == null
            } else {
                device.cloudIoTDevice == null
            }
        } ?: true
    }

    open fun getUnsupportedLiveData(): LiveData<Boolean> {
        return unsupportedLiveData
    }

    open fun getFirmwareSupportLiveData(): LiveData<Boolean> {
        return firmwareSupportLiveData
    }

    fun refreshDevice() {
        // Reads the device from the static manager's context rather than from alIoTDeviceLiveData.
        // Nothing is applied when that device is null.
        TPIoTClientManager.getDeviceContext(deviceIdMd5).ioTDevice?.let(::applyDevice)
    }

    /**
     * Records the current device value for analytics before deleting the given id. The request
     * runs on the io scheduler, and results are posted on the main thread to the result event.
     */
    fun bindDevice(deviceIdMD5: String) {
        AnalyticsTracker.trackDeleteDevice(alIoTDeviceLiveData.value)
        homeRepository.deleteDevice(deviceIdMD5)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::postResultSuccess)
            .doOnError(::postResultError)
            .subscribe()
    }

    /**
     * The emitted value is ignored, so every emission posts code 0.
     */
    private fun postResultSuccess(b: Boolean?) {
        resultEvent.value =
            ApiResult(0, null)
    }

    /**
     * Uses the same code mapping as postStatusError, but on the result channel.
     */
    private fun postResultError(e: Throwable?) {
        if (e is CloudException) {
            resultEvent.value = ApiResult(e.errCode, null)
        } else {
            resultEvent.value = ApiResult(1, null)
        }
    }

    private fun mapDeviceCode(device: BaseALIoTDevice?): Int {
        return getDeviceCode(device)
    }

    private fun isFirmwareSupported(device: BaseALIoTDevice?): Boolean {
        // takeIf filters to the LocalIoTBaseDevice type, so the cast in let cannot fail. A null
        // device or another type gives false.
        return device?.localIoTDevice.takeIf { it is LocalIoTBaseDevice }
            ?.let { (it as LocalIoTBaseDevice).isSupportFirmware }
            ?: false
    }

    /**
     * T is unconstrained, so any owner may use this delegate. getValue casts the stored provider,
     * which throws ClassCastException if the provider is not a TPIoTClientManager.
     */
    private class ClientManagerDelegate<T>(
        context: TPBaseDeviceContext<*>
    ) {
        private val provider = context.accountContext.let {
            PresenterProvider.providePresenter(it, TPIoTClientManager::class.java)
        }

        operator fun getValue(thisRef: T, property: KProperty<*>): TPIoTClientManager {
            return provider as TPIoTClientManager
        }
    }

    /**
     * Follows the same once-resolved, cast-on-read pattern as ClientManagerDelegate, for
     * HomeRepository.
     */
    private class HomeRepositoryDelegate<T>(
        context: TPBaseDeviceContext<*>
    ) {
        private val provider = context.accountContext.let {
            PresenterProvider.providePresenter(it, HomeRepository::class.java)
        }

        operator fun getValue(thisRef: T, property: KProperty<*>): HomeRepository {
            return provider as HomeRepository
        }
    }

    /**
     * Follows the same pattern again, for GroupRepository. groupInfoLiveData reads it during
     * initialization, so its delegate must be declared above that property.
     */
    private class GroupRepositoryDelegate<T>(
        context: TPBaseDeviceContext<*>
    ) {
        private val provider = context.accountContext.let {
            PresenterProvider.providePresenter(it, GroupRepository::class.java)
        }

        operator fun getValue(thisRef: T, property: KProperty<*>): GroupRepository {
            return provider as GroupRepository
        }
    }
}
