/*
 * Creates an account from the welcome page: the sign-up form, the country list, the terms sheet,
 * and then either the mailed verification link, the elective consents and home, or a refusal for
 * an e-mail that already has an account. The helpers share one pattern: tap something, then run
 * the main looper in 100 ms rounds until the expected page sits in R.id.content or the round limit
 * runs out. What the server stored is read from CloudStandIn's text log, since the consents travel
 * in the background after home has started.
 */
package com.jaltatia.hellotp.features.accountmanagement.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.SignInSteps.awaitError;
import static start.SignInSteps.awaitStartedActivity;
import static start.SignInSteps.startFromSplash;
import static start.SignInSteps.view;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.accountmanagement.accountsetting.AccountSettingAdapter;
import com.jaltatia.hellotp.features.accountmanagement.accountsetting.AccountSettingFragment;
import com.jaltatia.hellotp.features.accountmanagement.createaccount.CreateAccountFragment;
import com.jaltatia.hellotp.features.accountmanagement.createaccount.TermsOfUseBottomSheet;
import com.jaltatia.hellotp.features.accountmanagement.electiveconsent.ElectiveConsentsFragment;
import com.jaltatia.hellotp.features.accountmanagement.sendverificationemail.VerificationEmailFragment;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;

import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.CloudStandIn;
import start.HostTestRunner;

/**
 * Signing up from the start: the welcome page's Create account, the country list, the terms, the
 * verification e-mail page, the elective consents, against the cloud stand-in.
 */
@RunWith(HostTestRunner.class)
public class SignUpTest {

    @Before
    public void cloud() throws Exception {
        CloudStandIn.start();
    }

    /**
     * R.id.content is the container in which CredentialsActivity swaps its pages.
     */
    private static Fragment shown(CredentialsActivity credentials) {
        return credentials.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Runs the main looper while the app's background work answers, until the page is shown. */
    private static Fragment awaitPage(CredentialsActivity credentials, Class<?> page) throws InterruptedException {
        // At most 150 rounds of about 100 ms, roughly 15 s; isInstance also accepts subclasses of
        // the requested page.
        for (int i = 0; i < 150 && !page.isInstance(shown(credentials)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Turns a timeout into a test failure rather than returning whatever page is shown.
        assertTrue(page.isInstance(shown(credentials)));
        return shown(credentials);
    }

    /** Signed out: the welcome page's Create account, then the sign-up page. */
    private static CredentialsActivity openCreateAccountPage() throws InterruptedException {
        // Leads to CredentialsActivity only while signed out, so this needs no account kept from
        // earlier.
        Intent next = startFromSplash();
        assertEquals(CredentialsActivity.class.getName(), next.getComponent().getClassName());
        CredentialsActivity credentials = Robolectric.buildActivity(CredentialsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // button_primary is the welcome page's Create account.
        credentials.findViewById(R.id.button_primary).performClick();
        awaitPage(credentials, CreateAccountFragment.class);
        return credentials;
    }

    /** Types the e-mail and password, picks the country from its list, creates, accepts the terms. */
    private static void signUp(CredentialsActivity credentials, String email, String password) throws Exception {
        ((EditText) view(credentials, R.id.et_email)).setText(email);
        ((EditText) view(credentials, R.id.et_password)).setText(password);
        // Tapping the location field opens the country list as its own page,
        // AccountSettingFragment.
        view(credentials, R.id.et_location).performClick();
        RecyclerView countries = awaitPage(credentials, AccountSettingFragment.class).requireView()
                .findViewById(R.id.recycler_view);
        String country = credentials.getString(R.string.cloud_region_code_us);
        // The adapter's own preselected country, read before any scrolling, is what the
        // accessibility check below compares against.
        String preselected = ((AccountSettingAdapter) countries.getAdapter()).getSelectedCountry().getName();
        boolean preselectedHinted = false;
        View row = null;
        // A RecyclerView binds only visible rows, so each position is scrolled to and the looper
        // run before its view holder is read; the loop ends at the first row named like the
        // target.
        for (int i = 0; i < countries.getAdapter().getItemCount() && row == null; i++) {
            countries.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View item = countries.findViewHolderForAdapterPosition(i).itemView;
            CharSequence name = ((TextView) item.findViewById(R.id.offset_text_view)).getText();
            // the preselected country's row tells accessibility that it is selected
            preselectedHinted |= preselected.contentEquals(name) && String.valueOf(item.createAccessibilityNodeInfo()
                    .getContentDescription()).contains(credentials.getString(R.string.hint_selected));
            // row is reset on every other row; preselectedHinted uses |=, so a hint seen earlier
            // survives, which means the preselected row must come no later than the target row.
            row = country.contentEquals(name) ? item : null;
        }
        assertNotNull(row);
        assertTrue(preselectedHinted);
        row.performClick();
        awaitPage(credentials, CreateAccountFragment.class);
        // After the tap the form is back, shows the chosen country's name and enables Create
        // account.
        assertEquals(country, ((EditText) view(credentials, R.id.et_location)).getText().toString());
        assertTrue(view(credentials, R.id.create_account_button).isEnabled());
        view(credentials, R.id.create_account_button).performClick();
        // the country's legal documents, then the terms sheet, whose Create account accepts them
        Fragment terms = null;
        // The terms sheet is a bottom sheet found by its tag, not in R.id.content; the sleep is
        // skipped in the round that finds it.
        for (int i = 0; i < 150 && terms == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            terms = credentials.getSupportFragmentManager().findFragmentByTag(TermsOfUseBottomSheet.TAG);
            Thread.sleep(terms == null ? 100 : 0);
        }
        assertNotNull(terms);
        // Tapping the sheet's Create account layout accepts the terms and sends the sign-up.
        terms.requireView().findViewById(R.id.create_account_layout).performClick();
    }

    /** The consents the cloud stand-in keeps for the account, as it logged them last ("" before any). */
    private static String lastConsentsLogged(String email) throws Exception {
        String log = CloudStandIn.log();
        // lastIndexOf picks the newest entry for the address, so a later log of changed consents
        // replaces an earlier one.
        int start = log.lastIndexOf("consents of " + email + ": ");
        // Cuts from the start of that entry to its line end, prefix included; for example
        // "consents of a@x: TermsOfUse accepted\n…" yields "consents of a@x: TermsOfUse accepted".
        // The entry must end in a newline.
        return start < 0 ? "" : log.substring(start, log.indexOf('\n', start));
    }

    @Test
    public void signUpVerifyTheEmailAndReachHome() throws Exception {
        CredentialsActivity credentials = openCreateAccountPage();
        signUp(credentials, "new.user@example.com", "Secret123!");
        Fragment verification = awaitPage(credentials, VerificationEmailFragment.class);
        // the user's mail client opens the link the stand-in mailed
        String link = CloudStandIn.lastMailLink("new.user@example.com");
        // The link is opened before the page's secondary button is tapped, so the account is
        // verified by the time the app checks.
        try (InputStream page = new URL(link).openStream()) {
            page.readAllBytes();
        }
        verification.requireView().findViewById(R.id.button_secondary).performClick();
        Fragment consents = awaitPage(credentials, ElectiveConsentsFragment.class);
        // bug reports unticked, anonymous analytics left ticked
        consents.requireView().findViewById(R.id.check_box_bug_reporting).performClick();
        consents.requireView().findViewById(R.id.get_started_button).performClick();
        Intent home = awaitStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // the cloud keeps the terms accepted at sign-up and the elective consents as chosen
        String consentsLogged = "";
        // Up to 100 rounds, about 10 s, until the newest consents line names both the terms and
        // crash reporting, which shows the consents chosen after sign-up have arrived.
        for (int i = 0; i < 100 && !(consentsLogged.contains("TermsOfUse") && consentsLogged.contains("$CrashReporting")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            consentsLogged = lastConsentsLogged("new.user@example.com");
        }
        // The logged line is the failure message, so a mismatch shows what the server stored.
        assertTrue(consentsLogged, consentsLogged.contains("TermsOfUse accepted"));
        assertTrue(consentsLogged, consentsLogged.contains("$AppAnalytics accepted"));
        assertTrue(consentsLogged, consentsLogged.contains("$CrashReporting declined"));
        // the home screen keeps the verified account signed in
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Either nothing was started or it was not CredentialsActivity; both mean the verified
        // account stays signed in.
        assertTrue(next == null || !CredentialsActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(AppConfig.getOrCreateInstance(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    @Test
    public void anEmailThatHasAnAccountIsRefusedOnTheEmailField() throws Exception {
        CredentialsActivity credentials = openCreateAccountPage();
        signUp(credentials, "user@example.com", "Secret123!");
        assertEquals(credentials.getString(R.string.cloud_onboarding_create_an_account_account_already_exists),
                String.valueOf(awaitError(credentials, R.id.layout_email)));
        // The refusal keeps the form on screen for a different address.
        assertTrue(shown(credentials) instanceof CreateAccountFragment);
    }
}
