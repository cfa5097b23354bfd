/*
 * Runs as a queued background job that gets the current Firebase messaging token, keeps
 * PushTokenStore in step with it, uploads it to the app server and subscribes to the broadcast
 * topics. The token request completes asynchronously, so the upload and subscription happen in the
 * completion listener after onHandleWork has returned. If the request fails, the token last stored
 * in PushTokenStore is used instead. The upload is skipped while no user is logged in, but topic
 * subscription still happens.
 */
package com.jaltatia.hellotp.pushnotification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jaltatia.util.LocaleUtils;
import com.jaltatia.hellotp.pushnotification.helper.PushMessageUtils;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.PostPushInfoRequest;

import app.config.AppConfig;
import app.config3.CloudConfigHelper;
import app.device.util.AppIotUtils;

public class RegistrationIntentService extends JobIntentService {
    private static String TAG = "RegistrationIntentService";
    private static final String[] TOPICS = {"global"};
    /**
     * Derived from the hash of a fixed string, so every enqueue uses the same job id, as
     * JobIntentService requires for all work of one service class.
     */
    static final int JOB_ID = "com.jaltatia.hellotp.pushnotification.RegistrationIntentService".hashCode();

    public static void enqueueWork(Context context) {
        // The application context is used so the queued work does not hold a reference to the
        // caller.
        Intent intent = new Intent(context.getApplicationContext(), RegistrationIntentService.class);
        RegistrationIntentService.enqueueIntent(context.getApplicationContext(), intent);
    }

    private static void enqueueIntent(Context context, Intent intent) {
        RegistrationIntentService.enqueueWork(context, RegistrationIntentService.class, RegistrationIntentService.JOB_ID, intent);
    }


    @Override
    protected void onHandleWork(Intent intent) {
        try {
            // The try covers only starting the token request; exceptions thrown later inside
            // onComplete are not caught here.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    String refreshedToken;
                    if (task.isSuccessful()) {
                        Logger2.debug(TAG, "refresh token success");
                        refreshedToken = task.getResult();
                    } else {
                        // On failure this falls back to the stored token, which may be stale or
                        // absent.
                        refreshedToken = PushTokenStore.getInstance(RegistrationIntentService.this).getToken();
                        Logger2.debug(TAG, "refresh token failed");
                    }

                    // An empty result ends the run here, with no upload and no topic subscription.
                    if (TextUtils.isEmpty(refreshedToken)) {
                        Logger2.info(TAG, "Fail to get device token");
                        return;
                    }

                    String cachedToken = PushTokenStore.getInstance(RegistrationIntentService.this).getToken();
                    // The store is written only when the token has changed.
                    if (!refreshedToken.equals(cachedToken)) {
                        PushTokenStore.getInstance(RegistrationIntentService.this).saveToken(refreshedToken);
                    }

                    Logger2.info(TAG, "GCM Registration Token received");

                    // sendTokenToServer returns early when no user is logged in; the subscription
                    // below runs either way.
                    sendTokenToServer(refreshedToken);

                    // Subscribe to topic channels
                    RegistrationIntentService.this.subscribeToTopics();
                }
            });


        } catch (Exception e) {
            Logger2.error(TAG, "Fail to complete token refresh", e);
        }
    }

    /**
     * Sends the device token to the app server.
     *
     * @param token The new token.
     */
    private void sendTokenToServer(final String token) {
        Logger2.info(TAG, "Sending device token to server...");

        final AppConfig appConfig = AppConfig.getOrCreateInstance(getApplication());
        // Nothing is uploaded without a logged-in user, because the request needs the user context
        // built from appConfig.
        if (!appConfig.isLoggedIn()) {
            return;
        }

        final PostPushInfoRequest postPushInfoRequest = new PostPushInfoRequest();
        postPushInfoRequest.setDeviceToken(token);
        // Along with the token, the request carries the app type, version code, package name,
        // platform, terminal UUID and locale.
        postPushInfoRequest.setAppType(CloudConfigHelper.getCloudConfig().getAppType());
        postPushInfoRequest.setVersionCode(PushMessageUtils.getVersionCode(RegistrationIntentService.this));
        postPushInfoRequest.setAppPackageName(RegistrationIntentService.this.getPackageName());
        postPushInfoRequest.setMobileType("ANDROID");
        postPushInfoRequest.setTerminalUUID(appConfig.getTerminalUuid());
        postPushInfoRequest.setLocale(LocaleUtils.getLocale());
        AppServerFactory.getInstance().invoke(IOTRequest.builder()
                        .withUserContext((UserContextImpl) AppIotUtils.newUserContext(appConfig))
                        .withRequest(postPushInfoRequest)
                        .build(),
                new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse iotResponse) {
                        Logger2.info(TAG, "send Registration to server succeed");
                    }

                    @Override
                    public void onFailure2(IOTResponse iotResponse) {
                        // Outcomes are only logged. A failure is logged only when it carries a
                        // message, and an error only when it carries an exception.
                        if (iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg())) {
                            Logger2.error(TAG, "send Registration to server failed " + iotResponse.getMsg());
                        }

                    }

                    @Override
                    public void onError(IOTResponse iotResponse) {
                        if (iotResponse != null && iotResponse.getException() != null) {
                            Logger2.error(TAG, "send Registration to server exception", iotResponse.getException());
                        }
                    }
                }
        );
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     */
    private void subscribeToTopics() {
        for (String topic : TOPICS) {
            // Each subscription request is started but not awaited; TOPICS holds a single entry.
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }

}
