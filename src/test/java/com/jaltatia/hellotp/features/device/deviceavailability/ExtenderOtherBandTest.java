package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.PlainExtenderSetupTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.REQuickSetupActivity;
import com.jaltatia.hellotp.activity.REReconfigActivity;
import com.jaltatia.hellotp.dialogfragment.SetupSuccessfulDialogFragment;
import com.jaltatia.hellotp.fragment.SetupSelectNetworkFragment;
import com.jaltatia.kasa_android.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;

/**
 * Job 12, the plain range extender's other band: at the end of its quick set-up the
 * success dialog's Extend button opens the reconfiguration of the 5 GHz band, which has the
 * extender scan that band, offers the network it heard, and sends it the network with its
 * password; the extender extends its 5 GHz network.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class ExtenderOtherBandTest {

    @Test
    public void extendButtonExtendsTheFiveGigahertzBand() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        REQuickSetupActivity quick = PlainExtenderSetupTest.successDialog();

        // Extend 5 GHz: the reconfiguration opens for that band and the extender's address
        ((DialogFragment) quick.getSupportFragmentManager().findFragmentByTag(REQuickSetupActivity.TAG_SUCCESS_DIALOG_FRAGMENT))
                .requireDialog().findViewById(R.id.extend_button).performClick();
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(REReconfigActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5G", intent.getStringExtra(REReconfigActivity.ARGS_WIRELESS_BAND));
        assertEquals("50:C7:BF:00:35:01", intent.getStringExtra(REReconfigActivity.ARGS_MAC_ADDRESS));

        REReconfigActivity reconfig = extendFiveGigahertz(intent);
        // Done ends it
        dialog(reconfig).findViewById(R.id.config_succeed_done).performClick();
        idle();
        assertTrue(reconfig.isFinishing());
    }

    /**
     * The reconfiguration of the 5 GHz band its intent opens, up to its success dialog: the scan,
     * the network offered, its password, the extender extending it, the set-up saying so.
     */
    public static REReconfigActivity extendFiveGigahertz(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the extender scans the band; once the scan has had its time, the network it heard is offered
        REReconfigActivity reconfig = Robolectric.buildActivity(REReconfigActivity.class, intent).setup().get();
        await(() -> CloudStandIn.logged("Hall extender scanned 5G"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        await(() -> content(reconfig) instanceof SetupSelectNetworkFragment);
        assertEquals("Home", ((TextView) reconfig.findViewById(R.id.ssid)).getText().toString());

        // its password typed, Continue: the extender joins Home on 5 GHz and extends it
        ((TextView) reconfig.findViewById(R.id.password_edit)).setText("HomeWifi123");
        reconfig.findViewById(R.id.continue_button).performClick();
        await(() -> CloudStandIn.logged("Hall extender downlink 5G is Home_EXT"));
        assertTrue(CloudStandIn.logged("Hall extender uplink 5G joined Home"));
        assertTrue(CloudStandIn.logged("Hall extender downlink 5G on"));

        // once the extender is found again on the LAN, the set-up says the network is extended
        await(() -> dialog(reconfig) != null);
        assertEquals("Home " + app.getString(R.string.setup_success_now_extended) + " Home_EXT.",
                ((TextView) dialog(reconfig).findViewById(R.id.sp_config_status)).getText().toString());
        return reconfig;
    }


    /** The reconfiguration's success dialog, once shown (Done ends the page). */
    public static Dialog dialog(REReconfigActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SetupSuccessfulDialogFragment) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    private static Fragment content(REReconfigActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
