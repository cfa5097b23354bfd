/*
 * View callbacks showing the result of an apply and the enabled state of a band.
 */
package app.tallador;

import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface TallaDorStatusView extends MvpView {
    void showSettingResult(boolean isEnabledOtherwise);
    void showBandEnabled(WirelessBand band, boolean isEnabledOtherwise);
}
