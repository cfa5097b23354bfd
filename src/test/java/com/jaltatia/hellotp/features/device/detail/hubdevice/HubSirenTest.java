package com.jaltatia.hellotp.features.device.detail.hubdevice;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jaltatia.hellotp.features.device.detail.PlugControlTest;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.hubdevice.camera.DorviDorDetailFragment;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.device.devicelist.item.hubdevice.camera.DorviDorListItemView;
import com.jaltatia.kasa_android.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 18 from the signed-in start: the camera hub's row in the home list opens its detail screen,
 * whose alert-sound button, swiped, sounds the siren on the hub stand-in.
 */
@RunWith(HostTestRunner.class)
public class HubSirenTest {

    private static final int HUB = 19300;

    private final DeviceListTest list = new DeviceListTest();

    private static boolean siren(String state) {
        return PlugControlTest.answers(HUB, "{\"smartlife.hub.siren\":{\"get_state\":{}}}", "\"value\":\"" + state + "\"");
    }

    /** The hub's row (its own, the camera hub row), then the detail screen its tap starts. */
    private DeviceDetailActivity openHub() throws Exception {
        list.signIn();
        View row = list.awaitRow("Hallway hub", r -> true);
        assertTrue(row instanceof DorviDorListItemView);
        row.performClick();
        Intent next = SignInSteps.awaitStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getSupportFragmentManager().getFragments().get(0) instanceof DorviDorDetailFragment);
        return detail;
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void hubsRowOpensItsDetailWhoseSwipeSoundsTheSiren() throws Exception {
        CloudStandIn.start();
        DeviceDetailActivity detail = openHub();
        // the hub's siren and sounds are on (its config), so the overlay lifts off the button
        View overlay = detail.findViewById(R.id.view_overlay);
        await(() -> overlay.getVisibility() == View.INVISIBLE);
        assertTrue(siren("off"));

        // the siren tab is the first; the button swiped to its far end
        View swipe = detail.findViewById(R.id.button_swipe);
        touch(swipe, MotionEvent.ACTION_DOWN, 1);
        touch(swipe, MotionEvent.ACTION_MOVE, swipe.getWidth());
        touch(swipe, MotionEvent.ACTION_UP, swipe.getWidth());
        await(() -> siren("on"));
    }
}
