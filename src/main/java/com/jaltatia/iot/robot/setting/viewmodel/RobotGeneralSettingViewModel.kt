/*
 * Exposes a robot device's general settings (volume, area unit, LEDs, voice packages, component
 * info) to the UI as LiveData, backed by two repositories that are looked up for the device
 * context on first use. Each action method starts an Rx chain on a repository and adds its
 * subscription to one CompositeDisposable, which onCleared disposes. Repository-backed LiveData
 * are cached in lazy delegates, so every getter call returns the same instance. Write outcomes for
 * volume, unit and the test audio go to separate Boolean MutableLiveData set true on success and
 * false on error. Volume writes, volume refresh and the test call also toggle a shared
 * ObservableBoolean loading flag.
 */
package com.jaltatia.iot.robot.setting.viewmodel

import android.app.Application
import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jaltatia.iot.robot.setting.base.RobotSettingsBaseViewModel
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import com.jaltatia.libtpnetwork.brivalio.TPRobotDeviceContext
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotComponent
import com.jaltatia.libtpnetwork.brivalio.datamodel.SignedUrl
import com.jaltatia.libtpnetwork.brivalio.datamodel.VoiceDownloadState
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotGeneralSettingsRepository
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotSettingsRepository
import app.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Open, with protected getters for both repositories and the disposables, so subclasses can start
 * their own requests that are cleared together with these.
 */
open class RobotGeneralSettingViewModel(application: Application, iotDeviceContext: TPRobotDeviceContext) :
    RobotSettingsBaseViewModel(application) {

    /**
     * True if the device has user role.
     */
    val isUserRoleDevice: Boolean = iotDeviceContext.getIoTDevice()?.isUserRoleTypeDevice() ?: false

    /**
     * True if the device support to bind the cloud.
     */
    val isSupportIoTCloud: Boolean = iotDeviceContext.getIoTDevice()?.isSupportIoTCloud() ?: false

    /**
     * Kept for the lazy repository lookups, the cached robot component and the device ID MD5 used
     * when installing a voice package.
     */
    private val deviceContext: TPRobotDeviceContext = iotDeviceContext
    /**
     * Holds every subscription started here, and any a subclass adds through getDisposables, so
     * onCleared can dispose them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Declared before the init block, so the delegate already exists when init may need the
     * repository for component negotiation.
     */
    private val generalSettingsRepo = lazy { provideGeneralSettingsRepository(deviceContext) }
    private val settingsRepo = lazy { createSettingsRepository() }

    /**
     * Set true when a request subscribes and false in its doFinally, whether the request succeeded
     * or failed.
     */
    private val loadingFlag = ObservableBoolean(false)

    /**
     * Result of playing the test audio.
     */
    private val testResultMutableLiveData = lazy { createTestResultLiveData() }
    /**
     * Same instance as the mutable delegate, exposed only as read-only LiveData.
     */
    private val testResultLiveData = lazy { testResultMutable() }

    /**
     * If the setting is taking effect.
     */
    private val settingMutableLiveData = lazy { createSettingLiveData() }
    private val settingLiveData = lazy { settingMutable() }

    /**
     * If the unit setting is taking effect.
     */
    private val unitMutableLiveData = lazy { createUnitLiveData() }
    private val unitLiveData = lazy { unitMutable() }

    /**
     * The area unit index.
     */
    private val areaUnitLiveData = lazy { provideAreaUnitLiveData() }

    /**
     * The value of volume.
     */
    private val volumeLiveData = lazy { provideVolumeLiveData() }

    private val statusLiveData = lazy { provideStatusLiveData() }

    /**
     * Observe the state of download voice-pack
     */
    private val voiceDownloadStateLiveData = lazy { provideVoiceDownloadStateLiveData() }

    private val deviceStateLiveData = lazy { provideDeviceStateLiveData() }
    private val componentLiveData = MutableLiveData<RobotComponent>()
    val componentData: LiveData<RobotComponent> = componentLiveData

    /**
     * Subscribes at construction, so componentData receives a value without any call from the UI.
     */
    init {
        componentNegotiation().subscribe().addTo(disposables)
    }

    private fun createTestResultLiveData(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }

    private fun createSettingLiveData(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }

    private fun provideStatusLiveData() = getGeneralSettingsRepository().getVoicePackagesLive()

    private fun createUnitLiveData(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }

    private fun provideAreaUnitLiveData(): LiveData<Int> {
        // The identity map returns a separate LiveData that forwards repository values; the lazy
        // delegate keeps returning that one instance.
        return getGeneralSettingsRepository().getAreaUnit().map {
            it
        }
    }

    private fun provideGeneralSettingsRepository(deviceContext: TPRobotDeviceContext): RobotGeneralSettingsRepository {
        return RepositoryLookup.forRobotDevice(
            deviceContext,
            RobotGeneralSettingsRepository::class.java
        )
    }

    private fun createSettingsRepository(): RobotSettingsRepository {
        return RepositoryLookup.forRobotDevice(
            deviceContext,
            RobotSettingsRepository::class.java
        )
    }

    private fun provideVolumeLiveData(): LiveData<Int> {
        return getGeneralSettingsRepository().getVolume().map {
            it
        }
    }

    /**
     * Results reach the UI only through the repository's LiveData; this method only triggers the
     * fetch and prints any error.
     */
    fun loadSettingsInfo() {
        getGeneralSettingsRepository().fetchGeneralSettings()
            .doOnError { it ->
                it.printStackTrace()
            }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Success sets settingLiveData to true whatever Boolean the repository emits, and any error
     * sets it to false.
     */
    fun setVolume(volume: Int) {
        getGeneralSettingsRepository().setVolume(volume)
            .doOnSubscribe { showLoading(it) }
            .doFinally { hideLoading() }
            .subscribe({
                onSettingUpdated(it)
            }, { e ->
                onSettingFailed(e)
            })
            .addTo(disposables)
    }

    protected fun getGeneralSettingsRepository(): RobotGeneralSettingsRepository = generalSettingsRepo.value

    /**
     * Uses the component already cached on the device context, wrapped as a one-item Observable,
     * and only asks the repository to negotiate when that is null.
     */
    private fun componentNegotiation(): Observable<RobotComponent> {
        val componentLive = deviceContext.getRobotComponent()?.run {
            Observable.just(this)
        } ?: getGeneralSettingsRepository().getComponentNegotiation()
        return componentLive.doOnNext { component -> postComponent(component) }
    }

    private fun postComponent(component: RobotComponent) {
        // postValue is used because the emission may arrive on a thread other than the main one.
        componentLiveData.postValue(component)
    }

    fun getStatusLiveData() = statusLiveData.value

    fun getUnitLiveData(): LiveData<Boolean> = unitLiveData.value

    fun getSettingLiveData(): LiveData<Boolean> = settingLiveData.value

    protected fun getSettingsRepository(): RobotSettingsRepository = settingsRepo.value

    /**
     * Returns the repository's status LED data as it stands.
     */
    fun getCurrentState() = getGeneralSettingsRepository().getStatusLed()

    fun getTestResultLiveData(): LiveData<Boolean> = testResultLiveData.value

    /**
     * Fetches the voice download state; also called after each voice language change.
     */
    fun refreshDeviceStatus() {
        getGeneralSettingsRepository().fetchVoiceDownloadState().subscribe().addTo(disposables)
    }

    private fun provideVoiceDownloadStateLiveData(): LiveData<VoiceDownloadState> {
        return getGeneralSettingsRepository().getVoiceDownloadLive().map { res ->
            res
        }
    }

    fun getVoiceDownloadStateLiveData(): LiveData<VoiceDownloadState> = voiceDownloadStateLiveData.value

    fun refreshStatus() {
        getGeneralSettingsRepository().fetchVoicePackages()
            .subscribe()
            .addTo(disposables)
    }

    fun refreshVolume() {
        getGeneralSettingsRepository().fetchVolume()
            .doOnSubscribe { showLoading(it) }
            .doFinally { hideLoading() }
            .subscribe()
            .addTo(disposables)
    }

    fun getVolumeLiveData(): LiveData<Int> = volumeLiveData.value

    private fun showLoading(it: Disposable) {
        loadingFlag.set(true)
    }

    private fun hideLoading() {
        loadingFlag.set(false)
    }

    fun refreshDeviceInfo() {
        getGeneralSettingsRepository().fetchLedInfo()
            .subscribe()
            .addTo(disposables)
    }

    fun getLoadingObservable(): ObservableBoolean {
        return loadingFlag
    }

    /**
     * Plays the audio named "test"; each emission sets the test result to true regardless of its
     * value, and an error sets it to false.
     */
    fun testConnection() {
        getSettingsRepository().playAudio("test")
            .doOnSubscribe { showLoading(it) }
            .doFinally { hideLoading() }
            .doOnNext { onTestUpdated(it) }
            .doOnError { it -> onTestFailed(it) }
            .subscribe()
            .addTo(disposables)
    }

    private fun onTestUpdated(it: Boolean) {
        // Assigning value is a LiveData setValue, which must run on the main thread, so the chain
        // must emit there.
        testResultMutable().value = true
    }

    private fun onTestFailed(it: Throwable) {
        testResultMutable().value = false
    }

    private fun onSettingUpdated(it: Boolean) {
        settingMutable().value = true
    }

    private fun onSettingFailed(it: Throwable) {
        settingMutable().value = false
    }

    /**
     * Unlike setVolume, this write does not touch the loading flag.
     */
    fun setUnit(unit: Int) {
        getGeneralSettingsRepository().setAreaUnit(unit)
            .subscribe({ it -> onUnitUpdated(it) }, { it -> onUnitFailed(it) })
            .addTo(disposables)
    }

    private fun onUnitUpdated(it: Boolean) {
        unitMutable().value = true
    }

    private fun onUnitFailed(it: Throwable) {
        unitMutable().value = false
    }

    /**
     * Subscriptions are disposed before the base class clears its own state.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun unitMutable(): MutableLiveData<Boolean> = unitMutableLiveData.value

    private fun settingMutable(): MutableLiveData<Boolean> = settingMutableLiveData.value

    private fun testResultMutable(): MutableLiveData<Boolean> = testResultMutableLiveData.value

    fun fetchAreaUnit() {
        getGeneralSettingsRepository().fetchAreaUnit()
            .subscribe()
            .addTo(disposables)
    }

    fun getAreaUnitLiveData(): LiveData<Int> = areaUnitLiveData.value

    /**
     * Returns the repository's button LED data as it stands.
     */
    fun getStateLiveData() = getGeneralSettingsRepository().getButtonLed()

    /**
     * Lets subclasses add their subscriptions to the same container that onCleared disposes.
     */
    protected fun getDisposables(): CompositeDisposable = disposables
    fun setLedStatus(buttonLed: Boolean, statusLed: Boolean) {
        getGeneralSettingsRepository().setLedInfo(buttonLed, statusLed)
            .subscribe()
            .addTo(disposables)
    }

    private fun provideDeviceStateLiveData() = getGeneralSettingsRepository().getVoiceLanguageLive()

    fun getDeviceStateLiveData() = deviceStateLiveData.value

    fun queryVoicePackage() {
        getGeneralSettingsRepository().fetchCurrentVoiceLanguage()
            .doOnError { e ->
                Log.e("RobotGeneralSettingViewModel", "getCurrentLanguage: ", e)
            }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Fetches a signed URL for the package, then installs it under the given name if the URL has
     * not expired.
     */
    fun downloadVoicePackage(voicePackageId: String, name: String) {
        getGeneralSettingsRepository().fetchVoicePackageUrl(voicePackageId)
            .doOnNext { entity ->
                onSignedUrlReady(name, entity)
            }.subscribe()
            .addTo(disposables)
    }

    private fun onSignedUrlReady(name: String, entity: SignedUrl) {
        // urlExpiresAt is compared directly with System.currentTimeMillis, so it is in epoch
        // milliseconds; with urlExpiresAt 1000, a current time of 1000 installs and 1001 skips
        // silently, with no result posted.
        if (System.currentTimeMillis() <= entity.urlExpiresAt) {
            // The md5 argument here is the device ID MD5 taken from the device context.
            installVoicePackage(name, entity.url, deviceContext.getDeviceIdMD5())
        }
    }

    /**
     * Every emission of the language change triggers a fresh fetch of the voice download state.
     */
    fun installVoicePackage(language: String, url: String, md5: String) {
        getGeneralSettingsRepository().setVoiceLanguage(
            language,
            url,
            md5
        ).doOnNext { refreshAfterToggle(it) }.subscribe().addTo(disposables)
    }

    private fun refreshAfterToggle(it: Boolean) {
        refreshDeviceStatus()
    }

    fun getLedResultLiveData() = getGeneralSettingsRepository().getLedResult()
}
