package com.jaltatia.hellotp.features.device.detail;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static com.jaltatia.hellotp.features.device.detail.dimmer.DimmerSwitchTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppController;

import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.light_old.SmartBulbDetailActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.devicesettings.smartbulb_old.SBDefaultStateActivity;
import com.jaltatia.hellotp.features.devicesettings.smartbulb_old.SBDeviceSettingActivity;
import com.jaltatia.hellotp.features.devicesettings.smartbulb_old.SBSelectDefaultStateActivity;
import com.jaltatia.hellotp.features.lorletec.LorleTecActivity;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.ui.ColorGradientView;
import com.jaltatia.hellotp.ui.NumberSeekBar;
import com.jaltatia.hellotp.ui.WhiteGradientView;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 15 from the signed-in start (the bulb given two presets): the colour bulb's row turns it off with its switch and on again
 * with a preset from its preset panel (the bulb stand-in's light state changes each time), and its
 * tap opens the bulb's detail screen, which shows it and turns it off, and sets its brightness, colour and colour temperature.
 * The light strip's detail opens its lighting effects.
 */
@RunWith(HostTestRunner.class)
public class LightControlTest {

    private static final int BULB = 19003;
    private static final String BULB_ID = "8012A1B2C3D4E5F60718293A4B5C6D7E8F900003";
    private static final int STRIP = 19008;

    private final DeviceListTest list = new DeviceListTest();

    @Before
    public void signedInHome() throws Exception {
        CloudStandIn.startWithDeviceKey(BULB_ID, "presets", "[{\"index\": 0, \"hue\": 0, \"saturation\": 0,"
                + " \"color_temp\": 2700, \"brightness\": 50}, {\"index\": 1, \"hue\": 240, \"saturation\": 100,"
                + " \"color_temp\": 0, \"brightness\": 100}]");
        list.signIn();
    }

    /** A field of the bulb stand-in's light state, as its system info gives it. */
    private static int light(String field) {
        try {
            return new JSONObject(PlugControlTest.sysinfo(BULB)).getJSONObject("system").getJSONObject("get_sysinfo")
                    .getJSONObject("light_state").optInt(field, -1);
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void bulbFromItsRow() throws Exception {
        list.awaitRow("Living room", DeviceListTest::on).findViewById(R.id.device_switch).performClick();
        await(() -> light("on_off") == 0);

        // the row's preset panel: the second preset turns the bulb on in its colour
        View row = list.awaitRow("Living room", r -> !DeviceListTest.on(r));
        row.findViewById(R.id.status_layout).performClick();
        ((View) row.findViewById(R.id.view_device_lb_item_preferered_1).getParent()).performClick();
        await(() -> light("on_off") == 1 && light("hue") == 240 && light("saturation") == 100
                && light("color_temp") == 0 && light("brightness") == 100);

        // the bulb (firmware older than the new screens' 1.5.3) opens the bulb detail screen, which shows its name,
        // on and brightness; its power button turns it off
        list.awaitRow("Living room", DeviceListTest::on).performClick();
        Intent next = SignInSteps.awaitStartedActivity();
        assertEquals(SmartBulbDetailActivity.class.getName(), next.getComponent().getClassName());
        SmartBulbDetailActivity detail = Robolectric.buildActivity(SmartBulbDetailActivity.class, next).setup().get();
        await(() -> detail.findViewById(R.id.device_title) != null
                && "Living room".equals(((TextView) detail.findViewById(R.id.device_title)).getText().toString())
                && ((DevicePowerButtonView) detail.findViewById(R.id.device_power_button)).isChecked()
                && ((NumberSeekBar) detail.findViewById(R.id.brightnessBar)).getNumber() == 100);
        detail.findViewById(R.id.device_switch).performClick();
        await(() -> light("on_off") == 0);
    }

    @Test
    public void brightnessColourAndWhiteFromTheBulbDetail() throws Exception {
        // the detail's brightness bar: a tap a quarter of the way along it
        list.awaitRow("Living room", DeviceListTest::on).performClick();
        SmartBulbDetailActivity detail = open(SmartBulbDetailActivity.class);
        await(() -> detail.findViewById(R.id.brightnessBar) != null);
        NumberSeekBar brightness = detail.findViewById(R.id.brightnessBar);
        await(() -> ((DevicePowerButtonView) detail.findViewById(R.id.device_power_button)).isChecked()
                && brightness.getNumber() == 80 && brightness.getWidth() > 0);
        touch(brightness, MotionEvent.ACTION_DOWN, brightness.getWidth() / 4f, brightness.getHeight() / 2f);
        touch(brightness, MotionEvent.ACTION_UP, brightness.getWidth() / 4f, brightness.getHeight() / 2f);
        int level = brightness.getNumber();
        assertNotEquals(80, level);
        await(() -> light("brightness") == level);

        // the colour tab's panel: a swipe from its left edge to a third of its width, half way down
        detail.findViewById(R.id.colorTab).performClick();
        ColorGradientView colour = detail.findViewById(R.id.colorPanel);
        await(() -> colour.isShown() && colour.getWidth() > 0);
        touch(colour, MotionEvent.ACTION_DOWN, 0, colour.getHeight() / 2f);
        touch(colour, MotionEvent.ACTION_UP, colour.getWidth() / 3f, colour.getHeight() / 2f);
        int hue = colour.getCurrentHue();
        int saturation = colour.getCurrentSaturation();
        await(() -> light("hue") == hue && light("saturation") == saturation && light("color_temp") == 0
                && light("brightness") == level);

        // the white tab's panel: a tap in its middle picks a colour temperature and clears the colour
        detail.findViewById(R.id.whiteTab).performClick();
        WhiteGradientView white = detail.findViewById(R.id.whiteLightPanel);
        await(() -> white.isShown() && white.getWidth() > 0);
        touch(white, MotionEvent.ACTION_DOWN, white.getWidth() / 2f, white.getHeight() / 2f);
        touch(white, MotionEvent.ACTION_UP, white.getWidth() / 2f, white.getHeight() / 2f);
        int temperature = white.getCurrentColorTemp();
        assertNotEquals(2700, temperature);
        await(() -> light("color_temp") == temperature && light("hue") == 0 && light("saturation") == 0
                && light("brightness") == level);
    }

    /** The bulb stand-in's default state (soft_on: turned on from the app), as get_default_behavior gives it. */
    private static JSONObject appOnDefault() {
        try {
            return new JSONObject(PlugControlTest.ask(BULB, "{\"smartlife.iot.smartbulb.lightingservice\":"
                    + "{\"get_default_behavior\":{}}}")).getJSONObject("smartlife.iot.smartbulb.lightingservice")
                    .getJSONObject("get_default_behavior").getJSONObject("soft_on");
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static <T extends android.app.Activity> T open(Class<T> type) throws Exception {
        Intent next = SignInSteps.awaitStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void defaultStateFromTheBulbSettings() throws Exception {
        // the detail's settings icon, the settings' default states row: both defaults are the bulb's last state
        list.awaitRow("Living room", DeviceListTest::on).performClick();
        SmartBulbDetailActivity detail = open(SmartBulbDetailActivity.class);
        await(() -> detail.findViewById(R.id.device_setting) != null);
        detail.findViewById(R.id.device_setting).performClick();
        SBDeviceSettingActivity settings = open(SBDeviceSettingActivity.class);
        await(() -> "Living room".equals(text(settings, R.id.device_name_text)));
        settings.findViewById(R.id.device_setting_light_default_state_panel).performClick();
        SBDefaultStateActivity defaults = open(SBDefaultStateActivity.class);
        String lastState = defaults.getString(R.string.bulb_last_on_state);
        await(() -> lastState.equals(text(defaults, R.id.activity_lb_default_state_app_on_value)));

        // on from the app: the picker lists last state and the two presets; the second preset is saved on the bulb
        defaults.findViewById(R.id.activity_lb_default_state_app_on_entry).performClick();
        SBSelectDefaultStateActivity picker = open(SBSelectDefaultStateActivity.class);
        ListView states = picker.findViewById(R.id.activity_lb_select_default_state_listview);
        int last = states.getAdapter().getCount() - 1;
        states.performItemClick(states.getAdapter().getView(last, null, states), last, last);
        await(() -> "customize_preset".equals(appOnDefault().optString("mode")) && appOnDefault().optInt("index") == 1);
        await(picker::isFinishing);

        // reopened, the page shows it as the bulb reports it: the preset's brightness and colour
        settings.findViewById(R.id.device_setting_light_default_state_panel).performClick();
        SBDefaultStateActivity again = open(SBDefaultStateActivity.class);
        String preset = "100% " + SmartBulb.HSBTToName(RuntimeEnvironment.getApplication(), 240, 100, 100, 0);
        await(() -> preset.equals(text(again, R.id.activity_lb_default_state_app_on_value))
                && lastState.equals(text(again, R.id.activity_lb_default_state_power_on_value)));
    }

    /** The names of a lighting effects list's items, as shown. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void lightingEffectsFromTheStripDetail() throws Exception {
        // the strip's row opens the detail (a light strip's page), whose effects button opens the lighting effects
        list.awaitRow("Shelf strip", r -> true).performClick();
        DeviceDetailActivity detail = open(DeviceDetailActivity.class);
        await(() -> detail.findViewById(R.id.button_lighting_effects) != null);
        detail.findViewById(R.id.button_lighting_effects).performClick();
        LorleTecActivity effects = open(LorleTecActivity.class);

        // the predefined effects the cloud lists; a tap runs one on the strip, and the page tells it succeeded
        RecyclerView predefined = effects.findViewById(R.id.component_view_predefined_effects).findViewById(R.id.list_view_effects);
        await(() -> names(predefined).equals(Arrays.asList("Aurora", "Ocean")));
        predefined.getChildAt(1).performClick();
        await(() -> PlugControlTest.shows(STRIP, "\"lighting_effect_state\":{\"enable\":1,\"id\":\"Ocean\",\"name\":\"Ocean\""));
        String success = effects.getString(R.string.toast_success);
        await(() -> AddDeviceTest.texts(effects).contains(success));
        // the strip, its light state updated with the effect, is still among the saved devices (not forgotten)
        String strip = "8012A1B2C3D4E5F60718293A4B5C6D7E8F900008";
        assertTrue(AppController.getInstance().getAppManager().getSavedDeviceEndpoints().stream()
                .anyMatch(d -> strip.equals(d.getDeviceId())));
    }
}
