package app.wireless;

import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Turns one band of the router's main wireless network on or off.
 */
public interface WirelessBandPresenter extends MvpPresenter<WirelessBandView> {

    void enableWireless(WirelessBand band);

    void disableWireless(WirelessBand band);
}
