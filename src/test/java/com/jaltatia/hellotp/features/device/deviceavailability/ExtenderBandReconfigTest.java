package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.PlainExtenderSetupTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.notify.Timeouts;

import com.jaltatia.hellotp.activity.REDetailActivity;
import com.jaltatia.hellotp.activity.RENetworkDetailsActivity;
import com.jaltatia.hellotp.activity.REReconfigActivity;
import com.jaltatia.hellotp.fragment.SetupSelectNetworkFragment;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.kasa_android.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;

/**
 * Job 12, the plain range extender's network details: the action icon of the band not
 * extended (5 GHz) opens the reconfiguration of that band, which extends it on the extender; back
 * on the details page, the band shows the network it extends. The icon of an extended band asks
 * first while it is the only one extended, and opens its reconfiguration at once once both are;
 * that of 2.4 GHz, given the network it extends, sends the extender only the band's switches.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class ExtenderBandReconfigTest {

    @Test
    public void fiveGigahertzIconExtendsTheBandAndTheDetailsShowIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        REDetailActivity detail = PlainExtenderSetupTest.dashboard();

        // the network details: Home on 2.4 GHz, 5 GHz not extended
        detail.findViewById(R.id.down_link_info_panel).performClick();
        idle();
        ActivityController<RENetworkDetailsActivity> details = Robolectric.buildActivity(
                RENetworkDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TextView name5g = details.get().findViewById(R.id.network_name_text_5g);
        long refreshed = System.currentTimeMillis();
        await(() -> "Home".equals(((TextView) details.get().findViewById(R.id.network_name_text_2g)).getText().toString()));
        assertEquals(app.getString(R.string.network_details_not_extended), name5g.getText().toString());

        // the 2.4 GHz icon, its band the only one extended: a confirmation first; cancel keeps the
        // page and sends the extender nothing, OK opens the reconfiguration of 2.4 GHz
        int extenderLines = extenderLines();
        shadowOf(app).clearNextStartedActivities();
        details.get().findViewById(R.id.action_icon_2g).performClick();
        idle();
        assertEquals(app.getString(R.string.alert_may_lose_connection), confirmation(details).getMessageView().getText().toString());
        confirmation(details).getCancelButton().performClick();
        idle();
        assertNull(details.get().getSupportFragmentManager().findFragmentById(R.id.content).getChildFragmentManager()
                .findFragmentByTag("RENetworkDetailsFragment.TAG_RECONFIGURE_BAND_DIALOG"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(details.get().isFinishing());
        assertEquals(extenderLines, extenderLines());
        details.get().findViewById(R.id.action_icon_2g).performClick();
        idle();
        confirmation(details).getAcceptButton().performClick();
        idle();
        Intent intent2g = shadowOf(app).getNextStartedActivity();
        assertEquals(REReconfigActivity.class.getName(), intent2g.getComponent().getClassName());
        assertEquals("2G", intent2g.getStringExtra(REReconfigActivity.ARGS_WIRELESS_BAND));
        assertEquals("50:C7:BF:00:35:01", intent2g.getStringExtra(REReconfigActivity.ARGS_MAC_ADDRESS));

        // its walk: the scan offers Home; the network and password it already has change nothing,
        // so the extender is sent only the band's switches (no set_ssid_uplink or _downlink)
        details.pause().stop();
        int sent = CloudStandIn.log().length();
        REReconfigActivity reconfig2g = Robolectric.buildActivity(REReconfigActivity.class, intent2g).setup().get();
        await(() -> CloudStandIn.logged("Hall extender scanned 2G"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        await(() -> reconfig2g.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SetupSelectNetworkFragment);
        assertEquals("Home", ((TextView) reconfig2g.findViewById(R.id.ssid)).getText().toString());
        ((TextView) reconfig2g.findViewById(R.id.password_edit)).setText("HomeWifi123");
        reconfig2g.findViewById(R.id.continue_button).performClick();
        await(() -> ExtenderOtherBandTest.dialog(reconfig2g) != null);
        assertEquals("Home " + app.getString(R.string.setup_success_now_extended) + " Home_EXT.",
                ((TextView) ExtenderOtherBandTest.dialog(reconfig2g).findViewById(R.id.sp_config_status)).getText().toString());
        String log = CloudStandIn.log().substring(sent);
        assertTrue(log.contains("Hall extender uplink 2G on") && log.contains("Hall extender downlink 2G on"));
        assertFalse(log.contains("Hall extender uplink 2G joined") || log.contains("Hall extender downlink 2G is"));
        ExtenderOtherBandTest.dialog(reconfig2g).findViewById(R.id.config_succeed_done).performClick();
        idle();
        assertTrue(reconfig2g.isFinishing());
        details.restart().resume();
        refreshed = System.currentTimeMillis();

        // the 5 GHz action icon: the reconfiguration opens for that band and the extender's address
        details.get().findViewById(R.id.action_icon_5g).performClick();
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(REReconfigActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5G", intent.getStringExtra(REReconfigActivity.ARGS_WIRELESS_BAND));
        assertEquals("50:C7:BF:00:35:01", intent.getStringExtra(REReconfigActivity.ARGS_MAC_ADDRESS));
        details.pause().stop();
        REReconfigActivity reconfig = ExtenderOtherBandTest.extendFiveGigahertz(intent);

        // Done ends it, back on the details page: 5 GHz extends Home, as the extender now answers
        ExtenderOtherBandTest.dialog(reconfig).findViewById(R.id.config_succeed_done).performClick();
        idle();
        assertTrue(reconfig.isFinishing());
        // (on a device the band's scan and the set-up's wait take longer than the page's refresh
        // interval; here they pass on Robolectric's clock, so the rest of it passes here)
        Thread.sleep(Math.max(0, refreshed + Timeouts.NETWORK_REFRESH_INTERVAL - System.currentTimeMillis()));
        details.restart().resume();
        await(() -> "Home".equals(name5g.getText().toString()));

        // both bands extended now: the 5 GHz icon opens its reconfiguration at once, unconfirmed
        details.get().findViewById(R.id.action_icon_5g).performClick();
        idle();
        assertNull(details.get().getSupportFragmentManager().findFragmentById(R.id.content).getChildFragmentManager()
                .findFragmentByTag("RENetworkDetailsFragment.TAG_RECONFIGURE_BAND_DIALOG"));
        assertEquals("5G", shadowOf(app).getNextStartedActivity().getStringExtra(REReconfigActivity.ARGS_WIRELESS_BAND));
    }

    /** The details page's confirmation before a band's reconfiguration, once shown. */
    private static MessageDialog confirmation(ActivityController<RENetworkDetailsActivity> details) {
        return (MessageDialog) ((DialogFragment) details.get().getSupportFragmentManager().findFragmentById(R.id.content)
                .getChildFragmentManager().findFragmentByTag("RENetworkDetailsFragment.TAG_RECONFIGURE_BAND_DIALOG"))
                .requireDialog();
    }

    /** How many lines the extender's stand-in has logged: it logs each change it is sent. */
    private static int extenderLines() throws Exception {
        return CloudStandIn.log().split("Hall extender", -1).length;
    }
}
