package com.jaltatia.hellotp.features.device.camera;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;


import com.google.gson.JsonParser;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.camera.livestream.LiveStreamComponentView;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.device.detail.camera.videorecording.VideoRecordingButtonView;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.kasa_android.R;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaCodec;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 19 from the signed-in start: the camera's row opens its detail, whose live view gets the
 * camera's relay stream (the cloud's prepareStream, the camera stand-in's H.264 frames) and plays
 * it, and its record button has the cloud record it. A camera switched off shows its off overlay
 * instead, whose Turn on switches it on and plays. A camera found on the LAN plays its local stream
 * (TPLocalStreamingClient) instead of the relay.
 */
@RunWith(HostTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the LAN case last: the process-wide device cache keeps the camera local after it
public class CameraLiveViewTest {

    private static final String FRONT_DOOR = "8016A1B2C3D4E5F60718293A4B5C6D7E8F900010";

    private final DeviceListTest list = new DeviceListTest();

    private static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent next = SignInSteps.awaitStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Before
    public void phoneDecoder() {
        // the phone's H.264 decoder, its buffers a whole frame's size (Robolectric's codec passes the frames on)
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
    }


    /** The Front door camera's detail, opened from its row. */
    private CameraDetailActivity openFrontDoor() throws Exception {
        list.awaitRow("Front door", r -> r.findViewById(R.id.tv_offline).getVisibility() != View.VISIBLE).performClick();
        open(DeviceDetailActivity.class);
        return open(CameraDetailActivity.class);
    }

    /** Plays the detail's live view once it has its player, and checks the camera served the stream (its relay or local one). */
    private static void assertPlays(CameraDetailActivity detail, String stream) throws Exception {
        LiveStreamComponentView live = detail.findViewById(R.id.live_stream_component_view);
        TextureView video = live.findViewById(R.id.live_view);
        await(() -> video.getSurfaceTextureListener() != null);
        assertTrue(live.isLoading());

        // the window's hardware layer gives the view its surface, as the device's renderer does
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        await(() -> !live.isLoading());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.camera_off_overlay_view).getVisibility());
        assertTrue(CloudStandIn.logged("camera: " + FRONT_DOOR + " " + stream + " to the app"));
    }

    @Test
    public void cameraRowOpensTheLiveViewWhichPlaysTheCamerasStreamAndRecordsIt() throws Exception {
        list.signedInHome();
        CameraDetailActivity detail = openFrontDoor();
        assertPlays(detail, "relay stream /stream/mixed");

        // the record button, shown once the stream is up (a KC120 records without a plan), has the cloud
        // record the stream; its second tap stops the recording
        VideoRecordingButtonView record = detail.findViewById(R.id.button_video_recording);
        View busy = record.findViewById(R.id.recording_progress_view);
        await(() -> detail.findViewById(R.id.button_recording_component).getVisibility() == View.VISIBLE);
        // frames at the clock's pace, as CameraControlsTest has them: else the recording's countdown ends as it starts
        ShadowChoreographer.setPaused(true);
        record.findViewById(R.id.btn_recording).performClick();
        CameraControlsTest.await(() -> CloudStandIn.logged("cloud: recording of Front door started (audio on)"));
        CameraControlsTest.await(() -> record.isRecording() && busy.getVisibility() != View.VISIBLE);
        record.findViewById(R.id.btn_recording).performClick();
        CameraControlsTest.await(() -> CloudStandIn.logged("cloud: recording of Front door stopped"));
        CameraControlsTest.await(() -> !record.isRecording() && busy.getVisibility() != View.VISIBLE);
    }

    /** Signed in with the Front door camera on the LAN, once the home's discovery has found it there (its broadcast). */
    static void signInWithFrontDoorOnTheLan(DeviceListTest list) throws Exception {
        CloudStandIn.startWithLanDevice(FRONT_DOOR);
        list.signIn();
        TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();
        list.awaitRow("Front door", r -> app.getAppManager().getSavedDevices().stream()
                .anyMatch(d -> FRONT_DOOR.equals(d.getDeviceId()) && Boolean.TRUE.equals(d.isLocal())));
    }

    @Test
    public void lanCameraPlaysItsLocalStream() throws Exception {
        signInWithFrontDoorOnTheLan(list);
        assertPlays(openFrontDoor(), "local stream /https/stream/mixed");
        assertFalse(CloudStandIn.logged("relay mixed prepared"));
    }

    @Test
    public void cameraSwitchedOffShowsItsOverlayWhoseTurnOnSwitchesItOnAndPlays() throws Exception {
        CloudStandIn.startWithCopy("cloud-camera-off", data -> data.getAsJsonArray("cameras").get(0).getAsJsonObject()
                .add("settings", JsonParser.parseString("{\"switch\": {\"is_enable\": {\"value\": \"off\"}}}")));
        list.signIn();
        CameraDetailActivity detail = openFrontDoor();
        View overlay = detail.findViewById(R.id.camera_off_overlay_view);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertFalse(CloudStandIn.logged("relay mixed prepared"));

        overlay.findViewById(R.id.turn_on_button).performClick();
        await(() -> CloudStandIn.logged("camera: " + FRONT_DOOR + " switch.is_enable {\"value\": \"on\"}"));
        assertPlays(detail, "relay stream /stream/mixed");
    }
}
