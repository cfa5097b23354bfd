package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.open;
import static com.jaltatia.hellotp.features.device.deviceavailability.PlainExtenderSetupTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.BraleRixActivity;
import com.jaltatia.hellotp.activity.REDetailActivity;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.HostTestRunner;
import start.QueuedWork;

/**
 * Job 12, the plain range extender's location assistant, from the start: the extender stand-in
 * hears its uplink weakly (-75 dBm, in a copy of cloud.json), so the dashboard, refreshed from the
 * stand-in, shows the position panel; its tap, the extended network on, opens the location
 * assistant, which asks the stand-in its uplink's signal again and says it is too weak.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class ExtenderLocationTest {

    @Test
    public void weakUplinkShowsThePositionPanelWhoseTapSaysTooWeak() throws Exception {
        REDetailActivity detail = PlainExtenderSetupTest.dashboard("cloud-extender-weak", data -> data
                .getAsJsonArray("extenders").get(0).getAsJsonObject().getAsJsonObject("uplink").addProperty("rssi", -75));
        View panel = detail.findViewById(R.id.position_layout);
        await(() -> panel.isShown() && Boolean.TRUE.equals(detail.findViewById(R.id.device_switch).getTag()));
        assertEquals(detail.getString(R.string.re_device_detail_poor_signal),
                ((TextView) detail.findViewById(R.id.position_desc)).getText().toString());

        // the home opened the dashboard once for each LOGIN result of the row's login (its name
        // and its TASK_DONE): only what the tap opens counts
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        panel.performClick();
        BraleRixActivity assistant = open(BraleRixActivity.class);
        await(() -> assistant.findViewById(R.id.status_layout).isShown());
        assertEquals(assistant.getString(R.string.re_location_assistant_signal_too_weak),
                ((TextView) assistant.findViewById(R.id.location_assistant_title)).getText().toString());
        assertTrue(assistant.findViewById(R.id.signal_indicator_too_far).isShown());
    }
}
