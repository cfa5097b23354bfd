package com.jaltatia.libtpnetwork.iprovider.base;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import app.rx.ActionResult;
import app.rx.Observable2;

/**
 * Per-device operations shared by device families; asynchronous calls return Observable2 and
 * commands return ActionResult.
 */
public interface iDeviceProvider extends IProvider {
    Observable2 queryDeviceInfo(BaseALIoTDevice baseALIoTDevice);

    Observable2 removeDevice(BaseALIoTDevice baseALIoTDevice);

    Observable2 syncDevice(BaseALIoTDevice baseALIoTDevice);

    /**
     * Unlike the query methods, this returns an ActionResult rather than a stream.
     */
    ActionResult setDeviceEnabled(BaseALIoTDevice baseALIoTDevice, boolean enabled);

    Observable2 refreshDevice(BaseALIoTDevice baseALIoTDevice);
}
