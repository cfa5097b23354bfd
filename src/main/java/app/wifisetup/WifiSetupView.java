package app.wifisetup;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * The Wi-Fi setup screen, told whether the device took the chosen network.
 */
public interface WifiSetupView extends MvpView {

    void onSetupResult(boolean isSuccess);
}
