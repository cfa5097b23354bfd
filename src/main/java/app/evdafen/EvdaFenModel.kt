/*
 * Reads and writes a device's charging-protection config, caching the last known value and
 * publishing it through LiveData. Each request first goes to the device. When isRemoteFallback
 * accepts the error, the request goes to the PROTECTION_CHARGING thing feature instead; any other
 * error passes through. Every success, from either path, goes through updateConfig.
 */
package app.evdafen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Observable
import app.support.GsonUtils
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.EvdaFenConfig
import com.jaltatia.libtpnetwork.enumerate.EnumFeatureType
import iot.repository.BaseIoTRepository

class EvdaFenModel(thingContext: ThingContext) : BaseIoTRepository(thingContext), EvdaFenApi {

    private var chargingConfig: EvdaFenConfig? = null
    private val configLiveData = MutableLiveData<EvdaFenConfig?>()

    override fun getConfig(): EvdaFenConfig? = chargingConfig

    override fun getConfigLiveData(): LiveData<EvdaFenConfig?> = configLiveData

    override fun getStateSource(): Observable<*> {
        return postRequest("get_charging_protect", EvdaFenConfig::class.java)
            .onErrorResumeNext { throwable: Throwable ->
                if (isRemoteFallback(throwable)) {
                    getThingFeature(EnumFeatureType.PROTECTION_CHARGING.value).map {
                        GsonUtils.fromJsonElement<EvdaFenConfig>(it, EvdaFenConfig::class.java)
                    }
                } else {
                    Observable.error(throwable)
                }
            }
            .doOnNext { config -> updateConfig(config) }
    }

    override fun createSettings(config: EvdaFenConfig): Completable {
        // This snapshot is taken when createSettings is called, not when the Completable is
        // subscribed, so a rollback restores the config cached at call time.
        val oldConfig = chargingConfig?.copy()
        return postRequestWithParams("set_charging_protect", config, Boolean::class.java)
            .onErrorResumeNext { throwable: Throwable ->
                if (isRemoteFallback(throwable)) {
                    updateThingFeature(EnumFeatureType.PROTECTION_CHARGING.value, config).map { true }
                } else {
                    Observable.error(throwable)
                }
            }
            .ignoreElements()
            .doOnComplete {
                // The cache and LiveData take the new config only after the request or its
                // fallback completes.
                updateConfig(config)
            }
            // Restore the previous config if the update fails
            .doOnError { if (oldConfig != null) updateConfig(oldConfig) }
    }

    private fun updateConfig(c: EvdaFenConfig) {
        chargingConfig = c
        // postValue may be called from any thread, so observers get the value on the main thread,
        // and rapid posts may merge into the latest one.
        configLiveData.postValue(c)
    }
}
