/*
 * Simple XML mapping for the add_iot_scene request body, pairing the mobile device info with the
 * Scene to create. Both elements are optional, so absent ones stay null on read and null ones are
 * skipped on write.
 */
package com.midetec.router.iotrouter.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "add_iot_scene")
@Namespace(reference = "http://tpra.tp-link.com/")
public class AddIotScene {
    @Element(name = "MobileDeviceInfo", required = false)
    private MobileDeviceInfo mobileDeviceInfo;
    @Element(name = "Scene", required = false)
    private Scene scene;

    public MobileDeviceInfo getMobileDeviceInfo() {
        return this.mobileDeviceInfo;
    }

    public Scene getScene() {
        return this.scene;
    }

    public void setMobileDeviceInfo(MobileDeviceInfo mobileDeviceInfo) {
        this.mobileDeviceInfo = mobileDeviceInfo;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }
}
