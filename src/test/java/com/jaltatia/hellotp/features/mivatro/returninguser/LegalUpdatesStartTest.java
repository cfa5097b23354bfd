package com.jaltatia.hellotp.features.mivatro.returninguser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.SignInSteps.awaitStartedActivity;
import static start.SignInSteps.signIn;
import static start.SignInSteps.startFromSplash;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.kasa_android.R;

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
        signIn("user@example.com", "Passw0rd!");
        // signed in, the start syncs the documents and consents, then goes home asking for the legal check
        Intent home = startFromSplash();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra(HomeActivity.EXTRA_KEY_SHOW_LEGAL_UPDATES, false));
        awaitConsentSync();
        Robolectric.buildActivity(HomeActivity.class, home).create().start();
        Intent next = awaitStartedActivity();
        assertNotNull(next);
        assertEquals(LegalUpdatesActivity.class.getName(), next.getComponent().getClassName());
        // the legal update: the terms of use text, its Remind me later, and I agree
        LegalUpdatesActivity legal = Robolectric.buildActivity(LegalUpdatesActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TOURemindMeLaterDialogFragment dialog = (TOURemindMeLaterDialogFragment) legal.getSupportFragmentManager()
                .findFragmentByTag(TOURemindMeLaterDialogFragment.TAG);
        assertNotNull(dialog);
        View shown = dialog.getDialog().getWindow().getDecorView();
        assertEquals(legal.getString(R.string.gdpr_terms_of_use_desc),
                ((TextView) shown.findViewById(R.id.kasa_updates_desc)).getText().toString());
        assertEquals("Remind me later", ((TextView) shown.findViewById(R.id.button_remind_me_later)).getText().toString());
        shown.findViewById(R.id.i_agree_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(legal.isFinishing());
        // the consent reaches the cloud (the legalese module's logUserConsent)
        for (int i = 0; i < 100 && !CloudStandIn.log().contains("consents of user@example.com: TermsOfUse accepted"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(CloudStandIn.log().contains("consents of user@example.com: TermsOfUse accepted"));
        // accepted: the home screen's start no longer asks
        Robolectric.buildActivity(HomeActivity.class, home).create().start();
        shadowOf(Looper.getMainLooper()).idle();
        Intent after = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(after == null || !LegalUpdatesActivity.class.getName().equals(after.getComponent().getClassName()));
    }
}
