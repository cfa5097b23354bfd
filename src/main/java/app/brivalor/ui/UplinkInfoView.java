package app.brivalor.ui;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;

/**
 * View for range extender uplink state, speeds and errors.
 */
public interface UplinkInfoView extends MvpView {
    void showBrivaLorState(BrivaLorDeviceState deviceState);

    void showError(String error);

    /**
     * Speeds arrive in one call as 2.4G first, then 5G.
     */
    void showUplinkSpeed(int uplinkSpeed2g,int uplinkspeed5g);
}
