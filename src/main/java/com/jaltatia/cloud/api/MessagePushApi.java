/*
 * Declares deprecated Retrofit calls for notification subscriptions, push registration, stored app
 * notifications and the badge. Each call posts a CloudParams-wrapped body to the base URL's root
 * path, so the body alone identifies the operation. Each returns an RxJava Observable of a
 * CloudResult envelope. Most calls return Void, so their outcome shows only in that envelope.
 */
package com.jaltatia.cloud.api;

import com.jaltatia.cloud.bean.common.CloudParams;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.push.SubscribeMsgBean;
import com.jaltatia.cloud.bean.push.params.AccountSubscribeMsgParams;
import com.jaltatia.cloud.bean.push.params.BadgeParams;
import com.jaltatia.cloud.bean.push.params.NotificationMsgIdListParams;
import com.jaltatia.cloud.bean.push.params.NotificationMsgTypeListParams;
import com.jaltatia.cloud.bean.push.params.NotificationParams;
import com.jaltatia.cloud.bean.push.params.PushInfoParams;
import com.jaltatia.cloud.bean.push.params.SubscribeMsgTypeParams;
import com.jaltatia.cloud.bean.push.params.UnsubscribeMsgParams;
import com.jaltatia.cloud.bean.push.result.NotificationMsgListResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

@Deprecated
public interface MessagePushApi {

    @POST("/")
    Observable<CloudResult<Void>> setAccountSubscription(@Body CloudParams<AccountSubscribeMsgParams> params);

    /**
     * Reads back AccountSubscribeMsgParams, the same type that setAccountSubscription sends, so
     * one object can round-trip between the two calls.
     */
    @POST("/")
    Observable<CloudResult<AccountSubscribeMsgParams>> getAccountSubscription(@Body CloudParams<AccountSubscribeMsgParams> params);

    @POST("/")
    Observable<CloudResult<Void>> subscribeMsg(@Body CloudParams<SubscribeMsgBean> params);

    /**
     * Returns SubscribeMsgBean, the same type that subscribeMsg sends.
     */
    @POST("/")
    Observable<CloudResult<SubscribeMsgBean>> getSubscribeMsgType(@Body CloudParams<SubscribeMsgTypeParams> params);

    @POST("/")
    Observable<CloudResult<Void>> unsubscribeNotification(@Body CloudParams<UnsubscribeMsgParams> params);

    @POST("/")
    Observable<CloudResult<Void>> postPushInfo(@Body CloudParams<PushInfoParams> params);

    @POST("/")
    Observable<CloudResult<NotificationMsgListResult>> getAppNotificationByPage(@Body CloudParams<NotificationParams> params);

    /**
     * Deletes by a list of message types. delAppNotificationById below deletes by a list of
     * message ids instead.
     */
    @POST("/")
    Observable<CloudResult<Void>> delAppNotification(@Body CloudParams<NotificationMsgTypeListParams> params);

    @POST("/")
    Observable<CloudResult<Void>> delAppNotificationById(@Body CloudParams<NotificationMsgIdListParams> paramsParams);

    /**
     * Returns no payload, so the stored badge value is not echoed back.
     */
    @POST("/")
    Observable<CloudResult<Void>> setBadge(@Body CloudParams<BadgeParams> paramsParams);
}
