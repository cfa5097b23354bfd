/*
 * Declares the Retrofit client contract for the cloud's version 2 message push service. It covers
 * account subscriptions, message-type subscriptions, silent-mode rules, the app badge count, paged
 * device and app message lists, deleting messages and reporting push information. Every method
 * sends one POST to the caller's base URL followed by /api/v2/common/ and an endpoint name. The
 * params object is serialized as the body, and each request carries a signature-required:true
 * header. Results come back as an RxJava Observable wrapping CloudResult, with Void where no data
 * is returned. The methods share no state, and no call order is enforced here.
 */
package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.push.SilentModeRule;
import com.jaltatia.cloud.bean.push.SubscribeMsgBean;
import com.jaltatia.cloud.bean.push.params.AccountSubscribeMsgParams;
import com.jaltatia.cloud.bean.push.params.BadgeParams;
import com.jaltatia.cloud.bean.push.params.NotificationMsgIdListParams;
import com.jaltatia.cloud.bean.push.params.NotificationMsgParam;
import com.jaltatia.cloud.bean.push.params.NotificationMsgTypeListParams;
import com.jaltatia.cloud.bean.push.params.NotificationParams;
import com.jaltatia.cloud.bean.push.params.PushInfoParams;
import com.jaltatia.cloud.bean.push.params.SilentModeDeleteParams;
import com.jaltatia.cloud.bean.push.params.SilentModeGetParams;
import com.jaltatia.cloud.bean.push.params.SubscribeMsgTypeParams;
import com.jaltatia.cloud.bean.push.params.UnsubscribeMsgParams;
import com.jaltatia.cloud.bean.push.result.NotificationMsgListResult;
import com.jaltatia.cloud.bean.push.result.SilentModeRuleListResult;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * Retrofit generates the implementation from these annotations, so a new endpoint needs only a new
 * annotated method. The baseUrl argument replaces {url} with encoded set to true, so Retrofit
 * inserts it without percent-encoding and its colon and slashes stay intact. A base of scheme plus
 * host therefore becomes that host plus /api/v2/common/setBadge for setBadge. With the RxJava call
 * adapter, a request is sent only when the Observable is subscribed, and each new subscription
 * sends it again. Names need not match paths: getDeviceCloudMessageList posts to
 * getDeviceMsgsByPage, and getAccountSubscription reuses AccountSubscribeMsgParams as its result
 * type.
 */
public interface MessagePushV2Api {

    /**
     * Get subscription information of the account.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/getAccountSubscription")
    Observable<CloudResult<AccountSubscribeMsgParams>> getAccountSubscription(@Path(value = "url", encoded = true) String baseUrl, @Body AccountSubscribeMsgParams params);

    /**
     * Set subscription information of the account.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/setAccountSubscription")
    Observable<CloudResult<Void>> setAccountSubscription(@Path(value = "url", encoded = true) String baseUrl, @Body AccountSubscribeMsgParams params);

    /**
     * Get the subscribed message types.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/getSubscribeMsgType")
    Observable<CloudResult<SubscribeMsgBean>> getSubscribeMsgType(@Path(value = "url", encoded = true) String baseUrl, @Body SubscribeMsgTypeParams params);

    /**
     * Delete a subscription.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/unsubscribeNotification")
    Observable<CloudResult<Void>> unsubscribeNotification(@Path(value = "url", encoded = true) String baseUrl, @Body UnsubscribeMsgParams params);

    /**
     * Subscribe to messages.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/subscribeMsg")
    Observable<CloudResult<Void>> subscribeMsg(@Path(value = "url", encoded = true) String baseUrl, @Body SubscribeMsgBean param);

    /**
     * Set a silent mode rule for message push.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/setSilentModRule")
    Observable<CloudResult<Void>> setSilentModRule(@Path(value = "url", encoded = true) String baseUrl, @Body SilentModeRule param);

    /**
     * Get the silent mode rules for message push.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/getSilentModRule")
    Observable<CloudResult<SilentModeRuleListResult>> getSilentModRule(@Path(value = "url", encoded = true) String baseUrl, @Body SilentModeGetParams params);

    /**
     * Delete silent mode rules.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/deleteSilentModRule")
    Observable<CloudResult<Void>> deleteSilentModRule(@Path(value = "url", encoded = true) String baseUrl, @Body SilentModeDeleteParams params);

    /**
     * Set the number of the unread messages in the app.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/setBadge")
    Observable<CloudResult<Void>> setBadge(@Path(value = "url", encoded = true) String baseUrl, @Body BadgeParams params);

    /**
     * Obtain the device message list.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/getDeviceMsgsByPage")
    Observable<CloudResult<NotificationMsgListResult>> getDeviceCloudMessageList(@Path(value = "url", encoded = true) String baseUrl, @Body NotificationMsgParam notificationMsgParam);

    /**
     * Get the app message list.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/getAppNotificationByPage")
    Observable<CloudResult<NotificationMsgListResult>> getAppNotificationByPage(@Path(value = "url", encoded = true) String baseUrl, @Body NotificationParams notificationParams);

    /**
     * Delete app messages by message type.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/delAppNotification")
    Observable<CloudResult<Void>> delAppNotification(@Path(value = "url", encoded = true) String baseUrl, @Body NotificationMsgTypeListParams notificationMsgTypeListParams);

    /**
     * Delete app messages by id.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/delAppNotificationById")
    Observable<CloudResult<Void>> delAppNotificationById(@Path(value = "url", encoded = true) String baseUrl, @Body NotificationMsgIdListParams notificationMsgIdListParams);

    /**
     * Report the app push information.
     *
     */
    @Headers({"signature-required:true"})
    @POST("{url}/api/v2/common/postPushInfo")
    Observable<CloudResult<Void>> postPushInfo(@Path(value = "url", encoded = true) String baseUrl, @Body PushInfoParams pushInfoParams);

}
