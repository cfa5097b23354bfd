package com.jaltatia.hellotp.features.appforceupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.SplashScreenActivity;
import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragment;
import com.jaltatia.hellotp.service.HelloIOTCloudService;
import com.jaltatia.kasa_android.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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

    /** The launcher from the start; returns the activity it opens after its delay. */
    private static Intent startFromSplash() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Signed out: the welcome page's Log in, then the login page, the account typed and Log in pressed. */
    private static void logIn(String email, String password) throws InterruptedException {
        Intent next = startFromSplash();
        assertEquals(CredentialsActivity.class.getName(), next.getComponent().getClassName());
        CredentialsActivity credentials = Robolectric.buildActivity(CredentialsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        credentials.findViewById(R.id.button_secondary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = credentials.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof LoginFragment);
        ((EditText) credentials.findViewById(R.id.et_email)).setText(email);
        ((EditText) credentials.findViewById(R.id.et_password)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        credentials.findViewById(R.id.login_button).performClick();
        Intent home = awaitStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    /** Runs the main looper while the app's background work answers, until an activity is started. */
    private static Intent awaitStartedActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void aStartAfterTheCloudAsksForANewerAppOpensTheForceUpdate() throws Exception {
        logIn("user@example.com", "Passw0rd!");
        // signed in, a start goes home and asks the cloud (hello-cloud) for its criteria
        Intent home = startFromSplash();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        QueuedWork.run(HelloIOTCloudService.class);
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
