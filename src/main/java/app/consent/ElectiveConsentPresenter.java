/*
 * Presenter contract for saving the two elective consent toggles and loading their current state.
 */
package app.consent;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface ElectiveConsentPresenter extends MvpPresenter<ElectiveConsentView> {
    void saveConsent(boolean anonymousEnabled, boolean bugReportEnabled);

    void loadConsent();
}
