/*
 * View contract for the wireless setup screen, covering network lists for a band, the SSID and
 * password, access points and the selected one, loading, errors and success.
 */
package app.quicksetup2;

import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.common.AccessPoint;

import java.util.List;

public interface WirelessSetupPresenterView extends MvpView {

    void hideLoading();

    void showNetworks(List networks, WirelessBand selectedBand);

    void showSsid(String wifiSsid);

    void showError(String message);

    void showSuccess();

    void showSelectedAccessPoint(AccessPoint selectedAccessPoint);

    void showAccessPoints(List accessPoints);

    void showPassword(String wifiPassword);

}
