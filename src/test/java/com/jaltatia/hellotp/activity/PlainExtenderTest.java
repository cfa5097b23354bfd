package com.jaltatia.hellotp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListTest;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import start.HostTestRunner;

/**
 * Job 12, the plain range extender, from the signed-in start: the home's discovery asks the LAN over
 * mDNS (REDiscoveryAgent, registered in sdkconfig.xml), and the extender stand-in that answers is
 * held as a new device with its model, address and the clients of each band.
 */
@RunWith(HostTestRunner.class)
public class PlainExtenderTest {

    private final DeviceListTest list = new DeviceListTest();

    private static DeviceContext found(TPApplication app) {
        for (DeviceContext device : app.getAppManager().getNewDevices()) {
            if ("Hall extender".equals(device.getDeviceAlias())) {
                return device;
            }
        }
        return null;
    }

    @Test
    public void homesMdnsDiscoveryFindsTheExtenderWithItsClients() throws Exception {
        list.signedInHome();
        TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();
        for (int i = 0; i < 150 && found(app) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        DeviceContext extender = found(app);
        assertNotNull(extender);
        assertEquals("IOT.BRIVALOR", extender.getDeviceType());
        assertEquals("RE350K", extender.getModel());
        assertEquals("127.0.0.1", extender.getIPAddress());
        assertTrue(extender.isLocal());
        // its id is its 2.4 GHz address; one client on each band
        BrivaLorDeviceState state = (BrivaLorDeviceState) extender.getDeviceState();
        assertEquals("50:C7:BF:00:35:01", extender.getDeviceId());
        assertEquals(Integer.valueOf(1), state.getClientNum2G());
        assertEquals(Integer.valueOf(1), state.getClientNum5G());
    }
}
