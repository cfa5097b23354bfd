package com.jaltatia.hellotp.features.manualwansetup;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static com.jaltatia.hellotp.features.device.schedule.ScheduleTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltatia.hellotp.features.device.detail.smartiotrouter.SRDetailActivity;
import com.jaltatia.hellotp.features.device.detail.smartiotrouter.SmartRouterTest;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import start.HostTestRunner;

/**
 * Job 12, the router's WAN set-up from the signed-in start: the router's row, its detail, its settings and their
 * internet panel open the set-up, whose static IP type and addresses the router stand-in keeps; reopened, the set-up
 * has the router's type chosen. The address and MAC checks refuse a wrong entry with the screen's own message.
 */
@RunWith(HostTestRunner.class)
public class RouterWanSetupTest {

    private final DeviceListTest list = new DeviceListTest();

    /** The router stand-in's WAN settings, asked over its port as the app's LAN client asks. */
    static String wanConfig() {
        return SmartRouterTest.ask("get_wan_config");
    }

    /** The router's settings page, from the home's row and the detail's settings. */
    DeviceSettingActivity routerSettings() throws Exception {
        list.signedInHome();
        list.awaitRow("Home router", row -> row.findViewById(R.id.network_status_info).getVisibility() == View.VISIBLE)
                .performClick();
        SRDetailActivity detail = next(SRDetailActivity.class);
        detail.findViewById(R.id.device_setting).performClick();
        return next(DeviceSettingActivity.class);
    }

    static FendaRexSetupActivity openWanSetup(DeviceSettingActivity settings) throws Exception {
        settings.findViewById(R.id.internet_setting_panel).performClick();
        return next(FendaRexSetupActivity.class);
    }

    /** Chooses the type at the list's position (DHCP, static IP, PPPoE, L2TP, PPTP) and goes on. */
    static void choose(FendaRexSetupActivity setup, int position, boolean cloneMac) {
        ListView types = setup.findViewById(R.id.list);
        types.performItemClick(types.getAdapter().getView(position, null, types), position, position);
        if (cloneMac) {
            setup.findViewById(R.id.check_box).performClick();
        }
        tap(setup, R.id.choose_type_next_button);
    }

    static void type(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void typeAddresses(Activity setup, String ip) {
        type(setup, R.id.ip_address, ip);
        type(setup, R.id.subnet_mask, "255.255.255.0");
        type(setup, R.id.default_gateway, "192.168.1.1");
        type(setup, R.id.primary_dns, "192.168.1.1");
    }

    @Test
    public void staticIpSavedOnTheRouterAndChosenWhenReopened() throws Exception {
        DeviceSettingActivity settings = routerSettings();
        FendaRexSetupActivity setup = openWanSetup(settings);
        assertEquals(0, ((ListView) setup.findViewById(R.id.list)).getCheckedItemPosition());

        choose(setup, 1, false);
        typeAddresses(setup, "192.168.1.20");
        tap(setup, R.id.static_next_button);
        await(() -> wanConfig().contains("<gateway>192.168.1.1</gateway><ip_address>192.168.1.20</ip_address>"
                + "<ip_mode>STATIC</ip_mode><mac_clone_type>DEFAULT</mac_clone_type><primary_dns>192.168.1.1</primary_dns>"
                + "<subnet_mask>255.255.255.0</subnet_mask><wan_type>STATIC</wan_type>"));
        await(setup::isFinishing);

        // reopened, the router's type is chosen: a list load begun before the save may first bring the router's
        // older state back, until the list's next load
        for (int i = 0; i < 10 && !reopenedWithStaticIp(settings); i++) {
            list.awaitRow("Home router", row -> true);
        }
        assertTrue(reopenedWithStaticIp(settings));
    }

    /** Whether the WAN set-up, opened again from the settings, has the static IP type chosen; it is closed again. */
    static boolean reopenedWithStaticIp(DeviceSettingActivity settings) throws Exception {
        FendaRexSetupActivity reopened = openWanSetup(settings);
        reopened.finish();
        return ((ListView) reopened.findViewById(R.id.list)).getCheckedItemPosition() == 1;
    }

    @Test
    public void wrongAddressAndMacRefusedWithTheScreensMessage() throws Exception {
        FendaRexSetupActivity setup = openWanSetup(routerSettings());
        choose(setup, 1, true);

        // an address out of range: refused, the field named, nothing sent
        typeAddresses(setup, "192.168.1.300");
        tap(setup, R.id.static_next_button);
        assertEquals(setup.getString(R.string.static_ip_incorrect_input_error_message, setup.getString(R.string.static_ip_setup_ip_address)),
                ShadowToast.getTextOfLatestToast());
        assertTrue(setup.findViewById(R.id.ip_address).hasFocus());
        assertTrue(setup.findViewById(R.id.mac_to_be_clone) == null);

        // mended, the MAC clone step follows: a MAC without colons is refused, a whole one sent
        type(setup, R.id.ip_address, "192.168.1.20");
        tap(setup, R.id.static_next_button);
        type(setup, R.id.mac_to_be_clone, "0A1B2C3D4E5F");
        tap(setup, R.id.clone_mac_action_button);
        assertEquals(setup.getString(R.string.static_ip_incorrect_input_error_message, setup.getString(R.string.wan_manual_setup_input_cell_text)),
                ShadowToast.getTextOfLatestToast());
        assertFalse(wanConfig().contains("STATIC"));
        type(setup, R.id.mac_to_be_clone, "0A:1B:2C:3D:4E:5F");
        tap(setup, R.id.clone_mac_action_button);
        await(() -> wanConfig().contains("<custom_mac>0A:1B:2C:3D:4E:5F</custom_mac>") && wanConfig().contains("<wan_type>STATIC</wan_type>"));
    }
}
