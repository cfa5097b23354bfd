package com.jaltatia.iot.viewmodel.quicksetup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean;
import com.jaltatia.libtapoiotnetwork.ThingContext;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumIoTComponent;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.QuickSetupComponentBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.QuickSetupComponentResult;

/**
 * The firmware step that ends a quick setup. The pages after setup read the device's firmware
 * update level from the component list the setup received: level 2 or above sends the user to the
 * auto update hint.
 */
public class QsFirmwareViewModel extends AndroidViewModel {

    private final ThingContext thingContext;

    /**
     * Built by IoTViewModelFactory, which hands every view model the device's context; the level
     * comes from the setup bean alone.
     */
    public QsFirmwareViewModel(@NonNull Application application, ThingContext thingContext) {
        super(application);
        this.thingContext = thingContext;
    }

    /** Whether the set-up device is a hub, whose setup goes on to adding its child devices. */
    public boolean isHubDevice() {
        return thingContext != null && thingContext.getIoTDevice() != null && thingContext.getIoTDevice().isHub();
    }

    /**
     * The version code of the "firmware" component in the setup's component list; 0 without a
     * bean, a list or that component.
     */
    public int getFirmwareUpdateLevel(CommonQuickSetupBean quickSetupBean) {
        if (quickSetupBean == null) {
            return 0;
        }
        QuickSetupComponentResult componentResult = quickSetupBean.getComponentResult();
        if (componentResult == null || componentResult.getComponentList() == null) {
            return 0;
        }
        for (QuickSetupComponentBean component : componentResult.getComponentList()) {
            if (component != null && EnumIoTComponent.FIRMWARE.getComponentName().equals(component.getId())) {
                return component.getVerCode();
            }
        }
        return 0;
    }
}
