/*
 * Lets account screens call back into their host activity, which then swaps screens or reacts to
 * an outcome. Methods named show or skipTo ask for a specific next screen, and methods named on
 * report an event. isOnboardingFlow and shouldOpenHome let a screen ask about the current flow.
 * onNavAction, onAccountCreated, onFragmentFinished and onFragmentClosed carry fromTag to identify
 * the sending screen.
 */
package com.jaltatia.hellotp.activity;

import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.CodeMethod;

/**
 * Navigation callbacks of the account screens, implemented by the activity that hosts them.
 */
public interface CredentialsListener {
    void showLoginFragment();

    void showCreateAccountFragment();

    void showForgotPasswordFragment(String enterEmail, String flag);

    void showVerificationEmailFragment(String fromSource);

    void showSetLocationFragment();

    void showWelcomeLandingPageFragment();

    void showElectiveConsentsFragment();

    void showChangeUserPasswordFragment(String enterPassword);

    void showUpdateLatestAppGuideFragment();

    void showVerifyCodeFragment(String token, String countryCode, String phoneNumber, CodeMethod method,
                                boolean showWifiDisclosure);

    void showRequestTooMuchCodeFragment();

    void showAccountSetting();

    void skipToCloudAccountRationale(String errorCode);

    void showChangeUserEmailFragment();

    void onTermsDismissed();

    void onPrivacyDismissed();

    void showLoginWithAnimation();

    boolean isOnboardingFlow();

    void sendVerificationEmailForAccount();

    void onNavAction(String fromTag);

    void onAccountCreated(String fromTag);

    void onSelectLocation();

    void onAcceptTerms();

    void onFragmentFinished(String fromTag);

    void onFragmentClosed(String fromTag);

    /**
     * Passes the credentials and processId of the pending sign-in, together with the CodeMethod
     * and whether a code request was already sent.
     */
    void onMfaRequired(String email, String password, String processId, CodeMethod method, boolean hasSentCodeRequest);

    void onMfaRequestRejected();

    void onAccountSuspended();

    void onCloudAccountRationaleDismissed();

    void onGuideFinished();

    void onForgotPasswordRequested(String fromFlag, String email);

    void onPasswordVerified(String password);

    boolean shouldOpenHome();

    void onPasswordAlreadyReset();

    void onAccountVerified();
}
