package com.jaltatia.hellotp.activity.home;

/**
 * Navigation and UI callbacks that the home screen's menu, account and settings fragments send to the home activity.
 */
public interface HomeActivityListener {
    void showHome();

    void showAccount();

    void showSettings();

    void showHelp();

    void showAbout();

    void showAlexa();

    void showLanmeTro();

    void showLanmeTroAgreement();

    void showPromotions();

    void showPrivacyPolicy();

    void showTermsOfUse();

    void showVerifyEmail();

    void showChangePassword();

    void showLoginSecurity();

    void showWorksWithKasa(boolean introduction);

    void onVerificationEmailResend();

    void onAmazonAlexaClicked();

    void setToolbarVisible(boolean visible);

    void hideProgress();

    void onHomeUpdated();

    void onMenuStateUpdated();
}
