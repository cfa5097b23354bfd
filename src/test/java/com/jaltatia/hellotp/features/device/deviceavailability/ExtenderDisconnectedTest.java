package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.PlainExtenderSetupTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.jaltatia.hellotp.activity.REDetailActivity;
import com.jaltatia.hellotp.activity.REQuickSetupActivity;
import com.jaltatia.hellotp.activity.RENetworkDetailsActivity;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;

/**
 * Job 12, the plain range extender's uplink notice, from the start: after the set-up its home
 * network is gone from the networks the devices see (the device stand-in started again from a copy
 * of cloud.json), so the extender's uplink is on but not connected on either band; the dashboard,
 * refreshed from the stand-in, shows the disconnected notice in its position panel, whose tap shows
 * the disconnected dialog, and its View details opens the network details.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class ExtenderDisconnectedTest {

    @Test
    public void uplinkNetworkOffTheAirShowsTheDisconnectedNoticeWhoseTapOffersTheNetworkDetails() throws Exception {
        // set up on Home; then Home is gone from the networks the devices see (the smart extender's
        // uplink moved to the other; the plain extender keeps the login the set-up gave it)
        REQuickSetupActivity quick = PlainExtenderSetupTest.successDialog();
        CloudStandIn.restartDevicesWithCopy("cloud-extender-home-gone", data -> {
            data.getAsJsonArray("wifi").remove(0);
            data.getAsJsonArray("extenders").get(0).getAsJsonObject().addProperty("password", "ext-secret");
            data.getAsJsonArray("devices").forEach(d -> {
                JsonObject extender = d.getAsJsonObject().getAsJsonObject("extender");
                if (extender != null) {
                    extender.addProperty("uplink", "Neighbours");
                }
            });
        });
        REDetailActivity detail = PlainExtenderSetupTest.finishWithoutOtherBand(quick);
        View panel = detail.findViewById(R.id.position_layout);
        TextView desc = detail.findViewById(R.id.position_desc);
        await(() -> panel.isShown() && detail.getString(R.string.dash_status_disconnected).equals(desc.getText().toString()));

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        panel.performClick();
        idle();
        Fragment dashboard = detail.getSupportFragmentManager().findFragmentById(R.id.content);
        ((DialogFragment) dashboard.getChildFragmentManager().findFragmentByTag("DashboardFragment.TAG_RE_DISCONNECTED_DIALOG_FRAGMENT"))
                .requireDialog().findViewById(R.id.view_detail_button).performClick();
        assertEquals(RENetworkDetailsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
