/*
 * Holds one device's auto light control config, its surrounding brightness and its capability, and
 * mirrors config and brightness into LiveData. Reads and writes first go through
 * postRequestWithParams. When isRemoteFallback accepts the error, the same operation is retried
 * through the thing-feature or thing-service calls, and results from either path are cached the
 * same way. saveConfig publishes the new config as soon as it is subscribed to. If the write still
 * fails, saveConfig puts back the config that was cached when it was called.
 */
package app.autolight

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Observable
import app.support.GsonUtils
import com.google.gson.JsonElement
import com.jaltatia.iot.cloud.bean.smart.common.SmartTimeSetting
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams
import com.jaltatia.libiotcloud.bean.common.result.ThingServiceExecResult
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoLightControlCapability
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoLightControlConfig
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.BrightnessBean
import com.jaltatia.libtpnetwork.enumerate.EnumAutoLightControlType
import com.jaltatia.libtpnetwork.enumerate.EnumFeatureType
import io.reactivex.disposables.Disposable
import iot.repository.BaseIoTRepository

class AutoLightControlService(thingContext: ThingContext):BaseIoTRepository(thingContext),AutoLightControl {

    private val configLiveData: MutableLiveData<AutoLightControlConfig> = MutableLiveData()
    private val brightnessLiveData: MutableLiveData<BrightnessBean> = MutableLiveData()
    private val capabilityLiveData: MutableLiveData<AutoLightControlCapability> = MutableLiveData()
    private var config: AutoLightControlConfig? = null
    private var brightness: BrightnessBean? = null
    private var capability: AutoLightControlCapability? = null

    init {
        // Power strips start with a preset all-day configuration
        if (thingContext.getIoTDevice().isTapoPowerStrip){
            config = AutoLightControlConfig(true,50,50,EnumAutoLightControlType.PRESET.getValue(),"ALL_DAY",0,0, SmartTimeSetting(1320,420),127)
            // setValue rather than postValue, so the constructor has to run on the main thread,
            // which LiveData requires for setValue.
            configLiveData.value = config
        }
    }

    override fun getBrightness(): BrightnessBean? {
        return brightness
    }

    override fun getConfig(): AutoLightControlConfig? {
        return config
    }

    override fun getCapability(): AutoLightControlCapability? {
        return capability
    }

    // Applies the new config immediately and restores the previous one on failure
    override fun saveConfig(configLight: AutoLightControlConfig): Completable {
        // Captured when saveConfig is called, not when it is subscribed to. If nothing is cached
        // yet this is null, and a failed save leaves the attempted config in place.
        val oldConfig = config?.copy()
        return postRequestWithParams(
            "set_auto_light_control_config",configLight,Boolean::class.javaObjectType
        ).onErrorResumeNext { it: Throwable ->
            handleSetConfigError(configLight,it)
        }.doOnSubscribe {
            // Runs before the request goes out, so observers see the new config while the write is
            // still in flight.
            applyConfigOnSubscribe(configLight,it)
        }.doOnError {
                // Placed after onErrorResumeNext, so this only sees errors that were not fallback
                // cases, or a failure of the fallback write itself. ignoreElements then drops the
                // Boolean, and callers only see completion or that error.
                handleSetError(oldConfig,it)
        }.ignoreElements()
    }

    override fun getBrightnessLiveData(): LiveData<AutoLightControlCapability> {
        return capabilityLiveData
    }

    override fun getConfigLiveData(): LiveData<AutoLightControlConfig> {
        return configLiveData
    }

    override fun getErrorLiveData(): LiveData<BrightnessBean> {
        return brightnessLiveData
    }

    override fun getBrightnessCapability(): Observable<BrightnessBean> {
        // The fallback result also passes through doOnNext, so the brightness is cached whichever
        // path answered.
        return postRequestWithParams(
            "get_surrounding_brightness",null,BrightnessBean::class.java
        ).onErrorResumeNext { it: Throwable ->
            handleBrightnessError(it)
        }.doOnNext(
            ::applyBrightness
        )
    }

    override fun getConfigCapability(): Observable<AutoLightControlConfig> {
        // On success from either the direct request or the feature fallback, the config is stored
        // and posted.
        return postRequestWithParams(
            "get_auto_light_control_config",null,AutoLightControlConfig::class.java
        ).onErrorResumeNext { it: Throwable ->
            handleConfigError(it)
        }.doOnNext(
            ::applyConfigOnSuccess
        )
    }


    private fun handleConfigError(throwable: Throwable):Observable<AutoLightControlConfig>{
        if (isRemoteFallback(throwable)) {
            // The fallback reads the config as a thing feature and parses the returned JSON with
            // Gson into the same bean type.
            return getThingFeature(EnumFeatureType.AUTO_LIGHT_CONTROL_CONFIG.getValue())
                .map { parseConfig(it) }
        } else {
            return Observable.error(throwable)
        }
    }

    private fun parseConfig(element: JsonElement): AutoLightControlConfig {
        return GsonUtils.fromJsonElement(element, AutoLightControlConfig::class.java)
    }

    private fun applyConfigOnSuccess(config: AutoLightControlConfig) {
       setConfig(config)
    }

    private fun handleBrightnessError(throwable: Throwable):Observable<BrightnessBean>{
        if (isRemoteFallback(throwable)) {
            // The fallback calls the thing service and parses result.data into a BrightnessBean.
            return invokeThingService(
                ThingServiceParams("getSurroundingBrightness")
            ).map { parseBrightness(it) }
        } else {
            return Observable.error(throwable)
        }
    }

    private fun parseBrightness(result: ThingServiceExecResult): BrightnessBean {
        return GsonUtils.fromJsonElement(result.data, BrightnessBean::class.java)
    }

    private fun applyBrightness(bean: BrightnessBean) {
        setBrightness(bean)
    }


    private fun setConfig(config: AutoLightControlConfig){
        this.config = config
        // postValue can be called from any thread. If several values are posted before the main
        // thread runs, observers get only the latest, while the field is updated at once.
        configLiveData.postValue(config)
    }

    private fun setBrightness(bean: BrightnessBean){
        this.brightness = bean
        brightnessLiveData.postValue(bean)
    }

    private fun applyConfigOnSubscribe(config: AutoLightControlConfig, disposable: Disposable){
        setConfig(config)
    }

    private fun handleSetError(config: AutoLightControlConfig?, throwable: Throwable){
        if (config != null) {
            setConfig(config)
        }
    }

    private fun handleSetConfigError(
        configLight: AutoLightControlConfig,
        throwable: Throwable): Observable<Boolean> {
        if (isRemoteFallback(throwable)) {
            // The fallback writes the same config as a thing feature. Any response counts as
            // success through returnTrue.
            return this.updateThingFeature(EnumFeatureType.AUTO_LIGHT_CONTROL_CONFIG.getValue(), configLight)
                .map { returnTrue(it) }
        } else {
            return Observable.error(throwable)
        }
    }

    private fun returnTrue(element: JsonElement): Boolean {
        return true
    }

}
