package com.jaltatia.hellotp.features.device.camera;

import static start.CloudStandIn.logged;
import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.device.detail.camera.siren.SirenPrimedButtonView;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.kasa_android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 19's controls from the signed-in start: a camera's row opens its detail, whose controls
 * change the camera stand-in's state: the KC200's siren and the KC420WS's spotlight.
 */
@RunWith(HostTestRunner.class)
public class CameraControlsTest {

    private static final String PATIO = "8016A1B2C3D4E5F60718293A4B5C6D7E8F900013";
    private static final String GARDEN = "8016A1B2C3D4E5F60718293A4B5C6D7E8F900014";

    private final DeviceListTest list = new DeviceListTest();

    @Before
    public void signedInHome() throws Exception {
        list.signedInHome();
    }

    /** The camera's detail, opened from its row. */
    public static CameraDetailActivity open(DeviceListTest list, String name) throws Exception {
        list.awaitRow(name, r -> r.findViewById(R.id.tv_offline).getVisibility() != View.VISIBLE).performClick();
        Intent next = SignInSteps.awaitStartedActivity();
        Robolectric.buildActivity(DeviceDetailActivity.class, next).setup();
        next = SignInSteps.awaitStartedActivity();
        assertEquals(CameraDetailActivity.class.getName(), next.getComponent().getClassName());
        CameraDetailActivity detail = Robolectric.buildActivity(CameraDetailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // frames come at the clock's pace, as a phone's do: unpaused, Robolectric runs an animation's
        // frames at once, so the siren's and the spotlight's countdowns would end as they start
        ShadowChoreographer.setPaused(true);
        return detail;
    }

    /** Waits for the screen to show what is awaited, the main looper's clock going on meanwhile. */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Whether the camera stand-in answers the command with the text. */
    private static boolean camera(int port, String command, String text) {
        try {
            return ask(port, command).replace(" ", "").contains(text);
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void sirenButtonPrimesTheSirenWhoseButtonSoundsTheCamerasSiren() throws Exception {
        CameraDetailActivity detail = open(list, "Patio");
        View siren = detail.findViewById(R.id.camera_siren);
        // enabled once the camera's siren config says it has one
        await(siren::isEnabled);
        siren.performClick();
        await(() -> detail.findViewById(R.id.view_siren_primed_component).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.button_siren).performClick();
        await(() -> camera(19013, "{\"smartlife.cam.ipcamera.siren\":{\"get_state\":{}}}", "\"value\":\"on\""));
        assertTrue(logged("camera: " + PATIO + " siren.state {\"value\": \"on\"}"));
        // the siren's request is done once its button takes taps again
        await(detail.findViewById(R.id.button_siren)::isEnabled);

        // while it sounds, the siren button shows the primed button on, whose tap turns it off
        SirenPrimedButtonView primed = detail.findViewById(R.id.button_siren_primed_view);
        siren.performClick();
        await(() -> detail.findViewById(R.id.view_siren_primed_component).getVisibility() == View.VISIBLE);
        assertTrue(primed.isChecked());
        detail.findViewById(R.id.button_siren).performClick();
        await(() -> camera(19013, "{\"smartlife.cam.ipcamera.siren\":{\"get_state\":{}}}", "\"value\":\"off\""));
        await(() -> !primed.isChecked());
    }

    @Test
    public void spotlightButtonForcesTheCamerasLampOnAfterItsDialog() throws Exception {
        CameraDetailActivity detail = open(list, "Garden");
        View lamp = detail.findViewById(R.id.camera_white_light_btn);
        // enabled once the camera's lamp status is read
        await(lamp::isEnabled);
        lamp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("SWITCH_ALERT_DIALOG");
        dialog.getDialog().findViewById(R.id.button_accept).performClick();
        await(() -> camera(19014, "{\"smartlife.cam.ipcamera.dayNight\":{\"get_lamp_status\":{}}}", "\"value\":\"on\""));
        assertTrue(logged("camera: " + GARDEN + " spotlight on"));
        await(lamp::isEnabled);

        // the countdown shows while the lamp is forced on; a tap then ends the forced state
        lamp.performClick();
        await(() -> camera(19014, "{\"smartlife.cam.ipcamera.dayNight\":{\"get_lamp_status\":{}}}", "\"value\":\"off\""));
        assertTrue(logged("camera: " + GARDEN + " spotlight off"));
    }
}
