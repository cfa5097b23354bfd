package com.jaltatia.hellotp.pushnotification.helper;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.jaltatia.hellotp.android.TPApplication;

import org.apache.commons.lang.NotImplementedException;

/**
 * ClearNotificationCountService work queue job to clear the notification count.
 */
public class ClearNotificationCountService extends JobIntentService {

    private static final String TAG = ClearNotificationCountService.class.getSimpleName();

    /**
     * One ID per service class, taken once at class load; every enqueue from this class must use
     * the same ID, since JobIntentService ties an ID to a single component.
     */
    static final int JOB_ID = "com.jaltatia.hellotp.pushnotification.helper.ClearNotificationCountService".hashCode();

    /**
     * Start the job to clear the notification count
     */
    public static void start(Context context) {
        // The application context is used so the queued work does not hold on to a short-lived
        // caller such as an activity.
        Intent intent = new Intent(context.getApplicationContext(), ClearNotificationCountService.class);
        enqueue(context.getApplicationContext(), intent);
    }

    /**
     * Enqueue a job using JobScheduler method in JobIntentService
     *
     * @param context, current context
     * @param intent,  intent constructed for class
     */
    private static void enqueue(Context context, Intent intent) {
        enqueueWork(context, ClearNotificationCountService.class, JOB_ID, intent);
    }

    /**
     * Handle jobs enqueued on work queue
     *
     * @param intent, intent to process
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        // The cast assumes the process application object is a TPApplication; any other
        // Application would throw ClassCastException here.
        NotificationCountManager notifier = getNotificationCounter((TPApplication) getApplicationContext());
        if (notifier != null) {
            // The count is reset before clearing, so the count is zeroed even if clearing shown
            // notifications fails.
            notifier.resetCount();
            notifier.clearNotifications();
        }
    }


    /**
     * Get the correct implementation of {@link Notifier}
     *
     * @param tpApplication: the {@link TPApplication} instance
     * @return implementation of {@link Notifier}, or null if none is available
     */
    private NotificationCountManager getNotificationCounter(TPApplication tpApplication) {
        try {
            // A NotImplementedException from the lookup means this build has no notifier, so the
            // job does nothing rather than crashing.
            return tpApplication.getDependencyContainer().get(NotifierProvider.class).getNotifier();
        } catch (NotImplementedException e) {

            return null;
        }
    }
}
