/*
 * Backs editing of the text shown in a camera's on-screen display. loadComponents asks the common
 * camera repository for the device's component set and records two capability flags. saveText and
 * isValidText read those flags, so until that fetch emits, both flags stay false, the shorter
 * character set applies and the update reports both capabilities as absent. saveText sends the
 * text with the cached switch states; success writes the text into the OSD cache and posts to the
 * loading and success LiveData, and failure posts to the loading and error LiveData. Every
 * subscription goes into one CompositeDisposable that is disposed in onCleared.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository
import com.jaltatia.libtapocameraapi.repo.OsdRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.CameraComponent
import com.jaltatia.libtapocameranetwork.model.ComponentType
import com.jaltatia.libtapocameranetwork.model.OptionSwitch
import com.jaltatia.libtapocameranetwork.model.OsdInfoCache
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.disposables.CompositeDisposable

class OSDTextSettingViewModel(
    application: Application,
    private val cameraDeviceContext: TPCameraDeviceContext
) : AndroidViewModel(application) {

    private val deviceIdMd5 = cameraDeviceContext.deviceIdMD5
    /**
     * Both repositories are found by the MD5 device id; each `as` cast throws ClassCastException
     * at construction if the lookup returns another type.
     */
    private val commonCameraRepository =
        RepositoryLookup.forCameraDeviceId(deviceIdMd5, CommonCameraRepository::class.java) as CommonCameraRepository
    private val osdRepository =
        RepositoryLookup.forCameraDeviceId(deviceIdMd5, OsdRepository::class.java) as OsdRepository

    /**
     * Read once at construction; saveText takes its switch states from this object and
     * onSaveSuccess writes the new name back into this same object.
     */
    private var osdInfoCache = osdRepository.infoCache
    private var disposables = CompositeDisposable()
    /**
     * Seeded from the cached name at construction; no method in this class posts to it afterwards.
     */
    private val nameLiveData = MutableLiveData<String>(osdInfoCache.name)
    private val saveSuccessLiveData = MutableLiveData<Boolean>()
    private val saveErrorLiveData = MutableLiveData<Boolean>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private var osdLogoSupported = ObservableBoolean(false)
    private var batCamOsdSupported = ObservableBoolean(false)

    fun getNameLiveData(): MutableLiveData<String> = nameLiveData

    /**
     * Must run before saving or validating for the device's capabilities to take effect, since
     * both flags start false.
     */
    fun loadComponents() {
        disposables.add(
            commonCameraRepository.getCameraComponent().subscribe(
                this::applyComponentState,
                this::ignoreError
            )
        )
    }

    private fun applyComponentState(component: CameraComponent) {
        // BAT_CAM_OSD selects the wider character set in isValidText and is passed as the first
        // argument of updateOsd.
        batCamOsdSupported.set(component.hasComponent(ComponentType.BAT_CAM_OSD))
        osdLogoSupported.set(component.isSupportOsdLogo)
    }

    /**
     * A failed component fetch is dropped, so both flags keep their previous values (false if no
     * fetch has succeeded).
     */
    private fun ignoreError(throwable: Throwable) {
    }

    fun saveText(text: String) {
        val cache: OsdInfoCache = osdInfoCache
        val repository: OsdRepository? = osdRepository
        if (repository != null) {
            // Loading is posted before the request is built, and both result handlers clear it.
            loadingLiveData.postValue(true)

            // The two switches become booleans: ON gives true, and any other value gives false.
            disposables.add(
                repository.updateOsd(
                    batCamOsdSupported.get(),
                    (cache.enable == OptionSwitch.ON),
                    (cache.textEnable == OptionSwitch.ON),
                    text,
                    osdLogoSupported.get()
                ).subscribe(
                    { result -> onSaveSuccess(cache, text, result as Boolean?) },
                    this::onSaveFailure
                )
            )
        }
    }

    /**
     * The cache is updated only after the update succeeds, so a failed save leaves the old name in
     * the cache.
     */
    private fun onSaveSuccess(cache: OsdInfoCache, text: String, result: Boolean?) {
        cache.name = text
        loadingLiveData.postValue(false)
        saveSuccessLiveData.postValue(true)
    }

    private fun onSaveFailure(throwable: Throwable) {
        loadingLiveData.postValue(false)
        saveErrorLiveData.postValue(true)
    }

    /**
     * Every character must appear in the allowed string, so an empty text passes. Example: "Cam_1:
     * A" is valid with BAT_CAM_OSD, but without it the check fails at the underscore at index 3.
     */
    fun isValidText(text: String): Boolean {
        val characters: String =
            if (batCamOsdSupported.get()) {
                "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ- :,_"
            } else {
                "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ- "
            }

        for (index in text.indices) {
            if (!characters.contains(text[index].toString())) {
                return false
            }
        }
        return true
    }

    fun getSaveErrorLiveData() = saveErrorLiveData

    fun getSaveSuccessLiveData() = saveSuccessLiveData

    fun getLoadingLiveData() = loadingLiveData

    /**
     * Disposing here stops pending component or save callbacks from posting after the ViewModel is
     * gone.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
