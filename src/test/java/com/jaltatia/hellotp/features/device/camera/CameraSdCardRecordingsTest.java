package com.jaltatia.hellotp.features.device.camera;

import static start.CloudStandIn.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import java.net.URL;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.function.BooleanSupplier;

import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.device.detail.camera.cvr.CVRStreamComponentView;
import com.jaltatia.hellotp.features.device.detail.camera.cvr.CameraCVRActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.kasa_android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaCodec;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 20 from the signed-in start: the Driveway camera (a KC125 with an SD card) shows its CVR
 * button; the button opens the CVR playback, whose day list marks the days the camera's card
 * holds and whose stream plays the latest recording (the camera stand-in's frames); a day's tap lists
 * the motions the card detected that day, and a motion's tap plays the card from there. Without a
 * card the button shows the card's error instead and opens no playback.
 */
@RunWith(HostTestRunner.class)
public class CameraSdCardRecordingsTest {

    private static final String DRIVEWAY = "8016A1B2C3D4E5F60718293A4B5C6D7E8F900020";

    @Before
    public void phoneDecoder() {
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
    }

    /** Waits with the main looper's clock running (the playback loads its records after a delay). */
    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Signs in, the plan set, and opens the Driveway's detail from its row. */
    private static CameraDetailActivity openDriveway() throws Exception {
        // the account's plan has continuous recording for the camera (only a test sets a plan)
        new URL("http://127.0.0.1:18080/test/lanmetro-plan?email=user@example.com&features="
                + "CONTINUOUS_VIDEO_RECORDING&devices=" + DRIVEWAY).openStream().close();
        DeviceListTest list = new DeviceListTest();
        list.signIn();
        list.awaitRow("Driveway", r -> r.findViewById(R.id.tv_offline).getVisibility() != View.VISIBLE).performClick();
        Robolectric.buildActivity(DeviceDetailActivity.class, SignInSteps.awaitStartedActivity()).setup();
        return Robolectric.buildActivity(CameraDetailActivity.class, SignInSteps.awaitStartedActivity()).setup().get();
    }

    @Test
    public void cvrButtonOpensTheDayListOfTheSdCardPlaysTheLatestRecordingADaysTapListsItsMotionsAndAMotionsTapPlaysIt() throws Exception {
        CloudStandIn.start();
        CameraDetailActivity detail = openDriveway();
        View cvr = detail.findViewById(R.id.camera_cvr);
        assertEquals(View.VISIBLE, cvr.getVisibility());
        cvr.performClick();
        Intent next = SignInSteps.awaitStartedActivity();
        assertEquals(CameraCVRActivity.class.getName(), next.getComponent().getClassName());
        CameraCVRActivity playback = Robolectric.buildActivity(CameraCVRActivity.class, next).setup().get();

        // the day list: today back to the card's first day, three days ago
        RecyclerView days = playback.findViewById(R.id.date_picker);
        await(() -> logged("camera: " + DRIVEWAY + " recordings brief"));
        await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 4);

        // the latest recording plays: the camera streams it from its card to the phone's decoder
        CVRStreamComponentView stream = playback.findViewById(R.id.live_stream_component_view);
        TextureView video = stream.findViewById(R.id.live_view);
        await(() -> video.getSurfaceTextureListener() != null);
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        await(() -> logged("camera: " + DRIVEWAY + " relay stream /stream/video_on_demand to the app"));
        await(() -> !stream.isLoading());

        // a day's tap lists that day's motions: the card's (cloud.json: 2910 minutes ago), so many days back from today
        LocalDate motionDay = LocalDate.ofInstant(Instant.now().minus(Duration.ofMinutes(2910)), ZoneId.systemDefault());
        int day = (int) ChronoUnit.DAYS.between(motionDay, LocalDate.now());
        await(() -> days.findViewHolderForAdapterPosition(day) != null);
        days.findViewHolderForAdapterPosition(day).itemView.performClick();

        // the camera's detections of that day, one motion, listed with its time and length
        long dayStart = motionDay.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long dayEnd = motionDay.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        RecyclerView clips = playback.findViewById(R.id.clip_list);
        await(() -> logged("camera: " + DRIVEWAY + " detections " + dayStart + " to " + dayEnd + ": 1")
                && clips.getChildCount() == 1);
        View row = clips.getChildAt(0);
        assertEquals(playback.getString(R.string.summary_motion_detected_text),
                ((TextView) row.findViewById(R.id.tv_event_type)).getText().toString());
        assertEquals("0:30", ((TextView) row.findViewById(R.id.tv_clip_duration)).getText().toString());

        // a motion's tap moves the running stream there: the camera plays its card from the motion's start
        long motion = (Long) row.getTag() / 1000;
        row.performClick();
        await(() -> logged("camera: " + DRIVEWAY + " plays its card from " + motion));
    }

    @Test
    public void withoutAnSdCardTheCvrButtonShowsTheCardsErrorAndOpensNoPlayback() throws Exception {
        CloudStandIn.startWithCopy("cloud-no-sd-card", data -> data.getAsJsonArray("cameras").get(2).getAsJsonObject()
                .add("sdCard", JsonParser.parseString("{\"state\": \"no sdcard\"}")));
        CameraDetailActivity detail = openDriveway();
        detail.findViewById(R.id.camera_cvr).performClick();

        String title = detail.getString(R.string.camera_cvr_format_no_SD_card_title);
        await(() -> {
            for (Fragment shown : detail.getSupportFragmentManager().getFragments()) {
                if (shown instanceof AlertStyleDialogFragment && title.equals(shown.requireArguments().getString("ARGS_TITLE"))) {
                    return true;
                }
            }
            return false;
        });
        assertNull(shadowOf(detail.getApplication()).getNextStartedActivity());
        assertFalse(logged("camera: " + DRIVEWAY + " recordings"));
    }
}
