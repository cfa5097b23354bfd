package com.jaltatia.hellotp.features.accountmanagement.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.SplashScreenActivity;
import com.jaltatia.kasa_android.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.CloudStandIn;
import start.HostTestRunner;

/** Signing in from the start, through the welcome and login pages, against the cloud stand-in. */
@RunWith(HostTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void cloud() throws Exception {
        CloudStandIn.start();
    }

    /** The launcher from the start; returns the activity it opens after its delay. */
    private static Intent startFromSplash() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Signed out: the welcome page's Log in, then the login page. */
    private static CredentialsActivity openLoginPage() {
        Intent next = startFromSplash();
        assertEquals(CredentialsActivity.class.getName(), next.getComponent().getClassName());
        CredentialsActivity credentials = Robolectric.buildActivity(CredentialsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        credentials.findViewById(R.id.button_secondary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = credentials.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof LoginFragment);
        return credentials;
    }

    private static void logIn(CredentialsActivity credentials, String email, String password) {
        ((EditText) credentials.findViewById(R.id.et_email)).setText(email);
        ((EditText) credentials.findViewById(R.id.et_password)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        credentials.findViewById(R.id.login_button).performClick();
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
    public void logInOpensHomeAndTheNextStartGoesStraightHome() throws Exception {
        logIn(openLoginPage(), "user@example.com", "Passw0rd!");
        Intent home = awaitStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // signed in, a new start opens the home screen, not the welcome page
        assertEquals(HomeActivity.class.getName(), startFromSplash().getComponent().getClassName());
    }
}
