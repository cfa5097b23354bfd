package com.jaltatia.hellotp.features.lanmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.kasaweb.LanmeTroWebActivity;
import com.jaltatia.kasa_android.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/** Job 29 from the signed-in start: the home menu's camera plans item opens the stand-in's plans page. */
@RunWith(HostTestRunner.class)
public class LanmeTroPlansPageTest {

    @Test
    public void homeMenuOpensThePlansPage() throws Exception {
        CloudStandIn.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                SignInSteps.signIn("user@example.com", "Passw0rd!")).setup().get();
        home.findViewById(R.id.layout_menu_kasa_care).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent plans = shadowOf(home).getNextStartedActivity();
        assertEquals(LanmeTroWebActivity.class.getName(), plans.getComponent().getClassName());
        LanmeTroWebActivity page = Robolectric.buildActivity(LanmeTroWebActivity.class, plans).setup().get();
        WebView web = page.findViewById(R.id.web_content);
        // the page first signs its web session in on the app server (AuthPresenterImpl.login) with the
        // account, then loads the stand-in's plans page with the session's token
        for (int i = 0; i < 50 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(3, CloudStandIn.log().split("login user@example.com").length);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/#/lanmetro?token="));
        assertTrue(url, url.contains("&version=1.0.0"));
    }
}
