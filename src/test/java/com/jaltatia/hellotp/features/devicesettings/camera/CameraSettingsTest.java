package com.jaltatia.hellotp.features.devicesettings.camera;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.nightvision.KCNightVisionActivity;
import com.jaltatia.kasa_android.R;
import com.midetec.tpcommon.tpclient.TPClientUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 21 from the signed-in start: the camera, online on its stand-in, opens its detail from its
 * row; the detail's settings icon opens its settings, whose night vision screen sets the camera
 * to night always, kept on the camera stand-in and shown when the screen opens again.
 */
@RunWith(HostTestRunner.class)
public class CameraSettingsTest {

    private static final int FRONT_DOOR = 19010;

    private final DeviceListTest list = new DeviceListTest();

    /** The camera stand-in's answer to one command, asked as the cloud's passthrough asks it. */
    private static boolean answers(String command, String text) {
        try (Socket socket = new Socket("127.0.0.1", FRONT_DOOR)) {
            byte[] data = TPClientUtils.encode(command.getBytes(StandardCharsets.UTF_8));
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(data.length);
            out.write(data);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] reply = new byte[in.readInt()];
            in.readFully(reply);
            return new String(TPClientUtils.decode(reply), StandardCharsets.UTF_8).replace(" ", "").contains(text);
        } catch (Exception e) {
            return false;
        }
    }

    private static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent next = SignInSteps.awaitStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void nightVisionSetFromTheCamerasSettingsAndShownAgain() throws Exception {
        list.signedInHome();
        list.awaitRow("Front door", r -> r.findViewById(R.id.tv_offline).getVisibility() != View.VISIBLE).performClick();
        open(DeviceDetailActivity.class);
        CameraDetailActivity detail = open(CameraDetailActivity.class);
        detail.findViewById(R.id.device_setting).performClick();
        DeviceSettingActivity settings = open(DeviceSettingActivity.class);
        TextView mode = settings.findViewById(R.id.component_view_night_vision).findViewById(R.id.text_control_value);
        await(() -> settings.getString(R.string.setting_auto).contentEquals(mode.getText()));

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
    }
}
