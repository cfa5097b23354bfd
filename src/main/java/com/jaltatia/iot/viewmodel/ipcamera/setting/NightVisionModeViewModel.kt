/*
 * Backs a camera night-vision settings screen. It reads and writes the night-vision mode,
 * white-lamp intensity, infrared lamp type and intensity, and day/night switch mode through
 * repositories looked up by the device's MD5 id. Results reach the view as LiveData and
 * data-binding observables. Most write and load calls run an Rx stream that posts loadingLiveData
 * true on subscribe and false in doFinally, posts errorLiveData on failure, and adds the
 * subscription to a CompositeDisposable that onCleared disposes. loadInitialState fills state from
 * cached repository values or attaches repository LiveData as sources, and loadCameraComponent
 * then fetches fresh values on the path the camera component selects.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.util5.LiveDataUtils
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameraapi.repo.BatterySettingRepository
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository
import com.jaltatia.libtapocameraapi.repo.CommonCameraRepository
import com.jaltatia.libtapocameraapi.repo.NightVisionRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.bean.DeviceModel
import com.jaltatia.libtapocameranetwork.model.DnSwitchMode
import com.jaltatia.libtapocameranetwork.model.InfLampType
import com.jaltatia.libtapocameranetwork.model.NightVisionModeType
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.disposables.CompositeDisposable

/**
 * The device context is captured once, and its deviceIdMD5 is the key for every repository lookup
 * in the fields below.
 */
class NightVisionModeViewModel(
    application: Application,
    cameraDeviceContext: TPCameraDeviceContext
) : AndroidViewModel(application) {

    private val TAG = NightVisionModeViewModel::class.java.simpleName

    /**
     * Also used by the image getters, which look the device up again through TPIoTClientManager
     * instead of using the stored context.
     */
    private val deviceIdMd5 = cameraDeviceContext.deviceIdMD5
    private val cameraDeviceContext = cameraDeviceContext
    private val nightVisionRepository = RepositoryLookup.forCameraDeviceId(deviceIdMd5, NightVisionRepository::class.java)
    private val cameraSettingRepository = RepositoryLookup.forCameraDeviceId(deviceIdMd5, CameraSettingRepository::class.java)
    private val commonCameraRepository = RepositoryLookup.forCameraDeviceId(deviceIdMd5, CommonCameraRepository::class.java)
    private val batterySettingRepository = RepositoryLookup.forCameraDeviceId(deviceIdMd5, BatterySettingRepository::class.java)

    private val disposables = CompositeDisposable()
    private val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * A MediatorLiveData so that loadInitialState can attach the repository's mode LiveData when
     * no mode is cached; every other path sets it directly with postValue.
     */
    private val modeLiveData = MediatorLiveData<NightVisionModeType>()
    private val levelLiveData = MutableLiveData<Int>()
    private val pendingLiveData = MutableLiveData<Boolean>()

    /**
     * Mirrors the repository's infrared intensity through the source added in loadInitialState;
     * setSeekbarLevel compares against it to skip unchanged writes.
     */
    private val seekbarLevelLiveData = MediatorLiveData<Int>()
    /**
     * Receives the same value as seekbarLevelLiveData whenever the repository intensity source
     * emits.
     */
    private val seekbarResultLiveData = MutableLiveData<Int>()
    private val modeListLiveData = MediatorLiveData<List<NightVisionModeType>>()
    private val errorLiveData = MutableLiveData<Boolean>()
    /**
     * Taken from the repository at construction and returned unchanged by getSourceModeLiveData.
     */
    private val sourceModeLiveData = nightVisionRepository.getIntensitySupportLiveData()
    private val smartVisibleLiveData = MutableLiveData<Boolean>()
    /**
     * Re-reads isPowerSaveOn from the repository whenever the repository's powerSave LiveData
     * emits; the emitted value itself is ignored.
     */
    private val batteryPowerSaveLiveData = MediatorLiveData<Boolean>()
    private val starLightLiveData = MutableLiveData<Boolean>()

    private val initialVisibleObservable = ObservableBoolean(true)
    private val infLampSupportedObservable = ObservableBoolean(false)
    private val infraredModeObservable = ObservableBoolean(false)
    private val smartModeObservable = ObservableBoolean(false)
    private val fullColorModeObservable = ObservableBoolean(false)
    private val doorbellModeObservable = ObservableBoolean(false)

    /**
     * nearLampObservable and farLampObservable are always set together as complements, so exactly
     * one is true once any lamp-type update has run.
     */
    private val nearLampObservable = ObservableBoolean(false)
    private val farLampObservable = ObservableBoolean(false)

    private val descriptionObservable = ObservableField<String>()

    private val switchingObservable = ObservableBoolean(false)

    /**
     * notStarLightObservable and starLightObservable are likewise always set as a complementary
     * pair.
     */
    private val notStarLightObservable = ObservableBoolean(false)
    private val starLightObservable = ObservableBoolean(false)

    /**
     * These string resource ids are chosen once in init according to the device model.
     */
    private val titleResObservable = ObservableInt()
    private val tipResObservable = ObservableInt()
    private val secondaryResObservable = ObservableInt()
    private val smartTipResObservable = ObservableInt()
    private val colorTitleResObservable = ObservableInt()
    private val colorTipResObservable = ObservableInt()

    /**
     * CAMERA_C420 gets black-and-white and color wording; any other model, or a model that
     * fromValue does not map to CAMERA_C420, gets infrared and full-color wording.
     */
    init {
        val deviceModel = DeviceModel.fromValue(cameraDeviceContext.cameraDevice?.getDeviceModel())
        if (deviceModel == DeviceModel.CAMERA_C420 ){
            titleResObservable.set(R.string.camera_setting_night_vision_white_black_mode)
            tipResObservable.set(R.string.camera_setting_night_vision_black_white_tip)
            colorTitleResObservable.set(R.string.camera_setting_night_vision_color_mode)
            colorTipResObservable.set(R.string.camera_setting_night_vision_color_mode_tip)
            smartTipResObservable.set(R.string.camera_setting_night_vision_smart_mode_tip)
        } else {
            titleResObservable.set(R.string.camera_setting_night_vision_infrared)
            tipResObservable.set(R.string.camera_setting_night_vision_infrared_tip)
            colorTitleResObservable.set(R.string.camera_setting_night_vision_full_color)
            colorTipResObservable.set(R.string.whitelamp_full_color_night_vision_hint)
            smartTipResObservable.set(R.string.camera_setting_night_vision_smart_tip_V2)
        }
    }

    fun getBatteryPowerSaveLiveData(): MediatorLiveData<Boolean> {
        return batteryPowerSaveLiveData
    }

    /**
     * Writes the infrared lamp type. When the repository emits true, the far/near flags and
     * description are rebuilt from the type the repository now stores, not from the argument. An
     * emission of false only toggles loading.
     */
    fun setInfLampType(lampType: InfLampType) {
        nightVisionRepository.setInfLampType(lampType)
            .doOnSubscribe { loadingLiveData.postValue(true) }
            .doOnNext {
                if (it) {
                    //update description according to type
                    val farLamp = InfLampType.FAR.value == (nightVisionRepository.getInfLampType()?.value ?: "")
                    farLampObservable.set(farLamp)
                    nearLampObservable.set(!farLamp)
                    if (farLamp) {
                        descriptionObservable.set(getApplication<Application>().resources.getString(R.string.night_version_far_description))
                    } else {
                        descriptionObservable.set(getApplication<Application>().resources.getString(R.string.night_vision_near_description))
                    }
                }
            }
            .doOnError {
                errorLiveData.postValue(true)
            }
            .doFinally { loadingLiveData.postValue(false) }
            .subscribe()
            .apply { disposables.add(this) }
    }

    fun getSeekbarResultLiveData(): MutableLiveData<Int> {
        return seekbarResultLiveData
    }

    fun getModeLiveData(): MediatorLiveData<NightVisionModeType> {
        return modeLiveData
    }

    /**
     * With no device it returns the generic image. C420 and D230 have their own images, and every
     * other model falls back to the generic one.
     */
    fun getSmartNightVisionImageRes() : Int {
        val cameraDevice = TPIoTClientManager.getCameraDeviceContext(deviceIdMd5).cameraDevice ?: return R.mipmap.smart_night_vision
        val deviceModel = DeviceModel.fromValue(cameraDevice.getModel())
        return when(deviceModel){
            DeviceModel.CAMERA_C420 -> R.mipmap.smart_night_vision_image
            DeviceModel.CAMERA_DOORBELL_D230 -> R.mipmap.smart_night_vision_image_d230
            else -> R.mipmap.smart_night_vision
        }
    }
    fun getSmartTipResObservable(): ObservableInt{
        return smartTipResObservable
    }
    fun getSmartModeObservable() : ObservableBoolean{
        return smartModeObservable
    }

    fun getSeekbarLevelLiveData(): MediatorLiveData<Int> {
        return seekbarLevelLiveData
    }

    fun getSmartVisibleLiveData(): MutableLiveData<Boolean> {
        return smartVisibleLiveData
    }

    /**
     * C420 and D230 share the same black-and-white image; any other model, or no device, gets the
     * common infrared image.
     */
    fun getInfraredNightVisionImageRes() : Int {
        val cameraDevice = TPIoTClientManager.getCameraDeviceContext(deviceIdMd5).cameraDevice ?: return R.mipmap.common_infrared_night_vision
        val deviceModel = DeviceModel.fromValue(cameraDevice.getModel())
        return when(deviceModel){
            DeviceModel.CAMERA_C420 -> R.mipmap.black_and_white_night_vision_image
            DeviceModel.CAMERA_DOORBELL_D230 -> R.mipmap.black_and_white_night_vision_image
            else -> R.mipmap.common_infrared_night_vision
        }
    }

    fun getStarLightLiveData() : MutableLiveData<Boolean>{
        return starLightLiveData
    }

    /**
     * Only C420 differs here; every other case, including a missing device, uses
     * full_color_night_vision.
     */
    fun getFullColorNightVisionImageRes() : Int {
        val cameraDevice = TPIoTClientManager.getCameraDeviceContext(deviceIdMd5).cameraDevice ?: return R.mipmap.full_color_night_vision
        val deviceModel = DeviceModel.fromValue(cameraDevice.getModel())
        return if(deviceModel == DeviceModel.CAMERA_C420) R.mipmap.color_night_vision_image else R.mipmap.full_color_night_vision
    }

    fun getInfLampSupportedObservable(): ObservableBoolean {
        return infLampSupportedObservable
    }

    /**
     * Returns early when the repository already holds the requested mode, so no request is sent
     * and loading does not flicker.
     */
    fun setNightVisionMode(mode: NightVisionModeType) {
        if (nightVisionRepository.getNightVisionModeType() == mode) {
            return
        }
        nightVisionRepository.setNightVisionMode(mode)
            .doOnSubscribe { loadingLiveData.postValue(true) }
            .doOnNext {
                // Posts the repository's mode after the write, so the UI shows what the repository
                // stored rather than what was requested.
                modeLiveData.postValue(nightVisionRepository.getNightVisionModeType())
            }
            .doOnError {
                errorLiveData.postValue(true)
            }
            .doFinally {
                loadingLiveData.postValue(false)
            }
            .subscribe()
            .apply { disposables.add(this) }
    }

    fun getNotStarLightObservable(): ObservableBoolean {
        return notStarLightObservable
    }

    fun getSourceModeLiveData() = sourceModeLiveData

    fun getStarLightObservable(): ObservableBoolean {
        return starLightObservable
    }

    /**
     * Loads the mode from the repository and, on each emission, reposts the stored white-lamp
     * level through refreshLevel.
     */
    fun observeNightVisionMode() {
        nightVisionRepository.loadNightVisionMode()
            .doOnSubscribe { loadingLiveData.postValue(true) }
            .doFinally { loadingLiveData.postValue(false) }
            .doOnNext { refreshLevel() }
            .subscribe()
    }

    fun observeDnSwitchMode() {
        switchingObservable.set(true)
        // zip waits for both the capability load and the config load and combines them with AND.
        // For example, capability true and config false gives false, and the star-light state is
        // left untouched.
        Observable.zip(
            nightVisionRepository.loadDnSwitchCapability(),
            nightVisionRepository.loadDnSwitchModeConfig(),
            BiFunction<Boolean, Boolean, Boolean> { t1, t2 -> return@BiFunction t1 && t2 }
        )
            .doOnSubscribe { loadingLiveData.postValue(true) }
            .doOnNext {
                if (it) {
                    // TextUtils.equals accepts nulls, so a missing config or mode gives false and
                    // the camera is treated as not star-light.
                    val isStarLight = TextUtils.equals(
                        DnSwitchMode.STAR_LIGHT.value,
                        nightVisionRepository.getDnSwitchModeConfig()?.dnSwitchMode)
                    starLightLiveData.postValue(isStarLight)
                    notStarLightObservable.set(!isStarLight)
                    starLightObservable.set(isStarLight)
                }
            }
            .doOnError {
                errorLiveData.postValue(true)
            }
            .doFinally {
                loadingLiveData.postValue(false)
            }
            .subscribe()
            .apply {
                disposables.add(this)
            }
    }

    fun getLevelLiveData(): MutableLiveData<Int> {
        return levelLiveData
    }

    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return loadingLiveData
    }

    /**
     * A null capability, or a capability with a null dnSwitchModeRange, means not supported.
     */
    fun isDnSwitchModeSupported(): Boolean {
        return nightVisionRepository.getDnSwitchCapability()?.dnSwitchModeRange != null
    }

    /**
     * Writes only when the level differs from the current value or no value exists yet. On success
     * the requested level is posted. On error, refreshLevel first puts the repository's stored
     * level back so the control returns to it, and then the error is posted.
     */
    fun setLevel(level: Int) {
        if (levelLiveData.value == null || levelLiveData.value != level) {
            nightVisionRepository.setWhiteLampIntensity(level)
                .doOnSubscribe { loadingLiveData.postValue(true) }
                .doFinally { loadingLiveData.postValue(false) }
                .doOnNext {
                    levelLiveData.postValue(level)
                }
                .doOnError {
                    refreshLevel()
                    errorLiveData.postValue(true)
                }
                .subscribe()
        }
    }

    // post the stored white lamp intensity level if it is a number
    private fun refreshLevel() {
        // For example, "30" posts 30, while null or a non-numeric string posts nothing and keeps
        // the current value.
        nightVisionRepository.getWtlIntensityLevel()?.toIntOrNull()?.let {
            levelLiveData.postValue(it)
        }
    }

    /**
     * Call it once per instance. addSource with an already added source and a new lambda throws in
     * MediatorLiveData, and every call here passes new lambdas.
     */
    fun loadInitialState() {
        batteryPowerSaveLiveData.addSource(batterySettingRepository.powerSaveLiveData) { t ->
            batteryPowerSaveLiveData.postValue(isBatteryPowerSaveEnabled())
        }

        // If there is no device or camera component, nothing below runs and only the battery
        // source is attached.
        cameraDeviceContext.cameraDevice?.getCameraComponent()?.let { cameraComponent ->
            //infLamp is mutual with infraredNightVisionMode
            infLampSupportedObservable.set(cameraComponent.isSupportInfLamp && !cameraComponent.isSupportNightVision)

            // On the day/night switch path only cached repository values are read and no network
            // call is made here; loadCameraComponent triggers the fresh load.
            if(cameraComponent.isSupportDnSwitchMode){
                val isStarLight = TextUtils.equals(DnSwitchMode.STAR_LIGHT.value, nightVisionRepository.getDnSwitchModeConfig()?.dnSwitchMode)
                starLightLiveData.postValue(isStarLight)
                notStarLightObservable.set(!isStarLight)
                starLightObservable.set(isStarLight)

                // A null capability or a null range counts as size 0, so lamp-type support needs
                // at least one entry in infLampTypeRange.
                val inLampTypeSupported = (nightVisionRepository.getInfLampTypeCapability()?.infLampTypeRange?.size ?: 0) != 0
                if(inLampTypeSupported){
                    //update description according to type
                    val farLamp = InfLampType.FAR.value == (nightVisionRepository.getInfLampType()?.value ?: "")
                    farLampObservable.set(farLamp)
                    nearLampObservable.set(!farLamp)
                    if (farLamp) {
                        descriptionObservable.set(getApplication<Application>().resources.getString(R.string.night_version_far_description))
                    } else {
                        descriptionObservable.set(getApplication<Application>().resources.getString(R.string.night_vision_near_description))
                    }
                    return
                }

            } else {
                // Uses the cached values when a mode exists and the mode list is non-empty;
                // otherwise it attaches repository LiveData and starts loads.
                if (nightVisionRepository.getNightVisionModeType() != null && nightVisionRepository.getNightVisionModeTypes().size > 0) {
                    modeLiveData.postValue(nightVisionRepository.getNightVisionModeType())
                    modeListLiveData.postValue(nightVisionRepository.getNightVisionModeTypes())
                    // toIntOrNull can post null here, unlike refreshLevel, which skips non-numeric
                    // values.
                    levelLiveData.postValue(nightVisionRepository.getWtlIntensityLevel()?.toIntOrNull())
                } else {
                    // Each later emission of the repository's mode and mode list is forwarded to
                    // the view.
                    modeLiveData.addSource(nightVisionRepository.getNightVisionModeLiveData()) { modeType ->
                        modeLiveData.postValue(modeType)
                    }
                    modeListLiveData.addSource(nightVisionRepository.getNightVisionModeTypesLiveData()) {
                        modeListLiveData.postValue(it)
                    }
                    nightVisionRepository.loadWhiteLampConfig()
                        .subscribe({ }, { errorLiveData.postValue(true) })
                        .apply { disposables.add(this) }
                    // After the status loads, refreshSettings decides whether the smart option is
                    // shown.
                    nightVisionRepository.loadNightVisionStatus()
                        .subscribe({ refreshSettings() }, { errorLiveData.postValue(true) })
                        .apply { disposables.add(this) }
                }

                // Attached in both branches of the non-switch path, so seekbar values follow the
                // repository's infrared intensity from here on.
                seekbarLevelLiveData.addSource(nightVisionRepository.getInfIntensityLiveData()) {
                    seekbarLevelLiveData.postValue(it)
                    seekbarResultLiveData.postValue(it)
                }
            }
        }
    }
    fun getSwitchingObservable(): ObservableBoolean {
        return switchingObservable
    }

    fun getDoorbellModeObservable() : ObservableBoolean{
        return doorbellModeObservable
    }

    fun getErrorLiveData(): MutableLiveData<Boolean> {
        return errorLiveData
    }
    fun getColorTipResObservable(): ObservableInt{
        return colorTipResObservable
    }

    fun getColorTitleResObservable2() : ObservableInt{
        return colorTitleResObservable
    }

    /**
     * Maps lamp levels 1, 3 and 5 to seekbar positions 1, 2 and 3; null or any other level gives
     * the middle position 2. For example, 4 gives 2.
     */
    fun levelToIndex(level: Int?): Int {
        return when (level) {
            1 -> 1
            3 -> 2
            5 -> 3
            else -> 2
        }
    }

    /**
     * Reads the repository value synchronously; batteryPowerSaveLiveData reposts this result on
     * each change.
     */
    fun isBatteryPowerSaveEnabled(): Boolean{
        return batterySettingRepository.isPowerSaveOn()
    }

    /**
     * Inverse of levelToIndex: positions 1, 2 and 3 give 1, 3 and 5, and anything else gives 3.
     * For example, levelToIndex(5) = 3 and indexToLevel(3) = 5 round-trip.
     */
    fun indexToLevel(seekbarLevel: Int?): Int {
        return when (seekbarLevel) {
            1 -> 1
            2 -> 3
            3 -> 5
            else -> 3
        }
    }

    /**
     * If settings are already loaded, smart visibility is true at once. Otherwise it fetches
     * component settings and then shows smart if they loaded or if the current mode is not SMART.
     * For example, settings still not loaded with mode SMART gives false.
     */
    fun refreshSettings() {
        if (cameraSettingRepository.isSettingsLoaded()) {
            smartVisibleLiveData.postValue(true)
            return
        }
        cameraSettingRepository.fetchComponentSettings(cameraDeviceContext.cameraDevice?.cameraComponent)
            .subscribe {
                smartVisibleLiveData.postValue(cameraSettingRepository.isSettingsLoaded() || modeLiveData.value != NightVisionModeType.SMART)
            }.apply {
                disposables.add(this)
            }
    }

    fun loadSeekbarLevel() {
        // Observable.just(1) plus flatMap defers the support checks until subscription, so they
        // read the repository flags at that moment.
        Observable.just(1)
            .flatMap {
                //load the lamp type if supported, else the lamp intensity if supported
                val changeTo = when {
                    // Lamp-type support takes priority over intensity support. If neither is
                    // supported, just(false) emits without any request, so loading still toggles
                    // once.
                    infLampIsSupported() -> nightVisionRepository.loadInfLampType()
                    LiveDataUtils.isTrue(nightVisionRepository.getIntensitySupportLiveData()) -> nightVisionRepository.loadInfLampIntensity()
                    else -> Observable.just(false)
                }
                changeTo
            }
            .doOnNext {
                //update description according to type when fetch data
                if(infLampIsSupported()) {
                    val farLamp = InfLampType.FAR.value == (nightVisionRepository.getInfLampType()?.value ?: "")
                    farLampObservable.set(farLamp)
                    nearLampObservable.set(!farLamp)
                    if (farLamp) {
                        descriptionObservable.set(getApplication<Application>().resources.getString(R.string.night_version_far_description))
                    } else {
                        descriptionObservable.set(getApplication<Application>().resources.getString(R.string.night_vision_near_description))
                    }
                }
            }
            .doOnSubscribe { loadingLiveData.postValue(true) }
            .doOnError {
                errorLiveData.postValue(true)
            }
            .doFinally { loadingLiveData.postValue(false) }
            .subscribe()
            .apply { disposables.add(this) }
    }

    /**
     * Reads the repository's lamp-type support LiveData through LiveDataUtils.isTrue; both
     * loadSeekbarLevel stages call it.
     */
    private fun infLampIsSupported(): Boolean{
        return LiveDataUtils.isTrue(nightVisionRepository.getInfLampTypeSupportLiveData())
    }

    /**
     * Starts the seekbar load first. Then, for each emitted camera component, it loads the
     * day/night switch state or reloads the night vision status.
     */
    fun loadCameraComponent(){
        loadSeekbarLevel()
        commonCameraRepository.cameraComponent
            .doOnNext {cameraComponent ->
                if(cameraComponent.isSupportDnSwitchMode){
                    observeDnSwitchMode()
                }else{
                    loadInfLampType()
                }
            }
            .subscribe()
            .apply {
                disposables.add(this)
            }
    }

    /**
     * Delegates to observeNightVisionMode, which reloads the mode and reposts the stored level.
     */
    fun refreshNightVisionMode(){
        observeNightVisionMode()
    }

    /**
     * For each of the four listed types, exactly one mode flag becomes true and the other three
     * are cleared.
     */
    fun updateModeObservables(type: NightVisionModeType) {
        when (type) {
            NightVisionModeType.INFRARED -> {
                infraredModeObservable.set(true)
                fullColorModeObservable.set(false)
                smartModeObservable.set(false)
                doorbellModeObservable.set(false)
            }
            NightVisionModeType.FULL_COLOR -> {
                infraredModeObservable.set(false)
                fullColorModeObservable.set(true)
                smartModeObservable.set(false)
                doorbellModeObservable.set(false)
            }
            NightVisionModeType.SMART -> {
                infraredModeObservable.set(false)
                fullColorModeObservable.set(false)
                smartModeObservable.set(true)
                doorbellModeObservable.set(false)

            }
            NightVisionModeType.DOORBELL ->{
                infraredModeObservable.set(false)
                fullColorModeObservable.set(false)
                smartModeObservable.set(false)
                doorbellModeObservable.set(true)
            }
        }
    }

    /**
     * Unlike setInfLampType, on success the star-light flags come from the requested mode
     * argument, not from a repository re-read.
     */
    fun setDnSwitchMode(mode: DnSwitchMode) {
        nightVisionRepository.setDnSwitchMode(mode)
            .doOnSubscribe { loadingLiveData.postValue(true) }
            .doOnNext {
                if (it) {
                    // Both observables and starLightLiveData are derived from the same comparison,
                    // so they stay consistent.
                    val isStarLight = DnSwitchMode.STAR_LIGHT == mode
                    starLightLiveData.postValue(isStarLight)
                    starLightObservable.set(DnSwitchMode.STAR_LIGHT == mode)
                    notStarLightObservable.set(DnSwitchMode.STAR_LIGHT != mode)
                }
            }
            .doOnError {
                errorLiveData.postValue(true)
            }
            .doFinally {
                loadingLiveData.postValue(false)
            }
            .subscribe()
            .apply {
                disposables.add(this)
            }
    }

    // reload the night vision status and post the current mode
    private fun loadInfLampType() {
        // Called from loadCameraComponent for components without day/night switch mode support.
        nightVisionRepository.loadNightVisionStatus()
            .doOnSubscribe { loadingLiveData.postValue(true) }
            .doFinally { loadingLiveData.postValue(false) }
            .doOnNext {
                modeLiveData.postValue(nightVisionRepository.getNightVisionModeType())
            }
            .subscribe()
    }

    /**
     * Detaches the battery source, then disposes all tracked subscriptions. A disposed
     * CompositeDisposable disposes anything added afterwards at once.
     */
    override fun onCleared() {
        super.onCleared()
        batteryPowerSaveLiveData.removeSource(batterySettingRepository.powerSaveLiveData)
        disposables.apply {
            dispose()
            clear()
        }
    }

    fun getTipResObservable(): ObservableInt{
        return tipResObservable
    }

    fun getInfraredModeObservable() : ObservableBoolean{
        return infraredModeObservable
    }
    fun getTitleResObservable() : ObservableInt{
        return titleResObservable
    }

    fun getDescriptionObservable() : ObservableField<String>{
        return descriptionObservable
    }

    fun getFarLampObservable() : ObservableBoolean{
        return farLampObservable
    }


    fun getNearLampObservable() : ObservableBoolean{
        return nearLampObservable
    }

    fun getFullColorModeObservable() : ObservableBoolean{
        return fullColorModeObservable
    }

    /**
     * Compares against seekbarLevelLiveData and writes only on change. Nothing is posted on
     * success; the seekbar value changes only when the repository intensity source attached in
     * loadInitialState emits.
     */
    fun setSeekbarLevel(seekbarLevel: Int) {
        if (seekbarLevelLiveData.value == null || seekbarLevelLiveData.value != seekbarLevel) {
            nightVisionRepository.setInfIntensityLevel(seekbarLevel)
                .doOnSubscribe { loadingLiveData.postValue(true) }
                .doFinally { loadingLiveData.postValue(false) }
                .doOnNext { }
                .doOnError {
                    errorLiveData.postValue(true)
                }
                .subscribe()
        }
    }

    fun getModeListLiveData(): MediatorLiveData<List<NightVisionModeType>> {
        return modeListLiveData
    }
}
