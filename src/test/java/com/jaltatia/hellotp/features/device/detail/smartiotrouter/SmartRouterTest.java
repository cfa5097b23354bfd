package com.jaltatia.hellotp.features.device.detail.smartiotrouter;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static com.jaltatia.hellotp.features.device.schedule.ScheduleTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.features.clientlist.ixladex.SRWifiClientListActivity;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.devicesettings.smartiotrouter.guestwifisetting.SRTallaDorSettingActivity;
import com.jaltatia.kasa_android.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import start.CloudStandIn;
import start.HostTestRunner;

/**
 * Job 12 from the signed-in start: the smart router's row opens its detail, which shows the router
 * stand-in's internet status, guest network and client counts; the guest 2.4 GHz network switched
 * off on its settings is off on the stand-in, as is the guest password typed on its form and its update period, and the clients list shows the stand-in's clients, one of
 * which its action menu blocks on the stand-in; a router whose internet is unplugged shows so, and its detail's button opens troubleshooting, whose close icon goes back;
 * an online router's button opens the speed test, which shows the latency and rates the stand-in measured; with the
 * router's WAN unplugged the test fails and shows its tip, plugged back "test again" shows the rates, and Done goes back.
 */
@RunWith(HostTestRunner.class)
public class SmartRouterTest {

    private static final String ROUTER = "8008A1B2C3D4E5F60718293A4B5C6D7E8F900005";

    private final DeviceListTest list = new DeviceListTest();

    /** The router stand-in's guest networks, asked over its port as the app's LAN client asks. */
    private static String guestNetworks() {
        return ask("get_guest_wireless_config");
    }

    /** The router stand-in's answer to a SOAP action, posted as the app's LAN client posts it ("" while it can't be asked). */
    public static String ask(String action) {
        try {
            HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:19007/services/device_manager/").openConnection();
            post.setDoOutput(true);
            try (OutputStream out = post.getOutputStream()) {
                out.write(("<Envelope xmlns=\"http://schemas.xmlsoap.org/soap/envelope/\"><Body>"
                        + "<" + action + "/></Body></Envelope>").getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = post.getInputStream()) {
                in.transferTo(reply);
            }
            return reply.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The clients' names that a list shows. */
    public static void names(View view, List<String> found) {
        if (view instanceof TextView && view.getId() == R.id.client_name) {
            found.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            names(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void routersDetailGuestNetworkAndClients() throws Exception {
        list.signedInHome();
        SRDetailActivity detail = detail(list);
        assertEquals(String.format(detail.getString(R.string.smart_router_status_message), detail.getString(R.string.device_online)),
                text(detail, R.id.device_status_text));
        await(() -> "Home-Guest".equals(text(detail, R.id.guest_network_ssid_view)));
        await(() -> "2".equals(text(detail, R.id.active_num)) && "1".equals(text(detail, R.id.block_num)));

        // the guest network's settings: its 2.4 GHz network switched off on the router
        detail.findViewById(R.id.guest_network_view).performClick();
        SRTallaDorSettingActivity guest = next(SRTallaDorSettingActivity.class);
        await(() -> guest.findViewById(R.id.two_ghz_switch) != null);
        guest.findViewById(R.id.two_ghz_switch).findViewById(R.id.switch_view).performClick();
        await(() -> guestNetworks().contains("<enabled>false</enabled><password_change_frequency>NEVER</password_change_frequency>"
                + "<security_type>WPA2_PSK</security_type><ssid>Home-Guest</ssid>"));

        // the guest password, changed on its form, is the router's
        guest.findViewById(R.id.guest_password_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> guest.findViewById(R.id.password_edit) != null);
        ((TextView) guest.findViewById(R.id.password_edit)).setText("visitors-2026");
        guest.findViewById(R.id.next_button).performClick();
        await(() -> guestNetworks().contains("<password>visitors-2026</password>"));

        // the password changed by the router: daily once switched on, then weekly as its update period, shown back
        await(() -> guest.findViewById(R.id.auto_switch) != null);
        guest.findViewById(R.id.auto_switch).findViewById(R.id.switch_view).performClick();
        await(() -> guestNetworks().contains("<password_change_frequency>DAILY</password_change_frequency>"));
        await(() -> guest.findViewById(R.id.update_period_layout).getVisibility() == View.VISIBLE);
        guest.findViewById(R.id.update_period_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        guest.findViewById(R.id.radio_weekly).performClick();
        guest.findViewById(R.id.next_button).performClick();
        await(() -> guestNetworks().contains("<password_change_frequency>WEEKLY</password_change_frequency>"));
        await(() -> guest.findViewById(R.id.tv_update_period) != null
                && guest.getString(R.string.guest_network_update_period_weekly).equals(text(guest, R.id.tv_update_period)));

        // the clients list: the router's wireless clients
        detail.findViewById(R.id.clients_view).performClick();
        SRWifiClientListActivity clients = next(SRWifiClientListActivity.class);
        List<String> found = new ArrayList<>();
        await(() -> {
            found.clear();
            names(clients.findViewById(R.id.clients_listview), found);
            return found.size() == 2;
        });
        assertEquals(List.of("Anna's phone", "Study laptop"), found);

        // the laptop's action menu: blocked forever, once confirmed, on the router
        clientAction(clients, "Study laptop", "Block forever");
        ((MessageDialog) ShadowDialog.getLatestDialog()).getAcceptButton().performClick();
        await(() -> ask("get_blocked_client_count").contains("<num_clients>2</num_clients>"));
    }

    /** The router's detail, opened from its row on the signed-in home once the row shows its internet status. */
    public static SRDetailActivity detail(DeviceListTest list) throws Exception {
        list.awaitRow("Home router", row -> row.findViewById(R.id.network_status_info).getVisibility() == View.VISIBLE)
                .performClick();
        return next(SRDetailActivity.class);
    }

    /** The client's row on the list, found by the name it shows. */
    public static View clientRow(SRWifiClientListActivity clients, String name) {
        View list = clients.findViewById(R.id.clients_listview);
        ArrayList<View> named = new ArrayList<>();
        list.findViewsWithText(named, name, View.FIND_VIEWS_WITH_TEXT);
        View row = named.get(0);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The client's action menu opened from its row, and the item chosen. */
    public static void clientAction(SRWifiClientListActivity clients, String name, String item) {
        clientRow(clients, name).findViewById(R.id.client_item_action_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup menu = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ArrayList<View> rows = new ArrayList<>();
        menu.findViewsWithText(rows, item, View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpluggedRoutersDetailOpensTroubleshooting() throws Exception {
        CloudStandIn.startWithDeviceKey(ROUTER, "router", "{\"internet\": \"UNPLUGGED\"}");
        list.signIn();
        list.awaitRow("Home router", row -> row.findViewById(R.id.disconnected_text).getVisibility() == View.VISIBLE)
                .performClick();
        SRDetailActivity detail = next(SRDetailActivity.class);
        assertEquals(String.format(detail.getString(R.string.smart_router_status_message), detail.getString(R.string.device_offline)),
                text(detail, R.id.device_status_text));
        detail.findViewById(R.id.router_control_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SRTroubleShootFragment);

        // its close icon goes back to the detail
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SRDetailFragment);
    }

    @Test
    public void speedTestShowsTheRatesTheRouterMeasured() throws Exception {
        list.signedInHome();
        SRDetailActivity detail = detail(list);
        await(() -> detail.getString(R.string.smart_router_device_detail_speed_test_text).equals(text(detail, R.id.router_control_button)));
        detail.findViewById(R.id.router_control_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SRSpeedTestFragment);
        assertEquals("- -", text(detail, R.id.downloadSpeedTextView));

        // the router measures, and the page asks for its result every 5 s until it has it
        Pattern measured = Pattern.compile(ROUTER + " speed test latency (\\d+) ms download (\\d+) kbps upload (\\d+) kbps");
        await(() -> CloudStandIn.logged(ROUTER + " speed test latency"));
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return detail.findViewById(R.id.button_done).isEnabled();
        });
        Matcher result = measured.matcher(CloudStandIn.log());
        assertTrue(result.find());
        assertEquals(detail.getString(R.string.smart_router_device_detail_speed_test_result), text(detail, R.id.titleTextView));
        assertEquals(String.valueOf(Math.min(Integer.parseInt(result.group(1)), 999)), text(detail, R.id.pingSpeedTextView));
        // shown in Mbps, at most 999
        assertEquals(Math.min(Integer.parseInt(result.group(2)) / 1000.0, 999), Double.parseDouble(text(detail, R.id.downloadSpeedTextView)), 1);
        assertEquals(Math.min(Integer.parseInt(result.group(3)) / 1000.0, 999), Double.parseDouble(text(detail, R.id.uploadSpeedTextView)), 1);
    }

    @Test
    public void speedTestFailsUnpluggedThenRunsAgainAndIsDone() throws Exception {
        list.signedInHome();
        SRDetailActivity detail = detail(list);
        await(() -> detail.getString(R.string.smart_router_device_detail_speed_test_text).equals(text(detail, R.id.router_control_button)));

        // the router's WAN unplugged: it can't measure, and the page shows its tip, the result hidden
        ask("unplug_wan");
        detail.findViewById(R.id.router_control_button).performClick();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return detail.findViewById(R.id.testFaildTipTextView).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, detail.findViewById(R.id.testResultRelativeLayout).getVisibility());

        // plugged back, "test again" measures, and the rates come back
        ask("plug_wan");
        detail.findViewById(R.id.button_test_again).performClick();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return detail.findViewById(R.id.button_done).isEnabled();
        });
        assertTrue(CloudStandIn.logged(ROUTER + " speed test latency"));
        assertEquals(View.GONE, detail.findViewById(R.id.testFaildTipTextView).getVisibility());
        assertEquals(detail.getString(R.string.smart_router_device_detail_speed_test_result), text(detail, R.id.titleTextView));
        assertTrue(Double.parseDouble(text(detail, R.id.downloadSpeedTextView)) > 0);

        // Done: back to the router's detail
        detail.findViewById(R.id.button_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SRDetailFragment);
    }
}
