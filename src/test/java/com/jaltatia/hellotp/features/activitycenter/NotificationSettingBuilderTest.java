package com.jaltatia.hellotp.features.activitycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.activitycenter.setting.builder.SettingBuilderActivity;
import com.jaltatia.hellotp.features.activitycenter.setting.settinglist.SettingListActivity;
import com.jaltatia.hellotp.features.device.devicepicker.NotificationPickerActivity;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 27's per-device notification setting from the signed-in start: the notification settings' add row opens the
 * builder, a camera picked and the setting named is made on the cloud stand-in and listed from it; its "only during"
 * time range is picked and read back from the cloud.
 */
@RunWith(HostTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NotificationSettingBuilderTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The home signed in from the start, once the saved list has the camera Front door. */
    private static HomeActivity signedInHome() throws Exception {
        CloudStandIn.start();
        HomeActivity home = SignInSteps.signInHome("user@example.com", "Passw0rd!").get();
        TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();
        await(() -> app.getAppManager().getSavedDevices().stream()
                .anyMatch((DeviceContext d) -> "Front door".equals(d.getDeviceAlias())));
        return home;
    }

    /** The home's last tab, the notification center, and its settings. */
    private static SettingListActivity openSettings(HomeActivity home) throws Exception {
        TabLayout tabs = home.findViewById(R.id.sliding_tabs);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        SettingListActivity settings = NotificationCenterTest.openSettings(home);
        NotificationCenterTest.settingRow(settings, "Device offline");
        return settings;
    }

    /** The notification center's settings: their add row (the list's last) opens the builder. */
    private static SettingBuilderActivity openBuilder(SettingListActivity settings) {
        ViewGroup list = settings.findViewById(R.id.notification_recycler_view);
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingBuilderActivity.class.getName(), open.getComponent().getClassName());
        SettingBuilderActivity builder = Robolectric.buildActivity(SettingBuilderActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return builder;
    }

    /** The picker the builder started, run to its result, which goes back to the builder. */
    private static void pick(SettingBuilderActivity builder, Consumer<NotificationPickerActivity> choose) {
        Intent pick = shadowOf(builder).getNextStartedActivity();
        NotificationPickerActivity picker = Robolectric.buildActivity(NotificationPickerActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        choose.accept(picker);
        picker.findViewById(R.id.save_button).performClick();
        shadowOf(builder).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device step's picker: the camera Front door. */
    private static void pickTheCamera(SettingBuilderActivity builder) {
        ListView steps = builder.findViewById(R.id.listview);
        steps.performItemClick(steps.getChildAt(0), 0, 0);
        pick(builder, picker -> {
            ViewGroup devices = picker.findViewById(R.id.recycler_view);
            for (int i = 0; i < devices.getChildCount(); i++) {
                TextView name = devices.getChildAt(i).findViewById(R.id.device_name);
                if (name != null && "Front door".contentEquals(name.getText())) {
                    devices.getChildAt(i).performClick();
                }
            }
        });
        assertEquals("Front door", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_rule_item_title)).getText().toString());
    }

    /** Next opens the name step; its Save makes the setting on the cloud. */
    private static void saveAs(SettingBuilderActivity builder, String name) throws Exception {
        builder.findViewById(R.id.button_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) builder.findViewById(R.id.name_edit_text)).setText(name);
        builder.findViewById(R.id.action_button).performClick();
        for (int i = 0; i < 100 && !CloudStandIn.log().contains("notification settings of user@example.com created"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(CloudStandIn.log().contains("notification settings of user@example.com created"));
    }

    @Test
    public void aCamerasNotificationSettingIsMadeOnTheCloudAndListed() throws Exception {
        HomeActivity home = signedInHome();
        SettingListActivity settings = openSettings(home);
        SettingBuilderActivity builder = openBuilder(settings);
        pickTheCamera(builder);
        saveAs(builder, "Front door at night");

        // read back: the settings list made anew shows it among the device notifications
        settings.finish();
        NotificationCenterTest.settingRow(NotificationCenterTest.openSettings(home), "Front door at night");
    }

    @Test
    public void aSettingsOnlyDuringTimeRangeIsKeptOnTheCloud() throws Exception {
        HomeActivity home = signedInHome();
        SettingListActivity settings = openSettings(home);
        SettingBuilderActivity builder = openBuilder(settings);
        pickTheCamera(builder);

        // the time step's "only during" opens the range picker: its default, 9:00 to 17:00 on weekdays, saved
        ListView steps = builder.findViewById(R.id.listview);
        steps.getChildAt(1).findViewById(R.id.radio_detail).performClick();
        pick(builder, picker -> { });
        String range = ((TextView) steps.getChildAt(1).findViewById(R.id.tv_rule_item_title)).getText().toString();
        assertEquals("9:00AM - 5:00PM", range);
        saveAs(builder, "Front door by day");

        // read back: the setting opened from the list made anew shows the range the cloud kept
        settings.finish();
        SettingListActivity again = NotificationCenterTest.openSettings(home);
        NotificationCenterTest.settingRow(again, "Front door by day").performClick();
        SettingBuilderActivity edit = Robolectric.buildActivity(SettingBuilderActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView saved = edit.findViewById(R.id.listview);
        assertEquals(range, ((TextView) saved.getChildAt(1).findViewById(R.id.tv_rule_item_title)).getText().toString());
    }
}
