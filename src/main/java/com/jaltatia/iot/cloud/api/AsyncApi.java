/*
 * Retrofit endpoint that fetches the outcome of an earlier asynchronous request by its id, under a
 * caller-supplied unencoded address prefix.
 */
package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.common.AsyncResult;

import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface AsyncApi {
    @GET("{url}/v1/requests/{requestId}")
    Observable<AsyncResult> getAsyncRequestResult(
            @Path(value = "url", encoded = true) String url,
            @Path("requestId") String requestId);
}
