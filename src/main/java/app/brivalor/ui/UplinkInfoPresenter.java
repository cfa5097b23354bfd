package app.brivalor.ui;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter that asks a range extender for its uplink WiFi info.
 */
public interface UplinkInfoPresenter extends MvpPresenter {
    void loadUplinkInfo();
}
