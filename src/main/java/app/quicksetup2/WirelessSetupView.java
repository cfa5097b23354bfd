/*
 * Presenter contract (it extends MvpPresenter) for choosing a wireless band, exposing the device
 * context, and showing an access point or a band's password.
 */
package app.quicksetup2;

import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.common.AccessPoint;

public interface WirelessSetupView extends MvpPresenter {

    void setWirelessBand(WirelessBand band);

    DeviceContextImpl getDeviceContext();

    void showAccessPoint(AccessPoint accessPoint);

    void showWirelessPassword(WirelessBand selectedBand, String networkPassword);

}
