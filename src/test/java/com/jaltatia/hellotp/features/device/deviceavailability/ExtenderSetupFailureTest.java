package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.activity.PromiscuousSetupActivity;
import com.jaltatia.kasa_android.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;

/**
 * Job 12, the plain range extender's set-up from the catalogue with a wrong password typed for the
 * home network: the extender stand-in joins nothing and does not answer; once the set-up's wait has
 * run out and the extender is not found on the network, the set-up says it cannot set it up.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class ExtenderSetupFailureTest {

    @Test
    public void wrongHomePasswordLeavesTheExtenderUnjoinedAndShowsUnableToSetUp() throws Exception {
        CloudStandIn.start();
        PromiscuousSetupActivity setup = PlainExtenderSetupTest.sendOnboarding("wrong-pass");
        for (int i = 0; i < 50 && !CloudStandIn.logged("Hall extender onboarding to Home refused"); i++) {
            idle();
        }
        assertTrue(CloudStandIn.logged("Hall extender onboarding to Home refused"));

        // the set-up's 70 s pass; the app looks for the extender on the network, finds none and fails
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        for (int i = 0; i < 400 && setup.getSupportFragmentManager().findFragmentByTag("REUnableToSetupDialogFragment") == null; i++) {
            idle();
        }
        DialogFragment failed = (DialogFragment) setup.getSupportFragmentManager().findFragmentByTag("REUnableToSetupDialogFragment");
        List<String> shown = new ArrayList<>();
        AddDeviceTest.collect(failed.requireDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.contains(setup.getString(R.string.re_unable_setup_title)));
        assertFalse(setup.isFinishing());
    }
}
