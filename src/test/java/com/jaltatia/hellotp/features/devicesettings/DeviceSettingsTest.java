package com.jaltatia.hellotp.features.devicesettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.hellotp.features.device.detail.PlugControlTest;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.deviceportrait.DevicePortraitRepository;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.kasa_android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import app.core.AppController;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 28 from the signed-in start: the desk lamp plug's settings, opened from its detail screen;
 * another icon picked from its name screen and kept on the phone, its name changed on the device
 * stand-in and shown in the home list (an empty name gets the screen's own check first), and its
 * device info with the stand-in's model, firmware and MAC. The wall switch, reached through the
 * cloud: renamed from its own name screen, and its device info with the MAC the cloud lists.
 */
@RunWith(HostTestRunner.class)
public class DeviceSettingsTest {

    private static final int PLUG = 19001;
    private static final int SWITCH = 19021;

    private final DeviceListTest list = new DeviceListTest();

    @Before
    public void signedInHome() throws Exception {
        list.signedInHome();
    }

    private static String value(View parent, int row) {
        return ((TextView) parent.findViewById(row).findViewById(R.id.text_control_value)).getText().toString();
    }

    /** The row's tap, its detail screen's settings icon, then the settings screen it starts. */
    private DeviceSettingActivity settingsOf(String row) throws Exception {
        list.awaitRow(row, r -> true).performClick();
        Intent detail = SignInSteps.awaitStartedActivity();
        DeviceDetailActivity device = Robolectric.buildActivity(DeviceDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        device.findViewById(R.id.image_nav_action_icon).performClick();
        Intent next = SignInSteps.awaitStartedActivity();
        assertEquals(DeviceSettingActivity.class.getName(), next.getComponent().getClassName());
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void plugIconPickedRenamedAfterTheEmptyNameCheckAndItsDeviceInfo() throws Exception {
        DeviceSettingActivity settings = settingsOf("Desk lamp");
        View page = settings.findViewById(R.id.view_device_name_and_icon);
        assertEquals("Desk lamp", ((TextView) page.findViewById(R.id.text_control_name)).getText().toString());

        // the name screen's icon opens the icon page: the lamp icon picked and confirmed is kept for
        // the device (read as the row's icon reads it), and the page goes back to the name screen
        page.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.device_icon_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) settings.findViewById(R.id.grid_image_icons)).getChildAt(1).performClick();
        settings.findViewById(R.id.button_primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("icon_lamp", new DevicePortraitRepository(settings).getPortrait(AppController.getInstance()
                .getDeviceManager().getDeviceContext(settings.getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID"))).getPortraitName());

        // the name screen: an empty name is refused with the screen's message, then a new name saved
        TextView name = settings.findViewById(R.id.text_device_name);
        name.setText("");
        TextInputLayout input = settings.findViewById(R.id.text_input_layout_name);
        assertEquals(settings.getString(R.string.set_child_name_empty_error_message), String.valueOf(input.getError()));
        name.setText("Reading lamp");
        settings.onBackPressed();
        PlugControlTest.await(() -> PlugControlTest.shows(PLUG, "\"alias\":\"Readinglamp\""));
        PlugControlTest.await(() -> settings.findViewById(R.id.text_device_name) == null);
        assertEquals("Reading lamp", ((TextView) settings.findViewById(R.id.view_device_name_and_icon)
                .findViewById(R.id.text_control_name)).getText().toString());

        // device info: the stand-in's model and firmware, its MAC as the SDK formats it (colons)
        settings.findViewById(R.id.view_device_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View info = settings.findViewById(R.id.component_view_device_info);
        assertEquals("HS100(US)", value(info, R.id.layout_model_view));
        assertEquals("1.0.0 Build 240101 Rel.000000", value(info, R.id.layout_firmware_version_view));
        assertEquals("50:C7:BF:00:00:01", value(info, R.id.layout_mac_address_view));

        // the home list shows the new name
        list.awaitRow("Reading lamp", row -> true);
    }

    @Test
    public void switchReachedThroughTheCloudRenamedAndItsDeviceInfoShowsTheMacTheCloudLists() throws Exception {
        DeviceSettingActivity settings = settingsOf("Porch light");
        settings.findViewById(R.id.view_device_name_and_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) settings.findViewById(R.id.text_device_name)).setText("Front porch");
        settings.onBackPressed();
        PlugControlTest.await(() -> PlugControlTest.shows(SWITCH, "\"alias\":\"Frontporch\""));
        PlugControlTest.await(() -> settings.findViewById(R.id.text_device_name) == null);

        settings.findViewById(R.id.view_device_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50:C7:BF:00:00:21", value(settings.findViewById(R.id.component_view_device_info), R.id.layout_mac_address_view));
    }
}
