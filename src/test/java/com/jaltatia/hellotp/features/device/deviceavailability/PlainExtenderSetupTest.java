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
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.core.AppController;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.PromiscuousSetupActivity;
import com.jaltatia.hellotp.activity.REDetailActivity;
import com.jaltatia.hellotp.activity.REQuickSetupActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.device.devicelist.item.brivalor.BrivaLorListItemView;
import com.jaltatia.hellotp.fragment.REPressConfigButtonFragment;
import com.jaltatia.hellotp.fragment.SetupNameFragment;
import com.jaltatia.hellotp.fragment.SetupPasswordFragment;
import com.jaltatia.hellotp.model.HostInfo;
import com.jaltatia.hellotp.service.AppManagerService;
import com.jaltatia.hellotp.service.DeviceManagerService;
import com.google.gson.JsonObject;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;
import start.SignInSteps;

/**
 * Job 12, the plain range extender's set-up from the catalogue (Range extenders, Range extender),
 * signed in, as far as the app reaches: the install guide's two pages, the home network joined with
 * its password (the phone's network, found in its scan), the power-up page, then the config-button
 * page, where the onboarding request (the network, as the asset onboarding.json encodes it) goes out;
 * the extender stand-in joins the network and answers, and the set-up goes on to the quick set-up's
 * name page; the name and the extender's new login go to the extender, and the set-up saves it;
 * the home's discovery gives the saved extender its model and address, and its row's tap logs in
 * and opens the extender's screens, whose dashboard shows its name and clients.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class PlainExtenderSetupTest {

    /** Runs the app's queued job-service work and the main looper until the condition holds. */
    public static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            QueuedWork.run(DeviceManagerService.class);
            QueuedWork.run(AppManagerService.class);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void catalogueSetUpJoinsTheHomeNetworkAndSendsTheOnboarding() throws Exception {
        // its dashboard: the extender's name and its clients, as it answers (the 5 GHz network was
        // not extended at Finish, so its client is not counted)
        REDetailActivity detail = dashboard();
        await(() -> "1".equals(((TextView) detail.findViewById(R.id.clients_num)).getText().toString()));
        assertEquals("Hall extender", ((TextView) detail.findViewById(R.id.re_name)).getText().toString());
    }

    /** The walk from the start to the set-up extender's dashboard, its extender's screens shown. */
    public static REDetailActivity dashboard() throws Exception {
        return finishWithoutOtherBand(successDialog());
    }

    /** The same walk, the stand-ins started from a copy of their data file with the change made. */
    public static REDetailActivity dashboard(String name, Consumer<JsonObject> change) throws Exception {
        CloudStandIn.startWithCopy(name, change);
        return finishWithoutOtherBand(walk());
    }

    /** From the success dialog on: home, the extender's row tapped, its dashboard. */
    static REDetailActivity finishWithoutOtherBand(REQuickSetupActivity quick) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceContext saved = AppController.getInstance().getAppManager().findDeviceContext("50:C7:BF:00:35:01");

        // Finish without the other band: home, whose list has the extender's row under its name
        ((DialogFragment) quick.getSupportFragmentManager().findFragmentByTag(REQuickSetupActivity.TAG_SUCCESS_DIALOG_FRAGMENT))
                .requireDialog().findViewById(R.id.dont_extend_button).performClick();
        Intent main = null;
        for (int i = 0; i < 20 && (main == null || !HomeActivity.class.getName().equals(main.getComponent().getClassName())); i++) {
            idle();
            main = shadowOf(app).getNextStartedActivity();
        }
        ActivityController<HomeActivity> back = Robolectric.buildActivity(HomeActivity.class, main).setup();
        View row = null;
        for (int i = 0; i < 60 && row == null; i++) {
            back.pause().resume();
            idle();
            row = DeviceListTest.row(back.get(), "Hall extender");
        }
        assertTrue(row instanceof BrivaLorListItemView);
        // the home's discovery finds the extender on the LAN (RE350K at 127.0.0.1): the saved
        // extender the list shows takes its model and address
        DeviceContext listed = saved;
        for (int i = 0; i < 100 && listed.getDeviceModel() == null; i++) {
            idle();
            Thread.sleep(100);
            listed = AppController.getInstance().getAppManager().findDeviceContext("50:C7:BF:00:35:01");
        }
        assertEquals("RE350K", listed.getDeviceModel());
        assertEquals("127.0.0.1", listed.getIPAddress());

        // its row tapped: online, the row's presenter logs in to the extender with its saved login
        // and says it is connecting
        row.performClick();
        idle();
        List<String> shown = new ArrayList<>();
        AddDeviceTest.collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.contains(app.getString(R.string.connecting_to_range_extender)));

        // the extender takes the login, and the home opens the extender's own screens
        Intent dashboard = null;
        for (int i = 0; i < 50 && dashboard == null; i++) {
            QueuedWork.run(DeviceManagerService.class);
            idle();
            dashboard = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(REDetailActivity.class.getName(), dashboard.getComponent().getClassName());

        return Robolectric.buildActivity(REDetailActivity.class, dashboard).setup().get();
    }

    /** The walk from the start to the quick set-up's dual-band success dialog, the extender saved. */
    public static REQuickSetupActivity successDialog() throws Exception {
        CloudStandIn.start();
        return walk();
    }

    /**
     * From the start through the set-up's pages (signed in, the catalogue's entry): the guide, the
     * phone's network joined with the password typed, the power-up and config-button pages, where
     * the onboarding goes out; Next on the progress page.
     */
    static PromiscuousSetupActivity sendOnboarding(String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiSetupTest.onWifi("Home");
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf((WifiInfo) wifi.getConnectionInfo()).setBSSID("50:c7:bf:aa:00:01");
        shadowOf(wifi).setScanResults(List.of(WifiSetupTest.network("Home", "50:c7:bf:aa:00:01", "[WPA2-PSK-CCMP][ESS]")));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), "location_mode", Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);

        HomeActivity home = SignInSteps.signInHome("user@example.com", "Passw0rd!").get();
        openAddMenu(home).findViewById(R.id.add_device_panel).performClick();
        Activity catalogue = open(AddNewDeviceActivity.class);
        find(catalogue.getWindow().getDecorView(), "Range extenders").performClick();
        idle();
        find(catalogue.getWindow().getDecorView(), "Range extender").performClick();
        idle();

        // the install guide's two pages (its action bar hidden), Next on each
        PromiscuousSetupActivity setup = open(PromiscuousSetupActivity.class);
        ViewPager pager = setup.findViewById(R.id.install_guide_view);
        for (int page = 0; page < 2; page++) {
            assertEquals(page, pager.getCurrentItem());
            pager.getChildAt(page).findViewById(R.id.install_guide_next_button).performClick();
            idle();
        }

        // the join page shows the phone's network; its password typed, Continue
        View join = setup.getSupportFragmentManager().findFragmentById(R.id.content).requireView();
        assertEquals("Home", ((TextView) join.findViewById(R.id.ssid)).getText().toString());
        ((TextView) join.findViewById(R.id.password_edit)).setText(password);
        join.findViewById(R.id.continue_button).performClick();
        idle();

        // the power-up page, Next: the config-button page, and the onboarding request is out
        assertTrue(texts(setup).contains(setup.getString(R.string.re_install_wait_power_up_title)));
        setup.getSupportFragmentManager().findFragmentById(R.id.content).requireView()
                .findViewById(R.id.install_guide_next_button).performClick();
        idle();
        assertTrue(setup.getSupportFragmentManager().findFragmentById(R.id.content) instanceof REPressConfigButtonFragment);
        HostInfo host = AppController.getInstance().getOnboardingManager().getOBHostInfo();
        assertEquals("Home", host.getWireless24().getSSID());
        assertEquals(password, host.getWireless24().getPassphrase());

        // the extender stand-in hears it; the progress page (Next) waits for its answer
        setup.getSupportFragmentManager().findFragmentById(R.id.content).requireView()
                .findViewById(R.id.install_guide_next_button).performClick();
        return setup;
    }

    private static REQuickSetupActivity walk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PromiscuousSetupActivity setup = sendOnboarding("HomeWifi123");

        // the stand-in joins Home and answers; the set-up hands the answer on to the quick set-up,
        // its 2.4 GHz address kept
        Intent quickSetup = null;
        for (int i = 0; i < 50 && quickSetup == null; i++) {
            idle();
            quickSetup = shadowOf(app).getNextStartedActivity();
        }
        assertTrue(CloudStandIn.log().contains("Hall extender joined Home"));
        assertEquals(REQuickSetupActivity.class.getName(), quickSetup.getComponent().getClassName());
        assertEquals("50:C7:BF:00:35:01", AppController.getInstance().getBrivaLorManager().config.getString("KEY_DOWNLINK_2G_BSSID"));
        assertTrue(setup.isFinishing());

        // the quick set-up's name page (its action bar hidden)
        REQuickSetupActivity quick = Robolectric.buildActivity(REQuickSetupActivity.class, quickSetup).setup().get();
        idle();
        assertTrue(quick.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SetupNameFragment);
        assertTrue(quick.findViewById(R.id.device_label_edit_text).isShown());

        // the name typed, Next: the quick set-up's steps reach the extender (its default login,
        // admin) through the app's job service, and the password page follows
        ((TextView) quick.findViewById(R.id.device_label_edit_text)).setText("Hall extender");
        quick.findViewById(R.id.next_button).performClick();
        await(() -> quick.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SetupPasswordFragment);
        assertTrue(CloudStandIn.log().contains("50:C7:BF:00:35:00 named Hall extender"));

        // the extender's own login typed, Next: the extender takes it, and the set-up saves the
        // extender (its 2.4 GHz address as id) and says it is done
        ((TextView) quick.findViewById(R.id.password_edit)).setText("ext-secret");
        quick.findViewById(R.id.next_button).performClick();
        await(() -> quick.getSupportFragmentManager().findFragmentByTag(REQuickSetupActivity.TAG_SUCCESS_DIALOG_FRAGMENT) != null);
        assertTrue(CloudStandIn.log().contains("Hall extender login changed"));
        DeviceContext saved = AppController.getInstance().getAppManager().findDeviceContext("50:C7:BF:00:35:01");
        assertEquals("IOT.BRIVALOR", saved.getDeviceType());
        assertEquals("ext-secret", saved.getPassword());
        return quick;
    }
}
