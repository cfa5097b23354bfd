/*
 * Drives the cold start under Robolectric. The test checks the manifest's Application and crash
 * reporting, runs the splash until it starts the next activity, then builds that activity from the
 * recorded intent. The main looper is idled after each step so that delayed posts and fragment
 * transactions run before any assertion.
 */
package com.jaltatia.hellotp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragment;
import com.jaltatia.kasa_android.R;
import com.jaltatia.smarthome.core.AppContext;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import start.HostTestRunner;

/** The start: the manifest's Application, then the launcher, signed out, leads to the welcome page. */
@RunWith(HostTestRunner.class)
public class AppStartTest {

    /**
     * Must run on a fresh, signed-out start, since it expects the splash to hand over to
     * CredentialsActivity.
     */
    private CredentialsActivity startSignedOut() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppContext);
        // crash reporting started from the manifest with the app's own Firebase settings
        assertNotNull(FirebaseCrashlytics.getInstance());
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Moves the main looper's clock forward 3 s so that work the splash delays on it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Takes the intent the splash started. If nothing was started it is null, and the next
        // line throws.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CredentialsActivity.class.getName(), next.getComponent().getClassName());
        // The activity is built from the recorded intent, so it receives whatever extras the
        // splash put on it.
        CredentialsActivity credentials = Robolectric.buildActivity(CredentialsActivity.class, next).setup().get();
        // Lets the activity's fragment transaction commit before anything reads the container.
        shadowOf(Looper.getMainLooper()).idle();
        return credentials;
    }

    private static Fragment shown(CredentialsActivity credentials) {
        return credentials.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void signedOutStartOpensTheWelcomePage() {
        assertTrue(shown(startSignedOut()) instanceof WelcomeLandingPageFragment);
    }

    @Test
    public void splashOverAnOpenTaskOpensNothing() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class);
        // Must be set before create, because the splash reads it during onCreate.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.create();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.get().isFinishing());
        // A null next activity shows that the splash only finished itself and launched nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void welcomePageLogInOpensTheLoginPage() {
        CredentialsActivity credentials = startSignedOut();
        // On the welcome page, the secondary button is the one that leads to log-in.
        credentials.findViewById(R.id.button_secondary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(credentials) instanceof LoginFragment);
    }
}
