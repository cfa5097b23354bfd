package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.open;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.features.cvrsetting.CVRSettingActivity;
import com.jaltatia.hellotp.features.onboarding.chimepair.ChimePairActivity;
import com.jaltatia.hellotp.features.onboarding.cylavio.OnboardingDeviceCylaVioActivity;
import com.jaltatia.hellotp.features.onboarding.successfulsetup.SuccessfulSetupActivity;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.NetworkDns;
import start.QueuedWork;

/**
 * Job 10, adding a doorbell with its chime, from the signed-in start against the stand-ins: the
 * catalogue's doorbell entry through the camera's steps (install guide, its own network, Home,
 * its name, a room), continuous recording enabled, then the chime step: its check page, the pair
 * page (the doorbell rings the chime, paired on the stand-in), the chime rang; the success page;
 * the first-time tutorial paged through; the doorbell in the list.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = {QueuedWork.class, NetworkDns.class})
public class DoorbellSetupTest {

    private static final String DOORBELL = "8016A1B2C3D4E5F60718293A4B5C6D7E8F900051";

    private final CameraSetupTest camera = new CameraSetupTest();

    @Test
    public void catalogueDoorbellPairsItsChimeAndShowsInTheList() throws Exception {
        FragmentActivity wifiSetup = camera.setUp(DOORBELL, "Kasa_Cam_0051", "50:c7:bf:00:00:51",
                R.string.door_bell, R.string.kasa_smart_doorbell);
        camera.joinNameAndPlace(wifiSetup, DOORBELL, "Front doorbell", "Entry");

        // the continuous-recording step (the doorbell's CVR trait): recording enabled
        Activity cvr = open(CVRSettingActivity.class);
        click(cvr, R.string.button_enable_recording);
        assertTrue(cvr.isFinishing());
        shadowOf(camera.flow).receiveResult(cvr.getIntent(), Activity.RESULT_OK, shadowOf(cvr).getResultIntent());
        idle();

        // the chime step: the check page, the pair page (the doorbell rings its chime), it rang
        ChimePairActivity chime = open(ChimePairActivity.class);
        click(chime, R.string.button_next);
        click(chime, R.string.button_pair);
        for (int i = 0; i < 30 && !CloudStandIn.log().contains(DOORBELL + " chime Hall chime rang 2000 ms, paired"); i++) {
            Thread.sleep(200);
            idle();
        }
        assertTrue(CloudStandIn.log().contains(DOORBELL + " chime Hall chime rang 2000 ms, paired"));
        click(chime, R.string.kd_settings_setup_pair_your_chime_button_1);
        assertTrue(chime.isFinishing());
        shadowOf(camera.flow).receiveResult(chime.getIntent(), Activity.RESULT_OK, shadowOf(chime).getResultIntent());
        idle();

        // the success page; no plan is bought, so no plan pages follow it
        Activity success = open(SuccessfulSetupActivity.class);
        assertTrue(texts(success).contains(success.getString(R.string.text_congratulations)));
        success.findViewById(R.id.button_primary).performClick();
        idle();
        shadowOf(camera.flow).receiveResult(success.getIntent(), Activity.RESULT_OK, shadowOf(success).getResultIntent());
        idle();

        // the first-time tutorial (the account's first doorbell), paged through
        OnboardingDeviceCylaVioActivity tutorial = open(OnboardingDeviceCylaVioActivity.class);
        ViewPager pager = tutorial.findViewById(R.id.view_pager);
        assertTrue(pager.getAdapter().getCount() > 1);
        // its skip link shows until the last page
        assertTrue(shown(tutorial.getWindow().getDecorView(), tutorial.getString(R.string.common_skip)) != null);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            idle();
        }
        // the last page's button ends it
        click(tutorial, R.string.button_get_started);
        assertTrue(tutorial.isFinishing());
        shadowOf(camera.flow).receiveResult(tutorial.getIntent(), Activity.RESULT_OK, shadowOf(tutorial).getResultIntent());
        idle();
        // no person-detection step (the doorbell reports no person feature): the flow ends
        assertTrue(camera.flow.isFinishing());

        // the doorbell in the home list under its new name
        camera.list.awaitRow("Front doorbell", row -> true);
    }

    /** Clicks the shown view that reads the string. */
    private static void click(Activity activity, int text) throws InterruptedException {
        View view = shown(activity.getWindow().getDecorView(), activity.getString(text));
        assertTrue(activity.getString(text), view != null);
        view.performClick();
        idle();
    }

    private static View shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
