/*
 * Drives scenes through the home screen's scenes tab against CloudStandIn. It runs a scene and
 * reads device state back through get_sysinfo on ports 19001 and 19003, renames a scene in its
 * editor, and builds a custom scene with a bulb brightness. Views are found by polling: idle
 * drains the main looper and sleeps 100 ms so background work can advance, and tile, page and row
 * retry until the view shows or an AssertionError ends the wait. signedInHomeOnTheScenesTab, tile
 * and idle are package-visible and are used by SceneRulesTest too.
 */
package com.jaltatia.hellotp.features.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.detail.PlugControlTest;
import com.jaltatia.hellotp.features.scene.builder.SceneBuilderActivity;
import com.jaltatia.hellotp.features.scene.builder.SceneCreateNewFragment;
import com.jaltatia.hellotp.features.scene.builder.SceneSetNameFragment;
import com.jaltatia.hellotp.features.scene.builder.device.SceneDeviceFragment;
import com.jaltatia.hellotp.features.scene.builder.device.item.AbstractSceneDeviceItemView;
import com.jaltatia.hellotp.features.scene.builder.device.light_old.SceneLightControlActivity;
import com.jaltatia.hellotp.features.scene.builder.edit.SceneEditActivity;
import com.jaltatia.hellotp.features.scene.builder.iconpicker.ScenePickIconFragment;
import com.jaltatia.hellotp.ui.NumberSeekBar;
import com.jaltatia.kasa_android.R;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * Scenes (job 23) from the signed-in start, against the cloud's scenes module and the device
 * stand-ins: the home's scenes tab lists the account's scenes, and a scene run changes its devices;
 * a scene made in the builder, and one renamed in its editor.
 */
@RunWith(HostTestRunner.class)
public class SceneTest {

    /**
     * Kept as a controller so the tests can pause and resume the home screen, after which the
     * expected scene names are awaited.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void signedInHome() throws Exception {
        home = signedInHomeOnTheScenesTab();
    }

    /** From the start, signed in: the home screen on its scenes tab, once the account's devices are saved. */
    static ActivityController<HomeActivity> signedInHomeOnTheScenesTab() throws Exception {
        // The cloud must be up before sign-in. Tab 2 is selected right after sign-in, and the loop
        // stops early once at least four devices are saved, after about 150 idles at most.
        CloudStandIn.start();
        ActivityController<HomeActivity> home = SignInSteps.signInHome("user@example.com", "Passw0rd!");
        ((TabLayout) home.get().findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();
        for (int i = 0; i < 150 && app.getAppManager().getSavedDevices().size() < 4; i++) {
            idle();
        }
        return home;
    }

    @Test
    public void scenesTabListsTheAccountsSceneRunningItChangesThePlugAndTheBulbAndItsEditorRenamesIt() throws Exception {
        // Clicking the tile runs the scene. The loop then polls both ports until the plug's
        // relay_state is 0 and the bulb's brightness is 30. plug and bulb are always set together,
        // so a non-null plug means bulb can be read.
        View tile = tile(home, "Movie night");
        tile.findViewById(R.id.sceneRootView).performClick();
        JSONObject plug = null;
        JSONObject bulb = null;
        for (int i = 0; i < 150 && (plug == null || plug.getInt("relay_state") != 0
                || bulb.getJSONObject("light_state").getInt("brightness") != 30); i++) {
            idle();
            plug = sysinfo(19001);
            bulb = sysinfo(19003);
        }
        assertEquals(0, plug.getInt("relay_state"));
        assertEquals(1, bulb.getJSONObject("light_state").getInt("on_off"));
        assertEquals(30, bulb.getJSONObject("light_state").getInt("brightness"));

        // its edit button opens its editor on the stored scene; renamed there, the cloud keeps the new name
        tile(home, "Movie night").findViewById(R.id.editScene).performClick();
        ActivityController<SceneEditActivity> editor = Robolectric.buildActivity(SceneEditActivity.class,
                SignInSteps.awaitStartedActivity()).setup();
        page(editor, SceneDeviceFragment.class).findViewById(R.id.navigateButton).performClick();
        page(editor, ScenePickIconFragment.class).findViewById(R.id.navigateButton).performClick();
        View name = page(editor, SceneSetNameFragment.class);
        assertEquals("Movie night", ((TextView) name.findViewById(R.id.sceneName)).getText().toString());
        ((TextView) name.findViewById(R.id.sceneName)).setText("Film night");
        name.findViewById(R.id.navigateButton).performClick();
        // Waits up to 100 rounds for the edit to be logged. On failure the assertion message
        // carries the whole log.
        for (int i = 0; i < 100 && !CloudStandIn.log().contains("Film night edited"); i++) {
            idle();
        }
        assertTrue(CloudStandIn.log(), CloudStandIn.log().contains("Film night edited"));
        // Pausing and resuming the home screen lets the tab list the renamed scene, and tile waits
        // for it.
        home.pause().resume();
        tile(home, "Film night");
    }

    /**
     * The builder: a custom scene with the bulb, its brightness set on the light control screen,
     * named and saved; it is listed, and a tap sets the bulb to that brightness.
     */
    @Test
    public void theBuilderSavesASceneWithTheBulbsBrightnessAndRunningItSetsIt() throws Exception {
        // Waiting for an existing tile first ensures the scenes tab has loaded before the add menu
        // is used.
        tile(home, "Movie night");
        shadowOf(home.get()).clickMenuItem(R.id.action_add_scene);
        idle();
        ActivityController<SceneBuilderActivity> builder = Robolectric.buildActivity(SceneBuilderActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        RecyclerView presets = page(builder, SceneCreateNewFragment.class).findViewById(R.id.contentView);
        presets.getChildAt(3).performClick(); // the custom scene
        idle();

        // the device step: the bulb's row ticked, its control opens the light control screen
        View devices = page(builder, SceneDeviceFragment.class);
        View bulb = null;
        // The device list fills in after the page shows, so the bulb's row is polled for up to 50
        // rounds.
        for (int i = 0; i < 50 && bulb == null; i++) {
            idle();
            bulb = row(devices, "Living room");
        }
        // Ticking the checkbox selects the bulb. Its control view starts the light control screen
        // for a result, which is built here from the recorded intent.
        bulb.findViewById(R.id.device_checkbox).performClick();
        bulb.findViewById(R.id.controlView).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(builder.get()).getNextStartedActivityForResult();
        ActivityController<SceneLightControlActivity> light =
                Robolectric.buildActivity(SceneLightControlActivity.class, started.intent).setup();
        idle();
        NumberSeekBar brightness = light.get().findViewById(R.id.brightnessBar);
        // The bar reads 0 until the bulb's state arrives, and setting 40 before then could be
        // overwritten.
        for (int i = 0; i < 50 && brightness.getNumber() == 0; i++) {
            idle(); // the bulb's state loaded onto the screen first
        }
        brightness.performClick();
        brightness.setNumber(40);
        // Back press ends the light screen with a result. Robolectric does not deliver it, so its
        // code and intent are passed to the builder by hand.
        light.get().onBackPressed();
        idle();
        shadowOf(builder.get()).receiveResult(started.intent, shadowOf(light.get()).getResultCode(),
                shadowOf(light.get()).getResultIntent());
        idle();
        TextView control = bulb.findViewById(R.id.controlTextView);
        // The row's control text must show the brightness as a percentage: 40 becomes "40%".
        for (int i = 0; i < 50 && !"40%".equals(control.getText().toString()); i++) {
            idle();
        }
        assertEquals("40%", control.getText().toString());
        devices.findViewById(R.id.navigateButton).performClick();
        idle();

        // the icon step, then the name step: named and saved on the cloud's scenes module
        page(builder, ScenePickIconFragment.class).findViewById(R.id.navigateButton).performClick();
        idle();
        View name = page(builder, SceneSetNameFragment.class);
        ((TextView) name.findViewById(R.id.sceneName)).setText("Reading");
        name.findViewById(R.id.navigateButton).performClick();
        for (int i = 0; i < 100 && !builder.get().isFinishing(); i++) {
            idle();
        }
        // The builder finishing and the scene being created are awaited separately. "1 controls"
        // matches the single bulb chosen.
        for (int i = 0; i < 100 && !CloudStandIn.log().contains("Reading created: 1 controls"); i++) {
            idle();
        }
        assertTrue(CloudStandIn.log(), CloudStandIn.log().contains("Reading created: 1 controls"));
        assertTrue(builder.get().isFinishing());
        home.pause().resume(); // back on the home screen, its scenes reloaded
        tile(home, "Reading").findViewById(R.id.sceneRootView).performClick();
        JSONObject state = null;
        // Running the new scene must drive the bulb's light_state to brightness 40 with on_off 1,
        // polled for up to 150 rounds.
        for (int i = 0; i < 150 && (state == null || state.getInt("brightness") != 40); i++) {
            idle();
            state = sysinfo(19003).getJSONObject("light_state");
        }
        assertEquals(1, state.getInt("on_off"));
        assertEquals(40, state.getInt("brightness"));
    }

    /** The builder's page of the given kind, once it shows. */
    private static View page(ActivityController<? extends FragmentActivity> builder, Class<? extends Fragment> kind)
            throws InterruptedException {
        // For up to 50 rounds, idling first each time, checks the child fragments of each
        // top-level fragment, one level down. It returns the first view that is an instance of
        // kind and is actually shown.
        for (int i = 0; i < 50; i++) {
            idle();
            for (Fragment fragment : builder.get().getSupportFragmentManager().getFragments()) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (kind.isInstance(child) && child.getView() != null && child.getView().isShown()) {
                        return child.getView();
                    }
                }
            }
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    /** The device step's row of the device named. */
    private static View row(View view, String name) {
        // Depth-first search in child order. A view matches only if it is an
        // AbstractSceneDeviceItemView with some descendant TextView whose text equals name
        // exactly.
        if (view instanceof AbstractSceneDeviceItemView && hasText(view, name)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // A TextView ends the search on its own text; any other ViewGroup is searched through its
        // children, and other views give false.
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The scenes tab, once the cloud's scenes are listed: the tile of the scene named. */
    static View tile(ActivityController<HomeActivity> home, String name) throws InterruptedException {
        // Each of up to 150 rounds idles, finds the SceneFragment anywhere in the fragment tree,
        // and compares each row's sceneName with name. Only rows currently attached to the
        // RecyclerView are compared. A missing fragment, view or list just moves on to the next
        // round.
        for (int i = 0; i < 150; i++) {
            idle();
            SceneFragment scenes = find(home.get().getSupportFragmentManager());
            RecyclerView list = scenes == null || scenes.getView() == null ? null : scenes.getView().findViewById(R.id.contentView);
            for (int j = 0; list != null && j < list.getChildCount(); j++) {
                if (name.equals(((TextView) list.getChildAt(j).findViewById(R.id.sceneName)).getText().toString())) {
                    return list.getChildAt(j);
                }
            }
        }
        throw new AssertionError("no scene " + name);
    }

    private static SceneFragment find(FragmentManager manager) {
        // Depth-first over the fragment tree, returning the first SceneFragment found. It descends
        // only into added fragments, because getChildFragmentManager throws for a fragment that is
        // not attached.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof SceneFragment) {
                return (SceneFragment) fragment;
            }
            SceneFragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static void idle() throws InterruptedException {
        // Draining runs the main-thread work that is due. The sleep gives other threads time to
        // deliver their replies, and polling loops take their time limits from this: 150 rounds
        // come to at least 15 s.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
    }

    /** The device stand-in's own answer to get_sysinfo, framed and encoded as its TCP clients do. */
    private static JSONObject sysinfo(int port) throws Exception {
        // The reply is unwrapped down to system.get_sysinfo, which holds fields such as
        // relay_state and light_state.
        return new JSONObject(PlugControlTest.sysinfo(port)).getJSONObject("system").getJSONObject("get_sysinfo");
    }
}
