/*
 * Backs a video quality screen: it lists the camera's main and minor stream resolutions, shows an
 * icon for the chosen one and toggles Smart HL. refreshData fills the list from
 * LiveVideoRepository, reads the stored or default bit stream type, maps it to a resolution with
 * resolutionOf and passes that to selectResolution. selectResolution sets resolutionDrawable and
 * then records the matching stream as the device's default bit stream type. That record only
 * matches when the list holds both entries, so refreshData must run before a selection is saved.
 * Smart HL state lives in two ObservableBooleans, and updateSmartHl sends the current switch
 * value.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting.video

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import bitstream.BitStreamPrefs
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameraapi.repo.LiveVideoRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice
import com.jaltatia.libtapocameranetwork.model.ResolutionType
import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import event.Event2

class SmartHLVideoQualityViewModel(application: Application, cameraDeviceContext: TPCameraDeviceContext) :
    AndroidViewModel(application) {
    
    /**
     * The last value passed to selectResolution, possibly null; callers can read it but not set
     * it.
     */
    var currentResolution: ResolutionType? = null
        private set
    private val repository: LiveVideoRepository =
        RepositoryLookup.forCameraContext(cameraDeviceContext, LiveVideoRepository::class.java)
    private val deviceIdMD5 = cameraDeviceContext.deviceIdMD5
    private val deviceModel: String? = cameraDeviceContext.cameraDevice?.model
    private val cameraDevice: ALCameraDevice? = cameraDeviceContext.cameraDevice
    /**
     * Holds the main entry at index 0 and the minor at index 1 when both exist;
     * saveBitStreamForResolution relies on that order.
     */
    val resolutions = ArrayList<ResolutionType>()
    val isLoading = MutableLiveData<Boolean>()
    private val statusLive = MutableLiveData<Any>()
    val errorEvent = MutableLiveData<Event2<Boolean>>()
    val resolutionDrawable = MutableLiveData<Drawable?>()
    /**
     * Mirrors the BitStreamPrefs flag for this device and is refreshed in refreshData.
     */
    val bitStreamSwitchEnabled = ObservableBoolean(false)
    var smartHlSupported = ObservableBoolean(false)
        private set
    /**
     * Bound to the switch; updateSmartHl sends its current value as the requested state.
     */
    var smartHlEnabled = ObservableBoolean(false)
        private set
    
    fun refreshData() {
        // The list is rebuilt before the stored type is loaded, so the selection callback compares
        // against the current entries.
        bitStreamSwitchEnabled.set(BitStreamPrefs.isBitStreamSwitchEnabled(deviceIdMD5))
        // Entries are rebuilt on every call, so the list holds at most the main and minor entries.
        resolutions.clear()
        val mainResolution = repository.getMainResolution()
        if (mainResolution != null) {
            resolutions.add(mainResolution)
        }
        val minorResolution = repository.getMinorResolution()
        if (minorResolution != null) {
            resolutions.add(minorResolution)
        }
        // The stored stream type wins. When none is stored, the default type is used. A missing
        // resolution falls back to the default icon.
        BitStreamPrefs.loadBitStreamType(deviceIdMD5) { type ->
            val bitStreamType = type ?: BitStreamPrefs.getDefaultBitStreamType(deviceIdMD5)
            selectResolution(resolutionOf(bitStreamType))
        }
        // Both Smart HL flags are taken from the repository on each refresh, overwriting any local
        // switch state.
        smartHlSupported.set(repository.isSmartHlSupported())
        smartHlEnabled.set(repository.isSmartHlEnabled())
    }
    
    fun updateSmartHl() {
        // The switch has already changed when this runs, so on failure it is flipped back and an
        // error event is posted; loading is cleared in every case.
        repository.setSmartHlEnabled(smartHlEnabled.get())
            .doOnSubscribe { isLoading.postValue(true) }
            .doOnError {
                errorEvent.postValue(Event2(true))
                // Revert the switch when the request fails
                smartHlEnabled.set(!smartHlEnabled.get())
            }
            .doFinally { isLoading.postValue(false) }
            .subscribeNoCallbacks()
    }
    
    fun selectResolution(resolutionType: ResolutionType?) {
        if (resolutions != null) {
            when (resolutionType) {
                // Several resolutions share an icon: HD_2_5K, HD_5M and HD_4M all show the 4mp
                // image, and HD_960P shows the 720 one.
                ResolutionType.HD_2_5K, ResolutionType.HD_5M, ResolutionType.HD_4M ->
                    resolutionDrawable.setValue(drawableOf(R.drawable.video_quality_4mp))
                ResolutionType.HD_3M -> resolutionDrawable.setValue(drawableOf(R.drawable.video_quality_3mp))
                ResolutionType.HD_1080P -> resolutionDrawable.setValue(drawableOf(R.drawable.video_quality_1080))
                ResolutionType.HD_960P, ResolutionType.HD_720P ->
                    resolutionDrawable.setValue(drawableOf(R.drawable.video_quality_720))
                // This one icon is loaded from mipmap, not drawable resources.
                ResolutionType.VGA_360P -> resolutionDrawable.setValue(drawableOf(R.mipmap.video_quality_360))
                else -> {
                    // Unknown resolution: pick the icon from the default bit stream
                    val type: BitStreamType = BitStreamPrefs.getDefaultBitStreamType(deviceIdMD5)
                    if (type == BitStreamType.MAIN_HD) {
                        resolutionDrawable.setValue(drawableOf(R.drawable.video_quality_4mp))
                    } else {
                        resolutionDrawable.setValue(drawableOf(R.drawable.video_quality_720))
                    }
                }
            }
            // Called for every type, including null or unknown ones, but prefs only change when
            // the value equals a listed entry.
            saveBitStreamForResolution(resolutionType)
        }
    }
    
    // The first entry is the main stream resolution, the second the minor stream one
    private fun saveBitStreamForResolution(resolutionType: ResolutionType?) {
        currentResolution = resolutionType
        // With fewer than two entries only currentResolution changes. If main and minor are equal,
        // the first check wins and MAIN_HD is saved.
        if (resolutions.size == 2) {
            if (resolutionType == resolutions[0]) {
                BitStreamPrefs.setDefaultBitStreamType(deviceIdMD5, BitStreamType.MAIN_HD)
                return
            }
            if (resolutionType == resolutions[1]) {
                BitStreamPrefs.setDefaultBitStreamType(deviceIdMD5, BitStreamType.MINOR_VGA)
            }
        }
    }
    
    fun qualityIntroductionRes(): Int {
        // Battery-powered cameras get their own introduction text; a null device falls back to the
        // general one.
        if (cameraDevice != null && cameraDevice.isCamera && cameraDevice.cameraComponent.hasBatteryComponent()) {
            return R.string.video_quality_battery_introduce
        }
        return R.string.video_quality_introduction
    }
    
    fun resolutionOf(bitStreamType: BitStreamType?): ResolutionType? {
        // Any type other than MAIN_HD, null included, maps to the minor resolution.
        if (BitStreamType.MAIN_HD == bitStreamType) {
            // Null if the repository has no resolution for the requested stream.
            return repository.getMainResolution()
        }
        return repository.getMinorResolution()
    }
    
    private fun drawableOf(drawableRes: Int): Drawable? {
        // Resolved against the application context, so the result may be null.
        return ContextCompat.getDrawable(getApplication<Application>(), drawableRes)
    }
}
