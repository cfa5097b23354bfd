/*
 * Exercises the home screen's activity tab against CloudStandIn: one test checks the listed events
 * and how the filter picker's result narrows them, the other taps an event's snapshot and checks
 * that the clip player fetches segments and plays. CloudStandIn is started before each test, and
 * the helpers poll the main looper with short sleeps because lists and devices arrive
 * asynchronously. awaitRows and signedInHome are package-visible and reused by the notification
 * tests. The h2000dp qualifier makes the screen 2000 dp tall, giving the lists room to lay out
 * their rows as children.
 */
package com.jaltatia.hellotp.features.activitycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.ActivityCenterFilterPickerActivity;
import com.jaltatia.hellotp.features.media.hls.camera.CameraClipPlayerActivity;
import com.jaltatia.kasa_android.R;

import app.media.PlayerManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 26 from the signed-in start: the home's activity tab lists the cameras' events of the cloud stand-in,
 * the filter picker narrows them to one camera's playable clips, and an event's snapshot opens its clip's player.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ActivityCenterTest {

    @Before
    public void cloud() throws Exception {
        CloudStandIn.start();
    }

    /** The texts of the list's event rows, once the list shows the given number of them. */
    static List<String> awaitRows(Activity home, int count) throws InterruptedException {
        // Rebuilds the list each round from the rows now laid out; rows with no event_text view
        // are skipped, so only event rows count.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            rows.clear();
            ViewGroup list = home.findViewById(R.id.notification_list);
            // The list can be null until the tab's view exists; the check keeps the loop polling
            // instead of throwing.
            for (int c = 0; list != null && c < list.getChildCount(); c++) {
                TextView text = list.getChildAt(c).findViewById(R.id.event_text);
                if (text != null) {
                    rows.add(text.getText().toString());
                }
            }
            // Stops on exactly count rows; on timeout it returns what it saw last, so the caller's
            // assertEquals shows the actual rows.
            if (rows.size() == count) {
                break;
            }
            Thread.sleep(100);
        }
        return rows;
    }

    /**
     * Scans the touchable views under root and returns the first whose view with the id passed as
     * rowClass shows exactly the name; throws AssertionError if none does.
     */
    private static View rowNamed(View root, int rowClass, String name) {
        for (View row : root.getTouchables()) {
            TextView text = row.findViewById(rowClass);
            if (text != null && name.contentEquals(text.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Signed in, the home screen once the account's two cameras are saved (as DeviceListTest starts). */
    static HomeActivity signedInHome() throws Exception {
        HomeActivity home = SignInSteps.signInHome("user@example.com", "Passw0rd!").get();
        TPApplication app = (TPApplication) home.getApplication();
        // Waits for at least two camera devices in the app manager, so the tab and the picker have
        // both cameras.
        for (int i = 0; i < 150 && app.getAppManager().getCameraDevices().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return home;
    }

    @Test
    public void activityTabListsTheCamerasEventsAndFiltersThemByCameraAndClipType() throws Exception {
        HomeActivity home = signedInHome();
        TabLayout tabs = home.findViewById(R.id.sliding_tabs);
        // Tab 4 is taken as the activity tab.
        tabs.getTabAt(4).view.performClick();

        assertEquals(Arrays.asList("Front door detected motion", "Backyard detected motion",
                "Front door detected sound"), awaitRows(home, 3));
        // Four activities fetched but three rows counted: awaitRows skips rows that have no
        // event_text.
        assertTrue(CloudStandIn.log().contains("activities of user@example.com: 4 of 4"));

        assertEquals(View.VISIBLE, home.findViewById(R.id.filter_icon).getVisibility());
        home.findViewById(R.id.filter_icon).performClick();
        // getNextStartedActivity takes the picker's intent off the shadow's queue.
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityCenterFilterPickerActivity.class.getName(), pick.getComponent().getClassName());
        ActivityCenterFilterPickerActivity picker = Robolectric.buildActivity(
                ActivityCenterFilterPickerActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View pickerRoot = picker.findViewById(R.id.picker_list);
        // Chooses the Backyard camera and the playable-clips option, then applies.
        rowNamed(pickerRoot, R.id.device_alias, "Backyard").performClick();
        rowNamed(pickerRoot, R.id.text_control_name, "Show playable clips").performClick();
        picker.findViewById(R.id.button_apply).performClick();
        assertTrue(picker.isFinishing());

        // The picker's result is handed to home through the shadow, since the two activities were
        // built separately.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(Arrays.asList("Backyard detected motion"), awaitRows(home, 1));
        // After the filter, the log shows a single activity fetched, matching the one row.
        assertTrue(CloudStandIn.log().contains("activities of user@example.com: 1 of 1"));
    }

    @Test
    public void anEventsSnapshotOpensItsClipAndPlaysIt() throws Exception {
        // the phone's H.264 decoder (Robolectric's codec passes the frames on)
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
        HomeActivity home = signedInHome();
        TabLayout tabs = home.findViewById(R.id.sliding_tabs);
        tabs.getTabAt(4).view.performClick();
        awaitRows(home, 3);

        // the Front door's motion event: its snapshot, once loaded, takes the tap
        ViewGroup list = home.findViewById(R.id.notification_list);
        View snapshot = null;
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView text = list.getChildAt(c).findViewById(R.id.event_text);
            if (text != null && "Front door detected motion".contentEquals(text.getText())) {
                snapshot = list.getChildAt(c).findViewById(R.id.snapshot_view);
            }
        }
        // The snapshot gets a click listener only once loaded; polls up to 100 rounds of 50 ms.
        for (int i = 0; i < 100 && !snapshot.hasOnClickListeners(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        snapshot.performClick();
        Intent play = SignInSteps.awaitStartedActivity();
        assertEquals(CameraClipPlayerActivity.class.getName(), play.getComponent().getClassName());
        CameraClipPlayerActivity player = Robolectric.buildActivity(CameraClipPlayerActivity.class, play).setup().get();
        // The player's title is the camera the event came from.
        assertEquals("Front door", ((TextView) player.findViewById(R.id.text_title)).getText().toString());
        // the phone's time runs on while the player loads and plays the clip's segments
        for (int i = 0; i < 100 && !(CloudStandIn.log().contains("clip a1 segment 1 to the app")
                && PlayerManager.getInstance().isPlaying()); i++) {
            // idleFor moves the looper clock on 100 ms each round so timed player work runs; the
            // loop ends once segment 1 is logged and the player reports playing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(CloudStandIn.log().contains("clip a1 playlist to the app"));
        assertTrue(CloudStandIn.log().contains("clip a1 segment 1 to the app"));
        assertTrue(PlayerManager.getInstance().isPlaying());
    }
}
