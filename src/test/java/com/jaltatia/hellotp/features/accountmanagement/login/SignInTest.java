/*
 * Drives sign-in in Robolectric against CloudStandIn, which is started before each test. Each test
 * builds activities itself, runs the main looper so fragment changes and background replies land,
 * then checks the intent the app tried to start or the error shown on a field. The three cases
 * are: a good sign-in that reaches the home tabs and makes a later splash start go home; a wrong
 * password refused by the server and an empty e-mail refused on the page; and forgot password,
 * refused for an unknown address, then mailed for a known one, with the mailed link setting a
 * password that the next login uses.
 */
package com.jaltatia.hellotp.features.accountmanagement.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.SignInSteps.awaitError;
import static start.SignInSteps.awaitStartedActivity;
import static start.SignInSteps.logIn;
import static start.SignInSteps.openLoginPage;
import static start.SignInSteps.signIn;
import static start.SignInSteps.startFromSplash;
import static start.SignInSteps.view;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.hellotp.features.accountmanagement.forgotpassword.ForgotPasswordFragment;
import com.jaltatia.hellotp.features.apphome.HomeFragment;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListFragment;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.kasa_android.R;

import java.io.InputStream;
import java.net.URL;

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

    /**
     * Runs before every test rather than once per class; the forgot-password test changes the
     * password of the same account the other tests sign in with.
     */
    @Before
    public void cloud() throws Exception {
        CloudStandIn.start();
    }

    @Test
    public void logInOpensHomeAndTheNextStartGoesStraightHome() throws Exception {
        // signIn hands back the intent the app asked to start; Robolectric only records it, so the
        // test builds HomeActivity from it.
        Intent home = signIn("user@example.com", "Passw0rd!");
        // the home screen: its tabs, the device list on the first
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // R.id.content holds the top page; the tabs are child fragments of HomeFragment, so they
        // are looked up in its child manager.
        Fragment tabs = homeScreen.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(tabs instanceof HomeFragment);
        // Only the resumed DeviceListFragment counts, the one on screen as the first tab, not just
        // one that was created.
        assertTrue(tabs.getChildFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof DeviceListFragment && page.isResumed()));
        // signed in, a new start opens the home screen, not the welcome page
        assertEquals(HomeActivity.class.getName(), startFromSplash().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedAndAnEmptyEmailIsCheckedOnThePage() throws Exception {
        CredentialsActivity credentials = openLoginPage();
        // A wrong password needs the server's answer, so the error is awaited on the password
        // layout rather than read at once.
        logIn(credentials, "user@example.com", "Wrong-pass1");
        assertEquals(credentials.getString(R.string.error_incorrect_email_or_password),
                String.valueOf(awaitError(credentials, R.id.layout_password)));
        // the field's own check: no request goes out, the error shows at once
        logIn(credentials, "", "Passw0rd!");
        // No wait here: the e-mail check runs on the page, so the error is already set when logIn
        // returns.
        assertEquals(credentials.getString(R.string.error_account_empty),
                String.valueOf(((TextInputLayout) view(credentials, R.id.layout_email)).getError()));
        // getNextStartedActivity takes the next recorded intent; null means neither login attempt
        // started an activity.
        assertEquals(null, shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordMailsAKnownAccountAndRefusesAnUnknownOne() throws Exception {
        CredentialsActivity credentials = openLoginPage();
        ((EditText) view(credentials, R.id.et_email)).setText("nobody@example.com");
        // The address typed on the login page has to carry over, because the forgot page's button
        // is tapped without typing it again.
        view(credentials, R.id.tv_forgot_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(credentials.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ForgotPasswordFragment);
        view(credentials, R.id.forgot_password_button).performClick();
        assertEquals(credentials.getString(R.string.error_no_account_exists_for_that_email),
                String.valueOf(awaitError(credentials, R.id.layout_email)));

        ((EditText) view(credentials, R.id.et_email)).setText("user@example.com");
        view(credentials, R.id.forgot_password_button).performClick();
        // About 15 s at most, 150 rounds of 100 ms; the loop stops as soon as the login page is
        // back, and the assert below fails if it never returns.
        for (int i = 0; i < 150 && !(credentials.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LoginFragment); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // back on the login page; the stand-in has mailed a reset link, which sets a new password
        assertTrue(credentials.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LoginFragment);
        String link = CloudStandIn.lastMailLink("user@example.com");
        // Appending "&password=" needs the mailed link to carry a query string already; reading
        // the whole body lets the reset finish before the login below.
        try (InputStream page = new URL(link + "&password=N3w-passw0rd").openStream()) {
            page.readAllBytes();
        }
        logIn(credentials, "user@example.com", "N3w-passw0rd");
        Intent home = awaitStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
