package com.jaltatia.hellotp.features.devicesettings.camera;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static com.jaltatia.hellotp.features.devicesettings.camera.CameraSettingsTest.answers;
import static com.jaltatia.hellotp.features.devicesettings.camera.CameraSettingsTest.awaitView;
import static com.jaltatia.hellotp.features.devicesettings.camera.CameraSettingsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.KCActivityZoneSettingActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ViewPortLayout;
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.KCSensitivitySettingActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.ui.TPBubbleSeekBar;
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.views.CameraPrivacyChoiceView;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import start.HostTestRunner;

/**
 * Job 21's detection settings from the signed-in start, through the camera's settings as
 * {@link CameraSettingsTest} opens them: the privacy page (what clips record, and so whether motion
 * detection is on, and the motion sensitivity) and the activity zone drawn on the zone editor, each
 * kept on the camera stand-in and shown when the page opens again.
 */
@RunWith(HostTestRunner.class)
public class CameraDetectionSettingsTest {

    private final CameraSettingsTest steps = new CameraSettingsTest();

    @Test
    public void privacyModeMotionDetectionAndItsSensitivityKeptOnTheCameraAndShownAgain() throws Exception {
        DeviceSettingActivity settings = steps.openSettings();
        settings.findViewById(R.id.view_privacy_sensitivity).performClick();
        KCSensitivitySettingActivity privacy = open(KCSensitivitySettingActivity.class);
        CameraPrivacyChoiceView mode = awaitView(privacy, R.id.camera_privacy_panel);
        assertEquals(CameraPrivacyChoiceView.PrivacyMode.RECORD, mode.getMode());
        assertEquals(50, ((TPBubbleSeekBar) privacy.findViewById(R.id.sensitivity_level_seekbar)).getProgress());

        // video only (motion detection on, no audio), and the motion sensitivity raised
        privacy.findViewById(R.id.record_video_only).performClick();
        ((TPBubbleSeekBar) privacy.findViewById(R.id.sensitivity_level_seekbar)).setProgress(80);
        privacy.onBackPressed();
        await(privacy::isFinishing);
        assertTrue(answers("{\"smartlife.cam.ipcamera.motionDetect\":{\"get_is_enable\":{}}}", "\"value\":\"on\""));
        assertTrue(answers("{\"smartlife.cam.ipcamera.motionDetect\":{\"get_sensitivity_level\":{}}}", "\"day_mode_level\":80"));
        assertTrue(answers("{\"smartlife.cam.ipcamera.delivery\":{\"get_clip_audio_is_enable\":{}}}", "\"value\":\"off\""));

        // opened again, the page reads the camera's settings; no recording turns motion detection off
        settings.findViewById(R.id.view_privacy_sensitivity).performClick();
        KCSensitivitySettingActivity again = open(KCSensitivitySettingActivity.class);
        CameraPrivacyChoiceView shown = awaitView(again, R.id.camera_privacy_panel);
        assertEquals(CameraPrivacyChoiceView.PrivacyMode.RECORD_VIDEO_ONLY, shown.getMode());
        assertEquals(80, ((TPBubbleSeekBar) again.findViewById(R.id.sensitivity_level_seekbar)).getProgress());
        again.findViewById(R.id.not_record_video_and_audio).performClick();
        again.onBackPressed();
        await(() -> answers("{\"smartlife.cam.ipcamera.motionDetect\":{\"get_is_enable\":{}}}", "\"value\":\"off\""));
        settings.findViewById(R.id.view_privacy_sensitivity).performClick();
        KCSensitivitySettingActivity third = open(KCSensitivitySettingActivity.class);
        assertEquals(CameraPrivacyChoiceView.PrivacyMode.NO_RECORD,
                ((CameraPrivacyChoiceView) awaitView(third, R.id.camera_privacy_panel)).getMode());
    }

    @Test
    public void activityZoneDrawnSavedOnTheCameraAndShownAgain() throws Exception {
        DeviceSettingActivity settings = steps.openSettings();
        settings.findViewById(R.id.view_activity_zone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPortLayout overview = awaitView(settings, R.id.layout_viewport);
        assertEquals(0, overview.getViewPortCount());

        // the zone editor: no zone yet; one added in the middle of the picture and saved
        settings.findViewById(R.id.view_port_container).performClick();
        KCActivityZoneSettingActivity editor = open(KCActivityZoneSettingActivity.class);
        awaitView(editor, R.id.button_add_zone).performClick();
        awaitView(editor, R.id.save_button).performClick();
        await(editor::isFinishing);
        assertTrue(answers("{\"smartlife.cam.ipcamera.motionDetect\":{\"get_detect_area\":{}}}", "\"xCoordinates\""));

        // the overview shown again reads the camera's zone
        settings.onBackPressed();
        settings.findViewById(R.id.view_activity_zone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> ((ViewPortLayout) settings.findViewById(R.id.layout_viewport)).getViewPortCount() == 1);
    }
}
