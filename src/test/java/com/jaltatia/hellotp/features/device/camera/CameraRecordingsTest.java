package com.jaltatia.hellotp.features.device.camera;

import static start.CloudStandIn.logged;
import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.time.Duration;

import app.media.PlayerManager;
import com.jaltatia.hellotp.features.device.camera.livestream.LiveStreamComponentView;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.MediaPlayerActivity;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.device.detail.camera.activitylist.items.CameraDetailActivityItemView;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.kasa_android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 20 from the signed-in start: the camera detail's clip strip lists the camera's event clips of the
 * cloud stand-in (its ready ones), and a clip's tap opens the clip's player, which plays its HLS stream
 * (without a cloud-storage plan it shows the clip's snapshot). The live view's screenshot goes to the photos.
 */
@RunWith(HostTestRunner.class)
public class CameraRecordingsTest {

    private static final String FRONT_DOOR = "8016A1B2C3D4E5F60718293A4B5C6D7E8F900010";

    /** The strip's clip (its other row is the view-more entry). */
    private static CameraDetailActivityItemView clip(ViewGroup strip) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i) instanceof CameraDetailActivityItemView) {
                return (CameraDetailActivityItemView) strip.getChildAt(i);
            }
        }
        return null;
    }

    @Before
    public void phoneDecoder() {
        // the phone's H.264 decoder (Robolectric's codec passes the frames on)
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024, (in, out) -> out.put(in)));
    }

    @Test
    public void clipStripListsTheCamerasClipsAndOneOpensAndPlays() throws Exception {
        DeviceListTest list = new DeviceListTest();
        list.signedInHome();
        // the account's plan keeps the Front door's clips in the cloud (without one a clip opens as its snapshot)
        new URL("http://127.0.0.1:18080/test/lanmetro-plan?email=user@example.com&features="
                + "lanmetro.v3.features.cloud-storage.v1&devices=" + FRONT_DOOR).openStream().close();
        list.awaitRow("Front door", r -> r.findViewById(R.id.tv_offline).getVisibility() != View.VISIBLE).performClick();
        Robolectric.buildActivity(DeviceDetailActivity.class, SignInSteps.awaitStartedActivity()).setup();
        CameraDetailActivity detail = Robolectric.buildActivity(CameraDetailActivity.class,
                SignInSteps.awaitStartedActivity()).setup().get();

        // the strip: the Front door's one ready clip (the expired one and the Backyard's are not asked for)
        ViewGroup strip = detail.findViewById(R.id.notification_list);
        await(() -> clip(strip) != null);
        assertTrue(logged("activities of user@example.com: 1 of 1"));
        CameraDetailActivityItemView clip = clip(strip);
        assertEquals("0:10", ((TextView) clip.findViewById(R.id.clip_duration_view)).getText().toString());

        clip.performClick();
        Intent play = SignInSteps.awaitStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("EXTRA_CLIP_DATA").contains("/activities/a1/clip.m3u8"));
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, play).setup().get();
        // the clip's player (a video: the plan keeps it), not the snapshot's
        assertNotNull(player.findViewById(R.id.hls_player_view));
        // the phone's time runs on while the player loads and plays the clip's segments
        for (int i = 0; i < 100 && !(logged("clip a1 segment 1 to the app") && PlayerManager.getInstance().isPlaying()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(logged("clip a1 playlist to the app"));
        assertTrue(logged("clip a1 segment 1 to the app"));
        assertTrue(PlayerManager.getInstance().isPlaying());
    }

    @Test
    public void liveViewScreenshotIsSavedToThePhotosAndWithoutAPlanAClipShowsItsSnapshot() throws Exception {
        DeviceListTest list = new DeviceListTest();
        list.signedInHome();
        list.awaitRow("Front door", r -> r.findViewById(R.id.tv_offline).getVisibility() != View.VISIBLE).performClick();
        Robolectric.buildActivity(DeviceDetailActivity.class, SignInSteps.awaitStartedActivity()).setup();
        CameraDetailActivity detail = Robolectric.buildActivity(CameraDetailActivity.class,
                SignInSteps.awaitStartedActivity()).setup().get();

        // the live view plays: the window's hardware layer gives the view its surface, as the device's renderer does
        LiveStreamComponentView live = detail.findViewById(R.id.live_stream_component_view);
        TextureView video = live.findViewById(R.id.live_view);
        await(() -> video.getSurfaceTextureListener() != null);
        SurfaceTexture surface = new SurfaceTexture(0);
        video.setSurfaceTexture(surface);
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, video.getWidth(), video.getHeight());
        await(() -> !live.isLoading());

        // the screenshot button saves the live view's picture to the photos (the media store's first new image)
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        shadowOf(detail.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), photo);
        detail.findViewById(R.id.iv_screenshot).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.screen_shot) != null);
        assertEquals("image/jpeg", shadowOf(detail.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        Bitmap saved = BitmapFactory.decodeByteArray(photo.toByteArray(), 0, photo.size());
        assertEquals(video.getWidth(), saved.getWidth());
        assertEquals(video.getHeight(), saved.getHeight());

        // without a cloud-storage plan the clip opens as its snapshot (the event's picture on the cloud stand-in)
        ViewGroup strip = detail.findViewById(R.id.notification_list);
        await(() -> clip(strip) != null);
        clip(strip).performClick();
        Intent open = SignInSteps.awaitStartedActivity();
        assertTrue(open.getStringExtra("EXTRA_CLIP_DATA").contains("/activities/a1/snapshot.png"));
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, open).setup().get();
        assertNull(player.findViewById(R.id.hls_player_view));
        assertNotNull(player.findViewById(R.id.snapshot_view));
        assertEquals("Front door", ((TextView) player.findViewById(R.id.text_title)).getText().toString());
        await(() -> logged("clip a1 snapshot to the app"));
        await(() -> ((ImageView) player.findViewById(R.id.snapshot_view)).getDrawable() != null);
    }
}
