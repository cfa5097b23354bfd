/*
 * View contract for a smart bulb row, adding nothing to LightCommonView.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.light;

import com.jaltatia.hellotp.features.device.devicelist.item.light.common.LightCommonView;

public interface SmartBulbItemView extends LightCommonView {

}
