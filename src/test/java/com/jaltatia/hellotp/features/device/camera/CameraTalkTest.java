package com.jaltatia.hellotp.features.device.camera;

import static com.jaltatia.hellotp.features.device.camera.CameraControlsTest.await;
import static com.jaltatia.hellotp.features.device.camera.CameraControlsTest.open;
import static start.CloudStandIn.logged;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import com.jaltatia.hellotp.features.device.camera.twowaytalk.TwoWayTalkPresenterImpl;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.media.player.AudioRecorder;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;
import start.HostTestRunner;

/**
 * Job 19's two-way talk from the signed-in start: the camera's row opens its detail, whose talk
 * button, held, sends the microphone's audio to the camera stand-in.
 */
@RunWith(HostTestRunner.class)
public class CameraTalkTest {

    private static final String FRONT_DOOR = "8016A1B2C3D4E5F60718293A4B5C6D7E8F900010";

    private final DeviceListTest list = new DeviceListTest();

    @Test
    public void holdToTalkSendsTheMicrophonesAudioToTheCamera() throws Exception {
        phoneMicrophone();
        list.signedInHome();
        holdToTalk(open(list, "Front door"), "talk /stream/speaker");
    }

    /**
     * The phone's part: the microphone permission given, its AAC encoder (passing the samples on)
     * and its microphone, 20 ms of silence a read.
     */
    static void phoneMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(8 * 1024, 8 * 1024, (in, out) -> out.put(in)));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                SystemClock.sleep(20);
                return sizeInBytes;
            }
        });
    }

    /** Holds the detail's talk button until the camera got audio on the talk stream it logged (as "talk PATH"). */
    static void holdToTalk(CameraDetailActivity detail, String stream) throws Exception {
        View talk = detail.findViewById(R.id.hold_to_talk_button);
        // shown once the talk stream to the camera is connected
        await(() -> talk.getVisibility() == View.VISIBLE && talk.isEnabled());
        assertTrue(logged("camera: " + FRONT_DOOR + " " + stream + " from the app"));

        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Field recorder = TwoWayTalkPresenterImpl.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        // the microphone's periodic position notification, which Robolectric's AudioRecord never sends
        await(() -> {
            try {
                ((AudioRecorder) recorder.get(null)).onPeriodicNotification(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            return logged("camera: " + FRONT_DOOR + " talk audio received (audio/aac)");
        });
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowAudioRecord.clearSource();
    }
}
