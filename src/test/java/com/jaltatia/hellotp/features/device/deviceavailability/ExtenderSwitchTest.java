package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.open;
import static com.jaltatia.hellotp.features.device.deviceavailability.PlainExtenderSetupTest.await;
import static com.jaltatia.hellotp.features.device.deviceavailability.PlainExtenderSetupTest.dashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.core.AppController;
import app.notify.Timeouts;

import com.jaltatia.hellotp.activity.REDetailActivity;
import com.jaltatia.hellotp.activity.RENetworkDetailsActivity;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;

import devices.app.AppDeviceUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;

/**
 * Job 12, the plain range extender's dashboard after its set-up: its extended-network switch turns
 * the extended networks off on the extender (after the turn-off prompt) and on again, and its
 * network panel opens the network details, which show the extender's uplink.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class ExtenderSwitchTest {

    @Test
    public void switchTurnsTheExtendedNetworkOffAndOnAndThePanelShowsTheUplink() throws Exception {
        REDetailActivity detail = dashboard();
        View deviceSwitch = detail.findViewById(R.id.device_switch);
        await(() -> Boolean.TRUE.equals(deviceSwitch.getTag()));

        // the switch tapped right after the set-up, which has just applied the extender's
        // configuration: it says so, and switching waits until five minutes have passed
        deviceSwitch.performClick();
        idle();
        Fragment dashboard = detail.getSupportFragmentManager().findFragmentById(R.id.content);
        DialogFragment info = (DialogFragment) dashboard.getChildFragmentManager().findFragmentByTag("DashboardFragment.TAG_INFO_DIALOG");
        assertEquals(detail.getString(R.string.setup_config_in_progress_title), ((MessageDialog) info.requireDialog()).getTitleView().getText().toString());
        info.dismiss();
        switchOff(detail);

        // tapped again (that change applied): on at once
        fiveMinutesOn();
        deviceSwitch.performClick();
        await(() -> CloudStandIn.logged("Hall extender downlink 2G on"));

        // the network panel: the details page shows the extender's uplink
        detail.findViewById(R.id.down_link_info_panel).performClick();
        RENetworkDetailsActivity details = open(RENetworkDetailsActivity.class);
        await(() -> "Home".equals(((TextView) details.findViewById(R.id.network_name_text_2g)).getText().toString()));
    }

    /**
     * Five minutes on, the dashboard's switch tapped: its turn-off prompt, OK: the extender switches
     * its networks off, and the switch shows off.
     */
    static void switchOff(REDetailActivity detail) throws Exception {
        View deviceSwitch = detail.findViewById(R.id.device_switch);
        Fragment dashboard = detail.getSupportFragmentManager().findFragmentById(R.id.content);
        fiveMinutesOn();
        deviceSwitch.performClick();
        idle();
        DialogFragment prompt = (DialogFragment) dashboard.getChildFragmentManager()
                .findFragmentByTag("DashboardFragment.TAG_RE_TURN_ON_OFF_DIALOG_FRAGMENT");
        ((MessageDialog) prompt.requireDialog()).getAcceptButton().performClick();
        await(() -> CloudStandIn.logged("Hall extender downlink 2G off"));
        // its request's spinner gives way after 20 s with a refresh (the app refreshes at most
        // every 30 s): the switch shows off
        Thread.sleep(30000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        await(() -> Boolean.FALSE.equals(deviceSwitch.getTag()) && deviceSwitch.isShown());
    }

    /** Five minutes on: the extender's last applied configuration is no longer in progress. */
    private static void fiveMinutesOn() {
        BrivaLorDeviceState state = (BrivaLorDeviceState) AppDeviceUtils.getDeviceContext(
                AppController.getInstance().getBrivaLorManager().getDeviceIndex()).getDeviceState();
        state.setApplyConfigTime(state.getApplyConfigTime() - Timeouts.CACHE_EXPIRY);
    }

}
