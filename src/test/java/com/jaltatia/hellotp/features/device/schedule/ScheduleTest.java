package com.jaltatia.hellotp.features.device.schedule;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.ask;
import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.countdown.DeviceCountDownActivity;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.device.schedule.builder.base.DeviceScheduleBuilderActivity;
import com.jaltatia.hellotp.features.device.schedule.list.DeviceScheduleActivity;
import com.jaltatia.kasa_android.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 22 from the signed-in start: the Desk lamp plug's detail opens its schedules, where a new
 * schedule (on, every day) goes to the plug's stand-in and the list shows it, a tap edits it (off),
 * a long press deletes it there; its timer sets a countdown the stand-in holds.
 */
@RunWith(HostTestRunner.class)
public class ScheduleTest {

    /**
     * The port that ask sends the plug commands to; DeviceListTest switches the Desk lamp through
     * the same one.
     */
    static final int PLUG = 19001;

    private final DeviceListTest list = new DeviceListTest();

    @Before
    public void signedInHome() throws Exception {
        list.signedInHome();
    }

    /** Whether the plug's stand-in holds, in its rules of the module, each of the texts. */
    static boolean holds(String module, String... texts) {
        try {
            // Asks the module's get_rules and strips every space, so expected fragments are
            // written without spaces and match however the reply is spaced.
            String rules = ask(PLUG, "{\"" + module + "\":{\"get_rules\":{}}}").replace(" ", "");
            // Every text must occur somewhere in the reply; with no texts given, allMatch returns
            // true.
            return Arrays.stream(texts).allMatch(rules::contains);
        } catch (Exception e) {
            return false;
        }
    }

    /** What the last started activity was, built and set up. */
    public static <T extends Activity> T next(Class<T> screen) throws Exception {
        // Fails unless the last started intent names the expected class; the activity is then
        // built and set up with that same intent, so its extras reach it.
        Intent intent = SignInSteps.awaitStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static DeviceDetailActivity deskLamp(DeviceListTest list) throws Exception {
        // The always-true predicate accepts the row as soon as it appears; clicking it starts the
        // detail screen that next builds.
        list.awaitRow("Desk lamp", r -> true).performClick();
        return next(DeviceDetailActivity.class);
    }

    @Test
    public void aScheduleAddedIsHeldAndListedAndATimerIsSet() throws Exception {
        DeviceDetailActivity plug = deskLamp(list);
        plug.findViewById(R.id.button_schedule).performClick();
        DeviceScheduleActivity schedules = next(DeviceScheduleActivity.class);
        RecyclerView rows = schedules.findViewById(R.id.schedule_item_list);

        schedules.findViewById(R.id.image_nav_action_icon).performClick();
        // The builder is built by hand rather than through next, because its intent is kept to
        // pass the result back to the list.
        Intent builderIntent = SignInSteps.awaitStartedActivity();
        DeviceScheduleBuilderActivity builder = Robolectric.buildActivity(DeviceScheduleBuilderActivity.class, builderIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only turn on is chosen, so the other fields keep their defaults: seven weekdays set and
        // a repeating rule.
        builder.findViewById(R.id.checkbox_turn_on).performClick();
        builder.findViewById(R.id.text_nav_action).performClick();
        await(() -> holds("schedule", "\"wday\":[1,1,1,1,1,1,1]", "\"sact\":1", "\"repeat\":1", "\"sum\":1"));

        await(builder::isFinishing);
        ShadowActivity result = shadowOf(builder);
        // The builder's result code and intent are delivered to the list as the answer to
        // builderIntent, which makes the list reload its rules.
        shadowOf(schedules).receiveResult(builderIntent, result.getResultCode(), result.getResultIntent());
        // The adapter can be null before the load, and the row must be laid out so that
        // getChildAt(0) finds it.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        TextView action = rows.getChildAt(0).findViewById(R.id.text_action);
        assertEquals(schedules.getString(R.string.device_on_uppercase), action.getText().toString());

        // a tap edits it: turned to off, the stand-in holds the edited rule and the list shows it
        rows.getChildAt(0).performClick();
        Intent editIntent = SignInSteps.awaitStartedActivity();
        DeviceScheduleBuilderActivity editor = Robolectric.buildActivity(DeviceScheduleBuilderActivity.class, editIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.checkbox_turn_off).performClick();
        editor.findViewById(R.id.text_nav_action).performClick();
        // The count stays 1, so the edit replaced the rule rather than adding a second one.
        await(() -> holds("schedule", "\"wday\":[1,1,1,1,1,1,1]", "\"sact\":0", "\"sum\":1"));
        await(editor::isFinishing);
        ShadowActivity edited = shadowOf(editor);
        shadowOf(schedules).receiveResult(editIntent, edited.getResultCode(), edited.getResultIntent());
        await(() -> rows.getChildCount() == 1 && schedules.getString(R.string.device_off_uppercase)
                .equals(((TextView) rows.getChildAt(0).findViewById(R.id.text_action)).getText().toString()));

        // a long press offers to delete it: the stand-in no longer holds it and the list is empty
        rows.getChildAt(0).performLongClick();
        // Idling lets the long press show the snackbar before its views are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Climbs two levels from the message text to the bar's container, then clicks the action
        // button inside its last child.
        ViewGroup bar = (ViewGroup) schedules.getWindow().getDecorView().findViewById(R.id.snackbar_text).getParent().getParent();
        bar.getChildAt(bar.getChildCount() - 1).findViewById(R.id.snackbar_action).performClick();
        await(() -> holds("schedule", "\"sum\":0") && schedules.findViewById(R.id.empty_view_layout).isShown());

        plug.findViewById(R.id.button_timer).performClick();
        DeviceCountDownActivity timer = next(DeviceCountDownActivity.class);
        TextView turn = timer.findViewById(R.id.on_off_text_view);
        await(() -> timer.getString(R.string.device_on_uppercase).equals(turn.getText().toString()));
        timer.findViewById(R.id.countdown_button).performClick();
        // The picker is not touched, so the countdown rule holds the screen's own default delay
        // and action.
        await(() -> holds("count_down", "\"enable\":1", "\"delay\":1800", "\"act\":1", "\"sum\":1"));
        Button start = timer.findViewById(R.id.countdown_button);
        // The button reads stop once the countdown is running.
        await(() -> timer.getString(R.string.button_stop).equals(start.getText().toString()));
    }
}
