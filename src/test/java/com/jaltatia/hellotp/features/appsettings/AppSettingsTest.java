/*
 * Helpers for the signed-in home and its menus, shared with the other settings tests in this
 * package, plus two tests. In one, consents switched on the privacy page are saved when the page
 * is left and read back on the next visit; in the other, About's rows open web pages, send
 * feedback and lead to Help. Every step clicks a view and then idles the main looper, so that
 * fragment changes in R.id.content take effect.
 */
package com.jaltatia.hellotp.features.appsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.appsettings.privacy.PrivacyPreferenceFragment;
import com.jaltatia.hellotp.features.feedback.AppFeedbackActivity;
import com.jaltatia.hellotp.fragment.AboutFragment;
import com.jaltatia.hellotp.fragment.HelpFragment;
import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.kasa_android.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/** Signed in, the home menu's Settings keep the consents on the cloud; its About opens the legal pages and sends feedback. */
@RunWith(HostTestRunner.class)
public class AppSettingsTest {

    @Before
    public void cloud() throws Exception {
        CloudStandIn.start();
    }

    static HomeActivity home() throws Exception {
        SignInSteps.logIn(SignInSteps.openLoginPage(), "user@example.com", "Passw0rd!");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, SignInSteps.awaitStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Returns whatever fragment holds R.id.content after one second of looper time, or null;
     * callers check its type themselves.
     */
    static Fragment open(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Clicks an About row, reads the URL its web page last loaded, then goes back so the About
     * page is shown again for the next row.
     */
    private static String page(HomeActivity home, Fragment about, int row) {
        about.requireView().findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WebView web = home.getSupportFragmentManager().findFragmentById(R.id.content).requireView().findViewById(R.id.web_content);
        String url = shadowOf(web).getLastLoadedUrl();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return url;
    }

    private static SwitchWithProgressView consent(Fragment privacy, int row) {
        return privacy.requireView().findViewById(row).findViewById(R.id.switch_with_progress_view);
    }

    /**
     * Opens Settings, then its privacy row, and returns the privacy fragment once the consents
     * have had time to load.
     */
    private static Fragment privacyPage(HomeActivity home) throws Exception {
        Fragment settings = open(home, R.id.menu_settings);
        assertTrue(settings instanceof SettingsFragment);
        settings.requireView().findViewById(R.id.view_privacy_preference).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 30; i++) {  // the consents the cloud keeps are read back
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        Fragment privacy = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(privacy instanceof PrivacyPreferenceFragment);
        return privacy;
    }

    @Test
    public void settingsKeepTheConsentsOnTheCloud() throws Exception {
        HomeActivity home = home();
        Fragment privacy = privacyPage(home);
        assertFalse(consent(privacy, R.id.switch_analytics).isEnabled());  // cloud.json's account has none
        // The two consents are set in two ways: flipSwitch toggles the analytics switch from off,
        // and setEnableState sets bug reporting directly; the log line checked below names both.
        consent(privacy, R.id.switch_analytics).flipSwitch();
        consent(privacy, R.id.switch_bug_reporting).setEnableState(true, false);
        home.onBackPressed();  // leaving the page saves both
        // Up to 50 rounds, each advancing the looper clock by 200 ms, wait for Settings to be back
        // in the container.
        for (int i = 0; i < 50 && !(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SettingsFragment); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SettingsFragment);
        assertTrue(CloudStandIn.log().contains("$AppAnalytics accepted, $CrashReporting accepted"));

        // A second visit builds the page anew, so switches shown on reflect what was read back.
        privacy = privacyPage(home);
        assertTrue(consent(privacy, R.id.switch_analytics).isEnabled());
        assertTrue(consent(privacy, R.id.switch_bug_reporting).isEnabled());
    }

    @Test
    public void aboutOpensTheLegalPagesAndSendsFeedbackToTheCloud() throws Exception {
        HomeActivity home = home();
        Fragment about = open(home, R.id.about);
        assertTrue(about instanceof AboutFragment);
        // Both legal pages must load from the local port checked here, not from an outside host.
        assertTrue(page(home, about, R.id.term_of_use_box).startsWith("http://127.0.0.1:18080/"));
        // page() pressed back, so the About fragment is fetched again rather than reusing a
        // reference that may now be detached.
        about = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(page(home, about, R.id.privacy_policy_box).startsWith("http://127.0.0.1:18080/"));

        sendFeedback(home, "The plug list is tidy");
        assertTrue(CloudStandIn.log().contains("feedback from user@example.com: The plug list is tidy"));
        assertTrue(open(home, R.id.menu_help) instanceof HelpFragment);
        WebView help = home.findViewById(R.id.content).findViewById(R.id.web_content);
        // Help loads a page bundled in the app's assets.
        assertEquals("file:///android_asset/help/index.html", shadowOf(help).getLastLoadedUrl());
    }

    /** About's feedback row, the text typed and sent; runs until the app answers with a dialog. */
    static void sendFeedback(HomeActivity home, String text) throws Exception {
        Fragment about = open(home, R.id.about);
        about.requireView().findViewById(R.id.feedback_row).performClick();
        // Robolectric only records the started intent, so the feedback activity is built from it
        // by hand.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AppFeedbackActivity.class.getName(), next.getComponent().getClassName());
        AppFeedbackActivity feedback = Robolectric.buildActivity(AppFeedbackActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) feedback.findViewById(R.id.feedbackEditText)).setText(text);
        // The loop below polls up to 100 rounds of 100 ms for a dialog with a message view and
        // never asserts; callers check the message or the log.
        feedback.findViewById(R.id.sendFeedbackButton).performClick();
        // the home may have offered the LAN's devices as new in a dialog of its own (job 6)
        for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == null
                || ShadowDialog.getLatestDialog().findViewById(android.R.id.message) == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
