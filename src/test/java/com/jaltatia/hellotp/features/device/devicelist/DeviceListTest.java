package com.jaltatia.hellotp.features.device.devicelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.cameralist.CameraListFragment;
import com.jaltatia.hellotp.features.device.detail.PlugControlTest;
import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * The home device list from the signed-in start, against the cloud and device stand-ins: the
 * account's devices, found on the LAN and through the cloud, and the list's rows with their states.
 */
@RunWith(HostTestRunner.class)
public class DeviceListTest {

    private ActivityController<HomeActivity> home;

    @Before
    public void signedInHome() throws Exception {
        CloudStandIn.start();
        signIn();
    }

    /** Signs in, the stand-ins started, and opens the home screen. */
    public void signIn() throws Exception {
        home = SignInSteps.signInHome("user@example.com", "Passw0rd!");
    }

    @Test
    public void signedInHomeSavesTheAccountsDevicesFromTheCloudAndTheLan() throws Exception {
        TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();
        Set<String> names = new TreeSet<>();
        Set<String> account = new TreeSet<>(java.util.Arrays.asList("Backyard", "Desk lamp", "Front door", "Garage plug", "Home router",
                "Living room", "Power strip", "Kitchen dimmer", "Porch light"));
        DeviceContext lan = null;
        for (int i = 0; i < 150 && !names.containsAll(account); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            names.clear();
            for (DeviceContext saved : app.getAppManager().getSavedDevices()) {
                names.add(saved.getDeviceAlias());
                lan = "Desk lamp".equals(saved.getDeviceAlias()) ? saved : lan;
            }
        }
        // the account's devices (the strip's outlets are saved beside them)
        assertTrue(names.containsAll(account));
        assertTrue(lan.isLocal());
    }

    /** The list's row for the device name (the list scrolled down to it as needed), or null. */
    public View row(String name) {
        return row(home.get(), name);
    }

    /** The home screen's row for the device name (the list scrolled down to it as needed), or null. */
    public static View row(HomeActivity home, String name) {
        Fragment tabs = home.getSupportFragmentManager().findFragmentById(R.id.content);
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page instanceof DeviceListFragment) {
                RecyclerView list = page.requireView().findViewById(R.id.listview);
                for (int position = -1; position < list.getAdapter().getItemCount(); position++) {
                    if (position >= 0) {
                        list.scrollToPosition(position);
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                    for (int i = 0; i < list.getChildCount(); i++) {
                        TextView title = list.getChildAt(i).findViewById(R.id.device_name);
                        if (title != null && name.equals(title.getText().toString())) {
                            return list.getChildAt(i);
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The home screen signIn opened. */
    public HomeActivity home() {
        return home.get();
    }

    /** Refreshes the list (the home screen left and shown again) until the row shows what is awaited. */
    public View awaitRow(String name, Predicate<View> shown) throws Exception {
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

    public static boolean online(View row) {
        return row.findViewById(R.id.tv_offline).getVisibility() != View.VISIBLE;
    }

    public static boolean on(View row) {
        return ((CheckableImageView) row.findViewById(R.id.device_switch)).isChecked();
    }

    @Test
    public void listShowsTheDevicesWithTheirStatesAndTheOfflinePlug() throws Exception {
        assertTrue(on(awaitRow("Desk lamp", DeviceListTest::on)));
        // turned off on its stand-in, the plug shows off after a refresh
        PlugControlTest.ask(19001, "{\"system\":{\"set_relay_state\":{\"state\":0}}}");
        awaitRow("Desk lamp", row -> !on(row));
        // the strip's outlets, reached through the cloud: each online with its own state, and its switch
        // turns that outlet on; the strip has no row of its own
        awaitRow("Television", row -> on(row) && online(row));
        awaitRow("Speakers", row -> !on(row) && online(row)).findViewById(R.id.device_switch).performClick();
        PlugControlTest.await(() -> PlugControlTest.shows(19002, "\"id\":\"8006A1B2C3D4E5F60718293A4B5C6D7E8F90000201\",\"state\":1"));
        assertNull(row("Power strip"));
        awaitRow("Living room", row -> true);
        TextView offline = awaitRow("Garage plug", row -> row.findViewById(R.id.tv_offline).getVisibility() == View.VISIBLE)
                .findViewById(R.id.tv_offline);
        assertEquals(home.get().getString(R.string.home_item_offline), offline.getText().toString());

        // the cameras tab lists the account's cameras, online on the camera stand-in
        ((TabLayout) home.get().findViewById(R.id.sliding_tabs)).getTabAt(1).view.performClick();
        View camera = null;
        for (int i = 0; i < 60 && camera == null; i++) {
            home.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            camera = cameraRow("Front door");
        }
        assertNotNull(camera);
        assertEquals(View.GONE, camera.findViewById(R.id.camera_list_item_offline_view).getVisibility());
    }

    private View cameraRow(String name) {
        Fragment tabs = home.get().getSupportFragmentManager().findFragmentById(R.id.content);
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            RecyclerView list = page instanceof CameraListFragment ? page.requireView().findViewById(R.id.listview) : null;
            // the list scrolled down to the camera as needed
            for (int position = 0; list != null && position < list.getAdapter().getItemCount(); position++) {
                list.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView title = list.getChildAt(i).findViewById(R.id.name);
                    if (title != null && name.equals(title.getText().toString())) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }
}
