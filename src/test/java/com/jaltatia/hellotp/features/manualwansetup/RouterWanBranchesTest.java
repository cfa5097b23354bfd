package com.jaltatia.hellotp.features.manualwansetup;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static com.jaltatia.hellotp.features.manualwansetup.RouterWanSetupTest.choose;
import static com.jaltatia.hellotp.features.manualwansetup.RouterWanSetupTest.openWanSetup;
import static com.jaltatia.hellotp.features.manualwansetup.RouterWanSetupTest.tap;
import static com.jaltatia.hellotp.features.manualwansetup.RouterWanSetupTest.type;
import static com.jaltatia.hellotp.features.manualwansetup.RouterWanSetupTest.typeAddresses;
import static com.jaltatia.hellotp.features.manualwansetup.RouterWanSetupTest.wanConfig;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.features.manualwansetup.pptpandl2dp.FendaRexSetupPPTPAndL2DP;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import start.HostTestRunner;

/**
 * Job 12, the router's WAN set-up's other branches from the signed-in start, through the screens RouterWanSetupTest
 * walks: PPPoE sends its user and password, the tunnels (L2TP, PPTP) their server and credentials with a static or
 * dynamic address, each kept by the router stand-in; a missing field is refused with the form's own message.
 */
@RunWith(HostTestRunner.class)
public class RouterWanBranchesTest {

    @Test
    public void pppoeAndTunnelBranchesSendTheirFieldsAnEmptyOneRefused() throws Exception {
        DeviceSettingActivity settings = new RouterWanSetupTest().routerSettings();
        FendaRexSetupActivity setup = openWanSetup(settings);

        // PPPoE: without a password refused with the form's message, nothing sent; then its user and password
        choose(setup, 2, false);
        type(setup, R.id.username, "dsl-user");
        tap(setup, R.id.pppoe_action_button);
        assertEquals("Please input valid username and password.", ShadowToast.getTextOfLatestToast());
        assertFalse(wanConfig().contains("PPPOE"));
        type(setup, R.id.password, "dsl-pass");
        tap(setup, R.id.pppoe_action_button);
        await(() -> wanConfig().contains("<password>dsl-pass</password>") && wanConfig().contains("<username>dsl-user</username>")
                && wanConfig().contains("<wan_type>PPPOE</wan_type>"));
        await(setup::isFinishing);

        // L2TP with a static address: the tunnel's form, then the address page
        FendaRexSetupActivity l2tp = openWanSetup(settings);
        choose(l2tp, 3, false);
        type(l2tp, R.id.server_name, "vpn.example.net");
        type(l2tp, R.id.username, "l2tp-user");
        type(l2tp, R.id.password, "l2tp-pass");
        // the form's own list (the type list stays under it)
        ListView modes = l2tp.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FendaRexSetupPPTPAndL2DP)
                .findFirst().get().requireView().findViewById(R.id.list);
        modes.performItemClick(modes.getAdapter().getView(1, null, modes), 1, 1);
        tap(l2tp, R.id.pptp_l2dp_action_button);
        typeAddresses(l2tp, "10.0.0.20");
        tap(l2tp, R.id.static_next_button);
        await(() -> wanConfig().contains("<ip_address>10.0.0.20</ip_address><ip_mode>STATIC</ip_mode>")
                && wanConfig().contains("<server_ip>vpn.example.net</server_ip>") && wanConfig().contains("<wan_type>L2TP</wan_type>"));
        await(l2tp::isFinishing);

        // PPTP with a dynamic address: sent from the tunnel's form; a blank server is refused first
        FendaRexSetupActivity pptp = openWanSetup(settings);
        choose(pptp, 4, false);
        type(pptp, R.id.username, "pptp-user");
        type(pptp, R.id.password, "pptp-pass");
        type(pptp, R.id.server_name, " ");
        tap(pptp, R.id.pptp_l2dp_action_button);
        assertEquals("Please input valid username and password.", ShadowToast.getTextOfLatestToast());
        assertTrue(wanConfig().contains("<wan_type>L2TP</wan_type>"));
        type(pptp, R.id.server_name, "10.8.0.1");
        tap(pptp, R.id.pptp_l2dp_action_button);
        await(() -> wanConfig().contains("<ip_mode>DHCP</ip_mode>") && wanConfig().contains("<server_ip>10.8.0.1</server_ip>")
                && wanConfig().contains("<username>pptp-user</username>") && wanConfig().contains("<wan_type>PPTP</wan_type>"));
        await(pptp::isFinishing);
    }
}
