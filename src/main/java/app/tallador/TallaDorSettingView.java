/*
 * Presenter contract for guest wireless settings: apply a password change frequency, or enable or
 * disable one band, reporting the outcome to a TallaDorStatusView.
 */
package app.tallador;

import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.router.impl.PasswordChangeFrequency;

public interface TallaDorSettingView extends MvpPresenter<TallaDorStatusView> {
    void applyTallaDor(WirelessBand band, PasswordChangeFrequency passwordChangeFrequency, boolean isEnabled);
    void disableTallaDor(final WirelessBand band);
    void enableTallaDor(final WirelessBand band);
}
