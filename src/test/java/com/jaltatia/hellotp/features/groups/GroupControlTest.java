package com.jaltatia.hellotp.features.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.core.AppController;
import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;
import app.devicegroup.DeviceGroupManager;
import com.google.gson.JsonParser;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.detail.PlugControlTest;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.groups.detail.GroupDetailsActivity;
import com.jaltatia.hellotp.features.groups.manage.delete.RemoveGroupActivity;
import com.jaltatia.hellotp.features.groups.manage.update.GroupSettingActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.CloudStandIn;
import start.HostTestRunner;

/**
 * Job 25, a group's control, from the signed-in start (the account owns the desk lamp and the
 * hallway plug, both on, and the group "Hall and desk" of both): the home's start copies the group
 * from the cloud; its row's off and on buttons turn both plugs off and on again on their stand-ins, its
 * detail screen's power page turns both plugs off, and its settings rename it on the cloud and delete it
 * there. The detail is opened from the group's row on the home list (the newer cloud's list of the
 * account's groups, read at the home's start).
 */
@RunWith(HostTestRunner.class)
public class GroupControlTest {

    private final DeviceListTest list = new DeviceListTest();

    private static final String DESK_LAMP = "8006A1B2C3D4E5F60718293A4B5C6D7E8F900001";
    private static final String HALLWAY_PLUG = "8006A1B2C3D4E5F60718293A4B5C6D7E8F900005";
    private static final String GARAGE_PLUG = "8006A1B2C3D4E5F60718293A4B5C6D7E8F900004";
    private static final String GROUP = "5a1c0ffee0000000000000000000b001";

    @Test
    public void detailTurnsTheGroupOffAndSettingsRenameIt() throws Exception {
        CloudStandIn.startWithCopy("cloud-group-control", data -> {
            data.getAsJsonArray("devices").forEach(d -> {
                if (HALLWAY_PLUG.equals(d.getAsJsonObject().get("id").getAsString())) {
                    d.getAsJsonObject().addProperty("owner", "user@example.com");
                    d.getAsJsonObject().addProperty("relay", 1);
                }
            });
            data.add("deviceGroups", JsonParser.parseString("[{\"id\": \"" + GROUP + "\", \"owner\": \"user@example.com\","
                    + " \"accountId\": 1000001, \"alias\": \"Hall and desk\", \"items\": [{\"id\": \"" + DESK_LAMP
                    + "\", \"type\": \"device\"}, {\"id\": \"" + HALLWAY_PLUG + "\", \"type\": \"device\"}]}]"));
        });
        list.signIn();
        TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();
        PlugControlTest.await(() -> app.getAppManager().getSavedDevices().stream()
                .filter(d -> d.getDeviceId().equals(DESK_LAMP) || d.getDeviceId().equals(HALLWAY_PLUG))
                .filter(d -> d.isDeviceOnline()).count() == 2);
        DeviceGroupManager groups = AppController.getInstance().getDependencyContainer().get(DeviceGroupManager.class);
        PlugControlTest.await(() -> groups.getGroup(GROUP) != null);

        // the group's row on the home list: its off and on buttons switch both plugs through the newer cloud's
        // group update; then the row opens its detail
        View row = list.awaitRow("Hall and desk", r -> true);
        row.findViewById(R.id.power_button_off).performClick();
        PlugControlTest.await(() -> PlugControlTest.shows(19001, "\"relay_state\":0")
                && PlugControlTest.shows(19005, "\"relay_state\":0"));
        row.findViewById(R.id.power_button_on).performClick();
        PlugControlTest.await(() -> PlugControlTest.shows(19001, "\"relay_state\":1")
                && PlugControlTest.shows(19005, "\"relay_state\":1"));
        row.performClick();
        GroupDetailsActivity detail = Robolectric.buildActivity(GroupDetailsActivity.class,
                shadowOf((Application) app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hall and desk", ((TextView) detail.findViewById(R.id.text_title)).getText().toString());

        // the power page's off half
        detail.findViewById(R.id.view_off_tap_area).performClick();
        PlugControlTest.await(() -> PlugControlTest.shows(19001, "\"relay_state\":0")
                && PlugControlTest.shows(19005, "\"relay_state\":0"));

        // settings, the name row, a new name
        detail.findViewById(R.id.image_nav_action_icon).performClick();
        Intent settingsIntent = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(GroupSettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        GroupSettingActivity settings = Robolectric.buildActivity(GroupSettingActivity.class, settingsIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.view_group_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) settings.findViewById(R.id.text_device_name)).setText("Hall lights");
        settings.findViewById(R.id.button_with_progress).performClick();
        PlugControlTest.await(() -> {
            try {
                return CloudStandIn.log().contains("device group " + GROUP + " (Hall lights) updated");
            } catch (Exception e) {
                return false;
            }
        });
        PlugControlTest.await(() -> "Hall lights".equals(groups.getGroup(GROUP).getAlias()));

        // settings' delete: the prompt (the newer cloud's list of the account's groups, read at the home's start)
        // names the group, and its delete removes it on the cloud and from that list
        detail.findViewById(R.id.image_nav_action_icon).performClick();
        GroupSettingActivity again = Robolectric.buildActivity(GroupSettingActivity.class,
                shadowOf((Application) app).getNextStartedActivity()).setup().get();
        PlugControlTest.await(() -> again.findViewById(R.id.button_delete_group) != null);
        again.findViewById(R.id.button_delete_group).performClick();
        Intent removeIntent = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(RemoveGroupActivity.class.getName(), removeIntent.getComponent().getClassName());
        RemoveGroupActivity remove = Robolectric.buildActivity(RemoveGroupActivity.class, removeIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(remove.getString(R.string.remove_group_title, "Hall and desk"),
                ((TextView) remove.findViewById(R.id.text_title)).getText().toString());
        remove.findViewById(R.id.button_delete_group).performClick();
        GroupRepository repository = PresenterProvider.providePresenter(AppContextHolder.getContext(), GroupRepository.class);
        PlugControlTest.await(() -> {
            try {
                return CloudStandIn.log().contains("device group " + GROUP + " (Hall lights) deleted")
                        && repository.getGroup(GROUP) == null;
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(remove.isFinishing());
    }

    /**
     * The Garage plug is offline on the cloud: a row of a group with it and the desk lamp warns that some
     * devices don't answer, a row of a group of it alone that none does (the members' states as the
     * home's discovery keeps them in TPIoTClientManager).
     */
    @Test
    public void rowsWarnOfOfflineMembers() throws Exception {
        CloudStandIn.startWithCopy("cloud-group-offline", data -> data.add("deviceGroups", JsonParser.parseString(
                "[{\"id\": \"" + GROUP + "\", \"owner\": \"user@example.com\", \"accountId\": 1000001,"
                + " \"alias\": \"Desk and garage\", \"items\": [{\"id\": \"" + DESK_LAMP + "\", \"type\": \"device\"},"
                + " {\"id\": \"" + GARAGE_PLUG + "\", \"type\": \"device\"}]}, {\"id\": \"" + GROUP.replace('1', '2') + "\","
                + " \"owner\": \"user@example.com\", \"accountId\": 1000001, \"alias\": \"Garage\","
                + " \"items\": [{\"id\": \"" + GARAGE_PLUG + "\", \"type\": \"device\"}]}]")));
        list.signIn();
        Application app = RuntimeEnvironment.getApplication();
        list.awaitRow("Desk and garage", row -> warning(row).equals(app.getString(R.string.device_list_group_warning_some)));
        list.awaitRow("Garage", row -> warning(row).equals(app.getString(R.string.device_list_group_warning_all)));
    }

    private static String warning(View row) {
        return row.findViewById(R.id.device_unresponsive_view).getVisibility() == View.VISIBLE
                ? ((TextView) row.findViewById(R.id.device_unresponsive_text)).getText().toString() : "";
    }
}
