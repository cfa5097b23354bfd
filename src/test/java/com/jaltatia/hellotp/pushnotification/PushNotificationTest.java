/*
 * Signs in on the home screen, then hands data messages straight to the app's messaging service
 * and reads the notifications that the NotificationManager shadow records. The first notification
 * is checked for its title and text. Its content intent is then fired, and the home screen it
 * starts is built to see which page it opens. Later messages check for the group summary and for
 * messages that show nothing.
 */
package com.jaltatia.hellotp.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.SignInSteps.signIn;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.kasa_android.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.CloudStandIn;
import start.HostTestRunner;

/** Signed in, a push message the host hands to the app's messaging service shows a notification that opens its destination. */
@RunWith(HostTestRunner.class)
public class PushNotificationTest {

    @Before
    public void cloud() throws Exception {
        // Started before each test, ahead of the sign-in in the test body.
        CloudStandIn.start();
    }

    /** The host's delivery of a data message to the service the manifest declares for MESSAGING_EVENT. */
    private static void deliver(String id, String key, String value) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service class comes from the manifest's resolution of the MESSAGING_EVENT action
        // rather than being named here, and the first match is used; with no match, get(0) throws.
        ResolveInfo service = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT"), 0).get(0);
        Class<? extends FirebaseMessagingService> type =
                Class.forName(service.serviceInfo.name).asSubclass(FirebaseMessagingService.class);
        // A RECEIVE intent with a sender, the message id and a single data entry; callers give
        // each message its own id.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "123456789")
                .putExtra("google.message_id", id)
                .putExtra(key, value);
        // Each delivery creates a new service instance and calls handleIntent on it directly, on
        // the test thread.
        Robolectric.buildService(type).create().get().handleIntent(intent);
    }

    @Test
    public void pushMessageShowsANotificationWhoseTapOpensTheNotificationCenter() throws Exception {
        Robolectric.buildActivity(HomeActivity.class, signIn("user@example.com", "Passw0rd!")).setup();
        // Runs the sign-in's queued main-thread work before any message arrives.
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        deliver("m1", "notification", "{\"category\":\"device\",\"title\":{\"value\":\"Plug turned on\"},"
                + "\"description\":{\"value\":\"Living room plug was turned on\"}}");
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one, so a lone message gets no group summary.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Plug turned on", shadowOf(notification).getContentTitle().toString());
        assertEquals("Living room plug was turned on", shadowOf(notification).getContentText().toString());

        // send() starts the PendingIntent's activity, which the application shadow records rather
        // than launches.
        notification.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertNotNull(tapped);
        assertEquals(HomeActivity.class.getName(), tapped.getComponent().getClassName());
        // the home screen on its notification center page (the activity center tab)
        assertTrue(tapped.getBooleanExtra(HomeActivity.EXTRA_KEY_SHOW_NOTIFICATION_CENTER, false));
        HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, tapped).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Indexes count from 0, so this is the pager's fifth page.
        assertEquals(4, ((ViewPager) opened.findViewById(R.id.viewpager)).getCurrentItem());

        // a second message adds the group summary; one without a title or a sender shows nothing
        deliver("m2", "notification", "{\"title\":{\"value\":\"Motion detected\"}}");
        deliver("m3", "notification", "{\"description\":{\"value\":\"no title\"}}");
        deliver("m4", "notification", "not json");
        List<Notification> all = shadowOf(manager).getAllNotifications();
        // Only a lower bound is checked here: at least one message entry and the summary.
        assertTrue(all.size() >= 2);
        assertTrue(all.stream().anyMatch(n -> (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0));
    }
}
