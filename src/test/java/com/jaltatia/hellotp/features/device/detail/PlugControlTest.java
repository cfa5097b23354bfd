package com.jaltatia.hellotp.features.device.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.base.classa.ClassADeviceDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.features.powerstats.smartplug.SmartPlugUsageActivity;
import com.jaltatia.kasa_android.R;
import com.midetec.tpcommon.tpclient.TPClientUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.core.AppController;
import devices.app.AppDeviceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 14 from the signed-in start: a plug turned off from the home list and on again from its
 * detail screen, each outlet of the power strip from its detail pages (the device stand-ins'
 * states change), and an outlet's usage screen with the power its stand-in reports; the plug's
 * and the strip's settings turn their LED off on the device, and an outlet is renamed from the
 * strip's settings.
 */
@RunWith(HostTestRunner.class)
public class PlugControlTest {

    private static final int PLUG = 19001;
    private static final int STRIP = 19002;

    private final DeviceListTest list = new DeviceListTest();

    @Before
    public void signedInHome() throws Exception {
        list.signedInHome();
    }

    /** The device stand-in's system info, asked over its port as the app's LAN client asks. */
    public static String sysinfo(int port) throws Exception {
        return ask(port, "{\"system\":{\"get_sysinfo\":{}}}");
    }

    /** The device stand-in's answer to a command, sent over its port as the app's LAN client sends it. */
    public static String ask(int port, String command) throws Exception {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            byte[] data = TPClientUtils.encode(command.getBytes(StandardCharsets.UTF_8));
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(data.length);
            out.write(data);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] reply = new byte[in.readInt()];
            in.readFully(reply);
            return new String(TPClientUtils.decode(reply), StandardCharsets.UTF_8);
        }
    }

    public static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    public static boolean shows(int port, String text) {
        return answers(port, "{\"system\":{\"get_sysinfo\":{}}}", text);
    }

    /** Whether the device stand-in's answer to the command holds the text (spaces aside); false while it can't be asked. */
    public static boolean answers(int port, String command, String text) {
        try {
            return ask(port, command).replace(" ", "").contains(text);
        } catch (Exception e) {
            return false;
        }
    }

    /** The row's tap, then the detail screen it starts. */
    private <T extends Activity> T open(String row, Class<T> screen) throws Exception {
        list.awaitRow(row, r -> true).performClick();
        return open(screen);
    }

    /** The screen started last, set up. */
    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        Intent next = SignInSteps.awaitStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void plugFromTheListAndItsDetailAndEachOutletOfTheStrip() throws Exception {
        list.awaitRow("Desk lamp", DeviceListTest::on).findViewById(R.id.device_switch).performClick();
        await(() -> shows(PLUG, "\"relay_state\":0"));

        DeviceDetailActivity plug = open("Desk lamp", DeviceDetailActivity.class);
        plug.findViewById(R.id.button_power).performClick();
        await(() -> shows(PLUG, "\"relay_state\":1"));
        // once the detail shows it on, the plug is still among the saved devices (not forgotten)
        View powerButton = plug.findViewById(R.id.button_power);
        await(() -> powerButton.getVisibility() == View.VISIBLE && ((Checkable) powerButton).isChecked());
        assertTrue(AppController.getInstance().getAppManager().getSavedDeviceEndpoints().stream()
                .anyMatch(d -> "8006A1B2C3D4E5F60718293A4B5C6D7E8F900001".equals(d.getDeviceId())));

        // an outlet's row opens the strip's detail (the strip has no row of its own)
        ClassADeviceDetailActivity strip = open("Television", ClassADeviceDetailActivity.class);
        ViewPager pages = strip.findViewById(R.id.view_pager);
        assertEquals(3, pages.getAdapter().getCount());
        String[] turned = {"\"id\":\"8006A1B2C3D4E5F60718293A4B5C6D7E8F90000200\",\"state\":0",
                "\"id\":\"8006A1B2C3D4E5F60718293A4B5C6D7E8F90000201\",\"state\":1",
                "\"id\":\"8006A1B2C3D4E5F60718293A4B5C6D7E8F90000202\",\"state\":0"};
        for (int i = 0; i < 3; i++) {
            pages.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = (Fragment) pages.getAdapter().instantiateItem(pages, i);
            page.requireView().findViewById(R.id.button_power).performClick();
            String state = turned[i];
            await(() -> shows(STRIP, state));
        }

        // the outlet turned on (the second): its usage screen shows the power the stand-in draws
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).requireView().findViewById(R.id.button_runtime).performClick();
        Intent usage = SignInSteps.awaitStartedActivity();
        assertEquals(SmartPlugUsageActivity.class.getName(), usage.getComponent().getClassName());
        SmartPlugUsageActivity energy = Robolectric.buildActivity(SmartPlugUsageActivity.class, usage).setup().get();
        TextView power = energy.findViewById(R.id.current_power);
        await(() -> "60.0".equals(power.getText().toString()));
        assertEquals("0.00", ((TextView) energy.findViewById(R.id.today_total_consumption)).getText().toString());
    }

    /** The settings screen of the detail's settings icon: its LED switch shows the LED on, and turns it off on the device. */
    private static DeviceSettingActivity ledTurnedOffFromTheSettings(Activity detail, int port) throws Exception {
        detail.findViewById(R.id.image_nav_action_icon).performClick();
        DeviceSettingActivity settings = open(DeviceSettingActivity.class);
        CompoundButton led = settings.findViewById(R.id.component_view_led).findViewById(R.id.switch_view);
        await(() -> led.isShown() && led.isChecked());
        led.performClick();
        await(() -> shows(port, "\"led_off\":1"));
        await(() -> led.isShown() && !led.isChecked());
        return settings;
    }

    @Test
    public void plugAndStripSettingsShowTheLedAndTurnItOffOnTheDevice() throws Exception {
        ledTurnedOffFromTheSettings(open("Desk lamp", DeviceDetailActivity.class), PLUG);
        DeviceSettingActivity settings = ledTurnedOffFromTheSettings(open("Television", ClassADeviceDetailActivity.class), STRIP);

        // an outlet's row in the strip's settings opens its name screen: the name typed there reaches that outlet
        ViewGroup outlets = settings.findViewById(R.id.view_name_icon_row_container);
        for (int i = 0; i < outlets.getChildCount(); i++) {
            TextView name = outlets.getChildAt(i).findViewById(R.id.text_control_name);
            if (name != null && "Speakers".contentEquals(name.getText())) {
                outlets.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) settings.findViewById(R.id.text_device_name)).setText("Soundbar");
        settings.onBackPressed();
        await(() -> shows(STRIP, "\"id\":\"8006A1B2C3D4E5F60718293A4B5C6D7E8F90000201\",\"state\":0,\"alias\":\"Soundbar\""));
        // once the app has the new name, the outlet is among the saved devices with it (not forgotten)
        String outlet = "8006A1B2C3D4E5F60718293A4B5C6D7E8F90000201";
        await(() -> "Soundbar".equals(AppDeviceUtils.getDeviceContext(outlet).getDeviceAlias()));
        assertTrue(AppController.getInstance().getAppManager().getSavedDeviceEndpoints().stream()
                .anyMatch(d -> outlet.equals(d.getDeviceId()) && "Soundbar".equals(d.getDeviceAlias())));
    }
}
