/*
 * Drives the Works with flow against CloudStandIn. Each test signs in, opens the Works with list
 * from the home menu, taps a row, and waits until the cloud's log shows that account's answer
 * before opening the screen the tap started. On the linking screen, Connect loads the cloud's
 * sign-in page; the test fetches that page and its Allow link over HTTP, then reports the final
 * URL to the WebView's client. The main looper is advanced in 500 ms steps with short real sleeps
 * so that background network calls can post back.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.AddNewDeviceActivity;
import com.jaltatia.hellotp.features.onboarding.wss.accountlesscontrol.AccountlessControlActivity;
import com.jaltatia.kasa_android.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 30 from the signed-in start: the home menu's Works with entries ask the cloud stand-in for
 * the account's link state; Alexa's sign-in page is the stand-in's, and the state comes back.
 */
@RunWith(HostTestRunner.class)
public class ThirdPartyLinkTest {

    /**
     * The Works with list, built anew before each test; entry taps its rows.
     */
    private Activity worksWith;

    @Before
    public void openWorksWith() throws Exception {
        worksWith = worksWith();
    }

    /** Signed in, the home menu's Works with entry: its list. */
    static Activity worksWith() throws Exception {
        CloudStandIn.start();
        // signIn supplies the launch intent, and setup() takes the home screen through create,
        // start and resume before the menu click.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                SignInSteps.signIn("user@example.com", "Passw0rd!")).setup().get();
        home.findViewById(R.id.layout_menu_works_with_kasa).performClick();
        // The click only queues a started activity; open consumes that intent and builds the
        // screen from it.
        return open(AddNewDeviceActivity.class);
    }

    @Test
    public void alexaLinksOnTheStandInsPageAndComesBackLinked() throws Exception {
        // Before linking, the cloud answers False for this account's amazon link.
        Activity linking = entry(0, "isLinked amazon of user@example.com: False", AccountlessControlActivity.class);
        assertTrue(CloudStandIn.logged("createAuthorization of user@example.com as user@example.com"));
        WebView web = signInPage(linking);
        // Index 0 is the URL the redirects end on, not the body.
        String done = get(allowLink(shadowOf(web).getLastLoadedUrl()))[0];
        assertTrue(done, done.endsWith("/link/done?status=SUCCESS&partner=amazon"));
        // No page loads inside the shadowed WebView, so its client is told the done URL finished;
        // the linking screen then finishes.
        shadowOf(web).getWebViewClient().onPageFinished(web, done);
        await(linking::isFinishing);

        // The same row now meets a True answer and opens the screen in its linked state.
        Activity linked = entry(0, "isLinked amazon of user@example.com: True", AccountlessControlActivity.class);
        assertEquals("Alexa is linked", ((TextView) linked.findViewById(R.id.text_title)).getText().toString());
    }

    @Test
    public void aSignInPageAllowedTwiceEndsOnTheErrorPage() throws Exception {
        Activity linking = entry(0, "isLinked amazon of user@example.com: False", AccountlessControlActivity.class);
        WebView web = signInPage(linking);
        String allow = allowLink(shadowOf(web).getLastLoadedUrl());
        get(allow);
        String done = get(allow)[0];
        assertTrue(done, done.endsWith("/link/done?status=FAILED&partner=amazon"));
        shadowOf(web).getWebViewClient().onPageFinished(web, done);
        // The failure shows on the linking screen itself, so the test waits for its subtitle
        // instead of a finish.
        await(() -> linking.findViewById(R.id.text_subtitle) != null);
        assertEquals(linking.getString(R.string.alexa_account_connect_failed_detail),
                ((TextView) linking.findViewById(R.id.text_subtitle)).getText().toString());
    }

    /** The linking screen's consent page's Connect: the web view with the sign-in page. */
    private static WebView signInPage(Activity linking) throws InterruptedException {
        linking.findViewById(R.id.button_primary).performClick();
        // The web view appears only after the click's work runs on the looper, so findViewById
        // returns null until then.
        await(() -> linking.findViewById(R.id.web_view) != null);
        WebView web = linking.findViewById(R.id.web_view);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith("http://127.0.0.1:18080/link/amazon?state="));
        return web;
    }

    /** The web view's part: the sign-in page's Allow (its GET ends on the page the cloud sends it on to). */
    private static String allowLink(String page) throws Exception {
        // Only the first href is taken; it is a path on the cloud's host, so the host is prefixed
        // below.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(get(page)[1]);
        assertTrue(link.find());
        return "http://127.0.0.1:18080" + link.group(1);
    }

    /** Taps the Works with list's row and waits for the cloud's answer and the screen it opens. */
    private Activity entry(int row, String answered, Class<? extends Activity> screen) throws Exception {
        return entry(worksWith, row, answered, screen);
    }

    /**
     * Counting before the click keeps an answer logged by an earlier visit to the same row from
     * passing for this one.
     */
    static Activity entry(Activity worksWith, int row, String answered, Class<? extends Activity> screen) throws Exception {
        int before = times(answered);
        RecyclerView list = worksWith.findViewById(R.id.add_device_list);
        list.getChildAt(row).performClick();
        await(() -> times(answered) > before);
        idle();
        return open(screen);
    }

    private static int times(String line) {
        try {
            // With limit -1, trailing empty pieces are kept, so the result is one more than the
            // number of occurrences: two matches give 3. Callers only compare counts, so the extra
            // one cancels.
            return CloudStandIn.log().split(line, -1).length;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static Activity open(Class<? extends Activity> screen) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // opened once, in the order it was started.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, which is 50 s of looper time and about 5 s of sleeping, before the
        // assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void idle() throws InterruptedException {
        // Runs the main-looper tasks due within the next 500 ms of the shadowed clock; the sleep
        // gives the threads making network calls time to post back.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        Thread.sleep(50);
    }

    /** A GET as a browser makes it, following redirects: the URL it ends on, and its page. */
    private static String[] get(String url) throws Exception {
        // HttpURLConnection follows same-protocol redirects by default, and getURL after the body
        // is read reports where they ended.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String[] {connection.getURL().toString(), new String(in.readAllBytes(), StandardCharsets.UTF_8)};
        }
    }
}
