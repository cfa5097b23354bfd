package com.jaltatia.hellotp.features.device.detail.dimmer;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.shows;
import static com.jaltatia.hellotp.features.device.schedule.ScheduleTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.features.device.detail.PlugControlTest;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.dimmer.smartcontrol.entrance.SmartControlActivity;
import com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.brightness.BrightnessPicker;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.kasa_android.R;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 16 from the signed-in start: the wall switch turned off from its row in the home list, and
 * the dimmer's brightness set on its detail screen (the row's tap), each on its device stand-in;
 * its fade-on speed, gentle-off time, and on its configuration page gentle-on time and double-tap
 * action, set from its settings; the smart dimmer's smart mode turned off from its smart control.
 */
@RunWith(HostTestRunner.class)
public class DimmerSwitchTest {

    private static final int DIMMER = 19020;
    private static final int SWITCH = 19021;
    private static final int SMART_DIMMER = 19022;

    private final DeviceListTest list = new DeviceListTest();

    @Before
    public void signedInHome() throws Exception {
        list.signedInHome();
    }

    /** The dimmer stand-in's parameters, asked over its port as the app's LAN client asks. */
    public static boolean parameters(String text) {
        return PlugControlTest.answers(DIMMER, "{\"smartlife.iot.dimmer\":{\"get_dimmer_parameters\":{}}}", text);
    }

    /** Whether the dimmer stand-in's default behaviour (its double-tap and long-press actions) holds the text. */
    private static boolean behavior(String text) {
        return PlugControlTest.answers(DIMMER, "{\"smartlife.iot.dimmer\":{\"get_default_behavior\":{}}}", text);
    }

    /** The dimmer's row (the list shown first: its top row), then the detail screen the row's tap starts. */
    private DeviceDetailActivity openDimmer() throws Exception {
        list.awaitRow("Desk lamp", row -> true);
        list.awaitRow("Kitchen dimmer", DeviceListTest::on).performClick();
        return next(DeviceDetailActivity.class);
    }

    private static BrightnessPicker picker(View view) {
        if (view instanceof BrightnessPicker) {
            return (BrightnessPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BrightnessPicker found = picker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A touch event of the action at (x, y) on the view, as the screen sends it. */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void switchFromItsRowAndDimmerBrightnessFromItsDetail() throws Exception {
        list.awaitRow("Porch light", DeviceListTest::on).findViewById(R.id.device_switch).performClick();
        await(() -> shows(SWITCH, "\"relay_state\":0"));

        DeviceDetailActivity detail = openDimmer();
        assertTrue(detail.getSupportFragmentManager().getFragments().get(0) instanceof SmartDimmerDetailFragment);

        // the brightness page: a touch on the left of the ring (a fifth of the way round it)
        ViewPager pages = detail.findViewById(R.id.view_pager);
        pages.setCurrentItem(1, false);
        BrightnessPicker brightness = picker(pages);
        await(brightness::isEnabled);
        float middle = brightness.getWidth() / 2f;
        touch(brightness, MotionEvent.ACTION_DOWN, middle / 4, middle);
        touch(brightness, MotionEvent.ACTION_UP, middle / 4, middle);
        int set = brightness.getBrightness();
        assertTrue(set < 60);
        await(() -> shows(DIMMER, "\"brightness\":" + set + ","));
        assertTrue(shows(DIMMER, "\"relay_state\":1"));
    }

    /** The dimmer detail's settings icon, then the settings screen it starts. */
    private DeviceSettingActivity openSettings() throws Exception {
        openDimmer().findViewById(R.id.image_nav_action_icon).performClick();
        Intent next = SignInSteps.awaitStartedActivity();
        assertEquals(DeviceSettingActivity.class.getName(), next.getComponent().getClassName());
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void dimmersFadeGentleAndDoubleTapSettings() throws Exception {
        DeviceSettingActivity settings = openSettings();
        settings.findViewById(R.id.view_row_fade_on).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings.getString(R.string.dimmer_settings_fade_on_description),
                ((TextView) settings.findViewById(R.id.fade_settings_description)).getText().toString());
        // the stand-in's fade-on time (1 s) is checked; slow is chosen and saved on leaving the screen
        View fast = settings.findViewById(R.id.fast);
        await(() -> ((android.widget.Checkable) fast).isChecked());
        settings.findViewById(R.id.slow).performClick();
        settings.onBackPressed();
        await(() -> parameters("\"fadeOnTime\":3000"));

        // the gentle-off row: the stand-in's time (10 s) is checked; one minute is chosen and saved on leaving
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.view_row_gentle_off).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View ten = settings.findViewById(R.id.ten_seconds);
        await(() -> ((android.widget.Checkable) ten).isChecked());
        settings.findViewById(R.id.one_minute).performClick();
        settings.onBackPressed();
        await(() -> parameters("\"gentleOffTime\":60000"));

        // the configuration page shows its gentle rows while an action is gentle (the stand-in's double tap):
        // gentle on is set there; the double tap set to instant on/off, they are hidden
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.view_row_dimmer_configuration).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> settings.findViewById(R.id.layout_gentle_settings).isShown());
        settings.findViewById(R.id.view_row_gentle_on).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View three = settings.findViewById(R.id.three_seconds);
        await(() -> ((android.widget.Checkable) three).isChecked());
        settings.findViewById(R.id.ten_seconds).performClick();
        settings.onBackPressed();
        await(() -> parameters("\"gentleOnTime\":10000"));
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.view_row_double_tap).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View gentle = settings.findViewById(R.id.gentle_off);
        await(() -> ((android.widget.Checkable) gentle).isChecked());
        settings.findViewById(R.id.instant_on_off).performClick();
        settings.onBackPressed();
        await(() -> behavior("\"double_click\":{\"mode\":\"instant_on_off\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        settings.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.view_row_dimmer_configuration).performClick();
        await(() -> settings.findViewById(R.id.layout_gentle_settings) != null
                && settings.findViewById(R.id.view_row_double_tap).isShown()
                && settings.getString(R.string.dimmer_settings_instant_on_off).equals(((TextView) settings
                        .findViewById(R.id.view_row_double_tap).findViewById(R.id.text_control_value)).getText().toString()));
        assertEquals(View.GONE, settings.findViewById(R.id.layout_gentle_settings).getVisibility());
    }

    @Test
    public void gentleOffLeftBeforeItsTimeLoadsKeepsTheDimmersTime() throws Exception {
        // back is pressed before the stand-in's time has answered: nothing is chosen, so nothing is
        // saved, and the screen opened again still shows the dimmer's 10 s
        DeviceSettingActivity settings = openSettings();
        settings.findViewById(R.id.view_row_gentle_off).performClick();
        // the screen is shown and asks for the time, but the answer waits on the main looper
        settings.getSupportFragmentManager().executePendingTransactions();
        settings.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.view_row_gentle_off).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View ten = settings.findViewById(R.id.ten_seconds);
        await(() -> ((android.widget.Checkable) ten).isChecked());
        assertTrue(parameters("\"gentleOffTime\":10000"));
    }

    @Test
    public void smartDimmersSmartModeTurnedOffFromItsSmartControl() throws Exception {
        list.awaitRow("Workshop dimmer", row -> true).performClick();
        DeviceDetailActivity detail = next(DeviceDetailActivity.class);
        assertEquals(detail.getString(R.string.smart_control),
                ((TextView) detail.findViewById(R.id.text_smart_or_preset)).getText().toString());
        detail.findViewById(R.id.button_smart_or_preset).performClick();
        SmartControlActivity control = next(SmartControlActivity.class);
        // the stand-in's smart mode is on: its switch shows it, with its routines' card
        CompoundButton smart = control.findViewById(R.id.switch_view);
        await(() -> smart.isChecked() && control.findViewById(R.id.card_time_picker).isShown());
        smart.performClick();
        await(() -> PlugControlTest.answers(SMART_DIMMER,
                "{\"smartlife.iot.sensor_trigger\":{\"get_weekday_routine\":{}}}", "\"en\":0"));
        await(() -> !smart.isChecked() && !control.findViewById(R.id.card_time_picker).isShown());
    }
}
