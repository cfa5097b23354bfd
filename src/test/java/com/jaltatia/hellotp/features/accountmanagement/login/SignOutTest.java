/*
 * Signs in, opens the account screen from the home menu, checks that it shows the account's
 * e-mail, then signs out through the confirm dialog. After home restarts, the test checks that
 * CloudStandIn logged the logout, that AppConfig keeps neither e-mail nor password, and that a new
 * splash start now leads to CredentialsActivity.
 */
package com.jaltatia.hellotp.features.accountmanagement.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.SignInSteps.awaitStartedActivity;
import static start.SignInSteps.signIn;
import static start.SignInSteps.startFromSplash;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.fragment.AccountManageFragment;
import com.jaltatia.hellotp.ui.MessageDialog;
import com.jaltatia.kasa_android.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import start.CloudStandIn;
import start.HostTestRunner;

/** Signed in, the home menu's account screen shows the account, and its sign-out ends the session. */
@RunWith(HostTestRunner.class)
public class SignOutTest {

    @Before
    public void cloud() throws Exception {
        CloudStandIn.start();
    }

    @Test
    public void signOutFromTheAccountScreenDropsTheTokenAndTheNextStartWelcomes() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn("user@example.com", "Passw0rd!")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.account_manage).performClick();
        // idleFor moves the looper clock on by one second, so posted delays and transitions finish
        // before the account fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment account = home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(account instanceof AccountManageFragment);
        // The user-name row is a nested layout whose tv_title shows the address, so the lookup
        // goes through the row first.
        TextView email = account.requireView().findViewById(R.id.account_manage_user_name).findViewById(R.id.tv_title);
        assertEquals("user@example.com", email.getText().toString());

        account.requireView().findViewById(R.id.account_manage_sign_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MessageDialog) ShadowDialog.getLatestDialog()).getAcceptButton().performClick();
        // the app server drops the token, then home starts again without the account
        Intent again = awaitStartedActivity();
        assertNotNull(again);
        assertEquals(HomeActivity.class.getName(), again.getComponent().getClassName());
        // The log line shows the server was asked to end the session, not only that the app
        // cleared it locally.
        assertTrue(CloudStandIn.log().contains("cloud: logout user@example.com"));
        // nor does the app keep the signed-out account's email and password
        assertNull(AppConfig.getInstance().getAccountEmail());
        assertNull(AppConfig.getInstance().getAccountPassword());
        // With no account kept, the splash start goes to the sign-in pages, the opposite of the
        // check in SignInTest.
        assertEquals(CredentialsActivity.class.getName(), startFromSplash().getComponent().getClassName());
    }
}
