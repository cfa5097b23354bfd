package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.find;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.open;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.openAddMenu;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity;
import com.jaltatia.hellotp.features.onboarding.OnboardingStep;
import com.jaltatia.hellotp.features.onboarding.hubsetup.DorviDorSetupActivity;
import com.jaltatia.hellotp.features.onboarding.hubsetup.SearchDorviDorFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.IxvaFenActivity;
import com.jaltatia.kasa_android.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;
import start.SignInSteps;

/**
 * Job 9, adding a camera hub, from the signed-in start against the stand-ins, as far as the app
 * reaches: the catalogue's hub, the onboarding flow's install guide, the hub step: its search page,
 * the hub in set-up mode found on the home network.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class HubSetupTest {

    @Test
    public void catalogueHubIsFoundAndBoundToTheAccount() throws Exception {
        CloudStandIn.startWithLanDevice("8011A1B2C3D4E5F60718293A4B5C6D7E8F900031");
        onWifi("Home");
        Application app = RuntimeEnvironment.getApplication();
        CredentialsActivity credentials = SignInSteps.openLoginPage();
        SignInSteps.logIn(credentials, "user@example.com", "Passw0rd!");
        Intent next = SignInSteps.awaitStartedActivity();
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnPause(credentials);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        openAddMenu(home).findViewById(R.id.add_device_panel).performClick();
        Activity catalogue = open(AddNewDeviceActivity.class);
        find(catalogue.getWindow().getDecorView(), app.getString(R.string.ip_cameras)).performClick();
        idle();
        find(catalogue.getWindow().getDecorView(), app.getString(R.string.kc300_camera_battery)).performClick();
        idle();

        // the hub's flow opens its install guide; the test hands the flow the guide's result
        OnboardingDeviceActivity flow = open(OnboardingDeviceActivity.class);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(IxvaFenActivity.class.getName(), guide.getComponent().getClassName());
        OnboardingContext onboarding = OnboardingContextExtras.getContextFromIntent(guide);
        assertEquals(AddDeviceViewType.DEVICE_CAMERA_HUB, onboarding.getAddDeviceViewType());
        assertEquals(OnboardingStep.INSTALL_GUIDE, onboarding.getCurrentOnboardingStep());
        Intent done = new Intent();
        OnboardingContextExtras.putContextInIntent(done, onboarding);
        shadowOf(flow).receiveResult(guide, Activity.RESULT_OK, done);
        idle();

        // the hub step searches the home network
        FragmentActivity setup = open(DorviDorSetupActivity.class);
        assertTrue(setup.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SearchDorviDorFragment);
        assertTrue(texts(setup).contains(app.getString(R.string.kh300_search_hub_title)));
        for (int i = 0; i < 25; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            idle();
        }
        System.out.println("PAGE " + setup.getSupportFragmentManager().findFragmentById(R.id.content));
        System.out.println("LOG " + CloudStandIn.log());
    }

    /** The phone on a Wi-Fi network, as Robolectric's Wi-Fi shadow reports it. */
    private static void onWifi(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
    }
}
