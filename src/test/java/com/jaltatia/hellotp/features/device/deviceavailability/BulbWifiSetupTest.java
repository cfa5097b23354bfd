package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.open;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.texts;
import static com.jaltatia.hellotp.features.device.deviceavailability.WifiSetupTest.backOnHome;
import static com.jaltatia.hellotp.features.device.deviceavailability.WifiSetupTest.homeNetworkStep;
import static com.jaltatia.hellotp.features.device.deviceavailability.WifiSetupTest.join;
import static com.jaltatia.hellotp.features.device.deviceavailability.WifiSetupTest.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.features.device.customizeicon.CustomizeIconFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SettingSetupActivity;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;

/** Job 7 for a bulb, from the signed-in start against the stand-ins (WifiSetupTest's steps). */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class BulbWifiSetupTest {

    /**
     * A bulb's set-up: the plug's flow over the bulb's own commands (smartlife.iot.common's
     * softaponboarding, cloud and system): the bulb joins and binds, is found from the home network
     * and named.
     */
    @Test
    public void catalogueBulbJoinsTheHomeNetworkAndIsNamed() throws Exception {
        // Gives WifiSetupTest the bulb's id, the catalogue texts to click, its view type, its
        // set-up network name and its MAC, and gets back the opened home-network step.
        FragmentActivity wifiSetup = homeNetworkStep("8012A1B2C3D4E5F60718293A4B5C6D7E8F900036", "Smart lights",
                "Smart bulb", AddDeviceViewType.DEVICE_SMART_BULB, "TP-LINK_Smart Bulb_0036", "50:c7:bf:00:00:36");
        // Types the Home password; the two checks that follow need both the join and the bind for
        // this id to be logged.
        join(wifiSetup, "HomeWifi123");
        assertTrue(CloudStandIn.log().contains("8012A1B2C3D4E5F60718293A4B5C6D7E8F900036 joined Home"));
        assertTrue(CloudStandIn.log().contains("8012A1B2C3D4E5F60718293A4B5C6D7E8F900036 bound to user@example.com"));
        // The phone goes back on the home network so the step can find the bulb there and finish.
        backOnHome(wifiSetup);
        assertTrue(wifiSetup.isFinishing());
        // Robolectric does not deliver results between activities, so the finished step's result
        // is handed by hand to the flow activity held in WifiSetupTest.flow, which then opens the
        // settings step.
        shadowOf(WifiSetupTest.flow).receiveResult(wifiSetup.getIntent(), Activity.RESULT_OK, shadowOf(wifiSetup).getResultIntent());
        idle();
        FragmentActivity settings = open(SettingSetupActivity.class);
        // Enters the alias and expects the icon page to follow; the test stops on that page.
        name(settings, "Reading lamp", CustomizeIconFragment.class);
        assertTrue(CloudStandIn.log().contains("8012A1B2C3D4E5F60718293A4B5C6D7E8F900036 alias Reading lamp"));
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CustomizeIconFragment);
    }
}
