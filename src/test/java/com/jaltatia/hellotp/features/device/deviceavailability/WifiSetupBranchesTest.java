package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.open;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.texts;
import static com.jaltatia.hellotp.features.device.deviceavailability.WifiSetupTest.backOnHome;
import static com.jaltatia.hellotp.features.device.deviceavailability.WifiSetupTest.homeNetworkStep;
import static com.jaltatia.hellotp.features.device.deviceavailability.WifiSetupTest.join;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.features.onboarding.ixvafen.IxvaFenActivity;
import com.jaltatia.hellotp.features.onboarding.softap.UnableToConnectDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.wifisetup.wifisetupresult.UnableConnectHomeWifiFragment;
import com.jaltatia.hellotp.service.AppManagerService;
import com.jaltatia.kasa_android.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;

/** Job 7's branches, from the signed-in start against the stand-ins (WifiSetupTest's steps). */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class WifiSetupBranchesTest {

    /**
     * A wrong password: the plug stays in set-up mode (off the home network, so off the cloud); back
     * on the home network the app's discovery never finds it, and the step shows the app's message.
     */
    @Test
    public void wrongPasswordLeavesThePlugUnjoinedWithTheAppsMessage() throws Exception {
        FragmentActivity wifiSetup = homeNetworkStep("8006A1B2C3D4E5F60718293A4B5C6D7E8F900006", "Smart plugs", "Smart plug",
                AddDeviceViewType.DEVICE_SMART_PLUG, "TP-LINK_Smart Plug_0006", "50:c7:bf:00:00:06");
        join(wifiSetup, "wrong-one");
        assertTrue(CloudStandIn.log().contains("8006A1B2C3D4E5F60718293A4B5C6D7E8F900006 could not join Home: wrong password"));
        backOnHome(wifiSetup);
        assertTrue(wifiSetup.getSupportFragmentManager().findFragmentById(R.id.content) instanceof UnableConnectHomeWifiFragment);
        assertTrue(texts(wifiSetup).contains(wifiSetup.getString(R.string.unable_connect_wifi_title)));
        assertTrue(!wifiSetup.isFinishing());
        // Exit setup ends the step; leaving it stops the page's discovery
        wifiSetup.findViewById(R.id.button_link_text).performClick();
        assertTrue(wifiSetup.isFinishing());
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnPause(wifiSetup);
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnStop(wifiSetup);
        shadowOf(WifiSetupTest.flow).receiveResult(wifiSetup.getIntent(), Activity.RESULT_OK, shadowOf(wifiSetup).getResultIntent());
        idle();
        assertTrue(WifiSetupTest.flow.isFinishing());
    }

    /**
     * A plug that never joins the phone (its network never in the phone's scan): the device-network
     * step's scan times out on the app's unable-to-connect page; Try again sends the flow back to
     * the install guide.
     */
    @Test
    public void aPlugThatNeverOffersItsNetworkEndsOnTheUnableToConnectPage() throws Exception {
        FragmentActivity softAp = homeNetworkStep("8006A1B2C3D4E5F60718293A4B5C6D7E8F900006", "Smart plugs", "Smart plug",
                AddDeviceViewType.DEVICE_SMART_PLUG, null, null);
        for (int i = 0; i < 60 && !(softAp.getSupportFragmentManager().findFragmentById(R.id.content)
                instanceof UnableToConnectDeviceFragment); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            QueuedWork.run(AppManagerService.class);
            idle();
        }
        assertTrue(softAp.getSupportFragmentManager().findFragmentById(R.id.content) instanceof UnableToConnectDeviceFragment);
        assertTrue(texts(softAp).contains(softAp.getString(R.string.wifi_setup_unable_to_connect_title,
                AddDeviceViewType.DEVICE_SMART_PLUG.getDisplayString(softAp))));
        softAp.findViewById(R.id.button_primary).performClick();
        idle();
        assertTrue(softAp.isFinishing());
        shadowOf(WifiSetupTest.flow).receiveResult(softAp.getIntent(), Activity.RESULT_OK, shadowOf(softAp).getResultIntent());
        idle();
        assertEquals(IxvaFenActivity.class.getName(),
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
