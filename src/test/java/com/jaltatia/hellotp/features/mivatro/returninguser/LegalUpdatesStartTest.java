package com.jaltatia.hellotp.features.mivatro.returninguser;

import static org.junit.Assert.assertEquals;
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
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.kasa_android.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.CloudStandIn;
import start.HostTestRunner;

/** The signed-in start's legal re-consent, against a cloud stand-in whose legal documents are newer than the account's consents. */
@RunWith(HostTestRunner.class)
public class LegalUpdatesStartTest {

    @BeforeClass
    public static void cloud() throws Exception {
        // version 2 is published after the account accepted version 1
        CloudStandIn.startWithAppSetting("legalVersion", "2");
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

    /** Waits for the consents the start syncs in the background (documents and the account's consent). */
    private static void awaitConsentSync() throws InterruptedException {
        ConsentCache consents = ConsentCache.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 100 && (consents.getLatestDocuments() == null || consents.getUserConsent() == null); i++) {
            Thread.sleep(100);
        }
        assertNotNull(consents.getLatestDocuments());
        assertNotNull(consents.getUserConsent());
    }

    @Test
    public void aSignedInStartAsksToAcceptTheNewerLegalDocuments() throws Exception {
        logIn("user@example.com", "Passw0rd!");
        // signed in, the start syncs the documents and consents, then goes home asking for the legal check
        Intent home = startFromSplash();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra(HomeActivity.EXTRA_KEY_SHOW_LEGAL_UPDATES, false));
        awaitConsentSync();
        Robolectric.buildActivity(HomeActivity.class, home).create().start();
        Intent next = awaitStartedActivity();
        assertNotNull(next);
        assertEquals(LegalUpdatesActivity.class.getName(), next.getComponent().getClassName());
        // the legal update: the terms of use text and I agree
        LegalUpdatesActivity legal = Robolectric.buildActivity(LegalUpdatesActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TOURemindMeLaterDialogFragment dialog = (TOURemindMeLaterDialogFragment) legal.getSupportFragmentManager()
                .findFragmentByTag(TOURemindMeLaterDialogFragment.TAG);
        assertNotNull(dialog);
        View shown = dialog.getDialog().getWindow().getDecorView();
        assertEquals(legal.getString(R.string.gdpr_terms_of_use_desc),
                ((TextView) shown.findViewById(R.id.kasa_updates_desc)).getText().toString());
        shown.findViewById(R.id.i_agree_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(legal.isFinishing());
        // accepted: the home screen's start no longer asks
        Robolectric.buildActivity(HomeActivity.class, home).create().start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent after = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(after == null || !LegalUpdatesActivity.class.getName().equals(after.getComponent().getClassName()));
    }
}
