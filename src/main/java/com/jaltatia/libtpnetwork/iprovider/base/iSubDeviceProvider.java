/*
 * ARouter service contract for unbinding a sub-device, called synchronously and returning nothing.
 */
package com.jaltatia.libtpnetwork.iprovider.base;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

public interface iSubDeviceProvider extends IProvider {
    void unbindSubDevice(BaseALIoTDevice baseALIoTDevice);
}
