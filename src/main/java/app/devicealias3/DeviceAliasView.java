/*
 * Presenter contract for renaming a device; results arrive later on the attached DeviceAliasUi.
 */
package app.devicealias3;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface DeviceAliasView extends MvpPresenter<DeviceAliasUi> {
    void setDeviceAlias(DeviceContext device, String alias);
}
