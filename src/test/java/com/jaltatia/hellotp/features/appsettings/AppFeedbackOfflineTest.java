/*
 * Signs in through AppSettingsTest.home, sets the shadowed ConnectivityManager's active network to
 * null, then sends feedback with AppSettingsTest.sendFeedback, which waits for a dialog with a
 * message view. The test reads that dialog's message and checks that CloudStandIn.log() lacks the
 * feedback line.
 */
package com.jaltatia.hellotp.features.appsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.kasa_android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import start.CloudStandIn;
import start.HostTestRunner;

/** Feedback sent from About without a network: the app says it can't reach the server and sends nothing. */
@RunWith(HostTestRunner.class)
public class AppFeedbackOfflineTest {

    @Before
    public void cloud() throws Exception {
        CloudStandIn.start();
    }

    @Test
    public void feedbackWithoutANetworkTellsSoAndSendsNothing() throws Exception {
        HomeActivity home = AppSettingsTest.home();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Done after home(), so the sign-in still runs with a network and only the feedback goes
        // out offline.
        shadowOf(network).setActiveNetworkInfo(null);
        AppSettingsTest.sendFeedback(home, "Sent offline");
        // sendFeedback stops after 100 rounds of 100 ms, about ten seconds, without asserting; if
        // no dialog came, this line fails instead.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.error_server_connection_failed), message.getText().toString());
        assertFalse(CloudStandIn.log().contains("feedback from user@example.com: Sent offline"));
    }
}
