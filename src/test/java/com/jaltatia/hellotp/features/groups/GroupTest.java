/*
 * Drives the create-group flow on a host runner. Each test signs into a prepared CloudStandIn copy
 * and opens the create-group screen from the home's add menu. It picks devices by scrolling the
 * picker's RecyclerView, names the group, and then polls CloudStandIn.log() for the server's
 * record of the new group. The setup edits the cloud data so the hallway plug belongs to the
 * signed-in account and a group called Lamps already exists, which the name-collision case relies
 * on. openCreateGroup must run before pick, header or name, and all of them use the home built in
 * the setup.
 */
package com.jaltatia.hellotp.features.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppController;
import app.devicegroup.DeviceGroupManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.apphome.HomeAddMenuBottomSheet;
import com.jaltatia.hellotp.features.device.detail.PlugControlTest;
import com.jaltatia.hellotp.features.groups.manage.create.CreateGroupActivity;
import com.jaltatia.kasa_android.R;

import java.util.TreeMap;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 25, device groups, from the signed-in start (the account owning the desk lamp and the hallway
 * plug): the home's add menu creates a group of both plugs, which the cloud stand-in keeps; the
 * picker's and the name screen's own checks refuse a group without devices or without a name, and
 * the name screen numbers a name that one of the account's groups (copied at the home's start) has.
 */
@RunWith(HostTestRunner.class)
public class GroupTest {

    /**
     * Device ids matched against each device's "id" in the cloud data and against getDeviceId() of
     * saved devices; their order here is also the order expected in the created group's log line.
     */
    private static final String DESK_LAMP = "8006A1B2C3D4E5F60718293A4B5C6D7E8F900001";
    private static final String HALLWAY_PLUG = "8006A1B2C3D4E5F60718293A4B5C6D7E8F900005";
    /**
     * Id of the group the setup adds to the cloud data; the second test looks it up in
     * DeviceGroupManager to know the account's groups were copied in.
     */
    private static final String LAMPS = "5a1c0ffee0000000000000000000a001";

    /**
     * Home screen built by the setup; openCreateGroup clicks its menu and reads its fragment
     * manager, so every test depends on the setup having run.
     */
    private HomeActivity home;

    @Before
    public void signedInHome() throws Exception {
        // The callback edits the copied cloud data before sign-in reads it: the hallway plug's
        // owner becomes the signed-in account so both plugs can be picked, and a group holding
        // only the desk lamp is added under the alias Lamps.
        CloudStandIn.startWithCopy("cloud-group", data -> {
            data.getAsJsonArray("devices").forEach(d -> {
                // Only the device whose id equals HALLWAY_PLUG changes; every other device keeps
                // its owner.
                if (HALLWAY_PLUG.equals(d.getAsJsonObject().get("id").getAsString())) {
                    d.getAsJsonObject().addProperty("owner", "user@example.com");
                }
            });
            data.add("deviceGroups", JsonParser.parseString("[{\"id\": \"" + LAMPS + "\", \"owner\": \"user@example.com\","
                    + " \"accountId\": 1000001, \"alias\": \"Lamps\", \"items\": [{\"id\": \"" + DESK_LAMP + "\", \"type\": \"device\"}]}]"));
        });
        // get() blocks until the sign-in steps yield the home activity.
        home = SignInSteps.signInHome("user@example.com", "Passw0rd!").get();
        TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();
        // The picker lists devices from this saved list, so the wait holds until both plugs are
        // saved and online; a count of 1, from either plug missing or offline, keeps it waiting.
        PlugControlTest.await(() -> app.getAppManager().getSavedDevices().stream()
                .filter(d -> d.getDeviceId().equals(DESK_LAMP) || d.getDeviceId().equals(HALLWAY_PLUG))
                .filter(d -> d.isDeviceOnline()).count() == 2);
    }

    /** The add menu's "Add group": the create-group screen it starts, on its device picker. */
    private CreateGroupActivity openCreateGroup() throws Exception {
        shadowOf(home).clickMenuItem(R.id.action_add);
        // Idling lets the bottom sheet's fragment transaction commit, so findFragmentByTag can
        // return it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(HomeAddMenuBottomSheet.TAG);
        sheet.requireDialog().findViewById(R.id.add_group_panel).performClick();
        // The panel click only records an intent on the shadow application; the screen is then
        // built from that intent, so its extras reach CreateGroupActivity.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), intent.getComponent().getClassName());
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
        // The picker fills asynchronously; waiting for at least one child keeps pick and header
        // from scanning an empty list.
        PlugControlTest.await(() -> create.findViewById(R.id.view_list) != null
                && ((RecyclerView) create.findViewById(R.id.view_list)).getChildCount() > 0);
        return create;
    }

    /**
     * Clicks the row whose text_control_name equals the name, scrolling one position at a time
     * because the RecyclerView has children only for rows on screen; it throws AssertionError once
     * the last position is passed without a match.
     */
    private static void pick(CreateGroupActivity create, String name) {
        RecyclerView list = create.findViewById(R.id.view_list);
        // the list scrolled down to the row as needed
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.text_control_name);
                // Header rows have no text_control_name, so the null check skips them;
                // contentEquals compares with the CharSequence directly.
                if (text != null && name.contentEquals(text.getText())) {
                    list.getChildAt(i).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The text of the section header above the picker's row of the device name (the list scrolled through). */
    private static String header(CreateGroupActivity create, String name) {
        RecyclerView list = create.findViewById(R.id.view_list);
        // Headers are kept sorted by adapter position so floorEntry finds the last header at or
        // before the device row; with headers at 0 and 4 and the row at 6, the header at 4 is
        // returned. If no header precedes the row, floorEntry gives null and getValue throws.
        TreeMap<Integer, String> headers = new TreeMap<>();
        Integer row = null;
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                TextView header = child.findViewById(R.id.header);
                TextView text = child.findViewById(R.id.text_control_name);
                // A child with a header view counts only as a header, never as the device row.
                if (header != null) {
                    headers.put(list.getChildAdapterPosition(child), header.getText().toString());
                } else if (text != null && name.contentEquals(text.getText())) {
                    row = list.getChildAdapterPosition(child);
                }
            }
        }
        // row stays null when no row shows the name, failing here with the name in the message.
        assertNotNull("no row " + name, row);
        return headers.floorEntry(row).getValue();
    }

    /**
     * Idles first so the name screen opened by the previous save click is in place, then types and
     * saves, idling again so the click's main-thread work runs before the caller checks errors or
     * the log.
     */
    private static void name(CreateGroupActivity create, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) create.findViewById(R.id.text_device_name)).setText(name);
        create.findViewById(R.id.button_with_progress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addMenuCreatesAGroupOfTheTwoPlugs() throws Exception {
        CreateGroupActivity create = openCreateGroup();
        // each device is listed under its own type's header
        assertEquals(create.getString(R.string.smart_plugs_uppercase).toUpperCase(), header(create, "Desk lamp"));
        assertEquals(create.getString(R.string.smart_switches_uppercase).toUpperCase(), header(create, "Kitchen dimmer"));
        assertEquals(create.getString(R.string.smart_lighting_uppercase).toUpperCase(), header(create, "Living room"));
        // Picking both plugs and then pressing button_primary moves from the picker to the name
        // screen that name fills.
        pick(create, "Desk lamp");
        pick(create, "Hallway plug");
        create.findViewById(R.id.button_primary).performClick();
        name(create, "Hall and desk");
        // Polls until the log records the group with both ids in picked order; an exception while
        // reading the log counts as not yet, so polling goes on instead of failing.
        PlugControlTest.await(() -> {
            try {
                return CloudStandIn.log().contains("(Hall and desk) created: " + DESK_LAMP + ", " + HALLWAY_PLUG);
            } catch (Exception e) {
                return false;
            }
        });
        // Finishing after the cloud call shows the screen closes itself once the group is created.
        PlugControlTest.await(create::isFinishing);
    }

    @Test
    public void aGroupNeedsADeviceAndAName() throws Exception {
        CreateGroupActivity create = openCreateGroup();
        // no device picked: save keeps the picker
        create.findViewById(R.id.button_primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The name field still being absent shows the empty pick kept the picker instead of moving
        // on.
        assertNull(create.findViewById(R.id.text_device_name));
        pick(create, "Desk lamp");
        create.findViewById(R.id.button_primary).performClick();
        // A name of only spaces gets the empty-name error, so whitespace alone counts as no name.
        name(create, "   ");
        TextInputLayout layout = create.findViewById(R.id.text_input_layout_name);
        assertEquals(create.getString(R.string.group_name_empty_error_message), String.valueOf(layout.getError()));
        // The pause gives a request sent by mistake time to reach the log before asserting that no
        // group request was made and the screen stayed open.
        Thread.sleep(500);
        assertFalse(CloudStandIn.log().contains("device group"));
        assertFalse(create.isFinishing());
        // the home's start copied the account's groups from the cloud: a name one of them has gets a number
        DeviceGroupManager groups = AppController.getInstance().getDependencyContainer().get(DeviceGroupManager.class);
        // Waits for the copied group before naming, so the name check has Lamps among the
        // account's groups.
        PlugControlTest.await(() -> groups.getGroup(LAMPS) != null);
        assertEquals("Lamps", groups.getGroup(LAMPS).getAlias());
        // Lamps is taken, so the expected record names the group Lamps 1; only the desk lamp was
        // picked in this test, hence the single id.
        name(create, "Lamps");
        PlugControlTest.await(() -> {
            try {
                return CloudStandIn.log().contains("(Lamps 1) created: " + DESK_LAMP);
            } catch (Exception e) {
                return false;
            }
        });
    }
}
