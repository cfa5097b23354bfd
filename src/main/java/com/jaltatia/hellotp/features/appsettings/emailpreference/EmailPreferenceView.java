/*
 * Callbacks the presenter uses to report results, show the language and set the marketing switch.
 */
package com.jaltatia.hellotp.features.appsettings.emailpreference;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface EmailPreferenceView extends MvpView {

    void showError();

    void onRequestSucceeded();

    void showPreferredLanguage(String language);

    void setMarketingEnabled(boolean enabled);
}
