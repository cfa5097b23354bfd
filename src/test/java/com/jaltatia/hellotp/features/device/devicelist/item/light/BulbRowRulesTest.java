package com.jaltatia.hellotp.features.device.devicelist.item.light;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.compatibility.UiCompatibility;
import app.compatibility.UiCompatibilityFactory;

import com.midetec.iot.context.DeviceContextImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import start.HostTestRunner;

/**
 * What the bulb row offers and opens: the older detail screen for an LB130 below firmware 1.5.3
 * and the newer one from it on, the auto-white shortcut for the models that have it.
 */
@RunWith(HostTestRunner.class)
public class BulbRowRulesTest {

    private static DeviceContextImpl bulb(String model, String firmware) {
        return new DeviceContextImpl().setDeviceType("IOT.SMARTBULB").setModel(model).setSoftwareVersion(firmware);
    }

    @Test
    public void detailScreenByFirmwareAndAutoWhiteByModel() {
        UiCompatibility rules = UiCompatibilityFactory.forDevice(bulb("LB130(US)", "1.0.0"));
        assertFalse(rules.isCompatible(bulb("LB130(US)", "1.0.0"), "SUPPORTS_NEW_UI"));
        assertTrue(rules.isCompatible(bulb("LB130(US)", "1.5.3"), "SUPPORTS_NEW_UI"));
        assertTrue(rules.isCompatible(bulb("LB100(US)", "1.0.0"), "SUPPORTS_NEW_UI"));
        assertTrue(rules.isCompatible(bulb("LB130(US)", "1.0.0"), "SUPPORTS_AUTO_WHITE_MODE"));
        assertFalse(rules.isCompatible(bulb("LB100(US)", "1.0.0"), "SUPPORTS_AUTO_WHITE_MODE"));
    }
}
