/*
 * Reads, caches and changes a device's auto-off configuration, trying a local request first and,
 * when isRemoteFallback accepts the error, the cloud instead. Every fetched or set config passes
 * through updateConfig, which keeps the field and the LiveData in step. The class is open so that
 * AutoOffControllerV2 can inherit all of this.
 */
package autooff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig
import com.jaltatia.libtpnetwork.enumerate.EnumFeatureType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import iot.repository.BaseIoTRepository
import app.support.GsonUtils

internal open class AutoOffControllerV1(
    thingContext: ThingContext
) : BaseIoTRepository(thingContext), AutoOffRepository {

    private val configLiveData = MutableLiveData<AutoOffConfig?>()

    private var config: AutoOffConfig? = null

    override fun fetchConfig(): Observable<AutoOffConfig> {
        // doOnNext follows the fallback, so a config read from the cloud is cached too; a failed
        // read leaves the cache alone.
        return postRequest("get_auto_off_config", AutoOffConfig::class.java)
            .onErrorResumeNext { throwable: Throwable ->
                onGetConfigError(throwable)
            }
            .doOnNext { config ->
                updateConfig(config)
            }
    }

    override fun supportsVersion(version: Int): Boolean {
        // Accepts 0 too, which AutoOffFactory reports for a device without the auto-off component.
        return version <= 1
    }

    override fun getCachedConfig(): AutoOffConfig? {
        return config
    }

    override fun cancelAutoOff(): Completable {
        // ignoreElements drops the Boolean reply, so only completion or error reaches subscribers.
        return postRequest("cancel_auto_off", Boolean::class.javaObjectType)
            .onErrorResumeNext { throwable: Throwable ->
                onCancelError(throwable)
            }
            .ignoreElements()
    }

    override fun getConfigLiveData(): LiveData<AutoOffConfig?> {
        return configLiveData
    }

    override fun setConfig(config: AutoOffConfig): Completable {
        // The snapshot is taken when setConfig is called, not when the Completable is subscribed.
        val previousConfig = this.config?.copy()

        // The new config is applied on subscribe and reverted to the previous one on error
        return postRequestWithParams("set_auto_off_config", config, Boolean::class.javaObjectType)
            .onErrorResumeNext { throwable: Throwable ->
                onSetConfigError(config, throwable)
            }
            .doOnSubscribe {
                updateConfig(config)
            }
            .doOnError { throwable ->
                restoreConfigOnError(previousConfig, throwable)
            }
            .ignoreElements()
    }

    private fun onCancelError(throwable: Throwable): ObservableSource<Boolean> {
        // Errors that isRemoteFallback rejects pass on unchanged; accepted ones retry through the
        // cloud thing service.
        return if (isRemoteFallback(throwable)) {
            invokeThingService(ThingServiceParams("cancelAutoOff"))
                .map { true }
        } else {
            Observable.error<Boolean>(throwable)
        }
    }

    private fun onGetConfigError(throwable: Throwable): ObservableSource<AutoOffConfig> {
        return if (isRemoteFallback(throwable)) {
            getThingFeature(EnumFeatureType.AUTO_OFF_CONFIG.getName())
                .map { parseConfig(it) }
        } else {
            Observable.error<AutoOffConfig>(throwable)
        }
    }

    private fun parseConfig(it: JsonElement): AutoOffConfig {
        return GsonUtils.fromJsonElement(it, AutoOffConfig::class.java)
    }

    private fun onSetConfigError(
            config: AutoOffConfig,
            throwable: Throwable
    ): ObservableSource<Boolean> {
        return if (isRemoteFallback(throwable)) {
            // Any cloud reply is mapped to true to match the local Boolean stream.
            updateThingFeature(EnumFeatureType.AUTO_OFF_CONFIG.getName(), config)
                .map { true }
        } else {
            Observable.error<Boolean>(throwable)
        }
    }

    private fun restoreConfigOnError(
            previousConfig: AutoOffConfig?,
            throwable: Throwable
    ) {
        // With no earlier config nothing is restored, so the failed config stays cached.
        if (previousConfig != null) {
            updateConfig(previousConfig)
        }
    }

    private fun updateConfig(config: AutoOffConfig) {
        this.config = config
        // postValue works from any thread; values posted before the main thread runs collapse to
        // the last one.
        configLiveData.postValue(config)
    }
}
