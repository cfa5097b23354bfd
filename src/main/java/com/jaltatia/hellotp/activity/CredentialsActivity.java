/*
 * Hosts the account screens (login, sign-up, password and e-mail changes, two-step code entry,
 * consents and guides) in one content container and moves between them when those fragments call
 * back. The intent built by createIntent names the first fragment class and whether this is
 * onboarding, and onCreate reads both. A screen is either stacked with a back-stack entry
 * (addFragment) or swapped in without one (showFragment). onBackPressed picks the next screen from
 * the type of fragment on top, after first letting that fragment handle the press itself. Device
 * discovery runs only between onResume and onPause.
 */
package com.jaltatia.hellotp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.hellotp.features.about.PrivacyFragment;
import com.jaltatia.hellotp.features.about.TermsFragment;
import com.jaltatia.hellotp.features.accountmanagement.accountsetting.AccountSettingCountry;
import com.jaltatia.hellotp.features.accountmanagement.accountsetting.AccountSettingFragment;
import com.jaltatia.hellotp.features.accountmanagement.changeuseremail.ChangeUserEmailFragment;
import com.jaltatia.hellotp.features.accountmanagement.changeuserpassword.ChangeUserPasswordFragment;
import com.jaltatia.hellotp.features.accountmanagement.checkuserpassword.CheckUserPasswordFragment;
import com.jaltatia.hellotp.features.accountmanagement.createaccount.CloudAccountNeededRationaleFragment;
import com.jaltatia.hellotp.features.accountmanagement.createaccount.CountryRationaleFragment;
import com.jaltatia.hellotp.features.accountmanagement.createaccount.CreateAccountFragment;
import com.jaltatia.hellotp.features.accountmanagement.electiveconsent.ElectiveConsentsFragment;
import com.jaltatia.hellotp.features.accountmanagement.forgotpassword.ForgotPasswordFragment;
import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragment;
import com.jaltatia.hellotp.features.accountmanagement.login.verifycode.RequestTooMuchCodeFragment;
import com.jaltatia.hellotp.features.accountmanagement.login.verifycode.VerifyCodeFragment;
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.CodeMethod;
import com.jaltatia.hellotp.features.accountmanagement.sendverificationemail.VerificationEmailFragment;
import com.jaltatia.hellotp.features.accountmanagement.setlocation.SetLocationFragment;
import com.jaltatia.hellotp.features.accountmanagement.updateguide.UpdateLatestAppWith2FAGuideFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.service.SendVerificationEmailService;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import app.activity.BackPressHandler;
import app.config.AppConfig;
import app.discovery.DiscoveryOptions;

/**
 * Implements both listener interfaces, so the hosted fragments report navigation events here and
 * this activity decides which screen comes next.
 */
public class CredentialsActivity extends TPActivity implements CredentialsListener,
        AccountSettingFragment.AccountSettingListener {

    /**
     * Intent extra key; createIntent writes the start fragment class under it and onCreate reads
     * it back.
     */
    public static String fragmentExtra = "fragment";
    public static String onboardingExtra = "isonboarding";
    public static String showLegalUpdatesExtra = "showLegalUpdates";
    private static final String TAG = CredentialsActivity.class.getSimpleName();
    /**
     * Read once in onCreate from the intent and false when the extra is absent; back-press choices
     * and shouldOpenHome depend on it.
     */
    private boolean isOnboarding;

    /**
     * The Class object goes in as a Serializable extra, which works because java.lang.Class
     * implements Serializable.
     */
    public static Intent createIntent(Context context,
                                      Class<? extends Fragment> fragment,
                                      boolean isOnboarding) {
        Intent intent = new Intent(context, CredentialsActivity.class);
        intent.putExtra(onboardingExtra, isOnboarding);
        intent.putExtra(fragmentExtra, fragment);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isOnboarding = getIntent().getBooleanExtra(onboardingExtra, false);
        setContentView(R.layout.activity_credentials);

        Class<? extends Fragment> defaultFragment = null;

        // The extra holds a Class, so the unchecked cast restores the fragment type that was
        // passed to createIntent.
        if (getIntent().getSerializableExtra(fragmentExtra) != null) {
            defaultFragment = (Class<? extends Fragment>) getIntent().getSerializableExtra(fragmentExtra);
        }

        // With no extra, the activity starts on the sign-up form, CreateAccountFragment.
        defaultFragment = (defaultFragment == null) ? CreateAccountFragment.class : defaultFragment;

        // Login goes through showLoginFragment, so it is created with the legal-updates argument
        // set and gets a back-stack entry.
        if (defaultFragment == LoginFragment.class) {
            showLoginFragment();
        } else {
            showFragmentOfClass(defaultFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Discovery starts on each resume and is stopped again in onPause, so it runs only while
        // this screen is in the foreground.
        deviceManager.getAppManager().getDiscoveryManager().startDiscovery(new DiscoveryOptions());
    }

    @Override
    protected void onPause() {
        super.onPause();
        deviceManager.getAppManager().getDiscoveryManager().stopDiscovery();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the progress dialog's tag to the inherited dismiss helper as the activity is
        // destroyed.
        dismissDialogFragment("CredentialsActivity.TAG_PROGRESS_DIALOG_FRAGMENT");
    }

    @Override
    public void showLoginFragment() {
        Fragment loginFragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(LoginFragment.SHOW_LEGAL_UPDATES_KEY, true);
        loginFragment.setArguments(args);
        addFragment(loginFragment, LoginFragment.CLASS_TAG);
    }

    @Override
    public void showCreateAccountFragment() {
        showFragmentOfClass(CreateAccountFragment.class);
    }

    @Override
    public void showForgotPasswordFragment(String enterEmail, String flag) {
        Logger2.info(TAG, "onForgotPassword)");
        addFragmentWithAnimation(
                ForgotPasswordFragment.newInstance(enterEmail, flag),
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                ForgotPasswordFragment.class.getSimpleName());
    }

    @Override
    public void showVerificationEmailFragment(String fromSource) {
        addFragmentWithAnimation(VerificationEmailFragment.newInstance(fromSource),
                VerificationEmailFragment.TAG,
                null);
    }

    @Override
    public void showSetLocationFragment() {
        showFragmentOfClass(SetLocationFragment.class);
    }

    @Override
    public void showWelcomeLandingPageFragment() {
        showFragmentOfClass(WelcomeLandingPageFragment.class);
    }

    @Override
    public void showElectiveConsentsFragment() {
        showFragmentOfClass(ElectiveConsentsFragment.class);
    }

    @Override
    public void showChangeUserPasswordFragment(final String enterPassword) {
        showFragment(ChangeUserPasswordFragment.Companion.newInstance(enterPassword),
                ChangeUserPasswordFragment.Companion.getFragmentTag());
    }

    @Override
    public void showUpdateLatestAppGuideFragment() {
        showFragment(new UpdateLatestAppWith2FAGuideFragment(), UpdateLatestAppWith2FAGuideFragment.Companion.getFragmentTag());
    }

    @Override
    public void showVerifyCodeFragment(final String token,
                                       final String countryCode,
                                       final String phoneNumber,
                                       final CodeMethod method,
                                       final boolean showWifiDisclosure) {
        addFragmentWithAnimation(VerifyCodeFragment.Companion.newInstance(token, countryCode, phoneNumber, method, showWifiDisclosure),
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                VerifyCodeFragment.Companion.getFragmentTag());

    }

    @Override
    public void showRequestTooMuchCodeFragment() {
        addFragmentWithAnimation(new RequestTooMuchCodeFragment(),
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                RequestTooMuchCodeFragment.Companion.getFragmentTag());
    }

    @Override
    public void showAccountSetting() {
        showAccountSettingFragment();
    }

    private void showAccountSettingFragment() {
        AccountSettingFragment fragment = AccountSettingFragment.newInstance(true);
        addFragment(fragment, AccountSettingFragment.TAG);
    }

    /**
     * Adds the fragment over the current one in R.id.content and names the back-stack entry with
     * the same tag, so findFragmentByTag(tag) and popBackStack(tag, ...) can both locate it.
     */
    private void addFragment(Fragment fragment, String tag) {
        // Does nothing while the activity is paused (TPActivity sets activityRunning in onCreate
        // and onResume), so such a call adds no fragment and no back-stack entry.
        if (activityRunning) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.content, fragment, tag).addToBackStack(tag).commit();
        }
    }

    /**
     * Swaps the fragment in without a back-stack entry. An instance that is already added is only
     * re-attached; otherwise replace removes whatever R.id.content holds. An
     * IllegalStateException, such as a commit after the activity state was saved, is logged and
     * the screen stays as it was.
     */
    private void showFragment(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();

            if (fragment.isAdded()) {
                fragmentManager.beginTransaction().attach(fragment).commit();
            } else {
                fragmentManager.beginTransaction().replace(R.id.content, fragment, tag).commit();
            }
        } catch (IllegalStateException exc) {
            Logger2.error(TAG, Logger2.getStackTraceString(exc));
        }
    }

    /**
     * Hands the chosen country to the sign-up form; when no CreateAccountFragment is found, the
     * choice is dropped.
     */
    @Override
    public void selectCountry(AccountSettingCountry country) {
        CreateAccountFragment fragment = findCreateAccountFragment();
        if (fragment != null) {
            fragment.setCountry(country);
        }
    }

    /**
     * Looks the form up using its simple class name as the tag and returns null when no fragment
     * holds that tag; the four callers then do nothing.
     */
    private CreateAccountFragment findCreateAccountFragment() {
        return (CreateAccountFragment) getSupportFragmentManager()
                .findFragmentByTag(CreateAccountFragment.class.getSimpleName());
    }

    @Override
    public void refreshCreateAccountFragment() {
        CreateAccountFragment fragment = findCreateAccountFragment();
        if (fragment != null) {
            fragment.refresh();
        }
    }

    @Override
    public void resetCreateAccountFragment() {
        CreateAccountFragment fragment = findCreateAccountFragment();
        if (fragment != null) {
            fragment.reset();
        }
    }

    @Override
    public void skipToCloudAccountRationale(final String errorCode) {
        Logger2.info(CredentialsActivity.TAG, "onSkip()");
        showFragmentOfClass(CloudAccountNeededRationaleFragment.class);
    }

    @Override
    public void showChangeUserEmailFragment() {
        showFragmentOfClass(ChangeUserEmailFragment.class);
    }

    @Override
    public void onTermsDismissed() {
    }

    @Override
    public void onPrivacyDismissed() {
    }

    @Override
    public void showLoginWithAnimation() {
        Logger2.info(TAG, "gotoLoginWithAnimation()");
        Fragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(LoginFragment.SHOW_LEGAL_UPDATES_KEY, true);
        fragment.setArguments(args);
        addFragmentWithAnimation(fragment,
                R.anim.enter_from_left,
                R.anim.exit_to_right,
                LoginFragment.CLASS_TAG);
    }

    @Override
    public boolean isOnboardingFlow() {
        return isOnboarding;
    }

    @Override
    public void sendVerificationEmailForAccount() {
        // Uses the account e-mail stored in AppConfig rather than one passed in, then queues the
        // send through SendVerificationEmailService.
        String accountEmail = AppConfig.getOrCreateInstance(this).getAccountEmail();
        startVerificationEmailService(accountEmail);
    }

    @Override
    public void onNavAction(String fromTag) {
        showLoginWithAnimation();
    }

    @Override
    public void onAccountCreated(String fromTag) {
        showVerificationEmailFragment(fromTag);
    }

    @Override
    public void onSelectLocation() {
        showAccountSetting();
    }

    @Override
    public void onAcceptTerms() {
        CreateAccountFragment fragment = findCreateAccountFragment();
        if (fragment != null) {
            fragment.createAccount();
        }
    }

    @Override
    public void onFragmentFinished(String fromTag) {
        if (LoginFragment.CLASS_TAG.equals(fromTag)) {
            showVerificationEmailFragment(fromTag);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onFragmentClosed(String fromTag) {
        // The closing fragment's own back handler calls this, so going through onBackPressed would
        // call it again; the e-mail change goes back to the e-mail page it came from.
        showVerificationEmailFragment(fromTag);
    }

    @Override
    public void onMfaRequired(String email, String password, String processId, CodeMethod method,
                              boolean hasSentCodeRequest) {
        showVerifyCodeFragment(email, password, processId, method, hasSentCodeRequest);
    }

    @Override
    public void onMfaRequestRejected() {
        showRequestTooMuchCodeFragment();
    }

    @Override
    public void onAccountSuspended() {
        Logger2.warn(TAG, "account suspended");
    }

    @Override
    public void onCloudAccountRationaleDismissed() {
        showCreateAccountFragment();
    }

    @Override
    public void onGuideFinished() {
        finish();
    }

    @Override
    public void onForgotPasswordRequested(String fromFlag, String email) {
        showForgotPasswordFragment(email, fromFlag);
    }

    @Override
    public void onPasswordVerified(String password) {
        showChangeUserPasswordFragment(password);
    }

    @Override
    public void onAccountVerified() {
        showElectiveConsentsFragment();
    }

    @Override
    public boolean shouldOpenHome() {
        return isOnboardingFlow();
    }

    @Override
    public void onPasswordAlreadyReset() {
        showLoginFragment();
    }

    @Override
    public void onBackPressed() {
        if (consumeBackPressedByFragment()) {
            return;
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        TPFragment currentFragment = (TPFragment) fragmentManager.findFragmentById(R.id.content);

        if (currentFragment != null) {
            if (currentFragment instanceof WelcomeLandingPageFragment) {
                // just finish
                finish();
                return;
            } else if (currentFragment instanceof LoginFragment) {
                // Back from login leads to the welcome page during onboarding or when at least two
                // back-stack entries exist. For example, a count of 2 shows the welcome page,
                // while a count of 1 outside onboarding finishes the activity.
                if ((isOnboardingFlow() || hasMultipleBackStackEntries())) {
                    showWelcomeLandingPageFragment();
                    return;
                } else {
                    finish();
                }

            } else if (currentFragment instanceof CreateAccountFragment) {
                // Applies the same rule as for login to the sign-up form.
                if ((isOnboardingFlow() || hasMultipleBackStackEntries())) {
                    showWelcomeLandingPageFragment();
                    return;
                } else {
                    finish();
                }
            } else if (currentFragment instanceof ForgotPasswordFragment) {
                // Back from forgot-password returns to login unless the fragment's fromFlag
                // matches CheckUserPasswordFragment's simple name (compared ignoring case); in
                // that case the password check page is shown again.
                Class<? extends Fragment> targetFragment = LoginFragment.class;

                if (CheckUserPasswordFragment.class.getSimpleName()
                        .equalsIgnoreCase(((ForgotPasswordFragment) currentFragment).getFromFlag())) {
                    targetFragment = CheckUserPasswordFragment.class;
                }

                showFragmentOfClass(
                        targetFragment,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right);

                return;
            } else if (currentFragment instanceof TermsFragment) {
                // Leaving the terms or privacy pages brings back the sign-up form.
                showFragmentOfClass(CreateAccountFragment.class);
                return;
            } else if (currentFragment instanceof PrivacyFragment) {
                showFragmentOfClass(CreateAccountFragment.class);
                return;
            } else if (currentFragment instanceof CloudAccountNeededRationaleFragment) {
                showCreateAccountFragment();
                return;
            } else if (currentFragment instanceof AccountSettingFragment) {
                // With a country rationale on the stack, this pops back to that entry and keeps
                // it.
                if (fragmentManager.findFragmentByTag(CountryRationaleFragment.TAG) != null) {
                    fragmentManager.popBackStack(CountryRationaleFragment.TAG, 0);
                    return;
                }
            } else if (currentFragment instanceof CheckUserPasswordFragment) {
                finish();
            } else if (currentFragment instanceof UpdateLatestAppWith2FAGuideFragment) {
                finish();
            } else if (currentFragment instanceof VerifyCodeFragment) {
                // Back from code entry returns to login with the reverse slide animation instead
                // of popping the stack.
                showFragmentOfClass(LoginFragment.class,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right);
                return;
            } else if (currentFragment instanceof RequestTooMuchCodeFragment) {
                // Back from the rate-limit page stacks a fresh login screen.
                showLoginFragment();
                return;
            }
        }

        // Reached when R.id.content is empty, when the top fragment matched no branch, or when it
        // matched one that does not return.
        super.onBackPressed();
    }

    private void startVerificationEmailService(String targetEmail) {
        SendVerificationEmailService.enqueueVerificationEmail(this, targetEmail);
    }

    /**
     * Lets the fragment currently shown handle the back press first.
     */
    private boolean consumeBackPressedByFragment() {
        // Only a fragment implementing BackPressHandler is asked. A true result stops all further
        // back handling, while false, or any other fragment type, lets onBackPressed continue.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (currentFragment != null && currentFragment instanceof BackPressHandler) {
            return ((BackPressHandler) currentFragment).onBackPressed();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result only to the fragment now in R.id.content; nothing is forwarded when
        // the container is empty.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * True from two entries up; zero or one entry counts as a single screen.
     */
    private boolean hasMultipleBackStackEntries() {
        return getSupportFragmentManager().getBackStackEntryCount() > 1;
    }

}
