package com.jaltatia.hellotp.features.device.detail.smartre;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.ask;
import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.shows;
import static com.jaltatia.hellotp.features.device.schedule.ScheduleTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltatia.hellotp.features.bralerix.IOTBraleRixActivity;
import com.jaltatia.hellotp.features.clientlist.ClientListActivity;
import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.device.devicelist.item.smartre.SmartREListItemView;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import start.HostTestRunner;

/**
 * Job 12 from the signed-in start: the range extender's row in the home list opens its detail
 * screen, which shows the extender stand-in's networks and clients; its clients row lists them (one
 * blocked from its details is on the stand-in's block list), and
 * its weak-signal notice opens the location assistant with the stand-in's signal; its network and
 * its plug switched off there, and its LED switched off on its settings page, are off on the stand-in.
 */
@RunWith(HostTestRunner.class)
public class RangeExtenderTest {

    private static final int EXTENDER = 19040;

    private final DeviceListTest list = new DeviceListTest();

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The stand-in's access control lists, asked over its port as the app's LAN client asks. */
    private static String accessLists() {
        try {
            return ask(EXTENDER, "{\"smartlife.iot.brivalor.accessControl\":{\"get_acl_list\":{}}}").replace(" ", "");
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void extendersRowOpensItsDetailWhoseSwitchesTurnItsWifiPlugAndLedOff() throws Exception {
        list.signedInHome();
        // its own row, its plug on
        View row = list.awaitRow("Upstairs extender", DeviceListTest::on);
        assertTrue(row instanceof SmartREListItemView);
        row.performClick();
        SmartREDetailActivity detail = next(SmartREDetailActivity.class);
        assertEquals("Upstairs extender", text(detail, R.id.device_title));

        // the network tab: the extended networks of both bands and the clients on them
        detail.findViewById(R.id.networkTab).performClick();
        await(() -> "3".equals(text(detail, R.id.clients_num)) && "Home_EXT".equals(text(detail, R.id.down_link_2_g_name))
                && "Home_EXT5G".equals(text(detail, R.id.down_link_5_g_name)));
        View network = detail.findViewById(R.id.network_power_button);
        assertTrue(((DevicePowerButtonView) network).isChecked());

        // the clients row: their own list, one row per client of the stand-in
        detail.findViewById(R.id.clients_info_panel).performClick();
        ClientListActivity clients = next(ClientListActivity.class);
        ListView rows = clients.findViewById(R.id.clients_listview);
        await(() -> rows.getAdapter().getCount() == 3);
        ListAdapter adapter = rows.getAdapter();
        View laptop = adapter.getView(0, null, rows);
        assertEquals("Laptop", text(laptop, R.id.device_name));
        assertEquals("144 Mbps", text(laptop, R.id.uplink_speed));
        assertEquals("Tablet", text(adapter.getView(2, null, rows), R.id.device_name));
        assertEquals("2", text(clients.findViewById(R.id.band_5g_info), R.id.client_num));

        // a client's details block it: an access control rule on the stand-in, once confirmed
        rows.performItemClick(laptop, 0, adapter.getItemId(0));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.block_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MessageDialog) ShadowDialog.getLatestDialog()).getAcceptButton().performClick();
        await(() -> accessLists().contains("\"black_list\":[{\"mac_addr\":\"A0:B1:C2:00:00:01\""));

        // its uplink heard at -80 dBm: the weak-signal notice opens the location assistant, which says too weak
        View weak = detail.findViewById(R.id.device_poor_signal_status_view);
        await(() -> weak.getVisibility() == View.VISIBLE);
        weak.performClick();
        IOTBraleRixActivity assistant = next(IOTBraleRixActivity.class);
        String tooWeak = assistant.getString(R.string.re_location_assistant_signal_too_weak);
        await(() -> tooWeak.equals(text(assistant, R.id.location_assistant_title)));
        assertEquals(View.VISIBLE, assistant.findViewById(R.id.signal_indicator_too_far).getVisibility());

        // switched off: both bands off on the stand-in, and shown off
        network.findViewById(R.id.device_switch).performClick();
        await(() -> shows(EXTENDER, "\"w2g_downlink_enabled\":false") && shows(EXTENDER, "\"w5g_downlink_enabled\":false"));
        await(() -> detail.findViewById(R.id.down_link_panel_2_g_disable).getVisibility() == View.VISIBLE);

        // the plug tab: its power button turns the extender's plug off
        detail.findViewById(R.id.plugTab).performClick();
        detail.findViewById(R.id.plug_power_button).findViewById(R.id.device_switch).performClick();
        await(() -> shows(EXTENDER, "\"relay_status\":\"OFF\""));

        // the detail's settings icon: its settings page switches the extender's LED off
        detail.findViewById(R.id.device_setting).performClick();
        DeviceSettingActivity settings = next(DeviceSettingActivity.class);
        View led = settings.findViewById(R.id.led_switch);
        await(() -> ((Checkable) led).isChecked());
        led.performClick();
        await(() -> shows(EXTENDER, "\"led_status\":\"OFF\""));
    }
}
