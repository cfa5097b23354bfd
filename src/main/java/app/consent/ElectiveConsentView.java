/*
 * Callbacks the consent presenter uses to show toggle states and report save outcomes.
 */
package app.consent;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface ElectiveConsentView extends MvpView {
    void showConsentState(boolean anonymousEnabled, boolean bugReportEnabled);

    void onConsentSaved();

    void onConsentFailed();

}
