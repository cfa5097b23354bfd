package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.open;
import static com.jaltatia.hellotp.features.device.deviceavailability.PlainExtenderSetupTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.BraleRixActivity;
import com.jaltatia.hellotp.activity.REDetailActivity;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.kasa_android.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;

/**
 * Job 12, the plain range extender's position panel, from the start: the extender stand-in hears
 * its uplink too strongly (-30 dBm, in a copy of cloud.json), so the dashboard shows the panel as
 * for a weak one; with the extended networks switched off, its tap asks to turn them on: OK turns
 * them on on the extender and opens the location assistant, which says the signal is too strong.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class ExtenderStrongSignalTest {

    @Test
    public void strongUplinkShowsThePanelWhoseTapWithTheNetworksOffTurnsThemOnAndSaysTooStrong() throws Exception {
        REDetailActivity detail = PlainExtenderSetupTest.dashboard("cloud-extender-strong", data -> data
                .getAsJsonArray("extenders").get(0).getAsJsonObject().getAsJsonObject("uplink").addProperty("rssi", -30));
        View panel = detail.findViewById(R.id.position_layout);
        View deviceSwitch = detail.findViewById(R.id.device_switch);
        await(() -> panel.isShown() && Boolean.TRUE.equals(deviceSwitch.getTag()));

        // the extended networks turned off (five minutes after the set-up), shown off after the
        // request's spinner and the next refresh
        ExtenderSwitchTest.switchOff(detail);
        await(() -> Boolean.FALSE.equals(deviceSwitch.getTag()) && panel.isShown());
        Fragment dashboard = detail.getSupportFragmentManager().findFragmentById(R.id.content);

        // the panel's tap asks to turn them on first; OK turns them on and opens the assistant
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        panel.performClick();
        idle();
        ((MessageDialog) ((DialogFragment) dashboard.getChildFragmentManager()
                .findFragmentByTag("DashboardFragment.TAG_RE_TURN_ON_LOCATION_ASSISTANT_DIALOG_FRAGMENT")).requireDialog())
                .getAcceptButton().performClick();
        BraleRixActivity assistant = open(BraleRixActivity.class);
        await(() -> CloudStandIn.logged("Hall extender downlink 2G on") && assistant.findViewById(R.id.status_layout).isShown());
        assertEquals(assistant.getString(R.string.re_location_assistant_signal_too_strong),
                ((TextView) assistant.findViewById(R.id.location_assistant_title)).getText().toString());
        assertTrue(assistant.findViewById(R.id.signal_indicator_too_close).isShown());
    }
}
