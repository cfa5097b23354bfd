/*
 * Holds state for a camera setup screen, keyed by a device id that callers set before any load
 * call. loadDeviceInfo turns the device's model string into a mount guide and camera info.
 * loadCameraInfo and loadBatteryInfo subscribe to repository streams and push results into the
 * rssi LiveData and the battery and loading binding fields. Those subscriptions share one
 * CompositeDisposable, which clearDisposables or onCleared empties. getVideoResolution and
 * reversePreview instead return Observables for the caller to subscribe to.
 */
package com.jaltatia.iot.viewmodel.quicksetup.subg.camerainstallguide

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.camera.guide.MountGuideFactory
import app.camera.guide.MountToWallGuideC420Images
import app.camera.guide.IxvaFenUiState
import app.quicksetup.subdevice.CameraInfo2.C420Info
import app.quicksetup.subdevice.CameraInfo2
import app.quicksetup.subdevice.SubDeviceInfoProvider
import event.Event2
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameraapi.repo.BatterySettingRepository
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository
import com.jaltatia.libtapocameraapi.repo.LiveVideoRepository
import com.jaltatia.libtapocameranetwork.model.BatteryCamMultiInfo
import com.jaltatia.libtapocameranetwork.model.BatteryPowerSave
import com.jaltatia.libtapocameranetwork.model.BatteryStatus
import com.jaltatia.libtapocameranetwork.model.CameraInfo
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.logging2.AppLog
import io.reactivex.Observable

class SubCameraIxvaFenViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private val REQUEST_FIRST = 20001
        private val REQUEST_SECOND = 20002

        val requestFirst: Int
            get() = REQUEST_FIRST

        val requestSecond: Int
            get() = REQUEST_SECOND
    }

    /**
     * These defaults describe the C420 until loadDeviceInfo replaces all three from the device's
     * reported model.
     */
    private var deviceModel: SubDeviceModel = SubDeviceModel.CAMERA_C420
        private set
    private var deviceConfig: IxvaFenUiState = MountToWallGuideC420Images
        private set
    private var deviceStatus: CameraInfo2 = C420Info
        private set
    /**
     * Stays empty until setDeviceId. Every repository lookup and fetchDeviceModel read it, so set
     * it before calling any load or preview method.
     */
    private var deviceId: String = ""
    private val disposables = CompositeDisposable()

    /**
     * postEvent writes with setValue, so it must be called on the main thread.
     */
    private val _event = MutableLiveData<Event2<Int>>()
    val event: LiveData<Event2<Int>> = _event

    /**
     * Holds null after a camera info failure, or when basicInfo or its rssi is absent.
     */
    private val _rssi = MutableLiveData<Int?>()
    val rssi: LiveData<Int?> = _rssi

    /**
     * Battery state codes: 1 is discharging, 2 is charging below 100, 3 is charging at 100 or
     * more, and 5 is not charging in power save mode.
     */
    val batteryState = ObservableInt()
    val batteryPercent = ObservableInt()
    val batteryText = ObservableField<String>()
    val loading = ObservableBoolean()
    val videoResolution = ObservableField<String>()
    /** The preview stream's network speed as shown on the preview and signal test page. */
    val networkSpeed = ObservableField<String>()

    fun getDeviceModel() = deviceModel
    fun getDeviceStatus() = deviceStatus
    fun getDeviceConfig() = deviceConfig
    fun getDeviceId() = deviceId

    fun setDeviceId(deviceIdMD5: String?) {
        deviceId = deviceIdMD5 ?: ""
    }

    /**
     * clear cancels the current subscriptions but leaves the container usable for later load
     * calls.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }


    fun postEvent(event: Int) {
        _event.value = Event2(event)
    }

    /**
     * The model must be resolved first, because the guide and the camera info are both derived
     * from it. If no device matches deviceId, fromValue receives an empty string.
     */
    fun loadDeviceInfo() {
        deviceModel = SubDeviceModel.fromValue(fetchDeviceModel())
        deviceConfig = MountGuideFactory.getMountGuideStrategy(deviceModel)
        deviceStatus = SubDeviceInfoProvider.getCameraInfo(deviceModel)
    }

    /**
     * map is used only for its side effect. After doOnError clears rssi, the empty error handler
     * absorbs the failure, so the stream never crashes.
     */
    fun loadCameraInfo() {
        createCameraSettingRepository().getCameraInfo()
            .map { updateRssi(it) }
            .doOnError { clearRssi(it) }
            .subscribe({}, {})
            .let { disposables.add(it) }
    }

    /**
     * This subscription is added to disposables, so clearDisposables cancels it.
     */
    fun loadBatteryInfo() {
        // observeOn moves emissions to the main thread, so the binding fields are set there.
        // loading is set to false on the first item or on an error.
        createBatteryRepository()
            .fetchMultiInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loading.set(true) }
            .doOnNext { showBatteryInfo(it) }
            .subscribe({}, { loading.set(false) })
            .let { disposables.add(it) }
    }

    private fun updateRssi(it: CameraInfo) {
        _rssi.postValue(it.basicInfo?.rssi)
    }

    private fun clearRssi(e: Throwable) {
        _rssi.postValue(null)
    }

    /**
     * loading is set to true on subscribe and to false when data arrives.
     */
    private fun showBatteryInfo(info: BatteryCamMultiInfo) {
        loading.set(false)
        updateBatteryState(info)
    }

    private fun updateBatteryState(batteryCamMultiInfo: BatteryCamMultiInfo) {
        val status: BatteryStatus? = batteryCamMultiInfo.batteryStatus
        val powerSave: BatteryPowerSave? = batteryCamMultiInfo.batteryPowerSave
        // For example, QUICK or NORMAL charging at 120 gives state 3 and percent 100. NO at 40 in
        // power save gives state 5 and 40. Any other charging string, or a missing status, power
        // save info or percent, leaves every field unchanged.
        if (status != null && powerSave != null) {
            val isPowerSave = powerSave.inPowerSaveMode()
            val percent = status.batteryPercent
            if (percent != null) {
                when (status.batteryCharging) {
                    "QUICK", "NORMAL" -> {
                        if (percent >= 100) {
                            applyBatteryState(3, 100)
                        } else {
                            applyBatteryState(2, percent)
                        }
                    }
                    "NO" -> {
                        if (isPowerSave) {
                            applyBatteryState(5, percent)
                        } else {
                            applyBatteryState(1, percent)
                        }
                    }
                }
            }
        }
    }

    private fun applyBatteryState(batteryState: Int, batteryPercent: Int) {
        this.batteryState.set(batteryState)
        this.batteryPercent.set(batteryPercent)
        // The text is formatted from the same percent that was stored, so it matches
        // batteryPercent.
        this.batteryText.set(getApplication<Application>().getString(R.string.battery_percent, batteryPercent))
    }

    /**
     * Returns an empty string when no device is registered under deviceId.
     */
    private fun fetchDeviceModel() = TPIoTClientManager.getDevice(deviceId)?.deviceModel ?: ""

    /**
     * Each call does a fresh lookup. The cast throws ClassCastException if the lookup returns
     * another type.
     */
    private fun createBatteryRepository() = RepositoryLookup.forCameraDeviceId(deviceId, BatterySettingRepository::class.java) as BatterySettingRepository

    private fun createCameraSettingRepository() = RepositoryLookup.forCameraDeviceId(deviceId, CameraSettingRepository::class.java) as CameraSettingRepository

    private fun createLiveVideoRepository() = RepositoryLookup.forCameraDeviceId(deviceId, LiveVideoRepository::class.java) as LiveVideoRepository

    /**
     * Ignores the Boolean from loadVideoQuality and rereads the resolution the repository holds
     * after loading.
     */
    private fun loadCachedResolution(it: Boolean) = createLiveVideoRepository().resolution

    /**
     * A cached non-empty resolution is emitted at once. Otherwise video quality is loaded first
     * and the cache is read again for each emitted item.
     */
    fun getVideoResolution(): Observable<String> {
        createLiveVideoRepository().resolution?.let {
            if (it.isNotEmpty()) {
                AppLog.logAlert("SubCameraIxvaFenViewModel", "getVideoResolution use cached video resolution")
                return Observable.just(it)
            }
        }
        AppLog.logAlert("SubCameraIxvaFenViewModel", "getVideoResolution null video resolution")
        return (createLiveVideoRepository().loadVideoQuality() as Observable<Boolean>).map { loadCachedResolution(it) }
    }

    /**
     * Reads the current flip flag and writes its negation, so true becomes false. The returned
     * Observable emits whatever setImageFlip emits, and errors are logged and then passed on to
     * the subscriber.
     */
    fun reversePreview(): Observable<Boolean> {
        return createCameraSettingRepository().getImageSettings().imageFlipEnable.not().let {
            createCameraSettingRepository().setImageFlip(it).doOnNext {
                AppLog.logAlert(
                    "SubCameraIxvaFenViewModel",
                    "reversePreview newFlipEnable: $it"
                )
            }.doOnError {
                AppLog.logAlert(
                    "SubCameraIxvaFenViewModel",
                    "reversePreview error: $it"
                )
            }
        }
    }
}
