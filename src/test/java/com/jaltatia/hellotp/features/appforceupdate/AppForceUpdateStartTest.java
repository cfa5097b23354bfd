package com.jaltatia.hellotp.features.appforceupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.SignInSteps.awaitStartedActivity;
import static start.SignInSteps.signIn;
import static start.SignInSteps.startFromSplash;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.service.HelloIOTCloudService;
import com.jaltatia.kasa_android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;

/** The start's force-update check, against a cloud stand-in whose minimum app version is above the app's. */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class AppForceUpdateStartTest {

    @BeforeClass
    public static void cloud() throws Exception {
        // the app's build is 0 (no version code in the manifest)
        CloudStandIn.startWithAppSetting("minVersion", "1");
    }

    @Test
    public void aStartAfterTheCloudAsksForANewerAppOpensTheForceUpdate() throws Exception {
        signIn("user@example.com", "Passw0rd!");
        // signed in, a start goes home and asks the cloud (hello-cloud) for its criteria
        Intent home = startFromSplash();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        QueuedWork.run(HelloIOTCloudService.class);
        // its user context carries the account's token: the cloud knows the account
        assertTrue(CloudStandIn.log().contains("account user@example.com"));
        // and fetches the cloud locale list from the static data beside the country list (no outside host)
        for (int i = 0; i < 50 && !CloudStandIn.log().contains("GET /datasets/locales.json -> 200"); i++) {
            Thread.sleep(100);
        }
        assertTrue(CloudStandIn.log().contains("GET /datasets/locales.json -> 200"));
        // the next start's home screen opens the force update
        home = startFromSplash();
        // the home screen started (its checks run as it starts)
        Robolectric.buildActivity(HomeActivity.class, home).create().start();
        Intent next = awaitStartedActivity();
        assertNotNull(next);
        assertEquals(AppForceUpdateActivity.class.getName(), next.getComponent().getClassName());
        // the update page: its title, the Update button, and no "not now" (the update can't be skipped)
        AppForceUpdateActivity update = Robolectric.buildActivity(AppForceUpdateActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(update.getString(R.string.app_force_update_title),
                ((TextView) update.findViewById(R.id.text_title)).getText().toString());
        assertEquals(update.getString(R.string.button_update),
                ((TextView) update.findViewById(R.id.button_primary)).getText().toString());
        assertNotEquals(View.VISIBLE, update.findViewById(R.id.button_link_text).getVisibility());
    }
}
