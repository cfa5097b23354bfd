package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.find;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.open;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.openAddMenu;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.device.customizeicon.CustomizeIconFragment;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity;
import com.jaltatia.hellotp.features.onboarding.OnboardingStep;
import com.jaltatia.hellotp.features.onboarding.ixvafen.IxvaFenActivity;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareActivity;
import com.jaltatia.hellotp.features.onboarding.presetupvalidation.SwitchToWifiFragment;
import com.jaltatia.hellotp.features.onboarding.softap.SoftAPSetupActivity;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SettingSetupActivity;
import com.jaltatia.hellotp.features.onboarding.softap.connecting.ConnectingToDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.successfulsetup.SuccessfulSetupActivity;
import com.jaltatia.hellotp.features.onboarding.wifisetup.WifiSetupActivity;
import com.jaltatia.hellotp.features.onboarding.wifisetup.configprogress.ConfigDeviceProgressFragment;
import com.jaltatia.hellotp.features.onboarding.wifisetup.wifisetupresult.ConnectToHomeWifiFragment;
import com.jaltatia.hellotp.features.onboarding.wifisetup.wifisetupresult.UnableConnectHomeWifiFragment;
import com.jaltatia.hellotp.service.AppManagerService;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationCustomActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationSelectActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.hellotp.model.DeviceType;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;
import start.SignInSteps;

/**
 * Job 7, Wi-Fi set-up of a plug, from the signed-in start against the stand-ins, as far as the app
 * reaches: the catalogue's plug models, the phone's Wi-Fi check, the onboarding flow and its first
 * step, the plug's install guide, then the device-network step: its connecting page, the phone's
 * scan, the plug's network picked and joined (the host's network callback and Wi-Fi broadcast), the
 * plug found there; the home-network step: the plug's networks, the password, the plug joined and
 * bound, found again from the home network; the flow's settings step: the plug named, its icon
 * page; the room step (a new room in the account's home); the success page; the firmware step (the
 * cloud's newer firmware downloaded and flashed by the plug); the plug in the home list.
 * The bulb (BulbWifiSetupTest) and the branches (WifiSetupBranchesTest) walk its steps.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class WifiSetupTest {

    @Test
    public void catalogueStartsThePlugsSetUpAtItsInstallGuide() throws Exception {
        FragmentActivity wifiSetup = homeNetworkStep("8006A1B2C3D4E5F60718293A4B5C6D7E8F900006", "Smart plugs", "Smart plug",
                AddDeviceViewType.DEVICE_SMART_PLUG, "TP-LINK_Smart Plug_0006", "50:c7:bf:00:00:06");
        join(wifiSetup, "HomeWifi123");
        assertTrue(CloudStandIn.log().contains("8006A1B2C3D4E5F60718293A4B5C6D7E8F900006 joined Home"));
        assertTrue(CloudStandIn.log().contains("8006A1B2C3D4E5F60718293A4B5C6D7E8F900006 bound to user@example.com"));

        // back on the home network ("already connected"), the app's discovery finds the plug
        // through the cloud; the step ends and the flow opens its settings step
        backOnHome(wifiSetup);
        assertTrue(wifiSetup.isFinishing());
        shadowOf(flow).receiveResult(wifiSetup.getIntent(), Activity.RESULT_OK, shadowOf(wifiSetup).getResultIntent());
        idle();

        // the settings step: the plug named (set_dev_alias on the plug), then its icon page
        FragmentActivity settings = open(SettingSetupActivity.class);
        assertTrue(texts(settings).contains(settings.getString(R.string.quicksetup_plug_name_device)));
        name(settings, "Desk plug", CustomizeIconFragment.class);
        assertTrue(CloudStandIn.log().contains("8006A1B2C3D4E5F60718293A4B5C6D7E8F900006 alias Desk plug"));
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.content) instanceof CustomizeIconFragment);
        // the icon page lists the plug's portraits; the first one kept, the step ends
        View icons = settings.getSupportFragmentManager().findFragmentById(R.id.content).requireView();
        assertEquals(9, ((GridView) icons.findViewById(R.id.grid_image_icons)).getAdapter().getCount());
        icons.findViewById(R.id.button_primary).performClick();
        idle();
        assertTrue(settings.isFinishing());
        shadowOf(flow).receiveResult(settings.getIntent(), Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        idle();

        // the room step: a new room typed on its custom page (made in the account's home), picked
        // and saved: the plug is placed in it
        Activity room = newRoom("Office");
        assertTrue(CloudStandIn.log().contains("device 8006A1B2C3D4E5F60718293A4B5C6D7E8F900006 in room room-3 of family-1"));
        shadowOf(flow).receiveResult(room.getIntent(), Activity.RESULT_OK, shadowOf(room).getResultIntent());
        idle();

        // the success page; Continue goes on to the firmware step: the cloud (getSecureFwList) has a
        // newer firmware for the plug's model, found when the home-network step ended
        Activity success = open(SuccessfulSetupActivity.class);
        assertTrue(texts(success).contains(success.getString(R.string.text_congratulations)));
        success.findViewById(R.id.button_primary).performClick();
        shadowOf(flow).receiveResult(success.getIntent(), Activity.RESULT_OK, shadowOf(success).getResultIntent());
        idle();

        // the firmware step: Update now; the plug downloads the cloud's image and flashes it, the
        // page counts its reboot down to the success state; Done ends the flow
        Activity firmware = open(PostSetupFirmwareActivity.class);
        assertTrue(texts(firmware).contains(firmware.getString(R.string.ota_firmware_update_available_title)));
        firmware.findViewById(R.id.button_primary).performClick();
        for (int i = 0; i < 60 && !CloudStandIn.log().contains("8006A1B2C3D4E5F60718293A4B5C6D7E8F900006 firmware 1.0.8"); i++) {
            Thread.sleep(200);
            idle();
        }
        assertTrue(CloudStandIn.log().contains("8006A1B2C3D4E5F60718293A4B5C6D7E8F900006 firmware 1.0.8 Build 251020"));
        for (int i = 0; i < 30 && !texts(firmware).contains(firmware.getString(R.string.button_done)); i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(texts(firmware).contains(firmware.getString(R.string.ota_firmware_update_succeed_title)));
        firmware.findViewById(R.id.button_primary).performClick();
        assertTrue(firmware.isFinishing());
        shadowOf(flow).receiveResult(firmware.getIntent(), Activity.RESULT_OK, shadowOf(firmware).getResultIntent());
        idle();
        assertTrue(flow.isFinishing());

        // the home list shows the plug under its new name
        for (int i = 0; i < 20 && !texts(home.get()).contains("Desk plug"); i++) {
            home.pause().resume();
            idle();
        }
        assertTrue(texts(home.get()).contains("Desk plug"));
    }

    /** The install guide's page with this title. */
    private static View guidePage(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.guide_title)).getText().toString())) {
                return page;
            }
        }
        return null;
    }

    /** The home network's password typed and joined: the device's answer awaited. */
    static void join(FragmentActivity wifiSetup, String password) throws Exception {
        View join = wifiSetup.getSupportFragmentManager().findFragmentById(R.id.content).requireView();
        ((TextView) join.findViewById(R.id.et_password)).setText(password);
        join.findViewById(R.id.button_join).performClick();
        for (int i = 0; i < 20 && !(wifiSetup.getSupportFragmentManager().findFragmentById(R.id.content)
                instanceof ConnectToHomeWifiFragment); i++) {
            Thread.sleep(200);
            idle();
        }
    }

    /** The settings step's name typed and saved: the step's next page awaited. */
    static void name(FragmentActivity settings, String name, Class<? extends Fragment> next) throws Exception {
        View naming = settings.getSupportFragmentManager().findFragmentById(R.id.content).requireView();
        ((TextView) naming.findViewById(R.id.text_device_name)).setText(name);
        naming.findViewById(R.id.button_with_progress).performClick();
        for (int i = 0; i < 30 && !next.isInstance(settings.getSupportFragmentManager().findFragmentById(R.id.content)); i++) {
            Thread.sleep(200);
            idle();
        }
    }

    /**
     * Back on the home network ("already connected"): the app's discovery looks for the device
     * until the step ends or its discovery times out on the unable-to-connect page.
     */
    static void backOnHome(FragmentActivity wifiSetup) throws Exception {
        onWifi("Home");
        wifiSetup.getSupportFragmentManager().findFragmentById(R.id.content).requireView()
                .findViewById(R.id.button_link_text).performClick();
        idle();
        assertTrue(wifiSetup.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ConfigDeviceProgressFragment);
        for (int i = 0; i < 80 && !wifiSetup.isFinishing() && !(wifiSetup.getSupportFragmentManager()
                .findFragmentById(R.id.content) instanceof UnableConnectHomeWifiFragment); i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            if (QueuedWork.run(AppManagerService.class) > 0) {
                joined((ConnectivityManager) wifiSetup.getSystemService(Context.CONNECTIVITY_SERVICE));
            }
            idle();
        }
    }

    /**
     * Signed in, the catalogue's set-up of a plug or bulb as far as its home-network step (with no
     * network of the device's in the phone's scan, as far as the device-network step): the install guide's
     * result handed on, the plug's network joined and the plug found there, its networks listed and
     * the home network picked (its password page).
     */
    static FragmentActivity homeNetworkStep(String id, String category, String model, AddDeviceViewType type,
            String ssid, String bssid) throws Exception {
        CloudStandIn.startWithLanDevice(id);
        onWifi("Home");
        Application app = RuntimeEnvironment.getApplication();
        // the phone's scan: the plug's own open network beside the home network
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(ssid == null ? List.of(network("Home", "00:00:5e:00:53:01", "[WPA2-PSK-CCMP][ESS]"))
                : List.of(network(ssid, bssid, "[ESS]"), network("Home", "00:00:5e:00:53:01", "[WPA2-PSK-CCMP][ESS]")));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), "location_mode", Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Activity catalogue = openModels(category);
        List<String> models = texts(catalogue);
        assertTrue(models.toString(), models.contains(model));
        find(catalogue.getWindow().getDecorView(), model).performClick();
        // the catalogue first checks that the cloud is reachable (a bulb: its health check)
        for (int i = 0; i < 30 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            idle();
        }

        flow = open(OnboardingDeviceActivity.class);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(IxvaFenActivity.class.getName(), guide.getComponent().getClassName());
        OnboardingContext onboarding = OnboardingContextExtras.getContextFromIntent(guide);
        assertEquals(type, onboarding.getAddDeviceViewType());
        assertEquals(OnboardingStep.INSTALL_GUIDE, onboarding.getCurrentOnboardingStep());

        // A bulb's guide (IxvaFenFragment, its pages from DeviceInstallItemResolver) pages through:
        // Next on its first two pages ends it with the flow's context. The guide has no pages for a
        // plug: DeviceInstallItemResolver lists none for SMART_PLUG (null), and the plug's pages
        // (SmartPlugPageProvider) are reached only through ixvafen.IxvaFenFactory, still listed (its
        // DefaultIxvaFenFragment, outdoor plug and four switch guides are nowhere in the code). So for
        // a plug the test hands the flow the guide's result as its last page does (IxvaFenActivity.onResume2).
        Intent done = new Intent();
        OnboardingContextExtras.putContextInIntent(done, onboarding);
        if (type.getDeviceType() == DeviceType.SMART_BULB) {
            FragmentActivity guidePages = Robolectric.buildActivity(IxvaFenActivity.class, guide).setup().get();
            ViewPager pager = guidePages.findViewById(R.id.install_guide_view);
            for (int page = 0; page < 2; page++) {
                assertEquals(page, pager.getCurrentItem());
                guidePage(pager, app.getString(page == 0 ? R.string.smart_bulb_install_guide_title_1
                        : R.string.smart_bulb_install_guide_title_2)).findViewById(R.id.install_guide_next_button).performClick();
                idle();
            }
            assertTrue(guidePages.isFinishing());
            done = shadowOf(guidePages).getResultIntent();
        }
        shadowOf(flow).receiveResult(guide, Activity.RESULT_OK, done);
        idle();
        Activity softAp = open(SoftAPSetupActivity.class);
        assertTrue(texts(softAp).contains(app.getString(R.string.wifi_setup_connecting_to_device_title,
                type.getDisplayString(app))));
        if (ssid == null) {
            return (FragmentActivity) softAp;
        }
        // its scan (the app's service work) finds the plug's network, the only one, which the
        // device list picks; the connecting page goes on with it
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            QueuedWork.run(AppManagerService.class);
            idle();
        }
        Fragment page = ((FragmentActivity) softAp).getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(page instanceof ConnectingToDeviceFragment);
        assertEquals(ssid,
                OnboardingContextExtras.getContextFromBundle(page.getArguments()).getAccessPointInfo().getSSID());

        // the phone joins it as the host does: the network request is granted, the supplicant completes
        QueuedWork.run(AppManagerService.class);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network plugNetwork = connectivity.getActiveNetwork();
        onWifi(ssid);
        shadowOf((WifiInfo) ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo())
                .setBSSID(bssid);
        joined(connectivity);
        for (int i = 0; i < 60 && !softAp.isFinishing(); i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            QueuedWork.run(AppManagerService.class);
            idle();
        }
        // the app's network request bound it to the plug's network; its discovery there finds the plug
        // in set-up mode and reads its cloud state and the networks it sees; the step ends
        assertEquals(plugNetwork, connectivity.getBoundNetworkForProcess());
        assertTrue(softAp.isFinishing());
        shadowOf(flow).receiveResult(softAp.getIntent(), Activity.RESULT_OK, shadowOf(softAp).getResultIntent());
        idle();

        // the home-network step lists the plug's networks (netif.get_scaninfo); the home network
        // picked, its password typed and joined: the plug binds to the account and takes the network
        FragmentActivity wifiSetup = open(WifiSetupActivity.class);
        assertTrue(texts(wifiSetup).containsAll(List.of("Home", "Neighbours")));
        find(wifiSetup.getWindow().getDecorView(), "Home").performClick();
        idle();
        return wifiSetup;
    }

    /** Off Wi-Fi, a plug's set-up asks the phone onto Wi-Fi first and starts no flow. */
    @Test
    public void offWifiThePlugsSetUpAsksForWifiFirst() throws Exception {
        CloudStandIn.start();
        FragmentActivity catalogue = (FragmentActivity) openModels("Smart plugs");
        find(catalogue.getWindow().getDecorView(), "Smart plug").performClick();
        idle();
        DialogFragment page = (DialogFragment) catalogue.getSupportFragmentManager().findFragmentByTag(SwitchToWifiFragment.TAG);
        assertEquals(catalogue.getString(R.string.tws_connect_to_wifi),
                ((TextView) page.requireView().findViewById(R.id.text_title)).getText().toString());
        assertEquals(catalogue.getString(R.string.qig_go_to_settings),
                ((TextView) page.requireView().findViewById(R.id.button_primary)).getText().toString());
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static ActivityController<HomeActivity> home;
    static OnboardingDeviceActivity flow;

    /** The room step: a new room typed on its custom page (made in the account's home), picked and saved. */
    public static Activity newRoom(String name) throws Exception {
        Activity room = open(KasaIoTSettingLocationSelectActivity.class);
        find(room.getWindow().getDecorView(), room.getString(R.string.location_custom)).performClick();
        idle();
        Activity custom = open(KasaIoTSettingLocationCustomActivity.class);
        ((TextView) custom.findViewById(R.id.edit_custom_location).findViewById(R.id.edit_text)).setText(name);
        custom.findViewById(R.id.text_nav_action).performClick();
        for (int i = 0; i < 30 && !custom.isFinishing(); i++) {
            Thread.sleep(200);
            idle();
        }
        shadowOf(room).receiveResult(custom.getIntent(), Activity.RESULT_OK, shadowOf(custom).getResultIntent());
        idle();
        // a tap on the picked room's own box keeps it picked
        ViewGroup rows = room.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        CompoundButton picked = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            CompoundButton box = rows.getChildAt(i).findViewById(R.id.image_check);
            picked = box.isChecked() ? box : picked;
        }
        picked.performClick();
        idle();
        assertTrue(picked.isChecked());
        room.findViewById(R.id.text_nav_action).performClick();
        for (int i = 0; i < 30 && !room.isFinishing(); i++) {
            Thread.sleep(200);
            idle();
        }
        return room;
    }

    /** Signed in, the home's add menu and a category of the catalogue. */
    private static Activity openModels(String category) throws Exception {
        home = SignInSteps.signInHome("user@example.com", "Passw0rd!");
        openAddMenu(home.get()).findViewById(R.id.add_device_panel).performClick();
        Activity catalogue = open(AddNewDeviceActivity.class);
        find(catalogue.getWindow().getDecorView(), category).performClick();
        idle();
        return catalogue;
    }

    /** The app's network request granted and the Wi-Fi broadcast sent, as the phone does on joining a network. */
    static void joined(ConnectivityManager connectivity) {
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(
                WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
    }

    static ScanResult network(String ssid, String bssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = -40;
        result.frequency = 2412;
        return result;
    }

    /** The phone on a Wi-Fi network, as Robolectric's Wi-Fi shadow reports it. */
    static void onWifi(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
    }
}
