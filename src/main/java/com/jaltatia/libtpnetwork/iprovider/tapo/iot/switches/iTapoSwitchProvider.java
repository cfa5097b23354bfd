package com.jaltatia.libtpnetwork.iprovider.tapo.iot.switches;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DoubleClickInfoBean;

import app.rx.a_2;
import app.rx.r_2;

/**
 * Switch provider interface. Double-click data is looked up by a string id rather than by device
 * object.
 */
public interface iTapoSwitchProvider extends IProvider {

    a_2 setChannelState(BaseALIoTDevice baseALIoTDevice, int state);

    r_2 observeDoubleClick(String id);

    DoubleClickInfoBean getDoubleClickInfo(String id);
}
