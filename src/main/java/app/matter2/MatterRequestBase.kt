/*
 * Base for Matter repositories that sends a named method through postRequestWithParams. If that
 * fails with an error isRemoteFallback accepts, the same method is resent to the cloud as a
 * "matter" thing service. The cloud reply is parsed as a MatterServiceResponse typed by resultClz.
 * Its errCode then decides whether the Observable emits the result or an IoTException. Subclasses
 * call postRequest and cast what it emits.
 */
package app.matter2

import io.reactivex.Observable
import app.support.GsonUtils
import com.google.gson.JsonObject
import com.jaltatia.iot.cloud.bean.thing.params.ThingServiceParams
import com.jaltatia.iot.cloud.bean.thing.result.ThingServiceSyncResult
import com.jaltatia.libiotcloud.bean.common.result.ThingServiceExecResult
import com.jaltatia.libiotcloud.exception.IoTException
import com.jaltatia.libtapoiotnetwork.ThingContext
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterServiceRequest
import com.jaltatia.libtpnetwork.IoTNetwork.bean.matter.MatterServiceResponse
import com.jaltatia.tdp.common.GsonParameterizedType
import iot.repository.BaseIoTRepository

abstract class MatterRequestBase(thingContext: ThingContext) :
    BaseIoTRepository(thingContext) {

    /**
     * Builds the payload {"request": MatterServiceRequest(method, params)} under the service id
     * "matter". Both fallback paths use it, so the cloud receives the same method and params as
     * the first attempt.
     */
    protected fun buildServiceParams(method: String, params: Any?): ThingServiceParams =
        ThingServiceParams(
            "matter",
            JsonObject().apply {
                add(
                    "request",
                    GsonUtils.toJsonTree(MatterServiceRequest(method, params))
                )
            }
        )

    // A failed request that isRemoteFallback accepts is retried through the async /services
    // call when second is set, otherwise through /services-sync.
    protected fun postRequest(
        method: String,
        params: Any?,
        resultClz: Class<*>,
        second: Boolean = true
    ): Observable<Any> {
        // second defaults to true, so callers that omit it get the async /services fallback.
        return if (second) {
            postRequestWithParams(method, params, resultClz).onErrorResumeNext { throwable: Throwable ->
                if (isRemoteFallback(throwable)) {
                    invokeThingService(
                        buildServiceParams(method, params)
                    ).flatMap { result: ThingServiceExecResult ->
                        val response = GsonUtils.fromJsonElementSafe<MatterServiceResponse<*>>(
                                result.data,
                                GsonParameterizedType(MatterServiceResponse::class.java, arrayOf(resultClz), null)
                            )
                            ?.response
                        if (response != null) {
                            if (response.errCode == 0) {
                                // Only the async path turns a missing result into true, and only
                                // for a Boolean resultClz. For example, a reply of {errCode: 0}
                                // with no result, requested as Boolean, emits true.
                                if (response.result == null && resultClz == Boolean::class.javaObjectType) {
                                    Observable.just<Any>(true)
                                } else {
                                    Observable.just<Any>(response.result)
                                }
                            } else {
                                // A nonzero errCode becomes an IoTException carrying that code and
                                // the reply's msg.
                                Observable.error<Any>(IoTException(response.errCode, response.msg))
                            }
                        } else {
                            // When no response can be read from the result data, the error uses
                            // code -1.
                            Observable.error<Any>(IoTException(-1, "Async /services return null result"))
                        }
                    }
                } else {
                    // Errors that isRemoteFallback rejects pass through unchanged, with no retry.
                    Observable.error<Any>(throwable)
                }
            }
        } else {
            postRequestWithParams(method, params, resultClz).onErrorResumeNext { throwable: Throwable ->
                if (isRemoteFallback(throwable)) {
                    invokeThingServiceUpdate(
                        buildServiceParams(method, params)
                    ).flatMap { result: ThingServiceSyncResult ->
                        val response = GsonUtils.fromJsonElementSafe<MatterServiceResponse<*>>(
                                result.outputParams,
                                GsonParameterizedType(MatterServiceResponse::class.java, arrayOf(resultClz), null)
                            )
                            ?.response
                        if (response != null) {
                            if (response.errCode == 0) {
                                // Unlike the async path, the result is emitted as it is, with no
                                // Boolean substitution.
                                Observable.just<Any>(response.result)
                            } else {
                                Observable.error<Any>(IoTException(response.errCode, response.msg))
                            }
                        } else {
                            Observable.error<Any>(IoTException(-1, "/services-sync return null result"))
                        }
                    }
                } else {
                    Observable.error<Any>(throwable)
                }
            }
        }
    }
}
