package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.find;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.open;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.openAddMenu;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity;
import com.jaltatia.hellotp.features.onboarding.ixvafen.IxvaFenActivity;
import com.jaltatia.hellotp.features.onboarding.softap.SoftAPSetupActivity;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy.LegacyPriroVikActivity;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SettingSetupActivity;
import com.jaltatia.hellotp.features.onboarding.settingsetup.activitynotification.ActivityNotificationFragment;
import com.jaltatia.hellotp.features.onboarding.successfulsetup.SuccessfulSetupActivity;
import com.jaltatia.hellotp.features.onboarding.wifisetup.WifiSetupActivity;
import com.jaltatia.hellotp.service.AppManagerService;
import com.jaltatia.kasa_android.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.NetworkDns;
import start.QueuedWork;

/**
 * Job 10, adding a camera, from the signed-in start against the stand-ins: the catalogue's camera
 * entry, the flow's install guide, the device-network step with the phone on the camera's own
 * network: the app's scan and discovery find the camera in set-up mode (its access-point address
 * from device.ap.address), its cloud state and networks are read over its HTTPS endpoint; the
 * home-network step: Home and its password, the camera binds to the account and joins, found again
 * through the cloud; the settings step names it (on the camera); the room step; the physical
 * installation guide; the success page (no plan bought, no plan pages); the camera in the home list.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = {QueuedWork.class, NetworkDns.class})
public class CameraSetupTest {

    private static final String CAMERA = "8016A1B2C3D4E5F60718293A4B5C6D7E8F900050";

    final DeviceListTest list = new DeviceListTest();
    OnboardingDeviceActivity flow;

    @Test
    public void catalogueCameraIsSetUpThroughItsOwnNetworkAndShowsInTheList() throws Exception {
        FragmentActivity wifiSetup = setUp(CAMERA, "Kasa_Cam_0050", "50:c7:bf:00:00:50", R.string.ip_cameras, R.string.kasa_camera);
        joinNameAndPlace(wifiSetup, CAMERA, "Porch camera", "Porch");

        // no CVR step (the camera has no continuous-recording trait); the physical installation's
        // guide, left as its last page leaves it
        Activity install = open(LegacyPriroVikActivity.class);
        install.finish();
        shadowOf(flow).receiveResult(install.getIntent(), Activity.RESULT_OK, shadowOf(install).getResultIntent());
        idle();

        // the success page; no plan is bought, so no plan pages follow it
        Activity success = open(SuccessfulSetupActivity.class);
        assertTrue(texts(success).contains(success.getString(R.string.text_congratulations)));

        // the camera in the home list under its new name
        list.awaitRow("Porch camera", row -> true);
    }

    /**
     * The home-network step (Home and its password: the device binds to the account and joins,
     * found again through the cloud), the settings step (the device named on itself, its activity
     * notifications not now) and the room step (a new room, the device placed in it).
     */
    void joinNameAndPlace(FragmentActivity wifiSetup, String id, String name, String room) throws Exception {
        // the home-network step lists the networks the camera sees (wireless.get_ap_list); Home and
        // its password: the camera binds to the account and joins
        assertTrue(texts(wifiSetup).containsAll(List.of("Home", "Neighbours")));
        find(wifiSetup.getWindow().getDecorView(), "Home").performClick();
        idle();
        WifiSetupTest.join(wifiSetup, "HomeWifi123");
        assertTrue(CloudStandIn.log().contains(id + " bound to user@example.com"));
        assertTrue(CloudStandIn.log().contains(id + " joined Home"));

        // back on the home network ("already connected"), the app finds the camera through the cloud; the step ends
        WifiSetupTest.onWifi("Home");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiSetup.getSupportFragmentManager().findFragmentById(R.id.content).requireView()
                .findViewById(R.id.button_link_text).performClick();
        idle();
        for (int i = 0; i < 60 && !wifiSetup.isFinishing(); i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (QueuedWork.run(AppManagerService.class) > 0) {
                WifiSetupTest.joined(connectivity);
            }
            idle();
        }
        assertTrue(wifiSetup.isFinishing());
        shadowOf(flow).receiveResult(wifiSetup.getIntent(), Activity.RESULT_OK, shadowOf(wifiSetup).getResultIntent());
        idle();

        // the settings step: the device named, then its activity notifications page (not now)
        FragmentActivity settings = open(SettingSetupActivity.class);
        WifiSetupTest.name(settings, name, ActivityNotificationFragment.class);
        settings.getSupportFragmentManager().findFragmentById(R.id.content).requireView()
                .findViewById(R.id.button_link_text).performClick();
        idle();
        assertTrue(settings.isFinishing());
        assertTrue(CloudStandIn.log().contains(id + " alias " + name));
        shadowOf(flow).receiveResult(settings.getIntent(), Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        idle();

        // the room step: a new room, the device placed in it
        Activity place = WifiSetupTest.newRoom(room);
        assertTrue(CloudStandIn.log().contains("device " + id + " in room room-3 of family-1"));
        shadowOf(flow).receiveResult(place.getIntent(), Activity.RESULT_OK, shadowOf(place).getResultIntent());
        idle();
    }

    /**
     * Signed in on the home network, the camera in set-up mode beside it: the catalogue's entry
     * through the install guide and the device-network step. Gives the home-network step.
     */
    FragmentActivity setUp(String id, String ssid, String mac, int category, int entry) throws Exception {
        CloudStandIn.startWithCopy("cloud-camera-setup-" + id, data -> {
            data.getAsJsonArray("devices").forEach(d -> d.getAsJsonObject().addProperty("lan", false));
            data.getAsJsonArray("cameras").forEach(c -> c.getAsJsonObject()
                    .addProperty("lan", id.equals(c.getAsJsonObject().get("id").getAsString())));
        });
        // on the home network, whose access point the phone reports (the camera, also on 127.0.0.1, is not it)
        WifiSetupTest.onWifi("Home");
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf((WifiInfo) wifi.getConnectionInfo()).setBSSID("00:00:5e:00:53:01");
        shadowOf(wifi).setScanResults(List.of(WifiSetupTest.network(ssid, mac, "[ESS]"),
                WifiSetupTest.network("Home", "00:00:5e:00:53:01", "[WPA2-PSK-CCMP][ESS]")));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), "location_mode", Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        list.signIn();
        openAddMenu(list.home()).findViewById(R.id.add_device_panel).performClick();
        Activity catalogue = open(AddNewDeviceActivity.class);
        find(catalogue.getWindow().getDecorView(), app.getString(category)).performClick();
        idle();
        find(catalogue.getWindow().getDecorView(), app.getString(entry)).performClick();
        idle();

        // the install guide's result handed to the flow, as for the plug (no pages on IxvaFenFragment's path)
        flow = open(OnboardingDeviceActivity.class);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(IxvaFenActivity.class.getName(), guide.getComponent().getClassName());
        OnboardingContext onboarding = OnboardingContextExtras.getContextFromIntent(guide);
        Intent done = new Intent();
        OnboardingContextExtras.putContextInIntent(done, onboarding);
        shadowOf(flow).receiveResult(guide, Activity.RESULT_OK, done);
        idle();

        // the device-network step, the phone already on the camera's open network (joined from the
        // phone's settings, as the guide asks): the app's scan finds it and its discovery the camera
        WifiSetupTest.onWifi(ssid);
        shadowOf((WifiInfo) wifi.getConnectionInfo()).setBSSID(mac);
        Activity softAp = open(SoftAPSetupActivity.class);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            QueuedWork.run(AppManagerService.class);
            idle();
        }
        QueuedWork.run(AppManagerService.class);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiSetupTest.joined(connectivity);
        for (int i = 0; i < 60 && !softAp.isFinishing(); i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            QueuedWork.run(AppManagerService.class);
            idle();
        }
        // the camera found on its own network (set-up mode), its cloud state and networks read; the step ends
        assertTrue(softAp.isFinishing());
        // the home-network step opens with the networks the camera reported
        shadowOf(flow).receiveResult(softAp.getIntent(), Activity.RESULT_OK, shadowOf(softAp).getResultIntent());
        idle();
        return open(WifiSetupActivity.class);
    }
}
