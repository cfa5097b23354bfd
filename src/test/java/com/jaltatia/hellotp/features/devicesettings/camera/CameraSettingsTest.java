package com.jaltatia.hellotp.features.devicesettings.camera;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.device.detail.PlugControlTest;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.device.devicedeleter.BoundDeviceRemovePromptActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.nightvision.KCNightVisionActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.resolution.KCSetResolutionActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.rotation.KCSetRotationActivity;
import com.jaltatia.kasa_android.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 21 from the signed-in start: the camera, online on its stand-in, opens its detail from its
 * row; the detail's settings icon opens its settings, whose night vision, video quality and rotation
 * screens set the camera, kept on the camera stand-in and shown when the screens open again, whose
 * name row renames it, and whose Remove goes through the camera's removal prompt back to the home.
 */
@RunWith(HostTestRunner.class)
public class CameraSettingsTest {

    private static final int FRONT_DOOR = 19010;

    private final DeviceListTest list = new DeviceListTest();
    private CameraDetailActivity detail;

    /** The camera stand-in's answer to one command, asked as the cloud's passthrough asks it. */
    static boolean answers(String command, String text) {
        return PlugControlTest.answers(FRONT_DOOR, command, text);
    }

    static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent next = SignInSteps.awaitStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void nightVisionAndNameSetFromTheCamerasSettingsAndShownAgain() throws Exception {
        list.signedInHome();
        list.awaitRow("Front door", r -> r.findViewById(R.id.tv_offline).getVisibility() != View.VISIBLE).performClick();
        open(DeviceDetailActivity.class);
        CameraDetailActivity detail = open(CameraDetailActivity.class);
        detail.findViewById(R.id.device_setting).performClick();
        DeviceSettingActivity settings = open(DeviceSettingActivity.class);
        TextView mode = settings.findViewById(R.id.component_view_night_vision).findViewById(R.id.text_control_value);
        await(() -> settings.getString(R.string.setting_auto).contentEquals(mode.getText()));
        // the KC120 has no spotlight, so no spotlight row
        assertFalse(settings.findViewById(R.id.layout_spotlight_setting).isShown());

        settings.findViewById(R.id.view_night_vision).performClick();
        KCNightVisionActivity nightVision = open(KCNightVisionActivity.class);
        assertTrue(((Checkable) nightVision.findViewById(R.id.radio_auto)).isChecked());
        nightVision.findViewById(R.id.radio_night_always).performClick();
        nightVision.onBackPressed();
        await(() -> answers("{\"smartlife.cam.ipcamera.dayNight\":{\"get_mode\":{}}}", "\"value\":\"night\""));

        // the settings opened again read the camera's mode; its row opens the screen on it
        detail.findViewById(R.id.device_setting).performClick();
        DeviceSettingActivity again = open(DeviceSettingActivity.class);
        TextView shown = again.findViewById(R.id.component_view_night_vision).findViewById(R.id.text_control_value);
        await(() -> again.getString(R.string.kc_vision_mode_night).contentEquals(shown.getText()));
        again.findViewById(R.id.view_night_vision).performClick();
        assertTrue(((Checkable) open(KCNightVisionActivity.class).findViewById(R.id.radio_night_always)).isChecked());

        // the name row's screen renames the camera on its stand-in; the row and the home list show the name
        TextView name = again.findViewById(R.id.view_device_name).findViewById(R.id.text_control_value);
        assertEquals("Front door", name.getText().toString());
        again.findViewById(R.id.view_device_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) again.findViewById(R.id.text_device_name)).setText("Porch");
        again.findViewById(R.id.button_with_progress).performClick();
        await(() -> answers("{\"system\":{\"get_sysinfo\":{}}}", "\"alias\":\"Porch\""));
        await(() -> again.findViewById(R.id.text_device_name) == null);
        assertEquals("Porch", name.getText().toString());
        list.awaitRow("Porch", r -> true);
    }

    /** Signed in, the Front door's settings opened from its detail, as the person does. */
    DeviceSettingActivity openSettings() throws Exception {
        list.signedInHome();
        list.awaitRow("Front door", r -> r.findViewById(R.id.tv_offline).getVisibility() != View.VISIBLE).performClick();
        open(DeviceDetailActivity.class);
        detail = open(CameraDetailActivity.class);
        return openSettingsAgain();
    }

    private DeviceSettingActivity openSettingsAgain() throws Exception {
        detail.findViewById(R.id.device_setting).performClick();
        return open(DeviceSettingActivity.class);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T awaitView(Activity activity, int id) throws Exception {
        T[] found = (T[]) new View[1];
        await(() -> (found[0] = activity.findViewById(id)) != null && found[0].isShown());
        return found[0];
    }

    @Test
    public void resolutionAndRotationKeptOnTheCameraAndShownAgain() throws Exception {
        DeviceSettingActivity settings = openSettings();
        TextView quality = settings.findViewById(R.id.view_video_quality).findViewById(R.id.text_control_value);
        await(() -> "720P".contentEquals(quality.getText()));
        settings.findViewById(R.id.view_video_quality).performClick();
        KCSetResolutionActivity resolution = open(KCSetResolutionActivity.class);
        // the KC120 is none of the 2K cameras: its 720P is the middle row, 1080P the best
        assertTrue(((Checkable) resolution.findViewById(R.id.better_quality)).isChecked());
        resolution.findViewById(R.id.best_quality).performClick();
        resolution.onBackPressed();
        await(() -> answers("{\"smartlife.cam.ipcamera.videoControl\":{\"get_resolution\":{}}}", "\"resolution\":\"1080P\""));

        // the rotation row shows the camera's; its page turns the picture upside down when left
        TextView rotation = settings.findViewById(R.id.view_video_rotation).findViewById(R.id.text_control_value);
        await(() -> settings.getString(R.string.kc_video_rotation_normal).contentEquals(rotation.getText()));
        settings.findViewById(R.id.view_video_rotation).performClick();
        KCSetRotationActivity rotationPage = open(KCSetRotationActivity.class);
        assertTrue(((Checkable) rotationPage.findViewById(R.id.radio_normal)).isChecked());
        rotationPage.findViewById(R.id.radio_upside_down).performClick();
        rotationPage.onBackPressed();
        await(() -> answers("{\"smartlife.cam.ipcamera.videoControl\":{\"get_rotation_degree\":{}}}", "\"value\":180"));

        // the camera's settings opened again from its detail show both, and so do the pages
        DeviceSettingActivity again = openSettingsAgain();
        TextView shown = again.findViewById(R.id.view_video_quality).findViewById(R.id.text_control_value);
        await(() -> "1080P".contentEquals(shown.getText()));
        TextView turned = again.findViewById(R.id.view_video_rotation).findViewById(R.id.text_control_value);
        await(() -> again.getString(R.string.kc_video_rotation_upside_down).contentEquals(turned.getText()));
        again.findViewById(R.id.view_video_quality).performClick();
        assertTrue(((Checkable) open(KCSetResolutionActivity.class).findViewById(R.id.best_quality)).isChecked());
        again.findViewById(R.id.view_video_rotation).performClick();
        assertTrue(((Checkable) open(KCSetRotationActivity.class).findViewById(R.id.radio_upside_down)).isChecked());
    }

    @Test
    public void removedThroughTheCamerasPrompt() throws Exception {
        // the settings' Remove opens the camera's removal prompt, whose Remove deletes the camera
        // and opens the home again
        openSettings().findViewById(R.id.button_delete_device).performClick();
        BoundDeviceRemovePromptActivity prompt = open(BoundDeviceRemovePromptActivity.class);
        prompt.findViewById(R.id.button_delete_device).performClick();
        open(HomeActivity.class);
    }
}
