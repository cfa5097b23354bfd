package com.jaltatia.hellotp.features.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.kasa_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import start.HostTestRunner;

/** The rules a scene run rests on, from the signed-in start's scenes tab. */
@RunWith(HostTestRunner.class)
public class SceneRulesTest {

    /** A scene run whose device does not answer: the play error names the scene and the device. */
    @Test
    public void aSceneWithAnOfflineDeviceShowsThePlayErrorNamingIt() throws Exception {
        ActivityController<HomeActivity> home = SceneTest.signedInHomeOnTheScenesTab();
        SceneTest.tile(home, "Garage").findViewById(R.id.sceneRootView).performClick();
        DialogFragment error = null;
        for (int i = 0; i < 150 && error == null; i++) {
            SceneTest.idle();
            error = (DialogFragment) home.get().getSupportFragmentManager().findFragmentByTag(ScenePlayErrorDialogFragment.TAG);
        }
        assertTrue(((TextView) error.requireView().findViewById(R.id.dialogText)).getText().toString().startsWith("Garage ran"));
        ListView devices = error.requireView().findViewById(R.id.deviceListView);
        assertEquals("Garage plug", devices.getAdapter().getItem(1));
    }
}
