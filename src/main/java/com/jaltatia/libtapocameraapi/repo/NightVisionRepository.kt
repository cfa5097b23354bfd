/*
 * Keeps a camera's night-vision, infrared-lamp, white-lamp and day/night-switch settings in sync
 * between the device and the UI. Each load or set method builds an RxJava chain on the device
 * client, unwraps the reply with ResponseTransformers, and on success updates a cached field
 * and/or posts to a MutableLiveData that screens observe through the getters. Cached fields start
 * with defaults (normal day/night mode, near infrared lamp, 300 force time) until a load replaces
 * them. Some chains start others: an infrared lamp capability with support flags triggers
 * intensity and type loads, and a white lamp status reply triggers a config load. Chains that do
 * not end with observeOn emit on the io thread, so LiveData is updated with postValue throughout.
 */
package com.jaltatia.libtapocameraapi.repo

import androidx.lifecycle.MutableLiveData
import app.camera.retry.ResponseTransformers
import app.logging2.AppLog
import io.reactivex.Observable
import com.jaltatia.libtapocameraapi.repo.base.CameraRepository
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext
import com.jaltatia.libtapocameranetwork.model.BatCamWhiteLampConfig
import com.jaltatia.libtapocameranetwork.model.DnSwitchCapability
import com.jaltatia.libtapocameranetwork.model.DnSwitchMode
import com.jaltatia.libtapocameranetwork.model.DnSwitchModeConfig
import com.jaltatia.libtapocameranetwork.model.ImageFlip
import com.jaltatia.libtapocameranetwork.model.InfLampIntensityConfig
import com.jaltatia.libtapocameranetwork.model.InfLampType
import com.jaltatia.libtapocameranetwork.model.InfLampTypeBean
import com.jaltatia.libtapocameranetwork.model.InfLampTypeCapability
import com.jaltatia.libtapocameranetwork.model.NightVisionCapability
import com.jaltatia.libtapocameranetwork.model.NightVisionMode
import com.jaltatia.libtapocameranetwork.model.NightVisionModeType
import com.jaltatia.libtapocameranetwork.model.WhiteLampConfig
import com.jaltatia.libtapocameranetwork.model.WhiteLampConfigV3
import com.jaltatia.libtapocameranetwork.model.WhiteLampStatus
import com.jaltatia.libtapocameranetwork.model.WhitelampCapability
import com.jaltatia.libtapocameranetwork.model.WhitelampState
import app.util5.LiveDataUtils
import java.util.ArrayList

class NightVisionRepository(deviceContext: TPCameraDeviceContext) : CameraRepository(deviceContext) {

    /**
     * Only its range is replaced by loadDnSwitchCapability; if set to null through
     * setDnSwitchCapability, later range updates are dropped by the safe call.
     */
    private var dnSwitchCapability: DnSwitchCapability? = DnSwitchCapability(null)
    /**
     * Defaults to NORMAL, so isDnSwitchNormal returns true before any load; replaced wholesale by
     * loadDnSwitchModeConfig and mutated in place by setDnSwitchMode.
     */
    private var dnSwitchModeConfig: DnSwitchModeConfig? = DnSwitchModeConfig(DnSwitchMode.NORMAL.value)
    /**
     * Internal copy returned by getNightVisionModeTypes; the LiveData below is posted the
     * capability's own list, not this copy.
     */
    private val nightVisionModeTypes = ArrayList<NightVisionModeType>()
    private val nightVisionModeTypesLiveData = MutableLiveData<ArrayList<NightVisionModeType>>()
    private var nightVisionModeLiveData = MutableLiveData<NightVisionModeType?>()
    private var nightVisionModeType: NightVisionModeType? = null
    private val infIntensityLiveData = MutableLiveData<Int?>()
    private var wtlIntensityLevelLiveData = MutableLiveData<String?>()
    private var wtlIntensityLevel: String? = null
    /**
     * Used until a white lamp config reply or a successful V3 set overwrites it.
     */
    private var wtlForceTime = 300
    private var whiteLampConfigLiveData = MutableLiveData<WhiteLampConfigV3?>()
    /**
     * Written by several paths: status reply (status == 1), image flip reads, explicit set, and
     * toggle inversion.
     */
    private var whiteLampOn = false

    private var whiteLampStatusLiveData = MutableLiveData<WhiteLampStatus?>()
    private var whiteLampStatusValueLiveData = MutableLiveData<Int?>()
    private var infLampType: InfLampType? = InfLampType.NEAR
    private var infLampTypeCapability: InfLampTypeCapability? = InfLampTypeCapability(null, null, null, null)
    /**
     * Both support flags start false, so observers see "unsupported" until
     * setInfLampTypeCapability posts.
     */
    private val intensitySupportLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    private val infLampTypeSupportLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    /**
     * The local mode is updated on the io thread before switching to main, and only when the
     * device reports success; a false result leaves the cached mode unchanged.
     */
    fun setDnSwitchMode(dnSwitchMode: DnSwitchMode): Observable<Boolean> {
        return resolveClient().setDnSwitchMode(dnSwitchMode)
            .compose(ResponseTransformers.booleanResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext { result -> applyDnSwitchMode(dnSwitchMode, result) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError { error -> logLocalizedError(error) }
    }

    /**
     * Emits on the main thread, where only the mode range of the existing capability object is
     * overwritten.
     */
    fun loadDnSwitchCapability(): Observable<Boolean> {
        return resolveClient().getDnSwitchCapability()
            .compose(ResponseTransformers.resultTransformer<DnSwitchCapability>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { capability -> applyDnSwitchCapabilityRange(capability) }
            .map { true }
    }

    /**
     * Replaces the whole cached config with the device's reply and emits true.
     */
    fun loadDnSwitchModeConfig(): Observable<Boolean> {
        return resolveClient().getDnSwitchModeConfig()
            .compose(ResponseTransformers.resultTransformer<DnSwitchModeConfig>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { capability -> applyDnSwitchModeConfig(capability) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    fun getNightVisionModeTypesLiveData(): MutableLiveData<ArrayList<NightVisionModeType>> {
        return nightVisionModeTypesLiveData
    }

    fun getIntensitySupportLiveData(): MutableLiveData<Boolean> {
        return this.intensitySupportLiveData
    }

    fun getInfLampTypeSupportLiveData(): MutableLiveData<Boolean> {
        return infLampTypeSupportLiveData
    }

    /**
     * No observeOn, so subscribers receive true on the io thread and must switch threads
     * themselves before touching views.
     */
    fun loadNightVisionCapability(): Observable<Boolean> {
        return resolveClient().getNightVisionCapability()
            .compose(ResponseTransformers.resultTransformer<NightVisionCapability>())
            .doOnNext { capability -> applyNightVisionCapability(capability) }
            .doOnError { error -> printErrorStack(error) }
            .map { true }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Public counterpart of applyNightVisionCapability with the same clear-then-add behaviour, so
     * a repeated call never accumulates duplicates.
     */
    fun setNightVisionCapability(capability: NightVisionCapability) {
        nightVisionModeTypes.clear()
        nightVisionModeTypes.addAll(capability.nightVisionModeTypes)
        nightVisionModeTypesLiveData.postValue(capability.nightVisionModeTypes)
    }

    fun loadWtlIntensityLevel(): Observable<Boolean> {
        // Reads the white lamp config endpoint; only the intensity level is kept from the reply.
        return resolveClient().getImageFlipSetting()
            .compose(ResponseTransformers.resultTransformer<ImageFlip>())
            .doOnNext { flip -> applyWtlIntensityLevel(flip) }
            .map { true }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * The requested type is cached and posted only after the device accepts it; on error the
     * previous mode stays in place.
     */
    fun setNightVisionMode(type: NightVisionModeType): Observable<Boolean> {
        return resolveClient().setNightVisionMode(NightVisionMode(type))
            .compose(ResponseTransformers.resultTransformer<Any>())
            .doOnNext { applyNightVisionMode(type) }
            .map { true }
            .doOnError { error -> printErrorStackForInfLamp(error) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun getNightVisionModeLiveData(): MutableLiveData<NightVisionModeType?> {
        return nightVisionModeLiveData
    }

    fun getNightVisionModeType(): NightVisionModeType? {
        return nightVisionModeType
    }

    /**
     * Caches the type only when the boolean result is true, so a rejected change leaves
     * getInfLampType returning the old value.
     */
    fun setInfLampType(type: InfLampType?): Observable<Boolean> {
        return resolveClient().setInfLampType(type)
            .compose(ResponseTransformers.booleanResultTransformer())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext { result -> if (result) infLampType = type }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError { error -> logLocalizedErrorOnce(error) }
    }

    fun getInfLampType(): InfLampType? {
        return infLampType
    }


    /**
     * Sets the cache locally without contacting the device.
     */
    fun setInfLampTypeValue(type: InfLampType?) {
        this.infLampType = type
    }

    /**
     * Maps the reply to NEAR or FAR via applyInfLampTypeFromBean and emits true on the main
     * thread.
     */
    fun loadInfLampType(): Observable<Boolean> {
        return resolveClient().getInfLampType()
            .compose(ResponseTransformers.resultTransformer<InfLampTypeBean>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { config -> applyInfLampTypeFromBean(config) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * A null reply is ignored, so the cached mode and LiveData keep their previous value.
     */
    fun loadNightVisionMode(): Observable<Boolean> {
        return resolveClient().getNightVisionMode()
            .compose(ResponseTransformers.resultTransformer<ImageFlip>())
            .doOnNext { flip -> applyImageFlipMode(flip) }
            .map { true }
            .doOnError { error -> printErrorStackOnce(error) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Goes through the hub camera service; failures are logged as warnings and still propagate to
     * the subscriber.
     */
    fun loadInfLampIntensity(): Observable<Boolean> {
        return resolveClient().getHubCameraService()
            .getInfLampIntensityConfig()
            .compose(ResponseTransformers.resultTransformer<InfLampIntensityConfig>())
            .doOnNext { config -> applyInfLampIntensity(config) }
            .doOnError { error -> logInfraredError(error) }
            .map { true }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * The level is sent as a string, for example 3 becomes "3", and on success 3 is posted; on
     * failure the LiveData is re-posted via revertInfIntensityOnError.
     */
    fun setInfIntensityLevel(level: Int): Observable<Boolean> {
        return resolveClient().getHubCameraService()
            .setInfLampIntensity(level.toString())
            .compose(ResponseTransformers.resultTransformer<Any>())
            .doOnNext { applyIntensityLevel(level) }
            .doOnError { error -> revertInfIntensityOnError(error) }
            .map { true }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun getInfIntensityLiveData(): MutableLiveData<Int?> {
        return infIntensityLiveData
    }

    /**
     * A non-null reply also chains a white lamp config load, so one call refreshes both status and
     * config.
     */
    fun loadWhiteLampStatus(): Observable<Boolean> {
        return resolveClient().getWhiteLampStatus()
            .compose(ResponseTransformers.resultTransformer<WhiteLampStatus>())
            .doOnNext { status -> applyWhiteLampStatus(status) }
            .map { true }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * The cached on flag is inverted after every successful reply, independent of what the reply's
     * status says.
     */
    fun toggleWhiteLamp(): Observable<Boolean> {
        return resolveClient().toggleWhiteLampStatus()
            .compose(ResponseTransformers.resultTransformer<WhiteLampStatus>())
            .doOnNext { status -> applyWhiteLampStatusToggle(status) }
            .map { true }
            .doOnNext { whiteLampOn = !whiteLampOn }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun getWhiteLampStatusLiveData(): MutableLiveData<WhiteLampStatus?> {
        return whiteLampStatusLiveData
    }

    fun getWhiteLampStatusValueLiveData(): MutableLiveData<Int?> {
        return whiteLampStatusValueLiveData
    }

    /**
     * Updates the on flag and the night vision mode from a single ImageFlip reply.
     */
    fun loadNightVisionStatus(): Observable<Boolean> {
        return resolveClient().getImageFlipState()
            .compose(ResponseTransformers.resultTransformer<ImageFlip>())
            .doOnNext { flip -> applyImageFlip(flip) }
            .map { true }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Returns the capability to the caller without caching it here.
     */
    fun loadWhitelampCapability(): Observable<WhitelampCapability> {
        return resolveClient().getWhitelampCapability()
            .compose(ResponseTransformers.resultTransformer<WhitelampCapability>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Failure inside applyWhiteLampConfigV3 (such as a missing force time) surfaces as an error on
     * this Observable.
     */
    fun loadWhiteLampConfig(): Observable<Boolean> {
        return resolveClient().getImageFlipSetting()
            .compose(ResponseTransformers.resultTransformer<ImageFlip>())
            .doOnNext { flip -> applyWhiteLampConfigV3(flip) }
            .map { true }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun isWhiteLampOn(): Boolean {
        return whiteLampOn
    }

    /**
     * The cached flag is set to the requested value only after the device accepts the change.
     */
    fun setWhiteLampOn(on: Boolean): Observable<Boolean> {
        return resolveClient().setWhiteLampState(WhitelampState(on))
            .compose(ResponseTransformers.resultTransformer<Any>())
            .doOnNext { whiteLampOn = on }
            .map { true }
            .doOnError { error -> printErrorStackTrace(error) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * On success the intensity is cached as a string, for example 50 becomes "50".
     */
    fun setWhiteLampIntensity(intensity: Int): Observable<Boolean> {
        return resolveClient().setWhiteLampConfig(WhiteLampConfig(intensity))
            .compose(ResponseTransformers.resultTransformer<Any>())
            .doOnNext { applyWhiteLampIntensity(intensity) }
            .map { true }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun getWtlIntensityLevelLiveData(): MutableLiveData<String?> {
        return wtlIntensityLevelLiveData
    }

    fun getWtlIntensityLevel(): String? {
        return wtlIntensityLevel
    }

    fun getWtlForceTime(): Int {
        return wtlForceTime
    }

    fun getWhiteLampConfigLiveData(): MutableLiveData<WhiteLampConfigV3?> {
        return whiteLampConfigLiveData
    }

    /**
     * After success the sent config is treated as current: it is posted, and its force time and
     * intensity replace the cached values.
     */
    fun setWhiteLampConfigV3(config: WhiteLampConfigV3): Observable<Boolean> {
        return resolveClient().setWhiteLampConfigV3(config)
            .compose(ResponseTransformers.resultTransformer<Any>())
            .doOnNext { applyWhiteLampConfigV3Result(config) }
            .map { true }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun setDnSwitchCapability(capability: DnSwitchCapability?) {
        this.dnSwitchCapability = capability
    }

    fun getDnSwitchCapability(): DnSwitchCapability? {
        return dnSwitchCapability
    }

    fun setDnSwitchModeConfig(config: DnSwitchModeConfig?) {
        this.dnSwitchModeConfig = config
    }

    fun getDnSwitchModeConfig(): DnSwitchModeConfig? {
        return dnSwitchModeConfig
    }

    /**
     * Compares against the mode value stored in the cached config; a null config yields false.
     */
    fun isDnSwitchNormal(): Boolean {
        return DnSwitchMode.NORMAL.value == dnSwitchModeConfig?.dnSwitchMode
    }

    /**
     * Reads only the white lamp flag from the reply; a null reply sets the flag to false.
     */
    fun loadImageFlipConfig(): Observable<Boolean> {
        return resolveClient().getImageFlipConfig()
            .compose(ResponseTransformers.resultTransformer<ImageFlip>())
            .doOnNext { flip -> applyWhiteLampFlag(flip) }
            .map { true }
            .doOnError { it.printStackTrace() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    fun getNightVisionModeTypes(): ArrayList<NightVisionModeType> {
        return nightVisionModeTypes
    }

    /**
     * Null input is ignored; otherwise the string is converted and both cached and posted.
     */
    fun setNightVisionModeFromString(value: String?) {
        if (value != null) {
            val type = NightVisionModeType.fromString(value)
            nightVisionModeType = type
            nightVisionModeLiveData.postValue(type)
        }
    }

    /**
     * Support is signalled by the exact string "1": for example intensitySupport "1" and
     * infLampTypeSupport "0" post true and false and start only the intensity load; a null
     * capability posts false for both and starts nothing.
     */
    fun setInfLampTypeCapability(capability: InfLampTypeCapability?) {
        infLampTypeCapability = capability
        val infraredLampIntensitySupport = "1" == capability?.intensitySupport
        val infraredLampTypeSupport = "1" == capability?.infLampTypeSupport
        intensitySupportLiveData.postValue(infraredLampIntensitySupport)
        infLampTypeSupportLiveData.postValue(infraredLampTypeSupport)
        if (infraredLampIntensitySupport) {
            // Fire-and-forget subscription; its result reaches observers through
            // infIntensityLiveData, and errors are only printed.
            loadInfLampIntensity().subscribe({}, { error -> printErrorStack(error) })
        }
        if (infraredLampTypeSupport) {
            loadInfLampType().subscribe({}, { error -> printErrorStack(error) })
        }
    }

    fun getInfLampTypeCapability(): InfLampTypeCapability? {
        return infLampTypeCapability
    }

    /**
     * Posts the config's white lamp intensity level as an Int into the infrared intensity
     * LiveData; a null config or level posts null, and a non-numeric level throws from toInt.
     */
    fun updateFromBatCamConfig(config: BatCamWhiteLampConfig?) {
        infIntensityLiveData.postValue(config?.wtlIntensityLevel?.toInt())
    }

    /**
     * Mutates the existing config in place; if the config is null, the change is not recorded.
     */
    private fun applyDnSwitchMode(dnSwitchMode: DnSwitchMode, result: Boolean) {
        if (result) {
            dnSwitchModeConfig?.dnSwitchMode = dnSwitchMode.value
        }
    }

    /**
     * Clearing first makes the cached list mirror the latest capability exactly.
     */
    private fun applyNightVisionCapability(capability: NightVisionCapability) {
        nightVisionModeTypes.clear()
        nightVisionModeTypes.addAll(capability.nightVisionModeTypes)
        nightVisionModeTypesLiveData.postValue(capability.nightVisionModeTypes)
    }

    /**
     * Sets the mode even if the reply's mode is null, unlike applyImageFlip, which keeps the
     * previous mode in that case.
     */
    private fun applyImageFlipMode(flip: ImageFlip?) {
        if (flip != null) {
            val type = flip.nightVisionModeType
            nightVisionModeType = type
            nightVisionModeLiveData.postValue(type)
        }
    }

    private fun applyIntensityLevel(level: Int) {
        infIntensityLiveData.postValue(level)
    }

    private fun revertInfIntensityOnError(error: Throwable) {
        // Re-post the current value so observers restore the previous level
        infIntensityLiveData.postValue(infIntensityLiveData.value)
        // Logs the warning after re-posting so the UI is restored first.
        AppLog.logWarning("setInfraredlampConfig failed: " + error.message)
    }

    /**
     * The level stays a string as received; a null reply leaves the previous level.
     */
    private fun applyWtlIntensityLevel(flip: ImageFlip?) {
        if (flip != null) {
            wtlIntensityLevel = flip.wtlIntensityLevel
            wtlIntensityLevelLiveData.postValue(flip.wtlIntensityLevel)
        }
    }

    /**
     * Copies only the range into the cached capability rather than replacing the object.
     */
    private fun applyDnSwitchCapabilityRange(capability: DnSwitchCapability) {
        dnSwitchCapability?.dnSwitchModeRange = capability.dnSwitchModeRange
    }

    private fun applyNightVisionMode(type: NightVisionModeType) {
        nightVisionModeType = type
        nightVisionModeLiveData.postValue(type)
    }

    /**
     * Posted as a string to match the type read from the device.
     */
    private fun applyWhiteLampIntensity(intensity: Int) {
        wtlIntensityLevel = intensity.toString()
        wtlIntensityLevelLiveData.postValue(intensity.toString())
    }

    /**
     * Posts the level and force time as a V3 config, then caches the force time as an Int; a null
     * or non-numeric force time throws here after the config post has already been made.
     */
    private fun applyWhiteLampConfigV3(flip: ImageFlip?) {
        if (flip != null) {
            whiteLampConfigLiveData.postValue(
                WhiteLampConfigV3(
                    flip.wtlIntensityLevel,
                    flip.wtlForceTime
                )
            )
            wtlForceTime = flip.wtlForceTime?.toInt()!!
            wtlIntensityLevelLiveData.postValue(flip.wtlIntensityLevel)
        }
    }

    /**
     * Same caching as the load path but from the config that was just sent, so a null force time
     * throws after the post.
     */
    private fun applyWhiteLampConfigV3Result(config: WhiteLampConfigV3) {
        whiteLampConfigLiveData.postValue(config)
        wtlForceTime = config.wtlForceTime?.toInt()!!
        wtlIntensityLevelLiveData.postValue(config.wtlIntensityLevel)
    }

    /**
     * Always returns true so it can serve as the map step of loadDnSwitchModeConfig.
     */
    private fun applyDnSwitchModeConfig(capability: DnSwitchModeConfig): Boolean {
        dnSwitchModeConfig = capability
        return true
    }

    private fun applyWhiteLampFlag(flip: ImageFlip?) {
        whiteLampOn = flip?.isWhiteLampOn ?: false
    }

    /**
     * Keeps the previously cached mode when the reply has none, but still posts it so observers
     * get a refresh.
     */
    fun applyImageFlip(flip: ImageFlip?) {
        if (flip != null) {
            whiteLampOn = flip.isWhiteLampOn
            val type = flip.nightVisionModeType
            if (type != null) {
                nightVisionModeType = type
            }
            nightVisionModeLiveData.postValue(this.nightVisionModeType)
        }
    }

    /**
     * Status 1 means on; any other value, including null, means off.
     */
    private fun applyWhiteLampStatus(status: WhiteLampStatus?) {
        if (status != null) {
            whiteLampStatusLiveData.postValue(status)
            whiteLampStatusValueLiveData.postValue(status.status)
            val statusValue = status.status
            whiteLampOn = statusValue == 1
            // Chained load so the intensity and force time refresh alongside the status; errors
            // are only printed.
            loadWhiteLampConfig().subscribe({}, { error -> printErrorStackTrace(error) })
        }
    }

    /**
     * Converts the string level to Int; a null level posts null, and a non-numeric level throws.
     */
    private fun applyInfLampIntensity(config: InfLampIntensityConfig?) {
        if (config != null) {
            infIntensityLiveData.postValue(config.infIntensityLevel?.toInt())
        }
    }

    /**
     * Posts the reply object, but the numeric status is derived from the cached value rather than
     * the reply.
     */
    private fun applyWhiteLampStatusToggle(status: WhiteLampStatus?) {
        whiteLampStatusLiveData.postValue(status)
        // Flip the cached status value between 0 and 1
        val currentStatus = LiveDataUtils.getValueOrDefault(whiteLampStatusValueLiveData, 0)
        // Trace: cached 0 becomes 1, cached 1 becomes 0, and any other value also becomes 0.
        val newStatus = if (currentStatus == 0) 1 else 0
        whiteLampStatusValueLiveData.postValue(newStatus)
    }

    /**
     * Chooses NEAR when the bean's first component contains the NEAR value; a null first
     * component, or one lacking it, yields FAR.
     */
    private fun applyInfLampTypeFromBean(config: InfLampTypeBean): Boolean {
        infLampType = if (config.component1()
                ?.contains(InfLampType.NEAR.value) == true
        ) InfLampType.NEAR else InfLampType.FAR
        return true
    }

    private fun printErrorStack(error: Throwable) {
        error.printStackTrace()
    }

    private fun printErrorStackTrace(error: Throwable) {
        error.printStackTrace()
    }

    private fun printErrorStackOnce(error: Throwable) {
        error.printStackTrace()
    }

    private fun printErrorStackForInfLamp(error: Throwable) {
        error.printStackTrace()
    }

    private fun logLocalizedError(error: Throwable) {
        error.localizedMessage
    }

    private fun logLocalizedErrorOnce(error: Throwable) {
        error.localizedMessage
    }

    /**
     * Logs as a warning rather than printing a stack trace, matching revertInfIntensityOnError.
     */
    private fun logInfraredError(error: Throwable) {
        AppLog.logWarning("getInfraredlampConfig failed: " + error.message)
    }

    /**
     * A null flip clears both the cached level and the LiveData to null rather than keeping the
     * old value.
     */
    fun applyImageFlipConfig(flip: ImageFlip?) {
        wtlIntensityLevel = flip?.wtlIntensityLevel
        wtlIntensityLevelLiveData.postValue(flip?.wtlIntensityLevel)
    }
}
