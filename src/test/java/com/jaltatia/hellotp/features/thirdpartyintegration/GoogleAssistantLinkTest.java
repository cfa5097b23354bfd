/*
 * Walks the Google Assistant entry of the works-with screen twice, using ThirdPartyLinkTest's
 * helpers. First the entry opens GoogleDeepLinkActivity once the log reports the account as
 * linked; unlinking through the confirmation dialog closes it and logs the unlink. Opened again
 * with the log reporting unlinked, its link button must start an ACTION_VIEW intent on the
 * application.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.jaltatia.hellotp.features.device.googledeeplink.GoogleDeepLinkActivity;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import start.CloudStandIn;
import start.HostTestRunner;

/** Job 30's Google Assistant entry: the account that cloud.json links to Google unlinks, then is offered the link. */
@RunWith(HostTestRunner.class)
public class GoogleAssistantLinkTest {

    @Test
    public void googleAssistantUnlinksAndThenOffersTheLink() throws Exception {
        Activity worksWith = ThirdPartyLinkTest.worksWith();
        Activity linked = ThirdPartyLinkTest.entry(worksWith, 1, "isLinked tplink of user@example.com: True", GoogleDeepLinkActivity.class);
        // Unlinking asks for confirmation first. The activity finishes only after the dialog is
        // accepted, and then the cloud's unlink line must be in the log.
        linked.findViewById(R.id.unlink_button).performClick();
        ThirdPartyLinkTest.idle();
        ((MessageDialog) ShadowDialog.getLatestDialog()).getAcceptButton().performClick();
        ThirdPartyLinkTest.await(linked::isFinishing);
        assertTrue(CloudStandIn.log().contains("user@example.com unlinked from tplink"));

        // The same entry opened a second time must now see the account reported as not linked,
        // which shows the link button.
        Activity unlinked = ThirdPartyLinkTest.entry(worksWith, 1, "isLinked tplink of user@example.com: False", GoogleDeepLinkActivity.class);
        unlinked.findViewById(R.id.link_button).performClick();
        // the linking itself is Google Home's: the app hands its page to whatever opens links
        Intent home = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, home.getAction());
    }
}
