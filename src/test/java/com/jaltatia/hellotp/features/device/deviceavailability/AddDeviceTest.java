package com.jaltatia.hellotp.features.device.deviceavailability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.authentication.smartre.SmartREAuthenticationDialogFragment;
import com.jaltatia.hellotp.features.apphome.HomeAddMenuBottomSheet;
import com.jaltatia.hellotp.features.device.detail.PlugControlTest;
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.PreconfiguredDevicesActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices.WhatDiscoveredDeviceActivity;
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity;
import com.jaltatia.hellotp.features.onboarding.wifisetup.WifiSetupActivity;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Job 6, add a device, from the signed-in start against the stand-ins: the home's add menu opens the
 * catalogue; a plug on the LAN that no account owns is offered and, added, binds itself to the
 * account on the cloud.
 */
@RunWith(HostTestRunner.class)
public class AddDeviceTest {

    private static final String HALLWAY_PLUG = "8006A1B2C3D4E5F60718293A4B5C6D7E8F900005";
    private static final String EXTENDER = "8030A1B2C3D4E5F60718293A4B5C6D7E8F900040";

    @Test
    public void homeAddMenuOpensTheCatalogueAndAddsThePlugFoundOnTheLan() throws Exception {
        HomeActivity home = signedInWithTheHallwayPlug(null);
        TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();
        List<DeviceContext> found = app.getAppManager().getFilteredNewDevices();
        assertEquals("Hallway plug", found.get(0).getDeviceAlias());

        View sheet = openAddMenu(home);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.preconfigured_count_layout).getVisibility());
        assertEquals("1", ((TextView) sheet.findViewById(R.id.tv_preconfigured_count)).getText().toString());
        sheet.findViewById(R.id.add_device_panel).performClick();
        Activity catalogue = open(AddNewDeviceActivity.class);
        assertTrue(texts(catalogue).containsAll(List.of("Smart plugs", "Smart lights", "Ip cameras")));

        openAddMenu(home).findViewById(R.id.preconfigured_count_layout).performClick();
        Activity preconfigured = open(PreconfiguredDevicesActivity.class);
        assertTrue(texts(preconfigured).toString(), texts(preconfigured).containsAll(List.of("SMART PLUGS", "Hallway plug", "50:C7:BF:00:00:05")));
        // the list's link explains what was found there; Got it closes that page
        preconfigured.findViewById(R.id.button_link_text).performClick();
        Activity whatFound = open(WhatDiscoveredDeviceActivity.class);
        assertTrue(texts(whatFound).contains(whatFound.getString(R.string.what_discoveryed_device_title)));
        whatFound.findViewById(R.id.button_primary).performClick();
        assertTrue(whatFound.isFinishing());
        find(preconfigured.getWindow().getDecorView(), "Hallway plug").performClick();
        for (int i = 0; i < 100 && !CloudStandIn.log().contains("bound to user@example.com"); i++) {
            idle();
        }
        assertTrue(CloudStandIn.log().contains("device " + HALLWAY_PLUG + " (Hallway plug) bound to user@example.com"));
        assertTrue(preconfigured.isFinishing());
        // the home's next discovery saves it with the account's devices
        app.getAppManager().getDiscoveryManager().discoverOnce();
        for (int i = 0; i < 100 && saved(app) == null; i++) {
            idle();
        }
        assertEquals("Hallway plug", saved(app).getDeviceAlias());
    }

    /**
     * A plug set up through Google (its system info's onboarding source): the list offers it in a
     * section of its own; tapped, it leaves the list for the app's short set-up of it, whose first
     * step is the home-network step.
     */
    @Test
    public void aPlugSetUpThroughGoogleLeavesTheListForTheShortSetUp() throws Exception {
        HomeActivity home = signedInWithTheHallwayPlug("google");
        openAddMenu(home).findViewById(R.id.preconfigured_count_layout).performClick();
        Activity preconfigured = open(PreconfiguredDevicesActivity.class);
        assertTrue(texts(preconfigured).toString(), texts(preconfigured).contains("Hallway plug"));
        find(preconfigured.getWindow().getDecorView(), "Hallway plug").performClick();
        idle();
        assertTrue(preconfigured.isFinishing());
        OnboardingDeviceActivity flow = open(OnboardingDeviceActivity.class);
        assertEquals(WifiSetupActivity.class.getName(), shadowOf(flow).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A range extender with a plug found on the LAN, owned by no account: tapped in the found list, it
     * asks for its admin password; a wrong one is refused by the extender (the password-incorrect
     * message) and the prompt stays; the right one closes it and is kept with the extender.
     */
    @Test
    public void aFoundRangeExtenderAsksForItsAdminPassword() throws Exception {
        CloudStandIn.startWithCopy("cloud-lan-extender-unowned", data -> {
            data.getAsJsonArray("devices").forEach(d -> {
                boolean extender = EXTENDER.equals(d.getAsJsonObject().get("id").getAsString());
                d.getAsJsonObject().addProperty("lan", extender);
                if (extender) {
                    // another extender of its kind, under a name of its own (the app's process keeps the
                    // account's devices by id, and an earlier test's extender may be listed too)
                    d.getAsJsonObject().addProperty("id", EXTENDER.replace("900040", "900041"));
                    d.getAsJsonObject().addProperty("alias", "Attic extender");
                    d.getAsJsonObject().remove("owner");
                    d.getAsJsonObject().getAsJsonObject("extender").addProperty("password", "re-admin-1");
                }
            });
            data.remove("extenders");
        });
        HomeActivity home = signIn();
        TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();
        // the unowned extender among what the home's discovery found (an earlier find may stand before it)
        String id = EXTENDER.replace("900040", "900041");
        PlugControlTest.await(() -> app.getAppManager().getFilteredNewDevices().stream().anyMatch(d -> id.equals(d.getDeviceId())));
        DeviceContext found = app.getAppManager().getFilteredNewDevices().stream()
                .filter(d -> id.equals(d.getDeviceId())).findFirst().get();
        openAddMenu(home).findViewById(R.id.preconfigured_count_layout).performClick();
        Activity preconfigured = open(PreconfiguredDevicesActivity.class);
        assertTrue(texts(preconfigured).toString(), texts(preconfigured).contains("Attic extender"));
        find(preconfigured.getWindow().getDecorView(), "Attic extender").performClick();
        idle();
        DialogFragment prompt = (DialogFragment) ((FragmentActivity) preconfigured).getSupportFragmentManager()
                .findFragmentByTag(SmartREAuthenticationDialogFragment.TAG);
        View form = prompt.requireView();
        ((TextView) form.findViewById(R.id.password_edit)).setText("wrong");
        form.findViewById(R.id.action_button).performClick();
        for (int i = 0; i < 100 && !CloudStandIn.logged(found.getDeviceId() + " refused a wrong admin password"); i++) {
            idle();
        }
        for (int i = 0; i < 50 && form.findViewById(R.id.mainView).getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertTrue(CloudStandIn.logged(found.getDeviceId() + " refused a wrong admin password"));
        assertEquals(app.getString(R.string.error_admin_password_incorrect_7_4_na32), ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isAdded());
        assertEquals(View.VISIBLE, form.findViewById(R.id.mainView).getVisibility());

        ((TextView) form.findViewById(R.id.password_edit)).setText("re-admin-1");
        form.findViewById(R.id.action_button).performClick();
        for (int i = 0; i < 100 && prompt.isAdded(); i++) {
            idle();
        }
        assertTrue(!prompt.isAdded());
        assertEquals("admin", found.getUsername());
        assertEquals("re-admin-1", found.getPassword());
    }

    /**
     * Signed in with the hallway plug on the LAN (another set up through another app if obdSrc is given),
     * without job 12's plain extender, which the LAN's discovery would offer too: the home's
     * discovery has found the plug.
     */
    private static HomeActivity signedInWithTheHallwayPlug(String obdSrc) throws Exception {
        CloudStandIn.startWithCopy("cloud-lan-" + HALLWAY_PLUG + "-only-" + obdSrc, data -> {
            data.getAsJsonArray("devices").forEach(d -> {
                boolean hallway = HALLWAY_PLUG.equals(d.getAsJsonObject().get("id").getAsString());
                d.getAsJsonObject().addProperty("lan", hallway);
                if (hallway && obdSrc != null) {
                    // another plug of its kind (the app's process keeps what it found by id)
                    d.getAsJsonObject().addProperty("id", HALLWAY_PLUG.replace("900005", "900055"));
                    d.getAsJsonObject().addProperty("obd_src", obdSrc);
                }
            });
            data.remove("extenders");
        });
        return signIn();
    }

    /** Signed in, the home screen once its discovery has found a new device. */
    private static HomeActivity signIn() throws Exception {
        HomeActivity home = SignInSteps.signInHome("user@example.com", "Passw0rd!").get();
        TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();
        for (int i = 0; i < 150 && app.getAppManager().getFilteredNewDevices().isEmpty(); i++) {
            idle();
        }
        return home;
    }

    private static DeviceContext saved(TPApplication app) {
        return app.getAppManager().getSavedDevices().stream()
                .filter(d -> HALLWAY_PLUG.equals(d.getDeviceId())).findFirst().orElse(null);
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
    }

    /** The home's add menu (the device list's action), its bottom sheet's content. */
    static View openAddMenu(HomeActivity home) throws InterruptedException {
        shadowOf(home).clickMenuItem(R.id.action_add);
        idle();
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(HomeAddMenuBottomSheet.TAG);
        return sheet.requireDialog().findViewById(R.id.add_device_panel).getRootView();
    }

    /** The activity the last click started, set up as the system does. */
    static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The row (a list's child) that shows the text. */
    static View find(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                List<String> texts = new ArrayList<>();
                collect(child, texts);
                if (texts.contains(text)) {
                    return view instanceof androidx.recyclerview.widget.RecyclerView ? child : find(child, text);
                }
            }
        }
        return null;
    }
}
