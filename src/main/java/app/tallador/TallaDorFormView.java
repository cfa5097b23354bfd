/*
 * View callbacks for a form showing progress, errors, a password and its change frequency.
 */
package app.tallador;

import com.midetec.iot.devices.router.impl.PasswordChangeFrequency;

public interface TallaDorFormView {
    void showProgress();
    void hideProgress();
    void showError();

    void showPassword(String password);
    void showPasswordChangeFrequency(PasswordChangeFrequency frequency);

}
