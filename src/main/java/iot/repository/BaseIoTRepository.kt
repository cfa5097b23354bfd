/*
 * Gives subclasses a thin wrapper over one CommonIoTRepository, resolved once for the given
 * ThingContext at construction. Each public method forwards its arguments to that repository and
 * returns its result, and the two request methods also cast that result to Observable<T>.
 */
package iot.repository

import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams
import com.jaltatia.libtapoiotapi.repository.CommonIoTRepository
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup
import io.reactivex.Observable

abstract class BaseIoTRepository(thingContext: ThingContext) {
    private val repository: CommonIoTRepository

    init {
        // The cast throws during construction if the lookup does not return a CommonIoTRepository,
        // so no subclass instance can exist without one.
        repository =
            RepositoryLookup.forThingDevice(
                thingContext,
                CommonIoTRepository::class.java
            ) as CommonIoTRepository
    }

    fun invokeThingService(params: ThingServiceParams) =
        repository.executeThingService2(params)

    fun invokeThingServiceUpdate(params: ThingServiceParams) =
        repository.executeThingServiceSync2(params)

    fun getThingFeature(featureType: String) =
        repository.getThingFeature(featureType)

    /**
     * Because generics are erased, the cast only checks that the result is an Observable, and a
     * wrong element type fails later, when items are used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> postRequest(method: String, resultClass: Class<out T>) =
        repository.postRequest(method, resultClass) as Observable<T>

    @Suppress("UNCHECKED_CAST")
    fun <T> postRequestWithParams(method: String, params: Any?, resultClass: Class<out T>) =
        repository.postRequest(method, params, resultClass) as Observable<T>

    fun isRemoteFallback(throwable: Throwable?): Boolean = repository.tryRemote(throwable)

    fun updateThingFeature(featureType: String, params: Any) =
        repository.updateThingFeature(featureType, params)
}
