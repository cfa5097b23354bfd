package com.jaltatia.hellotp.features.device.camera;

import static com.jaltatia.hellotp.features.device.detail.PlugControlTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.jaltatia.hellotp.features.device.camera.mediaplayer.MediaPlayerActivity;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.device.detail.camera.activitylist.items.CameraDetailActivityItemView;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 20 from the signed-in start: the KC120 has no SD card (no continuous recording trait), so its
 * recordings are the cloud's clips: the camera detail's strip lists the Front door's clip and opens it
 * in the clip player.
 */
@RunWith(HostTestRunner.class)
public class CameraRecordingsTest {

    private final DeviceListTest list = new DeviceListTest();

    private static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent next = SignInSteps.awaitStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean logged(String line) {
        try {
            return CloudStandIn.log().contains(line);
        } catch (IOException e) {
            return false;
        }
    }

    private static List<CameraDetailActivityItemView> clips(Activity detail) {
        List<CameraDetailActivityItemView> clips = new ArrayList<>();
        ViewGroup strip = detail.findViewById(R.id.notification_list);
        for (int c = 0; c < strip.getChildCount(); c++) {
            if (strip.getChildAt(c) instanceof CameraDetailActivityItemView) {
                clips.add((CameraDetailActivityItemView) strip.getChildAt(c));
            }
        }
        return clips;
    }

    @Test
    public void cameraDetailListsTheCamerasCloudClipAndOpensIt() throws Exception {
        list.signedInHome();
        list.awaitRow("Front door", r -> r.findViewById(R.id.tv_offline).getVisibility() != View.VISIBLE).performClick();
        open(DeviceDetailActivity.class);
        CameraDetailActivity detail = open(CameraDetailActivity.class);

        await(() -> clips(detail).size() == 1);
        assertTrue(logged("activities of user@example.com: 1 of 1"));
        CameraDetailActivityItemView clip = clips(detail).get(0);
        assertTrue(((TextView) clip.findViewById(R.id.timestamp_text_view)).getText().length() > 0);

        clip.performClick();
        Intent player = SignInSteps.awaitStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), player.getComponent().getClassName());
    }
}
