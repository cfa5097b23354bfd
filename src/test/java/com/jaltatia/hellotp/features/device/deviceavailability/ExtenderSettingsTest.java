package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.PlainExtenderSetupTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.core.AppController;

import com.jaltatia.hellotp.activity.REDetailActivity;
import com.jaltatia.hellotp.fragment.REChangePassowrdFragment;
import com.jaltatia.hellotp.fragment.REDeviceSettingsFragment;
import com.jaltatia.hellotp.fragment.SetupNameFragment;
import com.jaltatia.kasa_android.R;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;

/**
 * Job 12, the plain range extender's settings, from its dashboard (the set-up walk of
 * PlainExtenderSetupTest): rename, change the admin password, delete.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class ExtenderSettingsTest {

    private static Fragment page(REDetailActivity detail) {
        return detail.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void renameChangePasswordAndDelete() throws Exception {
        REDetailActivity detail = PlainExtenderSetupTest.dashboard();
        await(() -> "Hall extender".equals(((TextView) detail.findViewById(R.id.re_name)).getText().toString()));

        // the dashboard's settings button: the settings page, its name row shows the extender's name
        detail.findViewById(R.id.oper_btn).performClick();
        idle();
        assertTrue(page(detail) instanceof REDeviceSettingsFragment);
        assertEquals("Hall extender", ((TextView) detail.findViewById(R.id.device_name_view)).getText().toString());

        // rename: the name page, a new name, save; the extender takes it and the page goes back
        detail.findViewById(R.id.device_name_view).performClick();
        idle();
        assertTrue(page(detail) instanceof SetupNameFragment);
        ((TextView) detail.findViewById(R.id.device_label_edit_text)).setText("Landing extender");
        detail.findViewById(R.id.next_button).performClick();
        await(() -> page(detail) instanceof REDeviceSettingsFragment);
        assertTrue(CloudStandIn.logged("50:C7:BF:00:35:00 named Landing extender"));
        // back on the dashboard, then on the settings page again: both show the new name
        detail.findViewById(R.id.back_btn).performClick();
        idle();
        await(() -> "Landing extender".equals(((TextView) detail.findViewById(R.id.re_name)).getText().toString()));
        detail.findViewById(R.id.oper_btn).performClick();
        idle();
        assertEquals("Landing extender", ((TextView) detail.findViewById(R.id.device_name_view)).getText().toString());

        // the admin password: the current one and a new one; the extender takes the new login,
        // and the saved extender keeps it
        detail.findViewById(R.id.button_change_password).performClick();
        idle();
        assertTrue(page(detail) instanceof REChangePassowrdFragment);
        // an empty current password is refused: the page says so and nothing is sent
        ((TextView) detail.findViewById(R.id.change_password_new_password_edit)).setText("new-secret");
        detail.findViewById(R.id.button_change_password).performClick();
        idle();
        assertEquals(detail.getString(R.string.error_admin_password_incorrect_7_4_na32),
                ((TextView) detail.findViewById(R.id.error_message)).getText().toString());
        assertTrue(page(detail) instanceof REChangePassowrdFragment);
        ((TextView) detail.findViewById(R.id.change_password_current_password_edit)).setText("ext-secret");
        ((TextView) detail.findViewById(R.id.change_password_new_password_edit)).setText("new-secret");
        detail.findViewById(R.id.button_change_password).performClick();
        await(() -> page(detail) instanceof REDeviceSettingsFragment);
        assertTrue(CloudStandIn.logged("Landing extender login changed"));
        assertEquals("new-secret", AppController.getInstance().getAppManager().findDeviceContext("50:C7:BF:00:35:01").getPassword());

        // delete, confirmed: the extender leaves the saved devices and the repository's copy the
        // home list shows, and its screens close
        detail.findViewById(R.id.button_delete_device).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_accept).performClick();
        idle();
        assertTrue(detail.isFinishing());
        assertNull(AppController.getInstance().getAppManager().findDeviceContext("50:C7:BF:00:35:01"));
        assertTrue(AppController.getInstance().getAppManager().getDiscoveryManager().getSavedDeviceEndpoints().stream()
                .noneMatch(d -> "50:C7:BF:00:35:01".equals(d.getDeviceId())));
    }
}
