package com.jaltatia.hellotp.features.device.devicelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.accountmanagement.login.SignInTest;
import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.tpcommon.tpclient.TPClientUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import start.CloudStandIn;
import start.HostTestRunner;

/**
 * The home device list from the signed-in start, against the cloud and device stand-ins: the
 * account's devices with their on/off states, found on the LAN and through the cloud; control from
 * the list.
 */
@RunWith(HostTestRunner.class)
public class DeviceListTest {

    private static final int DESK_LAMP_PORT = 19001; // the plug on the LAN (cloud.json)

    private ActivityController<HomeActivity> home;

    @Before
    public void signedInHome() throws Exception {
        CloudStandIn.start();
        CredentialsActivity credentials = SignInTest.openLoginPage();
        SignInTest.logIn(credentials, "user@example.com", "Passw0rd!");
        Intent next = SignInTest.awaitStartedActivity();
        assertNotNull(next);
        // the home screen comes over the login page, which pauses (its discovery stops)
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnPause(credentials);
        home = Robolectric.buildActivity(HomeActivity.class, next).setup();
    }

    /** Sends a command to a device stand-in as the app's LAN client does; returns its reply. */
    private static String device(int port, String command) throws Exception {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            byte[] data = TPClientUtils.encode(command.getBytes(StandardCharsets.UTF_8));
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(data.length);
            out.write(data);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] reply = new byte[in.readInt()];
            in.readFully(reply);
            return new String(TPClientUtils.decode(reply), StandardCharsets.UTF_8);
        }
    }

    /** The list's row for the device name, or null. */
    private View row(String name) {
        Fragment tabs = home.get().getSupportFragmentManager().findFragmentById(R.id.content);
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof DeviceListFragment) {
                RecyclerView list = page.requireView().findViewById(R.id.listview);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView title = list.getChildAt(i).findViewById(R.id.device_name);
                    if (title != null && name.equals(title.getText().toString())) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    /** Refreshes the list (the home screen left and shown again) until the row shows what is awaited. */
    private View awaitRow(String name, Predicate<View> shown) throws Exception {
        for (int i = 0; i < 60; i++) {
            home.pause().resume();
            for (int j = 0; j < 5; j++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            View row = row(name);
            if (row != null && shown.test(row)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name + " as awaited");
    }

    private static boolean on(View row) {
        return ((CheckableImageView) row.findViewById(R.id.device_switch)).isChecked();
    }

    @Test
    public void signedInHomeSavesTheAccountsDevicesFromTheCloudAndTheLan() throws Exception {
        TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();
        Set<String> names = new TreeSet<>();
        DeviceContext lan = null;
        for (int i = 0; i < 150 && names.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            names.clear();
            for (DeviceContext saved : app.getAppManager().getSavedDevices()) {
                names.add(saved.getDeviceAlias());
                lan = "Desk lamp".equals(saved.getDeviceAlias()) ? saved : lan;
            }
        }
        assertEquals(new TreeSet<>(java.util.Arrays.asList("Desk lamp", "Garage plug", "Living room", "Power strip")), names);
        assertTrue(lan.isLocal());
    }

    @Test
    @Ignore("the plug row SmartPlugListItemView is not built yet: ClassADeviceDetailActivity misses package brand")
    public void listShowsTheDevicesWithTheirStatesAndATurnedOffPlugAfterARefresh() throws Exception {
        assertTrue(on(awaitRow("Desk lamp", DeviceListTest::on)));
        awaitRow("Power strip", row -> true);
        awaitRow("Living room", row -> true);
        TextView offline = awaitRow("Garage plug", row -> row.findViewById(R.id.tv_offline).getVisibility() == View.VISIBLE)
                .findViewById(R.id.tv_offline);
        assertEquals(home.get().getString(R.string.home_item_offline), offline.getText().toString());

        device(DESK_LAMP_PORT, "{\"system\":{\"set_relay_state\":{\"state\":0}}}");
        assertFalse(on(awaitRow("Desk lamp", row -> !on(row))));
    }

    @Test
    @Ignore("the plug row SmartPlugListItemView is not built yet: ClassADeviceDetailActivity misses package brand")
    public void plugToggledFromTheListTurnsOffOnTheDevice() throws Exception {
        View switchView = awaitRow("Desk lamp", DeviceListTest::on).findViewById(R.id.device_switch);
        switchView.performClick();
        for (int i = 0; i < 50 && device(DESK_LAMP_PORT, "{\"system\":{\"get_sysinfo\":{}}}").contains("\"relay_state\": 1"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(device(DESK_LAMP_PORT, "{\"system\":{\"get_sysinfo\":{}}}").contains("\"relay_state\": 0"));
    }
}
