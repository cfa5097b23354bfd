/*
 * Callbacks a lock list row exposes so its presenter can show control errors and redraw the lock
 * button.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.lock;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

public interface LockListItemMvpView extends MvpView {
    void showControlError(IOTResponse iotResponse);
    void setLockButtonView(boolean isOn, boolean isOnline, boolean isLoading);
}
