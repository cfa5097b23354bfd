/*
 * Drives the whole two-step verification flow as one Robolectric test against CloudStandIn, whose
 * log file the helpers read to see what the cloud side did and which codes it mailed. Each wait
 * helper idles the main looper and sleeps 100 ms per round for at most 150 rounds, about 15
 * seconds; a timeout does not fail by itself, and the assertion after it does. The steps must run
 * in this order, because each uses the account state the one before left, such as two-step being
 * on when the second login asks for a code.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.SignInSteps.awaitStartedActivity;
import static start.SignInSteps.logIn;
import static start.SignInSteps.openLoginPage;
import static start.SignInSteps.startFromSplash;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.accountmanagement.login.verifycode.VerifyCodeFragment;
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.loginactivity.LoginActivityActivity;
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.trusteddevices.TrustedDeviceActivity;
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff.ManageTrustedDeviceFragment;
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff.TurnOnOffVerificationActivity;
import com.jaltatia.kasa_android.R;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import start.AppStartRun;
import start.CloudStandIn;
import start.HostTestRunner;

/**
 * Two-step verification from the start, against the cloud stand-in: signed in, the login security
 * screen turns it on with the code the stand-in mails; the next login asks for the sign-in code,
 * refuses a wrong one and signs in with the stand-in's; the trusted devices and the login activity
 * list the account's terminals.
 */
@RunWith(HostTestRunner.class)
public class TwoStepVerificationTest {

    /**
     * mailedCode only matches log lines addressed to this email, so it must be the account the
     * mails go to.
     */
    private static final String EMAIL = "user@example.com";
    private static final String PASSWORD = "Passw0rd!";

    @BeforeClass
    public static void cloud() throws Exception {
        CloudStandIn.start();
    }

    /** Runs the main looper until the activity shows the text, or the time is up. */
    private static void awaitText(Activity activity, String text) throws InterruptedException {
        // Returns as soon as the text shows, or silently after 150 rounds, leaving the failure to
        // the caller's assertion.
        for (int i = 0; i < 150 && !texts(activity).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void awaitStandIn(String line) throws Exception {
        // Re-reads the whole log file each round and matches by substring, so a matching line
        // written earlier in the class already ends the wait.
        for (int i = 0; i < 150 && standInLog().stream().noneMatch(l -> l.contains(line)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // One more idle after the loop runs whatever the main looper has queued by then, before
        // the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> standInLog() throws IOException {
        // The path is relative to the test run's working directory; readAllLines throws
        // IOException if the file is not there.
        return Files.readAllLines(Paths.get("target/stubs/cloud-test.log"));
    }

    /** The last code the stand-in mailed under the subject. */
    private static String mailedCode(String subject) throws IOException {
        // Every line is scanned and code is overwritten on each match, so the newest mail wins;
        // the code is the text after the line's last space, e.g. a line ending "sign-in code
        // 482913" gives "482913".
        String code = null;
        for (String line : standInLog()) {
            if (line.contains("mail to " + EMAIL + ": " + subject + " ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        // No matching mail fails here rather than passing null into a text field.
        assertNotNull(code);
        return code;
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // The texts come from the activity's decor view tree.
        AppStartRun.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(intent);
        // Checks that the started intent targets the expected class before building it, so wrong
        // navigation fails here and not later as a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume to visible; the idle then
        // runs the work those callbacks posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void twoStepVerificationTurnedOnThenTheNextLoginAsksForTheCode() throws Exception {
        // The credentials intent is kept and used again for the second login at the end.
        Intent credentialsIntent = startFromSplash();
        logIn(openLoginPage(credentialsIntent), EMAIL, PASSWORD);
        // The first login lands on HomeActivity directly, since two-step is still off.
        assertEquals(HomeActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());

        // the login security screen, as the home screen's account page opens it
        ActivityController<LoginSecuritySettingActivity> securityScreen = Robolectric.buildActivity(
                LoginSecuritySettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginSecuritySettingActivity.class)).setup();
        // Built through a controller so it can be paused, stopped and later restarted around the
        // turn-on screen, as on a back stack.
        Activity security = securityScreen.get();
        // "Login activity" showing is taken as the sign that the screen has loaded.
        awaitText(security, "Login activity");
        CompoundButton twoStep = security.findViewById(R.id.two_step_verification).findViewById(R.id.setting_switch);
        assertTrue(texts(security).contains("Two step verification"));
        // Starting from off is what gives the later isChecked assertion its meaning.
        assertTrue(!twoStep.isChecked());

        // turn it on: the guidance, the account password, the code the stand-in mails
        twoStep.performClick();
        // The click starts the turn-on screen; the security screen is paused and stopped as if it
        // went to the background.
        securityScreen.pause().stop();
        FragmentActivity turnOn = open(TurnOnOffVerificationActivity.class, awaitStartedActivity());
        assertTrue(texts(turnOn).contains("Turn on two step verification"));
        // Guidance, then password, then next: each idle lets the screen change step before the
        // next view is looked up.
        turnOn.findViewById(R.id.button_primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) turnOn.findViewById(R.id.et_password)).setText(PASSWORD);
        shadowOf(Looper.getMainLooper()).idle();
        turnOn.findViewById(R.id.next_button).performClick();
        // The code is read only once the log shows the code request answered with 0, so mailedCode
        // finds this mail.
        awaitStandIn("getEmailVC4TerminalBind -> 0");
        ((EditText) turnOn.findViewById(R.id.code_edit_text)).setText(mailedCode("two-step verification code"));
        shadowOf(Looper.getMainLooper()).idle();
        turnOn.findViewById(R.id.verify_button).performClick();
        // the other phone that signed in to the account is offered to be trusted, and trusted
        awaitText(turnOn, "Pixel 7");
        // The fragment is found by the tag its companion object supplies.
        Fragment manage = turnOn.getSupportFragmentManager().findFragmentByTag(ManageTrustedDeviceFragment.Companion.getTAG());
        assertNotNull(manage);
        manage.requireView().findViewById(R.id.button_primary).performClick();
        awaitStandIn("trustCandidateTerminalList -> 0");
        // Trusting the candidate ends the turn-on screen.
        assertTrue(turnOn.isFinishing());

        // back on the login security screen: on, with two trusted devices
        securityScreen.restart().resume();
        TextView trustedCount = security.findViewById(R.id.trusted_devices).findViewById(R.id.tv_value);
        // Polls until the count reads "2": this phone plus Pixel 7.
        for (int i = 0; i < 150 && !"2".contentEquals(trustedCount.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals("2", trustedCount.getText().toString());
        // The switch read before is the same view, since the screen was restarted and not rebuilt.
        assertTrue(twoStep.isChecked());

        // the trusted devices: this phone and the other; the other removed
        security.findViewById(R.id.trusted_devices).performClick();
        // The trusted devices screen is built from the intent the row's click started.
        FragmentActivity trusted = open(TrustedDeviceActivity.class, awaitStartedActivity());
        awaitText(trusted, "Pixel 7");
        List<String> trustedTexts = texts(trusted);
        ViewGroup list = trusted.findViewById(R.id.recycler_view);
        // Exactly two rows: this phone and Pixel 7.
        assertEquals(2, list.getChildCount());
        View pixel = null;
        // Picks the row whose texts include "Pixel 7"; if several did, the last would win.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            AppStartRun.collectTexts(list.getChildAt(i), row);
            if (row.contains("Pixel 7")) {
                pixel = list.getChildAt(i);
            }
        }
        // On failure the message lists every text on the screen.
        assertNotNull(trustedTexts.toString(), pixel);
        pixel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The removal confirmation is found as a dialog fragment under the tag "KEY_DIALOG_TAG";
        // its positive button confirms.
        DialogFragment removeDialog = (DialogFragment) trusted.getSupportFragmentManager().findFragmentByTag("KEY_DIALOG_TAG");
        ((AlertDialog) removeDialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the removal call to be logged with result 0.
        awaitStandIn("removeTrustedTerminalList -> 0");
        // Up to 50 rounds, about 5 seconds, for the list to drop to one row.
        for (int i = 0; i < 50 && list.getChildCount() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(1, list.getChildCount());
        // The log must name the removed terminal by its id.
        assertTrue(standInLog().stream().anyMatch(l -> l.contains("terminal 7d3f1c2a-5b8e-4e21-9a64-0c5d2e8b7f10 no longer trusted")));

        // the login activity lists the account's sign-ins: this phone and the other
        security.findViewById(R.id.login_activity).performClick();
        // Only the intent is checked here; the activity is built by hand through a controller so
        // it can be recreated below.
        Intent logIntent = awaitStartedActivity();
        assertEquals(LoginActivityActivity.class.getName(), logIntent.getComponent().getClassName());
        ActivityController<LoginActivityActivity> logScreen = Robolectric.buildActivity(LoginActivityActivity.class, logIntent).setup();
        Activity activityLog = logScreen.get();
        awaitText(activityLog, "Pixel 7");
        // On failure the message shows every text on the screen.
        assertTrue(texts(activityLog).toString(), texts(activityLog).contains("Pixel 7"));

        // the other phone's options sheet comes back with its login when the screen is recreated (a rotation)
        ViewGroup logins = activityLog.findViewById(R.id.recycler_view);
        // Taps the more icon on the Pixel 7 row only, which opens its options sheet.
        for (int i = 0; i < logins.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            AppStartRun.collectTexts(logins.getChildAt(i), row);
            if (row.contains("Pixel 7")) {
                logins.getChildAt(i).findViewById(R.id.iv_more).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity as on a rotation; the new instance comes
        // from logScreen.get(), not from activityLog.
        logScreen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet must come back in the new activity's fragment manager under its tag.
        Fragment sheet = logScreen.get().getSupportFragmentManager().findFragmentByTag("LoginActivityMoreOptionDialog");
        assertNotNull(sheet);
        List<String> sheetTexts = new ArrayList<>();
        AppStartRun.collectTexts(sheet.requireView(), sheetTexts);
        assertTrue(sheetTexts.toString(), sheetTexts.stream().anyMatch(text -> text.contains("Pixel 7")));

        // the next login asks for the sign-in code; a wrong one is refused, the stand-in's signs in
        CredentialsActivity credentials = openLoginPage(credentialsIntent);
        logIn(credentials, EMAIL, PASSWORD);
        // Waits until the log shows the login call answered with -20677 before looking for the
        // code fragment.
        awaitStandIn("login -> -20677");
        VerifyCodeFragment verify = (VerifyCodeFragment) credentials.getSupportFragmentManager()
                .findFragmentByTag(VerifyCodeFragment.Companion.getFragmentTag());
        assertNotNull(verify);
        // Sign-in mails have their own subject, so the two-step code mailed earlier is never
        // picked here.
        String code = mailedCode("sign-in code");
        // The wrong code always differs from the real one: "000000", or "111111" when the real
        // code is "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) credentials.findViewById(R.id.code_edit_text)).setText(wrong);
        shadowOf(Looper.getMainLooper()).idle();
        credentials.findViewById(R.id.verify_button).performClick();
        // The expected message is read from resources, so the check follows the string table.
        awaitText(credentials, credentials.getString(R.string.incorrect_code_msg));
        assertTrue(texts(credentials).contains(credentials.getString(R.string.incorrect_code_msg)));

        ((EditText) credentials.findViewById(R.id.code_edit_text)).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
        credentials.findViewById(R.id.verify_button).performClick();
        // After the right code, the next started activity must be HomeActivity.
        Intent home = awaitStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The log confirms that the account signed in with its sign-in code.
        assertTrue(standInLog().stream().anyMatch(l -> l.contains("login " + EMAIL + " with its sign-in code")));
    }
}
