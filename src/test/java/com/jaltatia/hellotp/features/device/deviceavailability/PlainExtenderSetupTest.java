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

import androidx.viewpager.widget.ViewPager;

import app.core.AppController;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.PromiscuousSetupActivity;
import com.jaltatia.hellotp.activity.REQuickSetupActivity;
import com.jaltatia.hellotp.fragment.REPressConfigButtonFragment;
import com.jaltatia.hellotp.fragment.SetupNameFragment;
import com.jaltatia.hellotp.model.HostInfo;
import com.jaltatia.kasa_android.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 12, the plain range extender's set-up from the catalogue (Range extenders, Range extender),
 * signed in, as far as the app reaches: the install guide's two pages, the home network joined with
 * its password (the phone's network, found in its scan), the power-up page, then the config-button
 * page, where the onboarding request (the network, as the asset onboarding.json encodes it) goes out;
 * the extender stand-in joins the network and answers, and the set-up goes on to the quick set-up's
 * name page.
 */
@RunWith(HostTestRunner.class)
public class PlainExtenderSetupTest {

    @Test
    public void catalogueSetUpJoinsTheHomeNetworkAndSendsTheOnboarding() throws Exception {
        CloudStandIn.start();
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
        ((TextView) join.findViewById(R.id.password_edit)).setText("home-pass");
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
        assertEquals("home-pass", host.getWireless24().getPassphrase());

        // the extender stand-in hears it, joins Home and answers; the progress page (Next) hands
        // the answer on to the quick set-up, its 2.4 GHz address kept
        setup.getSupportFragmentManager().findFragmentById(R.id.content).requireView()
                .findViewById(R.id.install_guide_next_button).performClick();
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
    }
}
