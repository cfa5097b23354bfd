package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.SplashScreenActivity;
import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragment;
import com.jaltatia.kasa_android.R;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start and its sign-in, through the welcome and login pages, as the tests drive them. */
public final class SignInSteps {

    private SignInSteps() {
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
        return openLoginPage(startFromSplash());
    }

    /** The welcome page the start opened, its Log in, then the login page. */
    public static CredentialsActivity openLoginPage(Intent welcome) {
        assertEquals(CredentialsActivity.class.getName(), welcome.getComponent().getClassName());
        CredentialsActivity credentials = Robolectric.buildActivity(CredentialsActivity.class, welcome).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        credentials.findViewById(R.id.button_secondary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(credentials.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LoginFragment);
        return credentials;
    }

    /** A view of the page shown (the credentials pages are added over one another). */
    public static <T extends View> T view(CredentialsActivity credentials, int id) {
        return credentials.getSupportFragmentManager().findFragmentById(R.id.content).requireView().findViewById(id);
    }

    /** Types the account on the login page shown and presses Log in. */
    public static void logIn(CredentialsActivity credentials, String email, String password) {
        ((EditText) view(credentials, R.id.et_email)).setText(email);
        ((EditText) view(credentials, R.id.et_password)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
        view(credentials, R.id.login_button).performClick();
    }

    /** From the start, signed out: logs in and returns the home screen's intent the sign-in starts. */
    public static Intent signIn(String email, String password) throws InterruptedException {
        logIn(openLoginPage(), email, password);
        Intent home = awaitStartedActivity();
        assertNotNull(home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /** From the start, signed out: logs in and sets up the home screen the sign-in starts, over the paused login page. */
    public static ActivityController<HomeActivity> signInHome(String email, String password) throws InterruptedException {
        CredentialsActivity credentials = openLoginPage();
        logIn(credentials, email, password);
        Intent next = awaitStartedActivity();
        assertNotNull(next);
        // the home screen comes over the login page, which pauses (its discovery stops)
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnPause(credentials);
        return Robolectric.buildActivity(HomeActivity.class, next).setup();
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

    /** Runs the main looper while the app's background work answers, until the field shows an error. */
    public static CharSequence awaitError(CredentialsActivity credentials, int layoutId) throws InterruptedException {
        TextInputLayout layout = view(credentials, layoutId);
        for (int i = 0; i < 150 && layout.getError() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return layout.getError();
    }
}
