/*
 * Light row presenter contract with an added call to set a light mode, which the bulb row uses to
 * request circadian mode.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.light;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.item.light.common.LightCommonPresenter;
import com.midetec.iot.devices.common.LightMode;

public interface SmartBulbPresenter extends LightCommonPresenter {

    void setLightMode(DeviceListItemViewModel deviceListItemVM, LightMode lightMode);
}
