/*
 * Signs in, opens HomeActivity from its intent, checks that the list holds the camera events and
 * the plug's offline message, then switches "Device offline" off and reads it back from a fresh
 * settings screen. settingRow and openSettings are package-visible and reused by the other
 * notification tests; settingRow polls until the row appears. CloudStandIn is started before each
 * test.
 */
package com.jaltatia.hellotp.features.activitycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.activitycenter.setting.settinglist.SettingListActivity;
import com.jaltatia.kasa_android.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 27 from the signed-in start: the notification center a notification's tap opens lists the stand-in's
 * messages, and its settings switch a notification off on the stand-in.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NotificationCenterTest {

    @Before
    public void cloud() throws Exception {
        CloudStandIn.start();
    }

    /** The setting row whose name is shown, once the settings list has it. */
    static View settingRow(SettingListActivity settings, String name) throws InterruptedException {
        // Up to 150 rounds of 100 ms, idling the main looper each time; returns the first laid-out
        // row whose tv_name equals the name exactly, else throws AssertionError.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup list = settings.findViewById(R.id.notification_recycler_view);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView text = list.getChildAt(c).findViewById(R.id.tv_name);
                if (text != null && name.contentEquals(text.getText())) {
                    return list.getChildAt(c);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no setting " + name);
    }

    static SettingListActivity openSettings(HomeActivity home) {
        // The menu item is clicked through the shadow; the intent it starts is then checked and
        // built into the settings activity.
        shadowOf(home).clickMenuItem(R.id.action_notification_setting);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingListActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(SettingListActivity.class, open).setup().get();
    }

    @Test
    public void notificationCenterListsTheMessagesAndKeepsASettingSwitchedOff() throws Exception {
        SignInSteps.signIn("user@example.com", "Passw0rd!");
        // After signIn the home is built straight from its createIntent, not reached through the
        // splash.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals(Arrays.asList("Front door detected motion", "Backyard detected motion",
                "Front door detected sound"), ActivityCenterTest.awaitRows(home, 3));
        // the offline plug's message among the cameras' events
        ViewGroup list = home.findViewById(R.id.notification_list);
        // The plug's row uses message_text, not event_text, which is why awaitRows did not count
        // it.
        boolean listed = false;
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView text = list.getChildAt(c).findViewById(R.id.message_text);
            listed |= text != null && "Garage plug went offline".contentEquals(text.getText());
        }
        assertTrue(listed);

        SettingListActivity settings = openSettings(home);
        CompoundButton offline = settingRow(settings, "Device offline").findViewById(R.id.switch_view);
        // The setting starts switched on.
        assertTrue(offline.isChecked());
        offline.performClick();
        // Waits on a shorter part of the log line, then asserts the full one; this loop only
        // sleeps and does not idle the main looper.
        for (int i = 0; i < 100 && !CloudStandIn.log().contains("ns-1 of user@example.com: enabled False"); i++) {
            Thread.sleep(100);
        }
        assertTrue(CloudStandIn.log().contains("notification setting ns-1 of user@example.com: enabled False"));

        // read back: a new settings screen shows it off as the stand-in gives it
        settings.finish();
        CompoundButton again = settingRow(openSettings(home), "Device offline").findViewById(R.id.switch_view);
        assertFalse(again.isChecked());
    }
}
