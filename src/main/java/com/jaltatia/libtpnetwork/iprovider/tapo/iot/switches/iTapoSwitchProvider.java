/*
 * Switch service contract that sets a channel state on a device. Keyed by an id string, it can
 * also stream double-click events or read the current double-click info synchronously.
 */
package com.jaltatia.libtpnetwork.iprovider.tapo.iot.switches;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DoubleClickInfoBean;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface iTapoSwitchProvider extends IProvider {

    Completable setChannelState(BaseALIoTDevice baseALIoTDevice, int state);

    /**
     * The Observable is raw, so callers must cast the items it emits.
     */
    Observable observeDoubleClick(String id);

    DoubleClickInfoBean getDoubleClickInfo(String id);
}
