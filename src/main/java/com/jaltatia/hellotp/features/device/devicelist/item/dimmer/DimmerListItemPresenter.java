package com.jaltatia.hellotp.features.device.devicelist.item.dimmer;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.item.light.common.LightCommonPresenter;

/**
 * Presenter for dimmer rows, extended with a wiring check.
 */
public interface DimmerListItemPresenter extends LightCommonPresenter<DimmerListItemView> {

    /**
     * Check the wiring status of the specified Dimmer.
     *
     * @param model the specified device model
     */
    void checkWiringStatus(DeviceListItemViewModel model);

}
