package com.jaltatia.iot.cloud.api;

import com.jaltatia.cloud.bean.push.NotificationMsgBean;
import com.jaltatia.cloud.bean.push.SilentModeRule;
import com.jaltatia.cloud.bean.push.params.SilentModeGetParams;
import com.jaltatia.cloud.bean.push.params.UnsubscribeMsgParams;
import com.jaltatia.iot.cloud.bean.push.params.IoTSubscribeMsgParams;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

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

    /**
     * The account's do-not-disturb rule (this path and the two below name their own methods: the
     * IoT server's paths are nowhere in the code; the listed MessagePushV2Api of another version
     * names the app server's, with a rule list result that is nowhere in the code).
     */
    @POST("{url}/getSilentModeRule")
    Observable<SilentModeRule> getSilentModeRule(@Path(value = "url", encoded = true) String url,
                                                 @Body SilentModeGetParams params);

    /** Replaces the account's do-not-disturb rule with the one in the body. */
    @POST("{url}/updateSilentModeRule")
    Completable updateSilentModeRule(@Path(value = "url", encoded = true) String url,
                                     @Body SilentModeRule rule);

    /** Stops pushing the message types in the body to the account. */
    @POST("{url}/unsubscribeMsg")
    Completable unsubscribeMsg(@Path(value = "url", encoded = true) String url,
                               @Body UnsubscribeMsgParams params);

    /**
     * The account's notification center messages (this path and the three below name their own
     * methods, as the silent mode ones do).
     */
    @POST("{url}/getNotificationMsgList")
    Observable<List<NotificationMsgBean>> getNotificationMsgList(@Path(value = "url", encoded = true) String url);

    /** Marks the messages whose ids are in the body read. */
    @POST("{url}/markMsgRead")
    Completable markMsgRead(@Path(value = "url", encoded = true) String url, @Body List<String> msgIds);

    /** Records the messages whose ids are in the body as handled, which takes them off the center. */
    @POST("{url}/recordMsg")
    Completable recordMsg(@Path(value = "url", encoded = true) String url, @Body List<String> msgIds);

    /** Deletes the messages whose ids are in the body. */
    @POST("{url}/deleteMsgList")
    Completable deleteMsgList(@Path(value = "url", encoded = true) String url, @Body List<String> msgIds);
}
