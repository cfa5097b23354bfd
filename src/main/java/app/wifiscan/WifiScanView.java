/*
 * Presenter contract with one action, starting a Wi-Fi scan, implemented by WifiScanPresenter.
 */
package app.wifiscan;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface WifiScanView extends MvpPresenter {
    void startScan();
}
