/*
 * Receives cloud push messages and routes each one by its bundle key. A "notification" payload is
 * parsed and posted as an Android notification, while a "KASAEvent" payload is parsed into an
 * IotEvent and passed to a handler picked by IotEventHandlerFactory. Posting needs a
 * NotificationHelper from the application's helper registry, which tracks notifications already
 * shown; when its count is above zero, a group summary is posted before the new notification.
 * Notification ids come from a static synchronized counter shared by every instance of the
 * service, so each new id is bumped past the previous one.
 */
package com.jaltatia.hellotp.pushnotification;

import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.pushnotification.helper.NotificationHelper;
import com.jaltatia.hellotp.pushnotification.helper.NotificationHelperKey;
import com.jaltatia.hellotp.pushnotification.helper.CloudMessageParser;
import com.jaltatia.hellotp.pushnotification.helper.eventhandler.IotEventHandler;
import com.jaltatia.hellotp.pushnotification.helper.eventhandler.IotEventHandlerFactory;
import com.jaltatia.hellotp.pushnotification.helper.notificationbuilder.NotificationBuilder;
import com.jaltatia.hellotp.pushnotification.helper.notificationbuilder.NotificationBuilderFactory;
import com.jaltatia.hellotp.pushnotification.helper.notificationbuilder.GroupNotificationBuilder;
import com.midetec.iot.events.IotEvent;
import com.midetec.iot.notifications.model.Notification;

import org.apache.commons.lang.NotImplementedException;

public class CloudGCMListenerService extends GcmListenerService
{
    public CloudGCMListenerService()
    {
    }

    /**
     * Last id handed out by nextNotificationId; static, so it is shared by all service instances
     * for the life of the process.
     */
    private static int lastNotificationId;

    /**
     * Synchronized on the class so two messages handled at once cannot read the same
     * lastNotificationId and post under one id. Example: last id 500 and the time gives 500, so
     * the result is 501; a second call in that same second gives 502.
     */
    private static synchronized int nextNotificationId()
    {
        int id = (int) (System.currentTimeMillis() / 1000L);
        if (id <= lastNotificationId)
        {
            id = lastNotificationId + 1;
        }
        lastNotificationId = id;
        return id;
    }

    /**
     * Returns null instead of throwing when the registry lookup raises NotImplementedException.
     * showNotification treats a null helper as "post nothing".
     */
    private NotificationHelper getNotificationHelper(TPApplication bottomModel)
    {
        NotificationHelper notificationHelper = null;
        try
        {
            notificationHelper = bottomModel
                    .getHelperRegistry()
                    .resolve(NotificationHelperKey.class)
                    .getInstance();
        }
        catch (NotImplementedException ex)
        {
            Log.d("CloudGCMListenerService", ex.getMessage());
        }

        return notificationHelper;
    }



    /**
     * The "notification" key wins when both keys are present. A bundle with neither key is ignored
     * without logging.
     */
    private void handleBundle(Bundle data)
    {
        String message;
        if  (data.containsKey("notification"))
        {
            message = data.getString("notification");
            showNotification(message);
        }
        else if (data.containsKey("KASAEvent"))
        {
            message = data.getString("KASAEvent");
            handleKasaEvent(message);
        }
    }



    /**
     * Any step can drop the message silently: empty text, a parse result of null, an event
     * rejected by shouldHandle, or no handler for the event. The service itself is passed to the
     * handler as its context.
     */
    private void handleKasaEvent(String message)
    {
        if (!TextUtils.isEmpty(message))
        {
            IotEvent event = CloudMessageParser.parseIotEvent(message);
            if (event != null)
            {
                if (CloudMessageParser.shouldHandle(event))
                {
                    IotEventHandler iotEventHandler = IotEventHandlerFactory.getHandler(event);
                    if (iotEventHandler != null)
                    {
                        iotEventHandler.handle(event, this);
                    }
                }
            }
        }

    }


    /**
     * Nothing is posted unless the message is non-empty, it parses, the helper resolves, a builder
     * exists, and that builder accepts the notification. The helper is updated only after the
     * notification has been posted.
     */
    private void showNotification(String message)
    {
        if (!TextUtils.isEmpty(message))
        {
            Log.i("CloudGCMListenerService", message);
            TPApplication bottomModel = (TPApplication) getApplicationContext();
            NotificationHelper notificationBuilderHelper = getNotificationHelper(bottomModel);

            final Notification cloudNotification =
                    CloudMessageParser.parseNotification(message);
            if (cloudNotification != null && notificationBuilderHelper != null)
            {
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(CloudGCMListenerService.this);

                NotificationBuilder notificationBuilder =
                        NotificationBuilderFactory.getBuilder(cloudNotification);

                if (notificationBuilder != null && notificationBuilder.canBuild(cloudNotification))
                {
                    android.app.Notification androidNotification = notificationBuilder.build(cloudNotification, CloudGCMListenerService.this);


                    if (androidNotification != null)
                    {
                        // Earlier notifications are still shown, so also post the group summary
                        if (notificationBuilderHelper.getNotificationCount() > 0)
                        {
                            // The summary is built from the newest notification, not from the
                            // earlier ones the helper holds.
                            NotificationBuilder multipleNotificationBuilder =
                                    new GroupNotificationBuilder();
                            android.app.Notification multipleNotification =
                                    multipleNotificationBuilder.build(cloudNotification, CloudGCMListenerService.this);
                            if (multipleNotification == null)
                            {
                                // Returning here drops the new notification as well. The helper is
                                // not updated, so its count stays the same.
                                return;
                            }
                            notificationManager.notify(NotificationHelper.getGroupNotificationId(), multipleNotification);
                        }

                        // The id is the current time in whole seconds cast to int, bumped past the
                        // last id used so notifications posted within the same second stay apart.
                        notificationManager.notify(nextNotificationId(), androidNotification);

                        // Updated after notify, so the count checked above reflects only
                        // notifications posted before this one.
                        notificationBuilderHelper.onNotificationShown();
                        notificationBuilderHelper.addNotification(cloudNotification);
                    }
                }
            }
        }
    }


    /**
     * Only the sender is logged. All routing is done by handleBundle.
     */
    @Override
    public void onMessageReceived(String from, Bundle data)
    {
        Log.d("CloudGCMListenerService", "From: " + from);
        handleBundle(data);
    }
}
