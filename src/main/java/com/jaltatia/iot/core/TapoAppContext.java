/*
 * Runs app start-up and reports page changes to the debug window. onCreate runs the base setup,
 * hands the task dispatcher to UiModuleInitializer, then queues four ModuleTask subclasses, starts
 * the dispatcher and awaits it. NotificationChannelTask registers this object as the
 * activity-stack and fragment-state listener, so the page callbacks at the top of the class fire
 * only after that task has run.
 */
package com.jaltatia.iot.core;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Trace;

import androidx.core.app.b0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsManager;
import app.doorbell.RingNotificationManager;
import app.init.UiModuleInitializer;
import app.video.AppInfo;
import task.ModuleTask;

import com.jaltatia.iot.debug.floatingwindow.DebugWindow;
import com.jaltatia.hellotp.activity.MainActivity;
import com.jaltatia.libbaseui.base.core.ActivityStackUtils;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libbaseui.base.core.FragmentStateReceiver;
import com.jaltatia.libbaseui.base.core.IdentifierProvider;

import analyticsconfig.AnalyticsConfigFactory;
import geofence.GeofenceHelper;
import kotlin.Unit;
import tracker.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TapoAppContext extends AppContext implements ActivityStackUtils.ActivityStackListener, FragmentStateReceiver.StateListener {

    @Override
    public void onFragmentStateChanged(Fragment fragment) {
        // A null fragment is ignored, so getClass is never called on null.
        if (fragment == null) return;
        // Passes null as the activity name and the fragment's simple class name; the lambda
        // returns Unit.INSTANCE because withInstance takes a Kotlin function.
        DebugWindow.withInstance(it -> {
            ((DebugWindow)it).getPageTracker().update(null, fragment.getClass().getSimpleName());
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onAppForeground() {
        // Paired with the removal in onAppBackground on the same singleton, so each foreground
        // adds the observer and each background removes it.
        ActivityStackUtils.addObserver(RingNotificationManager.getInstance());
    }

    @Override
    public boolean isMainActivity(Activity activity) {
        return activity instanceof MainActivity;
    }

    @Override
    public void onAppBackground() {
        ActivityStackUtils.removeObserver(RingNotificationManager.getInstance());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == null) return;
        // The second argument is "/" only for a FragmentActivity whose support fragment manager
        // holds no fragments, else null; for example a plain Activity gives null, and a
        // FragmentActivity with zero fragments gives "/".
        DebugWindow.withInstance(it -> {
            ((DebugWindow)it).getPageTracker().update(
                    activity.getClass().getSimpleName(),
                    activity instanceof FragmentActivity && ((FragmentActivity) activity).getSupportFragmentManager().getFragments().isEmpty() ? "/" : null
            );
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onCreate() {
        Trace.beginSection("TapoAppContext#onCreate");
        // super.onCreate runs first because taskDispatcher is inherited and CoreInitTask depends
        // on AppContext's SPInitTask.
        super.onCreate();

        UiModuleInitializer.init(this, taskDispatcher);

        taskDispatcher
                .addTask(new CoreInitTask())
                .addTask(new NotificationChannelTask())
                .addTask(new AnalyticsInitTask())
                .addTask(new DeferredInitTask());
        // The trace section ends only after await returns, so it also spans the wait on the
        // dispatched tasks.
        taskDispatcher.start();
        taskDispatcher.await();

        Trace.endSection();
    }

    private class CoreInitTask extends ModuleTask {
        @Override
        public List dependsOn() {
            // Declares AppContext.SPInitTask as this task's prerequisite.
            return Collections.singletonList(AppContext.SPInitTask.class);
        }

        @Override
        public boolean runOnMainThread() {
            return true;
        }

        @Override
        public void run() {
            // Initialize AppInfo
            AppInfo.setContext(TapoAppContext.this);
            AppInfo.setIdentifier(IdentifierProvider.getIdentifier());
        }
    }

    private class NotificationChannelTask extends ModuleTask {

        private void createNotificationChannels() {
            // NotificationChannel and createNotificationChannels exist only from API 26, so older
            // devices skip channel setup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                List<NotificationChannel> notificationChannels = new ArrayList<>();
                NotificationChannel qrNotificationChannel = b0_2.a(
                        "VERIFICATION_CHANNEL_ID",
                        "Verification",
                        NotificationManager.IMPORTANCE_HIGH
                );
                notificationChannels.add(
                        qrNotificationChannel
                );

                // Geofencing Alert
                NotificationChannel geofencingNotificationChannel = b0_2.a(
                        "GEOFENCING_LOCATION_CHANNEL_ID",
                        "Geofencing Location",
                        NotificationManager.IMPORTANCE_HIGH
                );
                // Clearing the sound makes the geofencing channel silent while it keeps high
                // importance.
                geofencingNotificationChannel.setSound(null, null);
                notificationChannels.add(geofencingNotificationChannel);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // getSystemService can return null; then no channels are created.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannels(notificationChannels);
                }
            }
        }

        @Override
        public void run() {
            GeofenceHelper.init(TapoAppContext.this);
            createNotificationChannels();
            // These two registrations route activity and fragment events to the callbacks above;
            // this task keeps ModuleTask's default thread and dependencies.
            ActivityStackUtils.setStackListener(TapoAppContext.this);
            FragmentStateReceiver.Companion.register(TapoAppContext.this);
        }
    }

    private class AnalyticsInitTask extends ModuleTask {
        @Override
        public boolean runOnMainThread() {
            // The analytics configuration is built and tracked off the main thread.
            return false;
        }

        @Override
        public void run() {
            AnalyticsManager.getInstance().track(
                    AnalyticsConfigFactory.create(TapoAppContext.this)
            );
        }
    }

    private class DeferredInitTask extends ModuleTask {

        @Override
        public boolean runOnMainThread() {
            return true;
        }

        @Override
        public void run() {
            AnalyticsTracker.initialize(TapoAppContext.this);
        }
    }
}
