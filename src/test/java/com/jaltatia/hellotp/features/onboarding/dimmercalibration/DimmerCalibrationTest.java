/*
 * Drives a dimmer's calibration end to end under Robolectric. From the device list it opens the
 * dimmer's detail, then its settings, then the calibration screen, building each one from the
 * intent the previous screen started. A touch on the sliding bar sets a minimum level, which must
 * then turn up in the parameters DimmerSwitchTest reads back. The test button must leave a logged
 * calibration command in CloudStandIn, and the primary button walks the flickering and complete
 * pages until the activity finishes. The signed-in state and the row lookups come from a
 * DeviceListTest instance.
 */
package com.jaltatia.hellotp.features.onboarding.dimmercalibration;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.dimmer.DimmerSwitchTest;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.ui.dimmerslidingbar.DimmerSlidingBar;
import com.jaltatia.kasa_android.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 11 from the signed-in start: the dimmer's settings open its calibration, whose minimum
 * level, dimming test and flickering check reach the dimmer stand-in and end on the done page.
 */
@RunWith(HostTestRunner.class)
public class DimmerCalibrationTest {

    /**
     * JUnit makes a new test object for each method, so each test gets its own DeviceListTest with
     * its own signed-in state.
     */
    private final DeviceListTest list = new DeviceListTest();

    @Before
    public void signedInHome() throws Exception {
        // Must run before the test so the rows awaited below exist.
        list.signedInHome();
    }

    /**
     * Takes the intent the current screen just started and checks that it targets the expected
     * class; a mismatch fails, showing both names. It then builds that activity through setup with
     * the same intent. Draining the main looper lets work the screen posted on start run before
     * the caller touches its views.
     */
    private static <T extends Activity> T next(Class<T> screen) throws Exception {
        Intent next = SignInSteps.awaitStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Sends one synthetic touch at the view's horizontal centre and the given y. Down and up are
     * separate calls, each stamped with the current uptime as both down time and event time.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    @Test
    public void dimmerCalibratedFromItsSettings() throws Exception {
        // The always-true predicate only waits for "Desk lamp" to be listed. The dimmer's row is
        // then awaited until DeviceListTest::on holds for it.
        list.awaitRow("Desk lamp", row -> true);
        list.awaitRow("Kitchen dimmer", DeviceListTest::on).performClick();
        next(DeviceDetailActivity.class).findViewById(R.id.image_nav_action_icon).performClick();
        next(DeviceSettingActivity.class).findViewById(R.id.view_dimming_calibration).performClick();
        DimmerCalibrationActivity calibration = next(DimmerCalibrationActivity.class);

        // the minimum level: a touch a quarter of the way down the bar, sent as the new minimum
        DimmerSlidingBar slider = calibration.findViewById(R.id.dimmer_sliding_bar);
        // The bar's first child takes the touches, at a quarter of its height: a 400 px tall child
        // is touched at y = 100. The value the slider then reports must be above zero.
        View bar = slider.getChildAt(0);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getHeight() / 4f);
        touch(bar, MotionEvent.ACTION_UP, bar.getHeight() / 4f);
        int level = slider.getValue();
        assertTrue(level > 0);
        // Advances the main looper's clock by 400 ms so that delayed work posted by the touch can
        // run. Then the exact fragment "minThreshold":<level>, is awaited in the dimmer's
        // parameters.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        await(() -> DimmerSwitchTest.parameters("\"minThreshold\":" + level + ","));

        // the dimming test runs on the dimmer, then the flickering check: all good ends on the done page
        calibration.findViewById(R.id.button_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> CloudStandIn.logged("dimmer test_dimmer_calibration {\"delay\": 1000, \"duration\": 3000}"));
        // Eight seconds of looper time is more than the logged delay plus duration (1000 + 3000
        // ms), after which the flickering question must be the title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(calibration.getString(R.string.hs220_qig_did_you_see_flickering_title), text(calibration, R.id.text_title));
        // The same primary button first answers the flickering question, which leads to the
        // completion title, and then closes the activity.
        calibration.findViewById(R.id.button_primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(calibration.getString(R.string.hs220_qig_complibration_complete_title), text(calibration, R.id.text_title));
        calibration.findViewById(R.id.button_primary).performClick();
        assertTrue(calibration.isFinishing());
    }
}
