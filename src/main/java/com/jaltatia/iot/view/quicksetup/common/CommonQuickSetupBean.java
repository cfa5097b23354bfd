/*
 * Carries a finished setup's device and component reply forward; QuickSetupUtils looks the device
 * up in the device list by getDeviceIdMD5.
 */
package com.jaltatia.iot.view.quicksetup.common;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.QuickSetupComponentResult;

import java.io.Serializable;

/**
 * What a finished quick setup hands to the screens after it: the device, its component reply and how setup was entered.
 */
public class CommonQuickSetupBean implements Serializable {
    private String deviceIdMD5;
    private QuickSetupComponentResult componentResult;
    private boolean keepInherit;
    private boolean fromQuickDiscovery;

    /**
     * Leaves every field null or false.
     */
    public CommonQuickSetupBean() {
    }

    /**
     * keepInherit and fromQuickDiscovery stay false.
     */
    public CommonQuickSetupBean(String deviceIdMD5, QuickSetupComponentResult componentResult) {
        this.deviceIdMD5 = deviceIdMD5;
        this.componentResult = componentResult;
    }

    /**
     * Delegates to the two-argument constructor, then adds keepInherit.
     */
    public CommonQuickSetupBean(String deviceIdMD5, QuickSetupComponentResult componentResult, boolean keepInherit) {
        this(deviceIdMD5, componentResult);
        this.keepInherit = keepInherit;
    }

    public String getDeviceIdMD5() {
        return deviceIdMD5;
    }

    public QuickSetupComponentResult getComponentResult() {
        return componentResult;
    }

    public boolean isKeepInherit() {
        return keepInherit;
    }

    public boolean isFromQuickDiscovery() {
        return fromQuickDiscovery;
    }

    /**
     * The only way fromQuickDiscovery is set; no constructor takes it.
     */
    public void setFromQuickDiscovery(boolean fromQuickDiscovery) {
        this.fromQuickDiscovery = fromQuickDiscovery;
    }
}
