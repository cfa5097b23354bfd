/*
 * Starts CloudStandIn with one device notification setting for the account, signs in, opens the
 * settings and checks two cloud writes through the log: the universal settings created for the
 * account, and the seeded device setting deleted after a long press and confirmation. awaitLog
 * polls up to 100 rounds of 100 ms, idling the main looper each time, and returns whether the line
 * appeared.
 */
package com.jaltatia.hellotp.features.activitycenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.activitycenter.setting.settinglist.SettingListActivity;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/** Job 27's notification settings: the universal ones an account lacks are made on the cloud; a device's is deleted there. */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NotificationSettingRulesTest {

    private static boolean awaitLog(String line) throws Exception {
        for (int i = 0; i < 100 && !CloudStandIn.log().contains(line); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return CloudStandIn.log().contains(line);
    }

    @Test
    public void missingUniversalSettingsAreCreatedAndADeviceSettingIsDeletedOnTheCloud() throws Exception {
        // Seeds one setting with id ns-d and alias "Desk lamp turned on"; the deletion check later
        // expects that id.
        CloudStandIn.startWithAccountData("notificationSettings", "[{\"id\": \"ns-d\", \"enabled\": true,"
                + " \"device\": {\"deviceIds\": [\"8006A1B2C3D4E5F60718293A4B5C6D7E8F900001\"]},"
                + " \"event\": {\"names\": [\"ON\"]}, \"meta\": {\"alias\": \"Desk lamp turned on\"}}]");
        SignInSteps.signIn("user@example.com", "Passw0rd!");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits for the three event rows so the home has loaded before the settings open.
        ActivityCenterTest.awaitRows(home, 3);
        SettingListActivity settings = NotificationCenterTest.openSettings(home);

        // With only the settings opened, the log must show settings created for the account, and
        // the "Device offline" row then appears.
        assertTrue(awaitLog("notification settings of user@example.com created"));
        NotificationCenterTest.settingRow(settings, "Device offline");

        // Long-pressing the seeded row brings up a MessageDialog; its accept button confirms the
        // deletion.
        NotificationCenterTest.settingRow(settings, "Desk lamp turned on").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MessageDialog) ShadowDialog.getLatestDialog()).getAcceptButton().performClick();
        assertTrue(awaitLog("notification settings of user@example.com deleted: ['ns-d']"));
    }
}
