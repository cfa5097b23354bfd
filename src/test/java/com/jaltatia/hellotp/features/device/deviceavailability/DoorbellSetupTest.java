package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.open;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.features.cvrsetting.CVRSettingActivity;
import com.jaltatia.hellotp.features.device.camera.CameraControlsTest;
import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.features.onboarding.chimepair.ChimePairActivity;
import com.jaltatia.hellotp.features.onboarding.cylavio.OnboardingDeviceCylaVioActivity;
import com.jaltatia.hellotp.features.onboarding.successfulsetup.SuccessfulSetupActivity;
import com.jaltatia.hellotp.ui.adapter.SmartFragmentStatePagerAdapter;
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
 * page (the doorbell rings the chime, paired on the stand-in), not heard (its help page leads back
 * to the pair page), rung again, the chime rang; the success page;
 * the first-time tutorial paged through; the doorbell in the list, whose row opens its detail.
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

        // the chime step: the check page, the pair page (the doorbell rings its chime); not heard
        // the first time: the help page's Pair goes back to the pair page, rung again; it rang
        String rang = DOORBELL + " chime Hall chime rang 2000 ms, paired";
        ChimePairActivity chime = open(ChimePairActivity.class);
        tap(chime, R.id.button_primary);
        for (int rung = 1; rung <= 2; rung++) {
            tap(chime, R.id.button_primary);
            for (int i = 0; i < 30 && CloudStandIn.log().split(rang, -1).length <= rung; i++) {
                Thread.sleep(200);
                idle();
            }
            assertEquals(rung + 1, CloudStandIn.log().split(rang, -1).length);
            if (rung == 1) {
                tap(chime, R.id.button_secondary);
                assertEquals(chime.getString(R.string.doorbell_pair_chime_msg2),
                        ((TextView) page(chime).findViewById(R.id.text_subtitle)).getText().toString());
                tap(chime, R.id.button_primary);
            }
        }
        tap(chime, R.id.button_primary);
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
        tap(tutorial, R.id.button_primary);
        assertTrue(tutorial.isFinishing());
        shadowOf(camera.flow).receiveResult(tutorial.getIntent(), Activity.RESULT_OK, shadowOf(tutorial).getResultIntent());
        idle();
        // no person-detection step (the doorbell reports no person feature): the flow ends
        assertTrue(camera.flow.isFinishing());

        // the doorbell in the home list under its new name; its row opens the doorbell's own detail,
        // with the KD110's quick response button
        camera.list.awaitRow("Front doorbell", row -> true);
        CameraDetailActivity detail = CameraControlsTest.open(camera.list, "Front doorbell");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.button_quick_response).getVisibility());
    }

    /** The view of the page that the activity's pager shows. */
    private static View page(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return ((SmartFragmentStatePagerAdapter) pager.getAdapter()).getRegisteredFragment(pager.getCurrentItem()).requireView();
    }

    /** Clicks the view with the id on the page that the activity's pager shows. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        page(activity).findViewById(id).performClick();
        idle();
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
