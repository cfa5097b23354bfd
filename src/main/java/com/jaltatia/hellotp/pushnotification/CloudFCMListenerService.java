/*
 * Receives Firebase Cloud Messaging traffic: new registration tokens and data messages. A new
 * token is stored and then passed to RegistrationIntentService for upload. Each data message goes
 * down one of three paths, chosen by the first key that matches. A parsed Notification is shown
 * through a builder from NotificationBuilderFactory. A KASA IoT event is passed to a handler from
 * NotificationHandlerFactory. A verification notice is built from the raw map. Shown notifications
 * take ids from the shared NOTIFICATION_ID counter and are tallied in a NotificationCountManager,
 * whose count decides whether a summary is also posted.
 */
package com.jaltatia.hellotp.pushnotification;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.pushnotification.helper.NotifierProvider;
import com.jaltatia.hellotp.pushnotification.helper.NotificationCountManager;
import com.jaltatia.hellotp.pushnotification.helper.PushMessageUtils;
import com.jaltatia.hellotp.pushnotification.helper.eventhandler.KasaEventHandler;
import com.jaltatia.hellotp.pushnotification.helper.eventhandler.NotificationHandlerFactory;
import com.jaltatia.hellotp.pushnotification.helper.notificationbuilder.NotificationBuilder;
import com.jaltatia.hellotp.pushnotification.helper.notificationbuilder.NotificationBuilderFactory;
import com.jaltatia.hellotp.pushnotification.helper.notificationbuilder.SummaryNotificationBuilder;
import com.jaltatia.hellotp.pushnotification.helper.notificationbuilder.VerificationNotificationBuilder;
import com.midetec.iot.notifications.model.Notification;
import com.midetec.notifications.channels.push.IotEvent;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.NotImplementedException;

public class CloudFCMListenerService extends FirebaseMessagingService {

    private static final String TAG = "CloudFCMListenerService";
    private static final String NOTIFICATION_MESSAGE_KEY = "notification";
    private static final String KASA_EVENT_MESSAGE_KEY = "KASAEvent";
    private static final String VERIFICATION_MESSAGE_KEY = "msgType";
    private static final String VERIFICATION_MESSAGE_TYPE = "verification";
    /**
     * Seeded from the current epoch seconds cast to int. incrementAndGet on the atomic counter
     * gives each posted notification a distinct id, even across threads.
     */
    private static final AtomicInteger NOTIFICATION_ID = new AtomicInteger((int) (System.currentTimeMillis() / 1000L));

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "New token received");
        // An empty token is neither stored nor sent on.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // The token is saved before the job is queued, so RegistrationIntentService can fall back
        // to this stored value if its own token request fails.
        PushTokenStore.getInstance(this).saveToken(token);
        RegistrationIntentService.enqueueWork(CloudFCMListenerService.this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message == null) {
            return;
        }
        if (message.getData() == null) {
            return;
        }
        String from = message.getFrom();
        if (from == null) {
            return;
        }
        Log.d(TAG, "From: " + from);
        handleDataMessage(message.getData());
    }

    private void handleDataMessage(Map<String, String> map) {
        // Keys are checked in this order, so a map that carries both notification and KASAEvent is
        // shown only as a notification.
        if (map.containsKey(NOTIFICATION_MESSAGE_KEY)) {
            showNotification(map.get(NOTIFICATION_MESSAGE_KEY));
        } else if (map.containsKey(KASA_EVENT_MESSAGE_KEY)) {
            handleKasaEvent(map.get(KASA_EVENT_MESSAGE_KEY));
        } else if (map.containsKey(VERIFICATION_MESSAGE_KEY) &&
                VERIFICATION_MESSAGE_TYPE.equals(map.get(VERIFICATION_MESSAGE_KEY))) {
            // This path applies only when msgType equals verification, and the whole map, not a
            // single value, goes to the builder.
            showVerificationNotification(map);
        }
    }

    private void handleKasaEvent(String text) {
        if (!TextUtils.isEmpty(text)) {
            IotEvent iotEvent = PushMessageUtils.parseIotEvent(text);
            // An event that cannot be parsed or is not valid is ignored. An event with no handler
            // from the factory is ignored too.
            if (iotEvent == null || !PushMessageUtils.isValid(iotEvent)) {
                return;
            }
            KasaEventHandler kasaEventHandler = NotificationHandlerFactory.getHandler(iotEvent);
            if (kasaEventHandler != null) {
                kasaEventHandler.handle(iotEvent, this);
            }
        }
    }

    private void showNotification(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Log.i(TAG, text);
        // The manager is resolved before parsing. If the provider is not implemented, it comes
        // back null and nothing is shown.
        NotificationCountManager notificationCountManager = resolveNotifier(((TPApplication) this.getApplicationContext()));
        Notification notification = PushMessageUtils.parseNotification(text);
        if (notification != null && notificationCountManager != null) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            //provide a NotificationBuilder and a Notification
            com.jaltatia.hellotp.pushnotification.helper.notificationbuilder.NotificationBuilder notificationBuilder;
            notificationBuilder = NotificationBuilderFactory.getBuilder(notification);
            if (notificationBuilder == null) {
                return;
            }
            // A builder can exist yet not support this notification; in that case nothing is
            // posted or counted.
            if (!notificationBuilder.isSupported(notification)) {
                return;
            }
            android.app.Notification nf = notificationBuilder.build(notification, this);
            if (nf == null) {
                return;
            }
            // The count reflects notifications already posted, so the first one appears alone and
            // summaries start with the second. For example, at count 0 only nf is posted and the
            // count becomes 1; the next message then posts both the summary and its own
            // notification.
            if (notificationCountManager.getCount() > 0) {
                //summary
                com.jaltatia.hellotp.pushnotification.helper.notificationbuilder.SummaryNotificationBuilder summaryNotificationBuilderNew;
                summaryNotificationBuilderNew = new SummaryNotificationBuilder();
                android.app.Notification summaryNotification = summaryNotificationBuilderNew.build(notification, this);
                if (summaryNotification == null) {
                    return;
                }
                // The summary always uses the fixed id from NotificationCountManager, so each new
                // summary replaces the one already shown.
                notificationManagerCompat.notify(NotificationCountManager.getSummaryId(), summaryNotification);
            }
            //notify those notifications
            notificationManagerCompat.notify(NOTIFICATION_ID.incrementAndGet(), nf);
            // Each notification takes the next id from a counter, so two posted within the same
            // second keep separate ids.
            acquireWakeLock(getApplicationContext());
            // The count and the record are updated only after a post succeeds, so an early return
            // above leaves them unchanged.
            notificationCountManager.increment();
            notificationCountManager.add(notification);
        }
    }

    private void showVerificationNotification(Map<String, String> map) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        android.app.Notification nf;
        com.jaltatia.hellotp.pushnotification.helper.notificationbuilder.VerificationNotificationBuilder notificationBuilder;
        notificationBuilder = new com.jaltatia.hellotp.pushnotification.helper.notificationbuilder.VerificationNotificationBuilder();
        // Verification notices skip the count manager and the summary, and are posted under the
        // next counter id.
        nf = notificationBuilder.build(map ,CloudFCMListenerService.this);
        //notify those notifications
        notificationManagerCompat.notify(NOTIFICATION_ID.incrementAndGet(), nf);
    }

    private NotificationCountManager resolveNotifier(TPApplication applicationContext) {
        try {
            // NotImplementedException from the provider is turned into null, which the caller
            // treats as "don't show".
            return applicationContext.getDependencyContainer().get(NotifierProvider.class).getNotifier();
        } catch (NotImplementedException e) {
            Log.d(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Briefly wakes the screen if it is off.
     */
    private void acquireWakeLock(Context context) {
        // Don't grab a wake lock if no context was provided
        if (context == null) return;

        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) return;

        // Don't grab a wake lock if the screen is on
        if (isScreenInteractive(powerManager)) return;

        // SCREEN_DIM_WAKE_LOCK combined with ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn
        // the screen on.
        final PowerManager.WakeLock wakeLock = powerManager.
                newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "app:wake_lock_tag");

        if (wakeLock == null) return;

        try {
            // release sits in finally, so the lock is let go even if acquire throws.
            wakeLock.acquire();
        } finally {
            wakeLock.release();
        }
    }

    private boolean isScreenInteractive(PowerManager powerManager) {

        boolean isInteractive;

        // isInteractive exists from API 20 (KITKAT_WATCH); older releases fall back to isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            isInteractive = powerManager.isInteractive();
        } else {
            isInteractive = powerManager.isScreenOn();
        }

        return isInteractive;
    }

}
