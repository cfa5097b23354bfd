package com.jaltatia.hellotp.features.appsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import start.CloudStandIn;
import start.HostTestRunner;

/**
 * Signed in, the settings' Location and time page: the time zone picked is kept on the cloud and
 * shown. A class of its own (surefire forks one JVM a class): a test run after it in the same JVM
 * started signed in.
 */
@RunWith(HostTestRunner.class)
public class TimeZoneSettingTest {

    @Test
    public void timeZonePickedIsKeptOnTheCloudAndShown() throws Exception {
        CloudStandIn.start();
        HomeActivity home = AppSettingsTest.home();
        Fragment settings = AppSettingsTest.open(home, R.id.menu_settings);
        settings.requireView().findViewById(R.id.view_location_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment menu = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(menu instanceof LocationTimeMenuFragment);
        menu.requireView().findViewById(R.id.time_zone_panel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment zones = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(zones instanceof SetTimeZoneFragment);
        ListView list = zones.requireView().findViewById(R.id.listview);
        shadowOf(list).populateItems();
        View row = list.getChildAt(2);
        String zone = ((TextView) row.findViewById(R.id.time_zone_name_text)).getText().toString();
        row.performClick();
        for (int i = 0; i < 50 && !CloudStandIn.log().contains("time zone " + zone); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(CloudStandIn.log().contains("location of user@example.com: time zone " + zone));

        // read back: the menu shows the zone the cloud kept
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        menu = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(menu instanceof LocationTimeMenuFragment);
        TextView shown = menu.requireView().findViewById(R.id.time_zone_text);
        for (int i = 0; i < 50 && !zone.contentEquals(shown.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(zone, shown.getText().toString());
    }
}
