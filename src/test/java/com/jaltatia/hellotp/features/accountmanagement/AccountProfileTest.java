package com.jaltatia.hellotp.features.accountmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.SignInSteps.awaitStartedActivity;
import static start.SignInSteps.logIn;
import static start.SignInSteps.signIn;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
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

/** The account profile job from the start: signed in, then the account's own screens, against the cloud stand-in. */
@RunWith(HostTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the error path first: the job changes the password
public class AccountProfileTest {

    private static final String EMAIL = "user@example.com";
    private static final String PASSWORD = "Passw0rd!";
    private static final String INTERIM_PASSWORD = "Int3rimPassw0rd!";
    private static final String NEW_PASSWORD = "N3wPassw0rd!";
    private static final String NEW_EMAIL = "new@example.com";

    @BeforeClass
    public static void cloud() throws Exception {
        CloudStandIn.start();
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

    /**
     * The home menu's account screen, its Change password: the new one twice (the current one is the
     * account's); returns the home screen the change starts.
     */
    private static Intent changePasswordFromTheHomeMenu(HomeActivity home, String newPassword) throws InterruptedException {
        home.findViewById(R.id.account_manage).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.account_manage_change_password).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ChangeUserPasswordFragment);
        type(home.findViewById(R.id.layout_new_password), newPassword);
        type(home.findViewById(R.id.layout_confirm_password), newPassword);
        home.findViewById(R.id.save_button).performClick();
        Intent next = awaitStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Your password has been changed.", ShadowToast.getTextOfLatestToast());
        return next;
    }

    @Test
    public void theAccountJobFromTheStart() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn(EMAIL, PASSWORD)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // two changes in one session: the second one's current password is the first one's new password
        Intent next = changePasswordFromTheHomeMenu(home, INTERIM_PASSWORD);
        ShadowToast.reset();
        home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        changePasswordFromTheHomeMenu(home, NEW_PASSWORD);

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
        signIn(EMAIL, PASSWORD);

        CredentialsActivity credentials = openPasswordCheck();
        View current = credentials.findViewById(R.id.layout_current_password);
        // Next waits for a character in the field
        assertFalse(credentials.findViewById(R.id.next_button).isEnabled());
        type(current, "Wr0ngPassword!");
        assertTrue(credentials.findViewById(R.id.next_button).isEnabled());
        credentials.findViewById(R.id.next_button).performClick();
        assertEquals("Incorrect password.", String.valueOf(awaitFieldError(current)));
        assertTrue(shown(credentials) instanceof CheckUserPasswordFragment);
    }
}
