package com.jaltatia.hellotp.features.lanmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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

/** Job 29 from the signed-in start: the home menu's camera plans item opens the plans page. */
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
        assertNotNull(page.findViewById(R.id.web_content));
        // the page first signs its web session in on the app server (AuthPresenterImpl.login)
        for (int i = 0; i < 50 && CloudStandIn.log().split("account/login").length < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(3, CloudStandIn.log().split("account/login").length);
    }
}
