package com.jaltatia.hellotp.features.device.schedule;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static com.jaltatia.hellotp.features.device.schedule.ScheduleTest.holds;
import static com.jaltatia.hellotp.features.device.schedule.ScheduleTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.features.countdown.DeviceCountDownActivity;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.device.schedule.builder.base.DeviceScheduleBuilderActivity;
import com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker.TimePickerSlidingPanel;
import com.jaltatia.hellotp.features.device.schedule.list.DeviceScheduleActivity;
import com.jaltatia.hellotp.ui.TimerTimePicker;
import com.jaltatia.kasa_android.R;
import com.jaltatia.shaneui.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import start.HostTestRunner;

/**
 * Job 22, the screens' own checks: a sunrise schedule is refused while the app has no location, a
 * schedule without a weekday is a one-time one, a time set before a look at the sunset tab is the
 * one sent, and a timer of zero is refused.
 */
@RunWith(HostTestRunner.class)
public class ScheduleChecksTest {

    private final DeviceListTest list = new DeviceListTest();

    private DeviceDetailActivity plug;

    @Before
    public void deskLampDetail() throws Exception {
        list.signedInHome();
        // Taps the Desk lamp row and returns its built detail screen, the start point of each
        // test.
        plug = ScheduleTest.deskLamp(list);
    }

    @Test
    public void sunriseWithoutALocationIsRefusedAndNoWeekdayMakesAOneTimeSchedule() throws Exception {
        // Goes from detail to schedule list to a new schedule's builder, each screen built from
        // the intent the previous click started.
        plug.findViewById(R.id.button_schedule).performClick();
        next(DeviceScheduleActivity.class).findViewById(R.id.image_nav_action_icon).performClick();
        DeviceScheduleBuilderActivity builder = next(DeviceScheduleBuilderActivity.class);

        ViewPager times = builder.findViewById(R.id.view_pager);
        // Selecting page 1 without a smooth scroll, then idling, must show the info dialog under
        // that tag.
        times.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(builder.getSupportFragmentManager().findFragmentByTag("TAG_INFO_DIALOG_FRAGMENT"));
        builder.findViewById(R.id.text_nav_action).performClick();
        Thread.sleep(1000);
        assertFalse(builder.isFinishing());
        assertFalse(holds("schedule", "\"id\""));

        times.setCurrentItem(0, false);
        // The weekday buttons are the children of the picker's first child. A new schedule starts
        // with all seven days set, as ScheduleTest's wday of seven 1s shows, so tapping each of
        // the seven clears it and leaves none.
        ViewGroup days = (ViewGroup) ((ViewGroup) builder.findViewById(R.id.weekday_picker_view)).getChildAt(0);
        for (int i = 0; i < days.getChildCount(); i++) {
            days.getChildAt(i).performClick();
        }
        builder.findViewById(R.id.text_nav_action).performClick();
        // With no weekday the held rule must have repeat 0 and a date (year, day) instead of a
        // weekly repeat.
        await(() -> holds("schedule", "\"repeat\":0", "\"year\":", "\"day\":", "\"sum\":1"));
    }

    @Test
    public void aTimeSetBeforeALookAtSunsetIsTheOneSent() throws Exception {
        plug.findViewById(R.id.button_schedule).performClick();
        next(DeviceScheduleActivity.class).findViewById(R.id.image_nav_action_icon).performClick();
        DeviceScheduleBuilderActivity builder = next(DeviceScheduleBuilderActivity.class);

        // Waits for the minute wheel, since the time picker's views may not exist right after
        // setup.
        await(() -> builder.findViewById(R.id.timepicker_min) != null);
        WheelView minute = builder.findViewById(R.id.timepicker_min);
        // Shifting by 30 modulo 60 gives a different minute in 0..59, e.g. 45 becomes 15 and 10
        // becomes 40.
        minute.setCurrentItem((minute.getCurrentItem() + 30) % 60);
        // The expected minute is read back from the panel after the wheel moved, not computed
        // here.
        int set = ((TimePickerSlidingPanel) builder.findViewById(R.id.time_picker_panel)).getMinutes();
        ViewPager times = builder.findViewById(R.id.view_pager);
        // Visiting page 2 and returning to page 0, idling after each, must not reset the time set
        // above.
        times.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        times.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        builder.findViewById(R.id.text_nav_action).performClick();
        // The trailing comma stops a short value matching a longer one, e.g. smin 1 would
        // otherwise match smin 15.
        await(() -> holds("schedule", "\"smin\":" + set + ","));
        // The builder finishes only after a successful save, so this also confirms it closed.
        await(builder::isFinishing);
    }

    @Test
    public void aTimerOfZeroIsRefused() throws Exception {
        plug.findViewById(R.id.button_timer).performClick();
        DeviceCountDownActivity timer = next(DeviceCountDownActivity.class);
        TextView turn = timer.findViewById(R.id.on_off_text_view);
        // Waits until the on/off label shows the uppercase on text, meaning the screen has loaded
        // the plug's state.
        await(() -> timer.getString(R.string.device_on_uppercase).equals(turn.getText().toString()));
        ((TimerTimePicker) timer.findViewById(R.id.timer_time_picker)).setDelay(0);
        timer.findViewById(R.id.countdown_button).performClick();
        // Idling lets the toast from the click be shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(timer.getString(R.string.timer_cannot_be_zero), ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000);
        assertFalse(holds("count_down", "\"id\""));
    }
}
