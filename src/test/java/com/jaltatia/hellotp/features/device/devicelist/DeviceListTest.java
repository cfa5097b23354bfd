package com.jaltatia.hellotp.features.device.devicelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.midetec.iot.devices.DeviceContext;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import start.CloudStandIn;
import start.HostTestRunner;
import start.SignInSteps;

/**
 * The home device list from the signed-in start, against the cloud and device stand-ins: the
 * account's devices, found on the LAN and through the cloud.
 */
@RunWith(HostTestRunner.class)
public class DeviceListTest {

    private ActivityController<HomeActivity> home;

    @Before
    public void signedInHome() throws Exception {
        CloudStandIn.start();
        CredentialsActivity credentials = SignInSteps.openLoginPage();
        SignInSteps.logIn(credentials, "user@example.com", "Passw0rd!");
        Intent next = SignInSteps.awaitStartedActivity();
        assertNotNull(next);
        // the home screen comes over the login page, which pauses (its discovery stops)
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnPause(credentials);
        home = Robolectric.buildActivity(HomeActivity.class, next).setup();
    }

    @Test
    public void signedInHomeSavesTheAccountsDevicesFromTheCloudAndTheLan() throws Exception {
        TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();
        Set<String> names = new TreeSet<>();
        DeviceContext lan = null;
        for (int i = 0; i < 150 && names.size() < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            names.clear();
            for (DeviceContext saved : app.getAppManager().getSavedDevices()) {
                names.add(saved.getDeviceAlias());
                lan = "Desk lamp".equals(saved.getDeviceAlias()) ? saved : lan;
            }
        }
        assertEquals(new TreeSet<>(java.util.Arrays.asList("Backyard", "Desk lamp", "Front door", "Garage plug",
                "Living room", "Power strip")), names);
        assertTrue(lan.isLocal());
    }
}
