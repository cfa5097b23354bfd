/*
 * Two signed-in tests built on AppSettingsTest.home and open: one picks a time zone and the other
 * turns the Linkie on switch on. Each waits for CloudStandIn.log() to record the save, then
 * rebuilds the screen and checks the value it shows. The waits poll up to 50 times, about five
 * seconds, idling the main looper between checks so work posted to the main thread runs; the
 * assertion after each loop reports a timeout.
 */
package com.jaltatia.hellotp.features.appsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.appsettings.linkieon.LinkieOnSettingActivity;
import com.jaltatia.hellotp.fragment.AboutFragment;
import com.jaltatia.hellotp.ui.SwitchWithProgressView;
import com.jaltatia.kasa_android.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import start.CloudStandIn;
import start.HostTestRunner;

/**
 * Signed in, settings saved on the cloud and read back: the time zone and the Linkie on switch.
 * A class of their own (surefire forks one JVM a class): in AppSettingsTest a third signed-in
 * test started signed in.
 */
@RunWith(HostTestRunner.class)
public class AppSettingsSavedTest {

    @Before
    public void cloud() throws Exception {
        CloudStandIn.start();
    }

    @Test
    public void timeZonePickedIsKeptOnTheCloudAndShown() throws Exception {
        HomeActivity home = AppSettingsTest.home();
        Fragment settings = AppSettingsTest.open(home, R.id.menu_settings);
        // Each click replaces the fragment in R.id.content, so the looper is idled and the
        // container read again before its type is checked.
        settings.requireView().findViewById(R.id.view_location_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment menu = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(menu instanceof LocationTimeMenuFragment);
        menu.requireView().findViewById(R.id.time_zone_panel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment zones = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(zones instanceof SetTimeZoneFragment);
        ListView list = zones.requireView().findViewById(R.id.listview);
        // Under Robolectric the ListView has no child rows until populateItems lays them out;
        // without it, getChildAt(2) finds nothing.
        shadowOf(list).populateItems();
        // The third row is taken and its shown name kept, so the log check and the read-back use
        // whatever zone the list puts there.
        View row = list.getChildAt(2);
        String zone = ((TextView) row.findViewById(R.id.time_zone_name_text)).getText().toString();
        row.performClick();
        for (int i = 0; i < 50 && !CloudStandIn.log().contains("time zone " + zone); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The loop matched only the zone text; this asserts the full line, which also names the
        // signed-in account.
        assertTrue(CloudStandIn.log().contains("location of user@example.com: time zone " + zone));

        // read back: the menu shows the zone the cloud kept
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        menu = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(menu instanceof LocationTimeMenuFragment);
        TextView shown = menu.requireView().findViewById(R.id.time_zone_text);
        // The label may be filled only after the value is read back, so it is polled;
        // contentEquals compares with the CharSequence directly.
        for (int i = 0; i < 50 && !zone.contentEquals(shown.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(zone, shown.getText().toString());
    }

    @Test
    public void linkieOnSwitchedOnIsKeptOnTheCloudAndReadBack() throws Exception {
        HomeActivity home = AppSettingsTest.home();
        Fragment settings = AppSettingsTest.open(home, R.id.menu_settings);
        settings.requireView().findViewById(R.id.view_linkie_on).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LinkieOnSettingActivity.class.getName(), next.getComponent().getClassName());
        LinkieOnSettingActivity linkie = Robolectric.buildActivity(LinkieOnSettingActivity.class, next).setup().get();
        SwitchWithProgressView compatibility = linkie.findViewById(R.id.switch_with_progress_view);
        // The switch view starts not enabled, so the status of on checked at the end can only come
        // from this test's change.
        assertFalse(compatibility.isEnabled());
        // as a TalkBack user: the row's tap flips the switch, the dialog's buttons take plain clicks
        AccessibilityManager accessibility = (AccessibilityManager) linkie.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(accessibility).setEnabled(true);
        shadowOf(accessibility).setTouchExplorationEnabled(true);
        linkie.findViewById(R.id.switch_linkie_on).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog the switch opened comes before the common-config save that is
        // awaited below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        for (int i = 0; i < 50 && !CloudStandIn.log().contains("{\"homeAssistantCompatibility\": \"on\"}"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(CloudStandIn.log().contains("common config of user@example.com: {\"homeAssistantCompatibility\": \"on\"}"));
        linkie.finish();

        // read back: the settings page, made anew, asks the cloud and shows it on
        home.findViewById(R.id.about).performClick();
        // the settings page is made anew only once the about page has replaced the old one
        for (int i = 0; i < 50 && !(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof AboutFragment
                && home.getSupportFragmentManager().findFragmentByTag("HomeActivity.TAG_SETTING_FRAGMENT") == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // split with limit -1 keeps trailing empty pieces, so the length is the number of GETs
        // plus one: a log ending in its second GET splits into three pieces. Counting before open
        // lets the next loop tell the new page's request from earlier ones.
        int asked = CloudStandIn.log().split("GET /v1/account/common-config", -1).length;
        settings = AppSettingsTest.open(home, R.id.menu_settings);
        // Only the request count is awaited here; the one-second idle below then lets the answer
        // reach the view.
        for (int i = 0; i < 50 && CloudStandIn.log().split("GET /v1/account/common-config", -1).length == asked; i++) {
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // text_control_value is looked up inside the Linkie on row, since other setting rows may
        // hold a view with the same id.
        TextView value = settings.requireView().findViewById(R.id.view_linkie_on).findViewById(R.id.text_control_value);
        assertEquals(home.getString(R.string.status_on), value.getText().toString());
    }
}
