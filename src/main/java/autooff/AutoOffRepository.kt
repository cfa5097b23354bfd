/*
 * Declares the contract the factory returns: RxJava calls to fetch, set and cancel auto-off, plus
 * the cached config and its LiveData.
 */
package autooff

import androidx.lifecycle.LiveData
import com.jaltatia.libtpnetwork.IoTNetwork.bean.iotcomponent.AutoOffConfig
import io.reactivex.Completable
import io.reactivex.Observable

interface AutoOffRepository {

    fun fetchConfig(): Observable<AutoOffConfig>

    /**
     * V1 accepts versions up to 1, V2 only 2.
     */
    fun supportsVersion(version: Int): Boolean

    fun getCachedConfig(): AutoOffConfig?

    fun cancelAutoOff(): Completable

    // No remaining time is reported unless an implementation provides it
    fun getRemainingTime(): Observable<*> {
        return Observable.empty<Any>()
    }

    fun setConfig(config: AutoOffConfig): Completable

    fun getConfigLiveData(): LiveData<AutoOffConfig?>
}
