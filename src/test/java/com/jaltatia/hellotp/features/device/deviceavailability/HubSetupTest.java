package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.find;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.open;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.openAddMenu;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.jaltatia.hellotp.features.device.devicelist.item.hubdevice.camera.DorviDorListItemView;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity;
import com.jaltatia.hellotp.features.onboarding.OnboardingStep;
import com.jaltatia.hellotp.features.onboarding.hubsetup.ConfigDorviDorFragment;
import com.jaltatia.hellotp.features.onboarding.hubsetup.DorviDorSetupActivity;
import com.jaltatia.hellotp.features.onboarding.hubsetup.SearchDorviDorFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.IxvaFenActivity;
import com.jaltatia.hellotp.features.onboarding.successfulsetup.SuccessfulSetupActivity;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;

/**
 * Job 9, adding a camera hub, from the signed-in start against the stand-ins, as far as the app
 * reaches: the catalogue's hub, the onboarding flow's install guide, the hub step: its search page,
 * the hub in set-up mode found on the home network, its set-up page: the hub bound to the account
 * (its own HTTPS endpoint), found on the cloud and saved; the flow's success page, the hub's
 * room, its onboarding done; the hub's row in the home list.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class HubSetupTest {

    @Test
    public void catalogueHubIsFoundAndBoundToTheAccount() throws Exception {
        CloudStandIn.startWithLanDevice("8011A1B2C3D4E5F60718293A4B5C6D7E8F900031");
        WifiSetupTest.onWifi("Home");
        Application app = RuntimeEnvironment.getApplication();
        DeviceListTest list = new DeviceListTest();
        list.signIn();
        HomeActivity home = list.home();
        openAddMenu(home).findViewById(R.id.add_device_panel).performClick();
        Activity catalogue = open(AddNewDeviceActivity.class);
        find(catalogue.getWindow().getDecorView(), app.getString(R.string.ip_cameras)).performClick();
        idle();
        // the hub is the list's sixth model, below the first screen
        ((RecyclerView) catalogue.findViewById(R.id.add_device_list)).scrollToPosition(5);
        idle();
        find(catalogue.getWindow().getDecorView(), app.getString(R.string.kc300_camera_battery)).performClick();
        idle();

        // the hub's flow opens its install guide; the test hands the flow the guide's result, as
        // for the plug: DeviceInstallItemResolver lists no pages for HUB, and the hub's pages
        // (Kh300IxvaFenProvider) are reached only through the listed ixvafen.IxvaFenFactory
        OnboardingDeviceActivity flow = open(OnboardingDeviceActivity.class);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(IxvaFenActivity.class.getName(), guide.getComponent().getClassName());
        OnboardingContext onboarding = OnboardingContextExtras.getContextFromIntent(guide);
        assertEquals(AddDeviceViewType.DEVICE_CAMERA_HUB, onboarding.getAddDeviceViewType());
        assertEquals(OnboardingStep.INSTALL_GUIDE, onboarding.getCurrentOnboardingStep());
        Intent done = new Intent();
        OnboardingContextExtras.putContextInIntent(done, onboarding);
        shadowOf(flow).receiveResult(guide, Activity.RESULT_OK, done);
        idle();

        // the hub step searches the home network
        FragmentActivity setup = open(DorviDorSetupActivity.class);
        assertTrue(setup.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SearchDorviDorFragment);
        assertTrue(texts(setup).contains(app.getString(R.string.kh300_search_hub_title)));
        // its discovery finds the hub in set-up mode (status new) on the home network; the only one,
        // it goes straight to the set-up page
        for (int i = 0; i < 25 && !(setup.getSupportFragmentManager().findFragmentById(R.id.content)
                instanceof ConfigDorviDorFragment); i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            idle();
        }
        assertTrue(setup.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ConfigDorviDorFragment);
        assertTrue(texts(setup).contains(app.getString(R.string.kh300_config_hub_title)));
        // the page binds the hub to the account through its own HTTPS endpoint, then awaits it on the cloud
        for (int i = 0; i < 40 && !setup.isFinishing(); i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            idle();
        }
        assertTrue(CloudStandIn.log().contains("8011A1B2C3D4E5F60718293A4B5C6D7E8F900031 bound to user@example.com"));
        // found on the cloud, the hub is saved and the step ends with it
        assertTrue(setup.isFinishing());
        OnboardingContext result = OnboardingContextExtras.getContextFromIntent(shadowOf(setup).getResultIntent());
        assertEquals("8011A1B2C3D4E5F60718293A4B5C6D7E8F900031", ((DeviceContext) result.getData()).getDeviceId());
        shadowOf(flow).receiveResult(setup.getIntent(), Activity.RESULT_OK, shadowOf(setup).getResultIntent());
        idle();
        // the flow goes on to its success step; its Next goes on
        Activity success = open(SuccessfulSetupActivity.class);
        assertTrue(texts(success).contains(app.getString(R.string.kh300_connect_title)));
        success.findViewById(R.id.button_primary).performClick();
        shadowOf(flow).receiveResult(success.getIntent(), Activity.RESULT_OK, shadowOf(success).getResultIntent());
        idle();
        // the settings step asks the account's hubs by an empty type (as the code has it), finds none
        // and is skipped; the hub is placed in a new room
        Activity room = WifiSetupTest.newRoom("Garage");
        assertTrue(CloudStandIn.log().contains("device 8011A1B2C3D4E5F60718293A4B5C6D7E8F900031 in room room-3 of family-1"));
        shadowOf(flow).receiveResult(room.getIntent(), Activity.RESULT_OK, shadowOf(room).getResultIntent());
        idle();
        // the hub step's firmware check found none and told the hub its onboarding is done, so no
        // firmware step; the flow ends with the set-up of a camera for the hub
        String statusDone = "8011A1B2C3D4E5F60718293A4B5C6D7E8F900031 onboarding status done";
        for (int i = 0; i < 50 && !CloudStandIn.log().contains(statusDone); i++) {
            Thread.sleep(200);
            idle();
        }
        assertTrue(CloudStandIn.log().contains(statusDone));
        assertEquals(OnboardingDeviceActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(flow.isFinishing());
        // saved with the account's devices, the hub has its row in the home list
        assertTrue(list.awaitRow("Camera Hub", row -> true) instanceof DorviDorListItemView);
    }
}
