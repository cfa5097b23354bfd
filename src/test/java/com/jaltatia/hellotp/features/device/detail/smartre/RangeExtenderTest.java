package com.jaltatia.hellotp.features.device.detail.smartre;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.device.devicelist.item.smartre.SmartREListItemView;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 12 from the signed-in start: the range extender's row in the home list opens its detail
 * screen, which shows the extender stand-in's networks and clients; its network and its plug
 * switched off there, and its LED switched off on its settings page, are off on the stand-in.
 */
@RunWith(HostTestRunner.class)
public class RangeExtenderTest {

    private static final int EXTENDER = 19040;

    private final DeviceListTest list = new DeviceListTest();

    private static String text(SmartREDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void extendersRowOpensItsDetailWhoseSwitchesTurnItsWifiPlugAndLedOff() throws Exception {
        list.signedInHome();
        // its own row, its plug on
        View row = list.awaitRow("Upstairs extender", DeviceListTest::on);
        assertTrue(row instanceof SmartREListItemView);
        row.performClick();
        Intent next = SignInSteps.awaitStartedActivity();
        assertEquals(SmartREDetailActivity.class.getName(), next.getComponent().getClassName());
        SmartREDetailActivity detail = Robolectric.buildActivity(SmartREDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Upstairs extender", text(detail, R.id.device_title));

        // the network tab: the extended networks of both bands and the clients on them
        detail.findViewById(R.id.networkTab).performClick();
        await(() -> "3".equals(text(detail, R.id.clients_num)) && "Home_EXT".equals(text(detail, R.id.down_link_2_g_name))
                && "Home_EXT5G".equals(text(detail, R.id.down_link_5_g_name)));
        View network = detail.findViewById(R.id.network_power_button);
        assertTrue(((DevicePowerButtonView) network).isChecked());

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
        next = SignInSteps.awaitStartedActivity();
        assertEquals(DeviceSettingActivity.class.getName(), next.getComponent().getClassName());
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View led = settings.findViewById(R.id.led_switch);
        await(() -> ((Checkable) led).isChecked());
        led.performClick();
        await(() -> shows(EXTENDER, "\"led_status\":\"OFF\""));
    }
}
