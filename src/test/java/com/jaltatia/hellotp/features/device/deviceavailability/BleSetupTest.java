package com.jaltatia.hellotp.features.device.deviceavailability;

import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.find;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.idle;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.open;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.openAddMenu;
import static com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.device.customizeicon.CustomizeIconFragment;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity;
import com.jaltatia.hellotp.features.onboarding.settingsetup.multioutletplug.MultiOutletSettingSetupActivity;
import com.jaltatia.hellotp.features.onboarding.softble.EnableBLELocationFragment;
import com.jaltatia.hellotp.features.onboarding.softble.SoftBleSetupActivity;
import com.jaltatia.hellotp.features.onboarding.softble.UnableToConnectBleDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.softble.connecting.ConnectingToBLEDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.successfulsetup.SuccessfulSetupActivity;
import com.jaltatia.hellotp.features.onboarding.wifisetup.WifiSetupActivity;
import com.jaltatia.kasa_android.R;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import start.CloudStandIn;
import start.HostTestRunner;
import start.QueuedWork;
import start.SignInSteps;

/**
 * Job 8, BLE set-up of a plug, from the signed-in start against the stand-ins, as far as the app
 * reaches: the catalogue's outdoor plug with BLE set-up (EP40A) starts its onboarding flow; past the
 * install guide, the BLE step's connecting page scans for the set-up service, finds the plug, opens
 * the GATT link (the notify characteristic subscribed) and asks the plug over it for its system
 * info, its networks and its cloud state; the step ends and the home-network step lists the plug's
 * networks; the home network picked and its password typed: the plug joins and binds, its answers
 * still coming over BLE; found from the home network, the flow's settings step for its two outlets
 * (the first named, its icon kept), the room step, the success page, the outlet in the home list. The plug's side of the link is played here through Robolectric's Bluetooth
 * shadows ({@link BlePlug}); it hands each request to the device stand-in's set-up plug and notifies
 * the answers back, so the stand-in keeps the plug's state.
 */
@RunWith(HostTestRunner.class)
@Config(shadows = QueuedWork.class)
public class BleSetupTest {

    private static final String PLUG = "8006A1B2C3D4E5F60718293A4B5C6D7E8F900006";

    @Test
    public void theOutdoorPlugIsSetUpOverBle() throws Exception {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        BlePlug plug = new BlePlug(bluetooth.getRemoteDevice("50:C7:BF:00:00:06"), 19006);
        shadowOf(bluetooth.getBluetoothLeScanner()).addScanResult(plug.advertisement());
        OnboardingDeviceActivity flow = startFlowToTheBleStep();

        // the BLE step: its connecting page scans, connects and asks the plug over the link
        FragmentActivity ble = open(SoftBleSetupActivity.class);
        Fragment page = ble.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(String.valueOf(page), page instanceof ConnectingToBLEDeviceFragment);
        for (int i = 0; i < 60 && !ble.isFinishing(); i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(plug.requests.toString(), plug.requests.stream().anyMatch(r -> r.contains("get_sysinfo")));
        assertTrue(plug.requests.toString(), plug.requests.stream().anyMatch(r -> r.contains("get_scaninfo")));
        assertTrue(ble.isFinishing());
        shadowOf(flow).receiveResult(ble.getIntent(), Activity.RESULT_OK, shadowOf(ble).getResultIntent());
        idle();

        // the home-network step lists the networks the plug sees; Home joined with its password
        FragmentActivity wifiSetup = open(WifiSetupActivity.class);
        assertTrue(texts(wifiSetup).toString(), texts(wifiSetup).containsAll(List.of("Home", "Neighbours")));
        find(wifiSetup.getWindow().getDecorView(), "Home").performClick();
        idle();
        WifiSetupTest.join(wifiSetup, "HomeWifi123");
        assertTrue(plug.requests.toString(), plug.requests.stream().anyMatch(r -> r.contains("set_stainfo")));
        assertTrue(CloudStandIn.log().contains(PLUG + " joined Home"));
        assertTrue(CloudStandIn.log().contains(PLUG + " bound to user@example.com"));

        // found from the home network, the step ends; the flow's settings step for a two-outlet
        // plug: its overview, the first outlet named (set_dev_alias for that child), its icon page,
        // back on the overview (the first outlet under its name), Next: the outlets saved
        WifiSetupTest.backOnHome(wifiSetup);
        assertTrue(wifiSetup.isFinishing());
        shadowOf(flow).receiveResult(wifiSetup.getIntent(), Activity.RESULT_OK, shadowOf(wifiSetup).getResultIntent());
        idle();
        FragmentActivity settings = open(MultiOutletSettingSetupActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(texts(settings).contains(app.getString(R.string.plug_hs107_name_your_plugs_title)));
        settings.findViewById(R.id.view_plug_1).performClick();
        idle();
        WifiSetupTest.name(settings, "Patio lights", CustomizeIconFragment.class);
        assertTrue(CloudStandIn.log().contains(PLUG + " alias Patio lights"));
        settings.getSupportFragmentManager().findFragmentById(R.id.content).requireView()
                .findViewById(R.id.button_primary).performClick();
        idle();
        assertTrue(texts(settings).contains("Patio lights"));
        settings.getSupportFragmentManager().findFragmentById(R.id.content).requireView()
                .findViewById(R.id.button_primary).performClick();
        idle();
        assertTrue(settings.isFinishing());
        shadowOf(flow).receiveResult(settings.getIntent(), Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        idle();

        // the room step (a new room), the success page; the home list shows the outlet's name
        Activity room = WifiSetupTest.newRoom("Patio");
        assertTrue(CloudStandIn.log().contains("device " + PLUG + " in room"));
        shadowOf(flow).receiveResult(room.getIntent(), Activity.RESULT_OK, shadowOf(room).getResultIntent());
        idle();
        Activity success = open(SuccessfulSetupActivity.class);
        assertTrue(texts(success).contains(success.getString(R.string.text_congratulations)));
        for (int i = 0; i < 20 && !texts(home.get()).contains("Patio lights"); i++) {
            home.pause().resume();
            idle();
            recycler(home.get().getWindow().getDecorView()).scrollBy(0, 300);
            idle();
        }
        assertTrue(texts(home.get()).toString(), texts(home.get()).contains("Patio lights"));
    }

    /**
     * Bluetooth off: the BLE step's scan fails and its unable-to-find page shows (the EP40A's bullets);
     * Bluetooth on and Try again: the step scans anew, finds the plug and asks it over the link.
     */
    @Test
    public void withBluetoothOffTheBleStepEndsOnItsUnableToFindPageAndTryAgainFindsThePlug() throws Exception {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(false);
        BlePlug plug = new BlePlug(bluetooth.getRemoteDevice("50:C7:BF:00:00:06"), 19006);
        startFlowToTheBleStep();
        FragmentActivity ble = open(SoftBleSetupActivity.class);
        for (int i = 0; i < 20 && !(ble.getSupportFragmentManager().findFragmentById(R.id.content)
                instanceof UnableToConnectBleDeviceFragment); i++) {
            idle();
        }
        assertTrue(ble.getSupportFragmentManager().findFragmentById(R.id.content) instanceof UnableToConnectBleDeviceFragment);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(texts(ble).contains(app.getString(R.string.try_different_location_description_ble)));

        shadowOf(bluetooth).setEnabled(true);
        shadowOf(bluetooth.getBluetoothLeScanner()).addScanResult(plug.advertisement());
        ble.findViewById(R.id.button_primary).performClick();
        for (int i = 0; i < 60 && !ble.isFinishing(); i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(plug.requests.toString(), plug.requests.stream().anyMatch(r -> r.contains("get_sysinfo")));
        assertTrue(ble.isFinishing());
    }

    /**
     * Location not allowed yet: the BLE step opens on its location page; its button asks for the
     * permission, which is granted as the system's prompt does (the result, then the step resumed),
     * and the step goes on to its connecting page, which finds the plug and asks it over the link.
     */
    @Test
    public void withoutTheLocationPermissionTheBleStepAsksForItThenScans() throws Exception {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        BlePlug plug = new BlePlug(bluetooth.getRemoteDevice("50:C7:BF:00:00:06"), 19006);
        shadowOf(bluetooth.getBluetoothLeScanner()).addScanResult(plug.advertisement());
        startFlowToTheBleStep();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<SoftBleSetupActivity> step = Robolectric.buildActivity(SoftBleSetupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        idle();
        SoftBleSetupActivity ble = step.get();
        assertTrue(String.valueOf(ble.getSupportFragmentManager().findFragmentById(R.id.content)),
                ble.getSupportFragmentManager().findFragmentById(R.id.content) instanceof EnableBLELocationFragment);
        assertTrue(texts(ble).contains(app.getString(R.string.wifi_setup_enable_location_title)));

        ble.findViewById(R.id.button_primary).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(ble).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        step.pause();
        ble.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        step.resume();
        for (int i = 0; i < 60 && !ble.isFinishing(); i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(plug.requests.toString(), plug.requests.stream().anyMatch(r -> r.contains("get_sysinfo")));
        assertTrue(ble.isFinishing());
    }

    /**
     * Signed in, with the stand-ins' set-up plug (its own port, 19006) as the EP40A the catalogue
     * offers: the catalogue's row for it starts its flow, which is handed the install guide's result
     * (as job 7 hands it: the guide has no pages here either) and opens the BLE step.
     */
    private static OnboardingDeviceActivity startFlowToTheBleStep() throws Exception {
        // the EP40A: two outlets, each still under its factory name
        CloudStandIn.startWithCopy("cloud-ep40a", data -> data.getAsJsonArray("devices").forEach(d -> {
            if (PLUG.equals(d.getAsJsonObject().get("id").getAsString())) {
                d.getAsJsonObject().addProperty("model", "EP40A(US)");
                d.getAsJsonObject().add("children", JsonParser.parseString("[{\"id\": \"" + PLUG + "00\", "
                        + "\"alias\": \"TP-LINK_Smart Plug_0600\"}, {\"id\": \"" + PLUG + "01\", "
                        + "\"alias\": \"TP-LINK_Smart Plug_0601\"}]"));
            }
        }));
        WifiSetupTest.onWifi("Home");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        Settings.Secure.putInt(app.getContentResolver(), "location_mode", Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);

        Activity catalogue = openPlugModels();
        // the row under its model (its title is that of the two-outlet plugs)
        String model = app.getString(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A.getSecondaryDisplayStringResId());
        RecyclerView models = recycler(catalogue.getWindow().getDecorView());
        for (int i = 0; i < 20 && find(models, model) == null; i++) {
            models.scrollBy(0, 200);
            idle();
        }
        find(models, model).performClick();
        idle();
        OnboardingDeviceActivity flow = open(OnboardingDeviceActivity.class);
        Intent guide = shadowOf(app).getNextStartedActivity();
        OnboardingContext onboarding = OnboardingContextExtras.getContextFromIntent(guide);
        assertEquals(AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A, onboarding.getAddDeviceViewType());
        Intent done = new Intent();
        OnboardingContextExtras.putContextInIntent(done, onboarding);
        shadowOf(flow).receiveResult(guide, Activity.RESULT_OK, done);
        idle();
        return flow;
    }

    /** The catalogue's list of models, scrolled as a person does to reach the rows below. */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ActivityController<HomeActivity> home;

    /** Signed in, the home's add menu and the catalogue's Smart plugs category. */
    private static Activity openPlugModels() throws Exception {
        home = SignInSteps.signInHome("user@example.com", "Passw0rd!");
        openAddMenu(home.get()).findViewById(R.id.add_device_panel).performClick();
        Activity catalogue = open(AddNewDeviceActivity.class);
        find(catalogue.getWindow().getDecorView(), "Smart plugs").performClick();
        idle();
        return catalogue;
    }

    /**
     * The plug's side of the GATT link, as the device in set-up mode offers it: it advertises the
     * set-up service (its service data the BLE protocol version, 4), and on a connection it serves
     * that service with the write and notify characteristics the app's BLE client names. Each request
     * the app writes goes to the device stand-in (TCP, the legacy encoding) and the answer comes back
     * as notifications in pieces, as a device sends a long reply.
     */
    static final class BlePlug extends BluetoothGattCallback
            implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {

        private static final UUID SERVICE = UUID.fromString("00008926-0000-1000-8000-00805f9b34fb");
        private static final UUID WRITE = UUID.fromString("00008882-0000-1000-8000-00805f9b34fb");
        private static final UUID NOTIFY = UUID.fromString("00008883-0000-1000-8000-00805f9b34fb");
        private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

        final List<String> requests = Collections.synchronizedList(new ArrayList<>());
        private final BluetoothDevice device;
        private final int port;
        private BluetoothGattCallback app;
        private BluetoothGattCharacteristic notify;

        BlePlug(BluetoothDevice device, int port) {
            this.device = device;
            this.port = port;
            shadowOf(device).setGattConnectionInterceptor(this);
        }

        /** Flags, the set-up service, its data (protocol version 4) and the name. */
        ScanResult advertisement() {
            byte[] name = "EP40A".getBytes(StandardCharsets.US_ASCII);
            ByteArrayOutputStream record = new ByteArrayOutputStream();
            record.writeBytes(new byte[] {2, 0x01, 0x06});
            record.writeBytes(new byte[] {3, 0x03, 0x26, (byte) 0x89});
            record.writeBytes(new byte[] {4, 0x16, 0x26, (byte) 0x89, 4});
            record.write(name.length + 1);
            record.write(0x09);
            record.writeBytes(name);
            return new ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), -50, 0L);
        }

        @Override
        public void onNewGattConnection(BluetoothGatt gatt) {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            notify = new BluetoothGattCharacteristic(NOTIFY,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(write);
            service.addCharacteristic(notify);
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(notify);
            app = shadow.getGattCallback();
            shadow.setGattCallback(this);
            gatt.connect();
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String request = new String(characteristic.getValue(), StandardCharsets.UTF_8);
            requests.add(request);
            byte[] answer;
            try {
                answer = ask(request);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            for (int from = 0; from < answer.length; from += 180) {
                notify.setValue(Arrays.copyOfRange(answer, from, Math.min(answer.length, from + 180)));
                app.onCharacteristicChanged(gatt, notify);
            }
        }

        /** One request to the device stand-in: a 4-byte length, then the JSON XOR-encoded with the autokey from 171. */
        private byte[] ask(String request) throws IOException {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                byte[] plain = request.getBytes(StandardCharsets.UTF_8);
                byte[] coded = new byte[plain.length];
                int key = 171;
                for (int i = 0; i < plain.length; i++) {
                    key ^= plain[i] & 0xFF;
                    coded[i] = (byte) key;
                }
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                out.writeInt(coded.length);
                out.write(coded);
                out.flush();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] reply = new byte[in.readInt()];
                in.readFully(reply);
                key = 171;
                for (int i = 0; i < reply.length; i++) {
                    int c = reply[i] & 0xFF;
                    reply[i] = (byte) (key ^ c);
                    key = c;
                }
                return reply;
            }
        }
    }
}
