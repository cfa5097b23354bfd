package com.jaltatia.hellotp.features.accountmanagement.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.hellotp.features.accountmanagement.forgotpassword.ForgotPasswordFragment;
import com.jaltatia.hellotp.features.apphome.HomeFragment;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListFragment;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.SplashScreenActivity;
import com.jaltatia.kasa_android.R;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.CloudStandIn;
import start.HostTestRunner;

/** Signing in from the start, through the welcome and login pages, against the cloud stand-in. */
@RunWith(HostTestRunner.class)
public class SignInTest {

    @Before
    public void cloud() throws Exception {
        CloudStandIn.start();
    }

    /** The launcher from the start; returns the activity it opens after its delay. */
    public static Intent startFromSplash() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Signed out: the welcome page's Log in, then the login page. */
    public static CredentialsActivity openLoginPage() {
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

    /** A view of the page shown (the credentials pages are added over one another). */
    static <T extends android.view.View> T view(CredentialsActivity credentials, int id) {
        return credentials.getSupportFragmentManager().findFragmentById(R.id.content).requireView().findViewById(id);
    }

    public static void logIn(CredentialsActivity credentials, String email, String password) {
        ((EditText) view(credentials, R.id.et_email)).setText(email);
        ((EditText) view(credentials, R.id.et_password)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        view(credentials, R.id.login_button).performClick();
    }

    /** Runs the main looper while the app's background work answers, until an activity is started. */
    public static Intent awaitStartedActivity() throws InterruptedException {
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
        // the home screen: its tabs, the device list on the first
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tabs = homeScreen.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(tabs instanceof HomeFragment);
        assertTrue(tabs.getChildFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof DeviceListFragment && page.isResumed()));
        // signed in, a new start opens the home screen, not the welcome page
        assertEquals(HomeActivity.class.getName(), startFromSplash().getComponent().getClassName());
    }

    /** Runs the main looper while the app's background work answers, until the field shows an error. */
    static CharSequence awaitError(CredentialsActivity credentials, int layoutId) throws InterruptedException {
        TextInputLayout layout = view(credentials, layoutId);
        for (int i = 0; i < 150 && layout.getError() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return layout.getError();
    }

    @Test
    public void wrongPasswordIsRefusedAndAnEmptyEmailIsCheckedOnThePage() throws Exception {
        CredentialsActivity credentials = openLoginPage();
        logIn(credentials, "user@example.com", "Wrong-pass1");
        assertEquals(credentials.getString(R.string.error_incorrect_email_or_password),
                String.valueOf(awaitError(credentials, R.id.layout_password)));
        // the field's own check: no request goes out, the error shows at once
        logIn(credentials, "", "Passw0rd!");
        assertEquals(credentials.getString(R.string.error_account_empty),
                String.valueOf(((TextInputLayout) view(credentials, R.id.layout_email)).getError()));
        assertEquals(null, shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordMailsAKnownAccountAndRefusesAnUnknownOne() throws Exception {
        CredentialsActivity credentials = openLoginPage();
        ((EditText) view(credentials, R.id.et_email)).setText("nobody@example.com");
        view(credentials, R.id.tv_forgot_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(credentials.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ForgotPasswordFragment);
        view(credentials, R.id.forgot_password_button).performClick();
        assertEquals(credentials.getString(R.string.error_no_account_exists_for_that_email),
                String.valueOf(awaitError(credentials, R.id.layout_email)));

        ((EditText) view(credentials, R.id.et_email)).setText("user@example.com");
        view(credentials, R.id.forgot_password_button).performClick();
        for (int i = 0; i < 150 && !(credentials.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LoginFragment); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // back on the login page; the stand-in has mailed a reset link, which sets a new password
        assertTrue(credentials.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LoginFragment);
        String link = CloudStandIn.lastMailLink("user@example.com");
        try (InputStream page = new URL(link + "&password=N3w-passw0rd").openStream()) {
            page.readAllBytes();
        }
        logIn(credentials, "user@example.com", "N3w-passw0rd");
        Intent home = awaitStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
