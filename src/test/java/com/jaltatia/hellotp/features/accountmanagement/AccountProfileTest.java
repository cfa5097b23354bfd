package com.jaltatia.hellotp.features.accountmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.SplashScreenActivity;
import com.jaltatia.hellotp.features.accountmanagement.changeuseremail.ChangeUserEmailFragment;
import com.jaltatia.hellotp.features.accountmanagement.changeuserpassword.ChangeUserPasswordFragment;
import com.jaltatia.hellotp.features.accountmanagement.checkuserpassword.CheckUserPasswordFragment;
import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragment;
import com.jaltatia.hellotp.features.accountmanagement.sendverificationemail.VerificationEmailFragment;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import start.CloudStandIn;
import start.HostTestRunner;

/** The account profile job from the start: signed in on the login page, then the account's own screens, against the cloud stand-in. */
@RunWith(HostTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the error path first: the job changes the password
public class AccountProfileTest {

    private static final String EMAIL = "user@example.com";
    private static final String PASSWORD = "Passw0rd!";
    private static final String NEW_PASSWORD = "N3wPassw0rd!";
    private static final String NEW_EMAIL = "new@example.com";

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
        assertTrue(shown(credentials) instanceof LoginFragment);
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

    /** Runs the main looper until the view shows an error on its field (the stand-in answered). */
    private static CharSequence awaitFieldError(View input) throws InterruptedException {
        TextInputLayout layout = input.findViewById(R.id.layout_password);
        for (int i = 0; i < 150 && layout.getError() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return layout.getError();
    }

    private static Fragment shown(CredentialsActivity credentials) {
        return credentials.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void type(View input, String text) {
        ((EditText) input.findViewById(R.id.et_password)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The password check page, opened as the login-security screen opens it (CheckUserPasswordFragment in CredentialsActivity). */
    private static CredentialsActivity openPasswordCheck() {
        Intent intent = CredentialsActivity.createIntent(RuntimeEnvironment.getApplication(), CheckUserPasswordFragment.class, false);
        CredentialsActivity credentials = Robolectric.buildActivity(CredentialsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(credentials) instanceof CheckUserPasswordFragment);
        return credentials;
    }

    @Test
    public void theAccountJobFromTheStart() throws Exception {
        logIn(openLoginPage(), EMAIL, PASSWORD);
        assertEquals(HomeActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());

        // the current password, checked by the stand-in, then the new one twice
        CredentialsActivity credentials = openPasswordCheck();
        type(credentials.findViewById(R.id.layout_current_password), PASSWORD);
        credentials.findViewById(R.id.next_button).performClick();
        for (int i = 0; i < 150 && !(shown(credentials) instanceof ChangeUserPasswordFragment); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(shown(credentials) instanceof ChangeUserPasswordFragment);
        type(credentials.findViewById(R.id.layout_new_password), NEW_PASSWORD);
        type(credentials.findViewById(R.id.layout_confirm_password), NEW_PASSWORD);
        credentials.findViewById(R.id.save_button).performClick();
        Intent home = awaitStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());

        // the next login, on the login page as the app opens it for a new sign-in: the new password works
        CredentialsActivity login = Robolectric.buildActivity(CredentialsActivity.class,
                CredentialsActivity.createIntent(RuntimeEnvironment.getApplication(), LoginFragment.class, false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        logIn(login, EMAIL, NEW_PASSWORD);
        assertEquals(HomeActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());

        // change e-mail: the e-mail page's Change e-mail (as the start opens it for an account to verify)
        CredentialsActivity verify = Robolectric.buildActivity(CredentialsActivity.class,
                CredentialsActivity.createIntent(RuntimeEnvironment.getApplication(), VerificationEmailFragment.class, true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        verify.findViewById(R.id.button_link_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(verify) instanceof ChangeUserEmailFragment);
        ((EditText) verify.findViewById(R.id.et_email)).setText(NEW_EMAIL);
        type(verify.findViewById(R.id.layout_register_password), NEW_PASSWORD);
        verify.findViewById(R.id.change_email_button).performClick();
        AppConfig appConfig = AppConfig.getOrCreateInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 150 && !NEW_EMAIL.equals(appConfig.getAccountEmail()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(NEW_EMAIL, appConfig.getAccountEmail());
        // back on the e-mail page, for the new address
        assertTrue(shown(verify) instanceof VerificationEmailFragment);
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() throws Exception {
        logIn(openLoginPage(), EMAIL, PASSWORD);
        assertEquals(HomeActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());

        CredentialsActivity credentials = openPasswordCheck();
        View current = credentials.findViewById(R.id.layout_current_password);
        type(current, "Wr0ngPassword!");
        credentials.findViewById(R.id.next_button).performClick();
        assertEquals("Incorrect password.", String.valueOf(awaitFieldError(current)));
        assertTrue(shown(credentials) instanceof CheckUserPasswordFragment);
    }
}
