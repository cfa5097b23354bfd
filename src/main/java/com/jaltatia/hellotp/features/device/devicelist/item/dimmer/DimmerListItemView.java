package com.jaltatia.hellotp.features.device.devicelist.item.dimmer;

import com.jaltatia.hellotp.features.device.devicelist.item.light.common.LightCommonView;

/**
 * View side of a dimmer row, including the wiring-check screen.
 */
public interface DimmerListItemView extends LightCommonView {

    /**
     * When the dimmer is wired incorrectly, provide a way for users to check wiring option.
     */
    void showWiringCheck();
}
