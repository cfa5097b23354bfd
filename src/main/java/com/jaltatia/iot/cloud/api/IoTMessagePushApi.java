package com.jaltatia.iot.cloud.api;

import com.jaltatia.iot.cloud.bean.push.params.IoTSubscribeMsgParams;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Completable;

/**
 * Define http interface of iot message push related services.
 * @see retrofit2.http for all the supported annotations.
 */
public interface IoTMessagePushApi {

    /**
     * Registers the event subscription given in the body; completion carries no payload.
     */
    @POST("{url}/v1/events/subscriptions")
    Completable subscribeMsg(@Path(value = "url", encoded = true) String url,
                              @Body IoTSubscribeMsgParams subscribeMsgParams);
}
