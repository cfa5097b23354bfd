/*
 * Operations the email preference screen asks of its presenter: save marketing consent, and load
 * consent and locale.
 */
package com.jaltatia.hellotp.features.appsettings.emailpreference;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

interface EmailPreferencePresenter extends MvpPresenter<EmailPreferenceView> {

    void setGlobalMarketingConsent(boolean accepted);
    void loadConsentStatus();
    void loadAccountLocale();
}
