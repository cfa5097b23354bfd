/*
 * Drives robot onboarding: it connects to the robot over BLE, binds a RobotSetupRepository to the
 * connected device, and through it scans Wi-Fi, reads components and inherit data, and sends
 * quick-setup info, the device name and the inherit choice. Each call reports to the UI through
 * its own LiveData, while form values live in observable fields for data binding. Device calls
 * need a bound repository, and startFindDevice needs the deviceId that a successful
 * setQuickSetupInfo stores. startFindDevice runs a cloud poll and a component negotiation at once
 * and settles on a single result through cancelSubject.
 */
package com.jaltatia.iot.robot.onboarding.viewmodel

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import appcontext.AppContextHolder
import blescan.BleScanFilter
import app.robot.model.RobotFirmwareInfo
import app.support.GsonUtils
import app.device.discovery.TpDeviceHolder
import event.Event2
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import json.JsonUtils
import app.bindings.WifiConnectionChecker
import app.location2.LocationProvider
import app.logging2.AppLog
import app.login.presenter.PresenterProvider
import result.ApiResult
import app.util2.Codec
import transport.config.BleTransportConfig
import app.util5.WirelessStorage
import com.jaltatia.iot.robot.common.RobotDeviceModel
import com.jaltatia.iot.robot.onboarding.base.RobotSetupBaseViewModel
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.utils.quicksetup.DeviceLocationInfo
import com.jaltatia.libcloud.utils.SP
import com.jaltatia.libcommonapi.repository.QuickSetupCloudRepository
import com.jaltatia.libtapoiotapi.repository.ble.TapoIoTBleRepository
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.DeviceTimeParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.InheritInfoParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.LoginAccountParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupInfoParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.UserNameParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.WirelessInfoParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.params.RulePageParams
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.InheritInfoResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.QuickSetupInfoResult
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.WirelessScanInfoBean
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.bean.ALRobotDevice
import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent
import com.jaltatia.libtpnetwork.brivalio.datamodel.WirelessScanInfoResult
import com.jaltatia.libtpnetwork.brivalio.exception.RobotException
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotSetupRepository
import com.jaltatia.libutility.enumerate.EnumDeviceType
import widget2.DrawableUtils
import java.io.InterruptedIOException
import java.net.ConnectException
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RobotSetupViewModel(application: Application) :
    RobotSetupBaseViewModel(application) {
    private val sp = SP.getInstance()
    /**
     * Resolved through PresenterProvider and cast with as, so a provider returning another type
     * fails with ClassCastException when the view model is built; the same holds for the three
     * repositories below.
     */
    private val iotClientManager =
        PresenterProvider.providePresenter(
            AppContextHolder.get(),
            TPIoTClientManager::class.java
        ) as TPIoTClientManager
    private val dalleLioRepository =
        PresenterProvider.providePresenter(
            AppContextHolder.get(),
            DalleLioRepository::class.java
        ) as DalleLioRepository
    private val bleRepo =
        PresenterProvider.providePresenter(
            AppContextHolder.get(),
            TapoIoTBleRepository::class.java
        ) as TapoIoTBleRepository
    private val cloudRepo =
        PresenterProvider.providePresenter(
            AppContextHolder.get(),
            QuickSetupCloudRepository::class.java
        ) as QuickSetupCloudRepository
    /**
     * Holds the one-shot device calls (inherit, components, Wi-Fi scan, quick setup, name,
     * location) so onCleared can stop them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Filled only by a successful setQuickSetupInfo; startFindDevice posts false and does nothing
     * else while it is empty.
     */
    private var deviceId: String? = null
    /**
     * Stays ROBOT_RV10 until setDeviceModel maps a string through RobotDeviceModel.fromValue.
     */
    private var deviceModel: RobotDeviceModel = RobotDeviceModel.ROBOT_RV10
    /**
     * Taken from the holder's deviceIdMd5 when bindRepository accepts a connection.
     */
    private var bleMac: String? = null
    /**
     * Set by the negotiation path (onNegotiationFinished, onNegotiationEmpty); together with
     * bleFinished it decides when checkSearchFailed may report failure.
     */
    private var cloudFinished: Boolean = false
    /**
     * Set by the cloud polling path (onCloudSearchSucceeded, onCloudSearchFailed); startFindDevice
     * resets both flags before each search.
     */
    private var bleFinished: Boolean = false
    /**
     * Subscription of the whole searchDeviceByCloud chain, cleared by disposeFindTask and
     * disposeCloudTasks.
     */
    private var findCloudDisposable: Disposable? = null
    /**
     * Inner polling subscription created in scanBleDevice, cleared only by disposeCloudTasks.
     */
    private var bleDisposable: Disposable? = null
    private var bleConfig: BleTransportConfig? = null
    private var connectResult: TpDeviceHolder? = null

    companion object {
        val TAG = "RobotSetup"
        val statusCodeOne = 20001
        val statusCodeTwo = 20002
        private val stateCodeBase = 543
        private val stateCodeWifi = 544
        private val stateCodeCloud = 545
        private val stateCodeNegotiate = 546
        private val stateCodeInherit = 547
        private val stateCodeError = 548
        // Overall time limit for the device search
        private val longTimeoutSeconds = 120L
        // Time limit for finding the device through the cloud
        private val shortTimeoutSeconds = 110L
    }

    /**
     * Carries whatever int postEvent receives.
     */
    private val eventLiveData = MutableLiveData<Event2<Any>>()
    /**
     * Receives holder.type for each connectDevice result, and 0 from cancelConnectTimer.
     */
    private val connectLiveData = MutableLiveData<Event2<Any?>>()
    private val deviceLiveData = MutableLiveData<Event2<Any?>>()
    private val componentLiveData = MutableLiveData<Event2<Any?>>()
    private val wifiScanLiveData = MutableLiveData<Event2<Any?>>()
    private val quickSetupLiveData = MutableLiveData<Event2<Any?>>()
    private val errorLiveData = MutableLiveData<Event2<Any?>>()
    private val wifiSetLiveData = MutableLiveData<Event2<Any?>>()
    /**
     * Carries ApiResult code 0 with the InheritInfoResult on success, and 1 with null when the
     * call fails or no repository is bound.
     */
    private val InheritLiveData = MutableLiveData<ApiResult<Any?>>()
    private val inheritCheckLiveData = MutableLiveData<Event2<Any?>>()
    /**
     * Null until bindRepository or setRepository sets it; most device calls check it first and
     * report failure on their LiveData instead of calling.
     */
    private var repository: RobotSetupRepository? = null
    /**
     * Replaced as a whole on each successful scanWifi, so bound lists see a clear followed by an
     * addAll.
     */
    private val apList = ObservableArrayList<WirelessScanInfoBean>()
    private val wepSupported = ObservableBoolean(false)
    /**
     * True only when selectWifi found a usable saved password for the chosen SSID.
     */
    private val isWifiValid = ObservableBoolean(true)
    /**
     * ssid, password and keyType are copied into WirelessInfoParams by buildQuickSetupParams;
     * selectWifi sets ssid and password but never keyType.
     */
    private val ssid = ObservableField("")
    private val password = ObservableField("")
    private val keyType = ObservableField("wpa2_psk")
    /**
     * Read by checkInheritInfo when it sends InheritInfoParams.
     */
    private val isInheritFlag = ObservableBoolean(false)
    private val deviceName = ObservableField("")
    private val deviceAlias = ObservableField("")
    private val deviceModelName = ObservableField("")
    private val isWifiChangeFlag = ObservableBoolean(false)
    /** Set once the device name has been sent to the device during this setup. */
    private val deviceInfoSaved = ObservableBoolean(false)
    /**
     * Filled by queryComponents; deviceComponent is filled separately by loadComponent.
     */
    private var component: RobotComponent? = null
    private var deviceComponent: RobotComponent? = null
    private var selectedWifi: WirelessScanInfoBean? = null
    /**
     * Stay 0 until onLocationResult stores a full fix; buildDeviceTime sends them only when
     * QuickSetupUtils.isValidLocation accepts the pair.
     */
    private var longitude: Int = 0
    private var latitude: Int = 0
    /**
     * Taken when the view model is created and returned unchanged by getStartTime.
     */
    private var startTime: Long = System.currentTimeMillis()
    private val finishLiveData = MutableLiveData<Event2<Any>>()
    private var negotiationDisposable: Disposable? = null
    /**
     * Holds the connectDevice subscription, so cancelConnectTimer and onCleared can stop the BLE
     * scan and connect.
     */
    private var connectTimeoutDisposable: Disposable? = null
    /**
     * A new subject per startFindDevice; the first onNext(true or false) decides the result and
     * onComplete makes later reports no-ops through the hasComplete checks.
     */
    private var cancelSubject: PublishSubject<Boolean>? = null

    /**
     * Prefers the deviceId from quick setup; otherwise reads it from the bound device context,
     * returning null when no repository or device is available.
     */
    private fun resolveDeviceId(): String? {
        if (deviceId != null) {
            return deviceId
        }
        // Both casts throw ClassCastException if the context or device is of another type, rather
        // than returning null.
        val ioTDevice = repository
            ?.ioTDeviceContext
            ?.let { it as TPRobotDeviceContext }
            ?.ioTDevice
            ?.let { it as ALRobotDevice }
            ?: return null
        return ioTDevice.deviceId
    }

    private fun bindRepository(
        model: RobotSetupViewModel,
        holder: TpDeviceHolder
    ) {
        // Only default-type holders with a robot context are bound; any other holder leaves bleMac
        // and repository as they were.
        if (holder.isDefaultType && holder.deviceContext is TPRobotDeviceContext) {
            model.bleMac = holder.deviceIdMd5
            model.repository =
                RepositoryLookup.forRobotDevice(
                    holder.deviceContext as TPRobotDeviceContext,
                    RobotSetupRepository::class.java
                ) as RobotSetupRepository
        }
    }

    private fun isWifiConnected(wrapper: IoTDataWrapper<*>): Boolean {
        return wrapper.data as Boolean
    }

    /**
     * Assembles Wi-Fi credentials from the form fields, the current time and location, and the
     * cloud account; a missing account or missing fields give empty strings instead of nulls.
     */
    private fun buildQuickSetupParams(): QuickSetupInfoParams {
        val params = QuickSetupInfoParams()
        val wiral = WirelessInfoParams(ssid.get(), password.get(), keyType.get())
        params.wireless = wiral
        params.time = buildDeviceTime()
        // 构建其他字段
        val loginAccount = LoginAccountParams()
        val hasAccount = AppContextHolder.get() != null && AppContextHolder.get().accountBean != null
        val username = if (!hasAccount) "" else {
            val accountBean = AppContextHolder.get().accountBean
            if (accountBean != null && accountBean.cloudUserName != null) accountBean.cloudUserName else ""
        }
        // From here on the local password is the account password and hides the Wi-Fi password
        // field, which was already read above.
        val password = if (!hasAccount) "" else {
            val accountBean2 = AppContextHolder.get().accountBean
            if (accountBean2 != null && accountBean2.password != null) accountBean2.password else ""
        }
        loginAccount.username = username
        loginAccount.password = password
        params.account = loginAccount
        return params
    }

    private fun closeBleDevice() {
        // Fire-and-forget: the subscription is not kept, so nothing can cancel the close call.
        repository?.closeDeviceBLE()?.subscribe()
    }

    /**
     * Stops the scan-and-connect started by connectDevice, then tells observers with 0.
     */
    fun cancelConnectTimer() {
        connectTimeoutDisposable?.dispose()
        connectLiveData.setValue(Event2<Any?>(0))
    }

    private fun disposeCloudTasks() {
        // Stops the inner polling and the outer cloud search; already disposed or never started
        // ones are skipped.
        bleDisposable.let {
            if (it != null && !it.isDisposed) {
                it.dispose()
            }
        }
        findCloudDisposable.let {
            if (it != null && !it.isDisposed) {
                it.dispose()
            }
        }
    }

    private fun disposeFindTask() {
        // Stops only the outer cloud search chain, leaving bleDisposable as it is.
        findCloudDisposable.let { if (it?.isDisposed == false) it.dispose() }
    }

    /**
     * Connects through the cloud to the device with this MD5, then negotiates components when the
     * holder has a robot context, otherwise emits an empty component so callers see the empty
     * case.
     */
    private fun connectDeviceWithCloud(deviceIdMd5: String): Observable<RobotComponent> {
        return iotClientManager.connectCloudDevice(AppContext.context, 60, deviceIdMd5)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { holder ->
                if (holder.isDefaultType && holder.deviceContext is TPRobotDeviceContext) {
                    negotiateComponent(holder.deviceContext as TPRobotDeviceContext)
                } else {
                    Observable.just(RobotComponent(ArrayList()))
                }
            }
    }

    fun stopRepository() {
        repository?.disconnectBle()
    }

    private fun delayStopRepository(deviceBLEMac: String) {
        // Disconnects BLE three seconds later; this subscription is not stored, so onCleared does
        // not cancel it.
        Observable.just(true)
            .delay(3L, TimeUnit.SECONDS)
            .doOnNext { stopRepository() }
            .subscribe()
    }

    private fun findDeviceByAllCloud2(deviceIdMd5: String): Observable<Boolean> {
        // The repository result is cast unchecked to Observable<Boolean>; its items are read as
        // found or not found.
        return cloudRepo.setupCloudDevice(deviceIdMd5) as Observable<Boolean>
    }

    private fun findDeviceDelayed(deviceIdMd5: String): Observable<Boolean> {
        // Each subscription waits three seconds before one cloud query, so repeating it in
        // scanBleDevice gives a three-second polling interval.
        return Observable.timer(3L, TimeUnit.SECONDS).flatMap { findDeviceByAllCloud2(deviceIdMd5) }
    }

    private fun findDeviceByCloud(
        deviceIdMd5: String
    ): Observable<IoTDataWrapper<Boolean>> {
        // Bridges the polling loop to a cold Observable; nothing runs until searchDeviceByCloud
        // subscribes, and completion comes from checkBleResult.
        return Observable.create { emitter: ObservableEmitter<IoTDataWrapper<Boolean>> ->
            scanBleDevice(deviceIdMd5, emitter)
        }
    }

    // Polls the cloud every 3 seconds until the device is reported as found
    private fun scanBleDevice(
        deviceIdMd5: String,
        emitter: ObservableEmitter<IoTDataWrapper<Boolean>>
    ) {
        // One wrapper is shared by all rounds and emitted again each time; it starts as true, so a
        // round that completes without an item makes repeatUntil stop.
        val wrapper = IoTDataWrapper<Boolean>(true, null)
        // Order per round: the timer fires, the cloud answers, doOnNext stores the answer in
        // wrapper and emits it, then the round completes and repeatUntil reads wrapper. For
        // example, answers false, false, true end the loop after about nine seconds.
        val disposable =
            findDeviceDelayed(deviceIdMd5)
                .repeatUntil {
                    checkBleResult(wrapper, emitter)
                }
                .doOnNext { result -> emitWrapper(wrapper, emitter, result) }
                .doOnError { error -> emitter.onError(error) }
                .subscribeOn(Schedulers.io())
                .subscribe()
        bleDisposable = disposable
    }

    /**
     * Returning true stops repeatUntil; completing the emitter at the same moment ends the stream
     * seen by searchDeviceByCloud.
     */
    private fun checkBleResult(
        wrapper: IoTDataWrapper<Boolean>,
        emitter: ObservableEmitter<IoTDataWrapper<Boolean>>
    ): Boolean {
        val bleStatus = wrapper.data as Boolean
        if (bleStatus) {
            emitter.onComplete()
        }
        return bleStatus
    }

    private fun emitWrapper(
        wrapper: IoTDataWrapper<Boolean>,
        emitter: ObservableEmitter<IoTDataWrapper<Boolean>>,
        result: Boolean
    ) {
        wrapper.data = result
        emitter.onNext(wrapper)
    }

    /**
     * Without a bound repository it posts false at once and leaves bleFinished unset.
     */
    private fun searchDeviceByCloud(deviceIdMd5: String) {
        AppLog.logAlert(TAG, "start findDeviceByCloud deviceIdMd5=$deviceIdMd5")
        if (repository == null) {
            finishLiveData.postValue(Event2<Any>(false))
            return
        }
        // Only wrappers holding true pass the filter; if none arrives within 110 seconds the
        // timeout raises an error, which, like any polling error, counts as a failed cloud search.
        // That is 10 seconds before the 120-second overall limit in startFindDevice.
        findCloudDisposable = findDeviceByCloud(deviceIdMd5)
            .filter { wrapper -> isWifiConnected(wrapper) }
            .timeout(shortTimeoutSeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                AppLog.logAlert(TAG, "findDeviceByCloud doOnNext 2222")
                onCloudSearchSucceeded()
            }
            .doOnError { e ->
                AppLog.logAlert(TAG, "findDeviceByCloud doOnError 1111:" + e.message)
                onCloudSearchFailed(stateCodeError)
            }
            .subscribe()
    }

    private fun startNegotiation(deviceIdMd5: String) {
        // The network and Wi-Fi check runs once, when this method is called, not when the chain is
        // subscribed; without both the chain emits an empty component.
        val observable =
            Observable.just(isBleAndWifiReady())
                .flatMap { isWiFiConnected -> negotiateIfWifi(
                    deviceIdMd5,
                    isWiFiConnected
                ) }
        negotiationDisposable =
            observable.observeOn(AndroidSchedulers.mainThread()).subscribe({ component ->
                onComponentNegotiated(component)
            }) { error ->
                onNegotiationError(error)
            }
    }

    private fun negotiateIfWifi(
        deviceIdMd5: String,
        isWiFiConnected: Boolean
    ): Observable<RobotComponent> {
        if (isWiFiConnected) {
            return connectDeviceWithCloud(deviceIdMd5)
        }
        return Observable.just(RobotComponent(ArrayList()))
    }

    private fun onComponentNegotiated(component: RobotComponent) {
        // A non-empty list counts as the device being found and ends the search; an empty one only
        // marks this path finished and lets checkSearchFailed wait for the cloud poll.
        if (!component.componentList.isEmpty()) {
            AppLog.logDebugTagged(TAG, "TDP find====")
            onNegotiationFinished()
        } else {
            onNegotiationEmpty()
        }
    }

    private fun onNegotiationError(error: Throwable) {
        onNegotiationFinished()
    }

    /**
     * Uses a repository looked up for the cloud-connected context, not the BLE-bound repository
     * field. Network errors (see isNetworkError) get one retry; other errors pass straight
     * through.
     */
    private fun negotiateComponent(deviceContext: TPRobotDeviceContext): Observable<RobotComponent> {
        return (RepositoryLookup.forRobotDevice(
            deviceContext,
            RobotSetupRepository::class.java
        ) as RobotSetupRepository).componentNegotiation
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(1L) { isNetworkError(it) }
            .doOnNext { component -> saveComponent(deviceContext, component) }
    }

    /**
     * Writes the component list as JSON through sp.putString under the device's MD5, and attaches
     * it to the robot device through a fresh RobotBaseDeviceInfo, replacing any earlier info.
     */
    private fun saveComponent(context: TPRobotDeviceContext, component: RobotComponent) {
        AppLog.logDebugTagged(TAG, "ComponentNegotiation=" + JsonUtils.toJson(component))
        val bean = RobotFirmwareInfo(null, component.componentList)
        sp.putString(context.deviceIdMD5, GsonUtils.toJson2(bean))
        if (context.robotDevice != null) {
            val info = RobotBaseDeviceInfo()
            info.robotComponent = component
            context.robotDevice?.robotBaseDeviceInfo = info
        }
    }

    private fun isBleAndWifiReady(): Boolean {
        return DrawableUtils.isNetworkAvailable(getApplication()) && WifiConnectionChecker.isWifiConnected(getApplication())
    }

    fun getInheritFlag(): ObservableBoolean {
        return isInheritFlag
    }

    fun getDeviceModelName(): ObservableField<String> {
        return deviceModelName
    }

    private fun connectBle(): Observable<TpDeviceHolder> {
        // The scan filter and the transport config share the same service id string; the other two
        // ids and 200 are passed to BleTransportConfig as given.
        val serviceFilter =
            BleScanFilter(
                "00008641-0000-1000-8000-00805f9b34fb"
            )
        val config = BleTransportConfig(
                null,
                "00008641-0000-1000-8000-00805f9b34fb",
                "00008882-0000-1000-8000-00805f9b34fb",
                "00008883-0000-1000-8000-00805f9b34fb",
                200
            )
        bleConfig = config
        // Every holder is bound on the main thread before subscribers see it; errors are logged
        // here and still reach the subscriber.
        return bleRepo.scanAndConnect(AppContext.context, serviceFilter, config)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { holder ->
                bindRepository(this, holder)
            }.doOnError { e ->
                AppLog.logAlert(
                    TAG,
                    "scanBLEDeviceAndOpenBLEClient--deviceMode=" + deviceModel + "---error=" + e.message
                )
            }
    }

    fun connectDevice() {
        // Only type 0 holders are kept in connectResult, but every holder's type is posted to
        // connectLiveData.
        connectTimeoutDisposable = connectBle().subscribe { holder ->
            if (holder.type == 0) {
                connectResult = holder
            }
            connectLiveData.setValue(Event2(holder.type))
        }
    }

    fun getWifiValid(): ObservableBoolean {
        return isWifiValid
    }

    fun getDeviceModel(): RobotDeviceModel {
        return deviceModel

    }

    fun getBleMac(): String? {
        return bleMac
    }

    fun getDeviceId(): String? {
        return deviceId
    }

    fun addCameraToFamily() {
        // Uses the quick-setup id or, failing that, the id from the bound device; an empty or null
        // id adds nothing.
        val deviceId = resolveDeviceId()
        AppLog.logKeyed("HomeSort", "addCameraToCurrentFamilyCommonSortList deviceId: $deviceId")
        if (!TextUtils.isEmpty(deviceId)) {
            dalleLioRepository.addDevicesToCommonSortList(
                listOf(deviceId!!)
            )
        }
    }

    fun getDeviceName(): ObservableField<String> {
        return deviceName
    }

    fun getRobotDeviceType(): String {
        return EnumDeviceType.ROBOVAC.deviceType
    }

    fun getFinishLiveData(): MutableLiveData<Event2<Any>> {
        return finishLiveData
    }

    fun getInheritLiveData(): MutableLiveData<ApiResult<Any?>> {
        return InheritLiveData
    }

    fun stopAllTasks() {
        // disposeCloudTasks also covers the outer search, so together they stop both cloud
        // subscriptions; negotiationDisposable is not touched here.
        disposeFindTask()
        disposeCloudTasks()
    }

    /**
     * Stops the BLE connect in bleRepo, closes the device's BLE side, and, only when a MAC is
     * given, disconnects the repository three seconds later.
     */
    fun startBleSetup(deviceBLEMac: String?) {
        releaseBle()
        closeBleDevice()
        deviceBLEMac?.let { delayStopRepository(it) }
    }

    fun queryInheritInfo() {
        if (repository == null) {
            InheritLiveData.setValue(ApiResult(1, null))
            return
        }
        var disposable: Disposable? = null
        // The same account lookup as buildQuickSetupParams; with no account or no cloud user name
        // the query is sent with an empty name.
        val name = if (AppContextHolder.get() == null || AppContextHolder.get().accountBean == null) "" else {
            val accountBean = AppContextHolder.get().accountBean
            if (accountBean != null && accountBean.cloudUserName != null) accountBean.cloudUserName else ""
        }
        val result = repository?.getInheritInfo(UserNameParams(name))
        result?.let {
            disposable =
                it.subscribe({ result ->
                    InheritLiveData.setValue(ApiResult(0, result as InheritInfoResult))
                }) {
                    InheritLiveData.setValue(ApiResult(1, null))
                }
        }
        disposable?.let {
            disposables.add(it)
        }
    }

    fun queryComponents() {
        if (repository == null) {
            componentLiveData.setValue(Event2(false))
            return
        }
        // Same pattern as the other device calls: the repository call is subscribed once and its
        // disposable is kept in disposables.
        var disposable: Disposable? = null
        val result = repository?.getQuickSetupComponents()
        result?.let {
            disposable =
                it.subscribe({ result ->
                    component = result as RobotComponent
                    componentLiveData.setValue(Event2(true))
                }) {
                    componentLiveData.setValue(Event2(false))
                }
        }
        disposable?.let {
            disposables.add(it)
        }
    }

    fun setSelectedWifi(wifi: WirelessScanInfoBean?) {
        selectedWifi = wifi
    }

    fun setErrorMessage(errorStr: String) {
        errorLiveData.setValue(Event2(errorStr))
    }

    fun setDeviceModel(str: String) {
        deviceModel = RobotDeviceModel.fromValue(str)
    }

    fun getStartTime(): Long {
        return startTime
    }

    fun saveDeviceName() {
        if (repository == null) {
            wifiSetLiveData.setValue(Event2(false))
            return
        }
        var disposable: Disposable? = null
        // Sends only the name; the second field stays null. Success goes through wifiSaved, which
        // marks deviceInfoSaved and reports true on wifiSetLiveData.
        val deviceInfo = QuickSetupDeviceInfoBean(deviceName.get(), null)
        val result = repository?.setQuickSetupExtraInfo(deviceInfo)
        result?.let {
            disposable = it.subscribe({ wifiSaved(this) }) { throwable ->
                setQuickSetupError(throwable)
            }
        }
        disposable?.let {
            disposables.add(it)
        }
    }

    private fun wifiSaved(model: RobotSetupViewModel) {
        model.deviceInfoSaved.set(true)
        model.wifiSetLiveData.setValue(Event2(true))
    }

    private fun setQuickSetupError(e: Throwable) {
        wifiSetLiveData.setValue(Event2(false))
    }

    /**
     * Fills the form from the chosen network and its stored password. Example: an open network
     * with key type none that still has a saved password gets its stored entry rewritten with
     * empty password and key type, so the form shows an empty password and isWifiValid false.
     */
    fun selectWifi(str: WirelessScanInfoBean) {
        ssid.set(if (!TextUtils.isEmpty(str.ssid)) str.getSsid() else "")
        var wirelessStorage = WirelessStorage.getSavedPassword(str.ssid)
        // Open networks must not keep a stored password
        if (str.getKeyType() == "none" && !TextUtils.isEmpty(wirelessStorage)) {
            WirelessStorage.saveWirelessInfo(
                WirelessInfoParams(
                    ssid.get(),
                    "",
                    ""
                )
            )
            wirelessStorage = ""
        }
        if (!TextUtils.isEmpty(wirelessStorage)) {
            isWifiValid.set(true)
            password.set(wirelessStorage)
        } else {
            isWifiValid.set(false)
            password.set("")
        }
    }

    fun getPassword(): ObservableField<String> {
        return password
    }

    /**
     * Results on quickSetupLiveData: 0 on success, -1 without a repository or for errors that are
     * not RobotException, otherwise the RobotException error code.
     */
    fun setQuickSetupInfo() {
        if (repository == null) {
            quickSetupLiveData.setValue(Event2(-1))
            AppLog.logAlert(TAG, "setDeviceQsInfo repository is null")
            return
        }
        val quickSetupParams = buildQuickSetupParams()
        var disposable: Disposable? = null
        val result = repository?.setQuickSetupInfo(quickSetupParams)
        result?.let {
            disposable =
                it.subscribe({ result ->
                    deviceId = (result as QuickSetupInfoResult).deviceId
                    quickSetupLiveData.setValue(Event2(0))
                }) { throwable ->
                    val code =
                        if (throwable is RobotException) {
                            (throwable as RobotException).errorCode
                        } else {
                            -1
                        }
                    AppLog.logAlert(
                        TAG,
                        "setDeviceQsInfo error=" + throwable.message + "code=" + code
                    )
                    quickSetupLiveData.setValue(Event2(code))
                }
        }
        disposable?.let {
            disposables.add(it)
        }
    }

    fun getComponentLiveData(): MutableLiveData<Event2<Any?>> {
        return componentLiveData
    }

    fun getDeviceAlias(): ObservableField<String> {
        return deviceAlias
    }

    fun scanWifi() {
        if (repository == null) {
            wifiScanLiveData.setValue(Event2(false))
            return
        }
        var disposable: Disposable? = null
        // Requests the access point list with RulePageParams(0); on success the old list is
        // cleared first, and a null list leaves it empty.
        val result = repository?.scanApList(
            RulePageParams(0)
        )
        result?.let {
            disposable =
                it.subscribe({ result ->
                    val wifi = result as WirelessScanInfoResult
                    apList.clear()
                    val list = wifi.apList
                    if (list != null) {
                        apList.addAll(list)
                    }
                    wepSupported.set(wifi.wepSupported)
                    wifiScanLiveData.setValue(Event2(true))
                }) {
                    wifiScanLiveData.setValue(Event2(false))
                }
        }
        disposable?.let {
            disposables.add(it)
        }
    }

    fun checkInheritInfo() {
        // The flag is read before the repository check, so the value sent is the one set at call
        // time.
        val params =
            InheritInfoParams(this.isInheritFlag.get())
        if (repository == null) {
            inheritCheckLiveData.setValue(Event2(false))
            return
        }
        var disposable: Disposable? = null
        val result = repository?.setInheritInfo(params)
        result?.let {
            disposable =
                it.subscribe({ result ->
                    inheritCheckLiveData.setValue(Event2(true))
                }) {
                    inheritCheckLiveData.setValue(Event2(false))
                }
        }
        disposable?.let {
            disposables.add(it)
        }
    }

    fun getWifiScanLiveData(): MutableLiveData<Event2<Any?>> {
        return wifiScanLiveData
    }

    fun setRepository(repository: RobotSetupRepository?) {
        this.repository = repository
    }

    fun getInheritCheckLiveData(): MutableLiveData<Event2<Any?>> {
        return inheritCheckLiveData
    }

    fun postEvent(i: Int) {
        eventLiveData.setValue(Event2(i))
    }

    fun getWifiSetLiveData(): MutableLiveData<Event2<Any?>> {
        return wifiSetLiveData
    }

    private fun releaseBle() {
        bleRepo.stopBleConnect()
    }

    fun getQuickSetupLiveData(): MutableLiveData<Event2<Any?>> {
        return quickSetupLiveData
    }

    private fun onNegotiationFinished() {
        cloudFinished = true
        finishSearch()
    }

    private fun onNegotiationEmpty() {
        cloudFinished = true
        checkSearchFailed(stateCodeBase)
    }

    private fun onCloudSearchSucceeded() {
        bleFinished = true
        finishSearch()
    }

    private fun onCloudSearchFailed(errorCode: Int) {
        bleFinished = true
        checkSearchFailed(errorCode)
    }

    // Reports success once and stops the search that is still running
    private fun finishSearch() {
        val subject = cancelSubject
        if (subject != null && !subject.hasComplete()) {
            subject.onNext(true)
            subject.onComplete()
            if (!cloudFinished) {
                disposeFindTask()
            }
            if (!bleFinished) {
                disposeCloudTasks()
            }
        }
    }

    // Reports failure only after both searches have ended
    private fun checkSearchFailed(errorCode: Int) {
        // With only one path done nothing is reported. For example, an empty negotiation followed
        // by the cloud poll timing out at 110 seconds reports false then.
        if (cloudFinished && bleFinished) {
            val subject = cancelSubject
            if (subject != null && !subject.hasComplete()) {
                subject.onNext(false)
                subject.onComplete()
            }
        }
    }

    fun getSsid(): ObservableField<String> {
        return ssid
    }

    fun getEventLiveData(): MutableLiveData<Event2<Any>> {
        return eventLiveData
    }

    fun startFindDevice() {
        // Order matters: old tasks are stopped and the old subject completed before the new
        // subject exists, so late results from a previous search cannot settle this one.
        stopAllTasks()
        val currentDeviceId = deviceId
        if (TextUtils.isEmpty(currentDeviceId)) {
            finishLiveData.postValue(Event2<Any>(false))
            return
        }
        val md5 = Codec.getMD5String(currentDeviceId)
        this.cancelSubject?.onComplete()
        this.cancelSubject = PublishSubject.create()
        // Clearing the TDP device on an already cached robot device lets this search rely on fresh
        // results.
        val device = TPIoTClientManager.getDeviceByIdMd5(md5)
        if (device is ALRobotDevice) {
            device.setTDPDevice(null)
        }
        // Flags are reset before either search starts, because both searches set them from their
        // callbacks.
        this.cloudFinished = false
        this.bleFinished = false
        searchDeviceByCloud(md5)
        startNegotiation(md5)
        // Results reach the subject through observeOn(mainThread), so when this method runs on the
        // main thread they arrive after this subscription exists. With no result within 120
        // seconds the timeout error becomes false.
        this.cancelSubject!!.timeout(
            longTimeoutSeconds,
            TimeUnit.SECONDS
        )
            .onErrorReturnItem(false)
            .doOnNext { finishStatus ->
                finishFlow(finishStatus)
            }.subscribe()
    }

    private fun finishFlow(bool: Boolean) {
        // Stops the cloud tasks, then posts the result, so a success that ends the flow also stops
        // any polling still running.
        stopAllTasks()
        finishLiveData.postValue(Event2<Any>(bool))
    }

    fun fetchLocation() {
        disposables.add(
            LocationProvider.getInstance().getDeviceLocation(5000L)
                .doOnNext { info -> onLocationResult(info) }
                .subscribe()
        )
    }

    private fun onLocationResult(info: DeviceLocationInfo?) {
        // A fix with either coordinate missing is ignored, keeping the previous values.
        if (info != null && info.latitude != null && info.longitude != null) {
            val longitude = info.longitude
            val latitude = info.latitude
            AppLog.logDebugTagged("RobotOnBoarding", "location=[$longitude,$latitude]")
            this.latitude = info.latitude
            this.longitude = info.longitude
        }
    }

    fun getConnectStateLiveData(): MutableLiveData<Event2<Any?>> {
        return connectLiveData
    }

    /**
     * Returns "" when no deviceId is known yet, null when no bound device is available, otherwise
     * the device's own MD5.
     */
    fun getDeviceIdMd5(): String? {
        if (TextUtils.isEmpty(deviceId)) {
            return ""
        }
        val ioTDevice =
            (repository?.ioTDeviceContext as TPRobotDeviceContext?)?.ioTDevice as ALRobotDevice?
                ?: return null
        return ioTDevice.deviceIdMD5
    }

    fun getSelectedWifi(): WirelessScanInfoBean? {
        return selectedWifi
    }

    /**
     * False whenever no repository is bound.
     */
    fun isBleTmpAvailable(): Boolean {
        return repository != null && repository!!.isBLETMPAvailable
    }

    fun loadComponent() {
        if (repository != null) {
            var disposable: Disposable? = null
            val result = repository?.observeComponentNegotiation()
            result?.let {
                disposable =
                    it.subscribe({ wrapper ->
                        deviceComponent = wrapper.data as RobotComponent?
                    }) { e ->
                        Log.e(TAG, "getComponent: ", e)
                    }
            }
            disposable?.let {
                disposables.add(it)
            }
        }
    }

    fun getDeviceInfoSaved(): ObservableBoolean {
        return deviceInfoSaved
    }

    fun getWifiChangeFlag(): ObservableBoolean {
        return isWifiChangeFlag
    }

    fun getKeyType(): ObservableField<String> {
        return keyType
    }

    fun getErrorLiveData(): MutableLiveData<Event2<Any?>> {
        return errorLiveData
    }

    fun getApList(): ObservableList<WirelessScanInfoBean> {
        return apList
    }

    fun getWepSupported(): ObservableBoolean {
        return wepSupported
    }

    fun isSupportedDevice(): Boolean {
        return true
    }

    fun isMapManagementSupported(): Boolean {
        // Reads the current value only; before the repository's component LiveData holds a value,
        // or without a repository, this returns false.
        val data: LiveData<RobotComponent?>? = repository?.getComponentLiveData()
        if (data != null) {
            return if (data.value != null) {
                data.value!!.isSupportMapManagement()
            } else {
                false
            }
        }
        return false
    }

    /**
     * Used as the retry predicate in negotiateComponent, so only these four types get the single
     * retry.
     */
    private fun isNetworkError(throwable: Throwable): Boolean {
        return throwable is ConnectException ||
            throwable is IoTTransportException ||
            throwable is TimeoutException ||
            throwable is InterruptedIOException
    }

    private fun buildDeviceTime(): DeviceTimeParams {
        // Seconds since the epoch. The offset comes from rawOffset, which leaves out daylight
        // saving; for example a rawOffset of 19800000 ms gives 19800 s and then 330 minutes.
        val currentTime = System.currentTimeMillis() / 1000
        val timeZone = TimeZone.getDefault()
        val timezoneOffset = (timeZone.rawOffset / 1000) / 60
        val zoneName = timeZone.id
        val timeParams = DeviceTimeParams(currentTime, timezoneOffset, zoneName)
        if (QuickSetupUtils.isValidLocation(longitude, latitude)) {
            timeParams.longitude = longitude
            timeParams.latitude = latitude
        }
        return timeParams
    }

    /**
     * Calls added to disposables are stopped here, together with the subscriptions held in the
     * separate disposable fields.
     */
    override fun onCleared() {
        disposables.dispose()
        stopAllTasks()
        // negotiationDisposable and connectTimeoutDisposable are not covered by stopAllTasks, so
        // they are disposed separately here.
        negotiationDisposable?.dispose()
        connectTimeoutDisposable?.dispose()
        super.onCleared()
    }
}
