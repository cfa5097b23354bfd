/*
 * Hosts the signed-in home screen, where a sliding side menu and the action bar decide which
 * fragment fills the single content container and dialogs cover the account, location and error
 * flows. Menu callbacks post a short delayed task on a shared Handler. That task calls a show
 * method, which fetches the fragment held under its tag (or builds one) and swaps it in through
 * showFragment, with the drop shadow shown on every screen but home. Location sync runs in a fixed
 * order: permission check, location-mode check, device location fetch, cloud submit, then saving
 * on every saved device. onCreate must run before any delayed callback, since it creates the
 * Handler and sliding menu they use; onStart and onResume recheck Wi-Fi baseline, legal consent,
 * forced update and login tokens each time the screen returns.
 */
package com.jaltatia.hellotp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jaltatia.common.ToastUtils;
import app.core.MessageListener;
import app.core.WifiNetworkManager;
import com.jaltatia.hellotp.activity.home.HomeActivityListener;
import app.device.sync.DeviceRepository;
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.dialogfragment.DoubleChoiceDialogFragment;
import com.jaltatia.hellotp.dialogfragment.ExitDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.dialogfragment.NewDevicesDialogFragment;
import com.jaltatia.hellotp.dialogfragment.RequireAccountDialogFragment;
import com.jaltatia.hellotp.dialogfragment.SignOutDialogFragment;
import com.jaltatia.hellotp.dialogfragment.UnverifiedEmailDialog;
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.turnonoff.TurnOnOffVerificationActivity;
import com.jaltatia.hellotp.dialogfragment.VerificationEmailSentDialogFragment;
import app.discovery.DiscoveryOptions;
import location.CloudStore;
import location.ConsentFlowController;
import location.LocationCallback;
import location.LocationListenerAdapter;
import com.jaltatia.hellotp.features.accountmanagement.changeuserpassword.ChangeUserPasswordFragment;
import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragment;
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.LoginSecuritySettingActivity;
import com.jaltatia.hellotp.features.apphome.HomeFragment;
import com.jaltatia.hellotp.features.appforceupdate.AppForceUpdateActivity;
import kasa.forceupdate.ForceUpdateChecker;
import kasa.forceupdate.ForceUpdateInfo;
import kasa.forceupdate.ForceUpdateStore;
import com.jaltatia.hellotp.features.appsettings.AppSettingLocationFragment;
import com.jaltatia.hellotp.features.appsettings.LocationTimeMenuFragment;
import com.jaltatia.hellotp.features.appsettings.SetTimeZoneFragment;
import com.jaltatia.hellotp.features.appsettings.SettingsFragment;
import com.jaltatia.hellotp.features.appsettings.privacy.PrivacyPreferenceFragment;
import app.location.TimezonePresenter;
import com.jaltatia.hellotp.features.device.firmwareupdate.FirmwareUpdateActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.AddNewDeviceActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.category.AddDeviceCategory;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroServiceAgreementFragment;
import com.jaltatia.hellotp.features.kasaweb.LanmeTroWebActivity;
import com.jaltatia.hellotp.features.mivatro.UserConsentHelper;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.features.mivatro.returninguser.LegalUpdatesActivity;
import com.jaltatia.hellotp.features.promotions.KasaAppPromotionsWebActivity;
import app.promotion.KasaAppPromotionUtils;
import com.jaltatia.hellotp.features.thirdpartyhelppage.AlexaIntegrationFragment;
import com.jaltatia.hellotp.features.thirdpartyhelppage.ThirdPartyHelpFragment;
import com.jaltatia.hellotp.features.thirdpartyhelppage.model.ThirdPartyHelpPageEnum;
import com.jaltatia.hellotp.fragment.AboutFragment;
import com.jaltatia.hellotp.fragment.AccountManageFragment;
import com.jaltatia.hellotp.fragment.HelpFragment;
import com.jaltatia.hellotp.fragment.HomeMenuFragment;
import com.jaltatia.hellotp.fragment.PrivacyFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.hellotp.fragment.TermsFragment;
import com.jaltatia.hellotp.fragment.WifiDisabledFragment;
import app.permission.PermissionCallback;
import app.permission.PermissionDialogs;
import app.permission.PermissionResult;
import app.permission.GrantedPermissions;
import com.jaltatia.hellotp.model.AccountManager;
import com.jaltatia.hellotp.model.AppSettingsManager;
import app.notify.AppManagerStatus;
import com.jaltatia.hellotp.shared.AppManagerNotification;
import com.jaltatia.hellotp.shared.StatusType;
import app.activity.RequestCodeGenerator;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleViewModelBuilder;
import com.jaltatia.hellotp.util.account.ActivityStateUtil;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.AppStoreLauncher;
import com.jaltatia.kasa_android.R;
import app.device.util.AppIotUtils;
import app.config.AppConfig;
import com.jaltatia.smarthome.core.AppContext;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.exceptions.UnknownDeviceException;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.legalese.model.LatestCountryLegalDocuments;
import com.midetec.legalese.model.UserConsent;

import java.net.UnknownHostException;

import net.hockeyapp.android.UpdateManager;

public class HomeActivity extends TPActivity
        implements HomeActivityListener, MessageListener, NewDevicesDialogFragment.NewDevicesListener, SignOutDialogFragment.SignOutListener, HomeMenuFragment.MenuListener, WifiDisabledFragment.WifiDisabledListener {

    private static final String TAG = "HomeActivity";

    /**
     * These extras are read back by this class: the notification-center flag in onStart (then
     * cleared), the Wi-Fi reminder flag once in onCreate, and the legal-updates flag in onStart
     * together with the consent check.
     */
    public static final String EXTRA_KEY_SHOW_NOTIFICATION_CENTER = "HomeActivity.EXTRA_KEY_SHOW_NOTIFICATION_CENTER";
    public static final String EXTRA_KEY_SHOW_WIFI_REMINDER = "HomeActivity.EXTRA_KEY_SHOW_WIFI_REMINDER";
    public static final String EXTRA_KEY_SHOW_LEGAL_UPDATES = "HomeActivity.EXTRA_KEY_SHOW_LEGAL_UPDATES";

    /**
     * Each tag names a fragment or dialog in the support FragmentManager. That lets a getter find
     * an instance still held, lets dismissDialogFragment close a dialog, and lets showFragment
     * tell the home screen apart from all others. Several flows share TAG_ERROR_DIALOG_FRAGMENT
     * and TAG_PROGRESS_DIALOG_FRAGMENT.
     */
    private static final String TAG_HOME_FRAGMENT = "HomeActivity.TAG_HOME_FRAGMENT";
    private static final String TAG_ACCOUNT_MANAGEMENT_FRAGMENT = "HomeActivity.TAG_ACCOUNT_MANAGEMENT_FRAGMENT";
    private static final String TAG_CHANGE_USER_PASSWORD_FRAGMENT = "HomeActivity.TAG_CHANGE_USER_PASSWORD_FRAGMENT";
    private static final String TAG_ABOUT_FRAGMENT = "HomeActivity.TAG_ABOUT_FRAGMENT";
    private static final String TAG_HELP_FRAGMENT = "HomeActivity.TAG_HELP_FRAGMENT";
    private static final String TAG_TERMS_FRAGMENT = "HomeActivity.TAG_TERMS_FRAGMENT";
    private static final String TAG_PRIVACY_FRAGMENT = "HomeActivity.TAG_PRIVACY_FRAGMENT";
    private static final String TAG_SETTING_FRAGMENT = "HomeActivity.TAG_SETTING_FRAGMENT";
    private static final String TAG_PRIVACY_PREFERENCE_FRAGMENT = "HomeActivity.TAG_PRIVACY_PREFERENCE_FRAGMENT";
    private static final String TAG_LOCATION_TIME_MENU_FRAGMENT = "HomeActivity.TAG_LOCATION_TIME_MENU_FRAGMENT";
    private static final String TAG_SET_TIME_ZONE_FRAGMENT = "HomeActivity.TAG_SET_TIME_ZONE_FRAGMENT";
    private static final String TAG_APPSETTING_LOCATION_FRAGMENT = "HomeActivity.TAG_APPSETTING_LOCATION_FRAGMENT";
    private static final String TAG_KASA_CARE_AGREEMENT = "HomeActivity.TAG_KASA_CARE_AGREEMENT";
    private static final String TAG_ALEXA_INTEGRATION_FRAGMENT = "HomeActivity.TAG_ALEXA_INTEGRATION_FRAGMENT";
    private static final String TAG_ADD_TO_ALEXA_FRAGMENT = "HomeActivity.TAG_ADD_TO_ALEXA_FRAGMENT";
    private static final String TAG_WIFI_DISABLED_FRAGMENT = "HomeActivity.TAG_WIFI_DISABLED_FRAGMENT";
    private static final String TAG_ACTION_DIALOG_FRAGMENT = "HomeActivity.TAG_ACTION_DIALOG_FRAGMENT";
    private static final String TAG_WIFI_REMINDER_DIALOG = "HomeActivity.TAG_WIFI_REMINDER_DIALOG";
    private static final String TAG_PROGRESS_DIALOG_FRAGMENT = "HomeActivity.TAG_PROGRESS_DIALOG_FRAGMENT";
    private static final String TAG_SYNC_DIALOG_FRAGMENT = "HomeActivity.TAG_SYNC_DIALOG_FRAGMENT";
    private static final String TAG_ERROR_DIALOG_FRAGMENT = "HomeActivity.TAG_ERROR_DIALOG_FRAGMENT";
    private static final String TAG_UNVERIFIED_EMAIL_DIALOG_FRAGMENT = "HomeActivity.TAG_UNVERIFIED_EMAIL_DIALOG_FRAGMENT";
    private static final String TAG_EXIT_DIALOG_FRAGMENT = "HomeActivity.TAG_EXIT_DIALOG_FRAGMENT";

    /**
     * Drawn once per process from RequestCodeGenerator and handed to checkLocationSettings2;
     * onActivityResult compares against it to recognise the result of the location-settings
     * resolution.
     */
    private static final int locationRequestCode = RequestCodeGenerator.next();
    /**
     * Built in setupSlidingMenu during onCreate; closeSlidingMenu, onMenuItemSelected and the
     * hideKeyboard calls all use it, so they rely on onCreate having run.
     */
    SlidingMenu slidingMenu;
    /**
     * Set by onNewDevicesFound and read by hasNewDevices; this class itself only ever sets it to
     * true.
     */
    boolean newDevicesFound = false;

    /**
     * Holds the latest dialog from showActionDialog, so the location-settings button listener can
     * dismiss it after opening the system settings.
     */
    ActionDialogFragment actionDialog;

    /**
     * Created in onCreate; every delayed screen change, menu toggle and activity start in this
     * class is posted through it.
     */
    private Handler handler;
    /**
     * May be null if the layout has no drop_shadow view; setDropShadowVisible checks for that
     * before use.
     */
    private View dropShadowView;
    /**
     * Holds the SSID recorded at the last onStart; when it is null, onReceive never restarts
     * discovery.
     */
    private String connectedWifiSsid;

    /**
     * On API 24 (N) and above, passing 0 for both animations turns off the transition; below N
     * nothing changes. onResume calls this before super.onResume.
     */
    private void disableTransitionAnimation()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Attaches the menu to this activity and inflates fragment_drawer_of_home as its content. The
     * HomeMenuFragment declared in that layout is then looked up by id and cast without a null
     * check, so the layout must contain fragment_home_menu. It is registered both as the menu
     * callback target and as the open listener.
     */
    private void setupSlidingMenu() {
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(0);
        // set the mode of touch : full screen / margin!
        slidingMenu.setTouchModeAbove(0);
        // set the width of the shadow
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        // set the offset when the menu is open
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // set the degree of fading at the end of sliding
        slidingMenu.setFadeDegree(0.45f);
        slidingMenu.attachToActivity(this, 0);
        slidingMenu.setMenu(R.layout.fragment_drawer_of_home);
        HomeMenuFragment homeMenuFragment = (HomeMenuFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_home_menu);
        homeMenuFragment.setMenuListener(this);
        slidingMenu.setOnOpenListener(homeMenuFragment);
    }

    /**
     * Both buttons of both dialogs built in showAccountRequiredDialogIfNeeded share this listener.
     * It only closes whichever RequireAccountDialogFragment is showing and does nothing when none
     * is found.
     */
    private View.OnClickListener requireAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RequireAccountDialogFragment dialogFragment = (RequireAccountDialogFragment) getSupportFragmentManager().findFragmentByTag(RequireAccountDialogFragment.TAG);
            if (dialogFragment != null)
                dialogFragment.dismiss();
        }
    };

    /**
     * Builds two view models, one with the account-required text and one with the unverified-email
     * text, and lets ActivityStateUtil.checkAccount decide which, if any, to show. Its result is
     * passed straight through; showLanmeTro opens the web screen only when it is true.
     */
    private boolean showAccountRequiredDialogIfNeeded() {
        AppStyleViewModelBuilder loginDialogViewModelBuilder = new AppStyleViewModelBuilder();
        loginDialogViewModelBuilder.setMainText(getString(R.string.kasa_care_account_required_message));
        loginDialogViewModelBuilder.setClickListener(requireAccountClickListener);
        loginDialogViewModelBuilder.setSecondaryClickListener(requireAccountClickListener);

        AppStyleViewModelBuilder verifyAccountViewModelBuilder = new AppStyleViewModelBuilder();
        verifyAccountViewModelBuilder.setMainText(getString(R.string.error_unverified_email));
        verifyAccountViewModelBuilder.setClickListener(requireAccountClickListener);
        verifyAccountViewModelBuilder.setSecondaryClickListener(requireAccountClickListener);

        return ActivityStateUtil.checkAccount(this,getSupportFragmentManager(),loginDialogViewModelBuilder.build(),verifyAccountViewModelBuilder.build());
    }

    /**
     * On success the local login is cleared, this activity finishes and a fresh HomeActivity
     * starts without extras, so the screen is rebuilt after the logout. Failure and error both go
     * to handleSignOutFailure.
     */
    private void signOut() {
        AccountManager accountManager = AccountManager.getInstance();
        accountManager.signOut(new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                AppConfig appConfig = AppConfig.getOrCreateInstance(HomeActivity.this);
                appConfig.logout();
                HomeActivity.this.finish();
                HomeActivity.this.startActivity(new Intent(HomeActivity.this, HomeActivity.class));
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                handleSignOutFailure();
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                handleSignOutFailure();
            }
        });
    }

    /**
     * True only for the three location and time-zone screens; a null content fragment gives false.
     * When true, onOptionsItemSelected treats the action bar home button as back instead of
     * toggling the menu.
     */
    private boolean isLocationSettingsFragmentShown() {
        TPFragment fragment = (TPFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        return fragment instanceof LocationTimeMenuFragment ||
                fragment instanceof SetTimeZoneFragment ||
                fragment instanceof AppSettingLocationFragment;
    }

    /**
     * Called from onCreate only on a fresh start, because after recreation the FragmentManager
     * restores the container itself. The home fragment is added with a back-stack entry, unlike
     * later swaps in showFragment, which replace without one. The drop shadow is hidden to match
     * the home screen.
     */
    private void addInitialFragments() {
        AppLog.info(TAG, "addFragments()");

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        HomeFragment homeFragment = getHomeFragment();

        fragmentTransaction
                .add(R.id.content, homeFragment, TAG_HOME_FRAGMENT)
                .addToBackStack(TAG_HOME_FRAGMENT)
                .commit();
        setDropShadowVisible(false);
    }

    /**
     * Back navigation and the menu both return here; getHomeFragment reuses the instance held
     * under TAG_HOME_FRAGMENT when there is one.
     */
    private void showHomeFragment() {
        AppLog.info(TAG, "showHomeFragment()");

        HomeFragment homeFragment = getHomeFragment();
        showFragment(homeFragment, TAG_HOME_FRAGMENT);
    }

    private void showAccountManagementFragment() {
        AppLog.info(TAG, "showDeviceListFragment()");

        AccountManageFragment accountManageFragment = getAccountManageFragment();
        showFragment(accountManageFragment, TAG_ACCOUNT_MANAGEMENT_FRAGMENT);
    }

    private void showChangeUserPasswordFragment() {
        AppLog.info(TAG, "showChangeUserPasswordFragment()");

        ChangeUserPasswordFragment changeUserPasswordFragment = getChangeUserPasswordFragment();
        showFragment(changeUserPasswordFragment, TAG_CHANGE_USER_PASSWORD_FRAGMENT);
    }

    private void showAboutFragment() {
        AppLog.info(TAG, "showAboutFragment");

        AboutFragment aboutFragment = getAboutFragment();
        showFragment(aboutFragment, TAG_ABOUT_FRAGMENT);
    }

    private void showHelpFragment() {
        AppLog.info(TAG, "showHelpFragment");

        HelpFragment helpFragment = getHelpFragment();
        showFragment(helpFragment, TAG_HELP_FRAGMENT);
    }

    private void showTermsFragment() {
        AppLog.info(TAG, "showTermsFragment");

        TermsFragment termsFragment = getTermsFragment();
        showFragment(termsFragment, TAG_TERMS_FRAGMENT);
    }

    private void showPrivacyFragment() {
        AppLog.info(TAG, "showPrivacyFragment");

        PrivacyFragment privacyFragment = getPrivacyFragment();
        showFragment(privacyFragment, TAG_PRIVACY_FRAGMENT);
    }

    /**
     * The returned intent carries EXTRA_KEY_SHOW_NOTIFICATION_CENTER set to true, so onStart opens
     * the home screen on its notification page and then clears the flag.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(EXTRA_KEY_SHOW_NOTIFICATION_CENTER, true);
        return intent;
    }

    /**
     * Plain launch with no extras and no flags, unlike restart, which clears the task.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity,HomeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Does nothing while activityRunning is false, so a delayed request that fires after the
     * activity stops is dropped. The shadow shows for every tag except TAG_HOME_FRAGMENT:
     * TAG_SETTING_FRAGMENT gives visible, while TAG_HOME_FRAGMENT gives gone. replace removes
     * whatever fragment sat in the container and records no back-stack entry.
     */
    private void showFragment(Fragment fragment, String tag) {
        if (activityRunning) {
            setDropShadowVisible(!tag.equals(TAG_HOME_FRAGMENT));
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, tag).commit();
        }
    }

    /**
     * Uses the window token of the given view (both callers pass the sliding menu) and asks for
     * the keyboard to hide only while the input method is active.
     */
    private void hideKeyboard(View element) {
        InputMethodManager imm = (InputMethodManager)element.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive()){
            imm.hideSoftInputFromWindow(element.getApplicationWindowToken(), 0);
        }
    }

    /**
     * The account is cleared before the login screen starts. The bundle with the relogin flag is
     * attached to the intent, so LoginFragment receives it.
     */
    private void logoutToLogin(AppConfig appConfig) {
        appConfig.logout();
        Intent intent = CredentialsActivity.createIntent(this, LoginFragment.class, false);
        Bundle bundle = new Bundle();
        bundle.putBoolean(LoginFragment.EXTRA_RELOGIN_REQUIRED, true);
        intent.putExtras(bundle);
        // This activity is not finished here; checkLoginState calls this from onResume whenever
        // the stored tokens fall short.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The dialog cannot be cancelled, so the positive button, labelled by positiveButtonResId,
     * runs actionListener. The argument keys are the same literals used for InfoDialogFragment
     * elsewhere in this class. The instance is kept in actionDialog so that listener can dismiss
     * it.
     */
    private void showActionDialog(String title, String message, int positiveButtonResId, View.OnClickListener actionListener) {
        AppLog.debug(TAG, "showActionDialog() - title: " + title);

        actionDialog = new ActionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("InfoDialogFragment.ARGS_TITLE", title);
        bundle.putString("InfoDialogFragment.ARGS_MESSAGE", message);
        actionDialog.setArguments(bundle);
        actionDialog.setCancelable(false);
        actionDialog.setOkTextId(positiveButtonResId);
        actionDialog.setOkListener(actionListener);
        actionDialog.show(getSupportFragmentManager(), TAG_ACTION_DIALOG_FRAGMENT);
    }

    /**
     * Acts only when the content container currently shows LocationTimeMenuFragment. Its presenter
     * is cast to TimezonePresenter and asked to reload the location, so the saved location appears
     * right after a successful submit.
     */
    private void refreshLocationTimeMenu() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null && fragment instanceof LocationTimeMenuFragment) {
            LocationTimeMenuFragment locationTimeMenuFragment = (LocationTimeMenuFragment) fragment;
            ((TimezonePresenter) locationTimeMenuFragment.getPresenter()).refreshLocation();
        }
    }

    /**
     * Runs once in onCreate; the info dialog appears only when the launch intent holds the extra
     * set to true. A missing extras bundle or a false value shows nothing.
     */
    private void showWifiReminderIfRequested() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey(EXTRA_KEY_SHOW_WIFI_REMINDER) && extras.getBoolean(EXTRA_KEY_SHOW_WIFI_REMINDER)) {
            showInfoDialog(getString(R.string.alert_WiFi_Reminder_title), getString(R.string.alert_WiFi_Reminder_message), TAG_WIFI_REMINDER_DIALOG);
        }
    }

    /**
     * Without a login it only shows a toast; otherwise the stored account email is passed to
     * sendVerificationEmail.
     */
    private void resendVerificationEmail() {
        AppConfig mAppConfig = AppConfig.getOrCreateInstance(this);
        if (!mAppConfig.isLoggedIn()) {
            ToastUtils.showToast(this, "You need to log in first");
        } else {
            //Resend verification email to user
            String email = mAppConfig.getAccountEmail();
            sendVerificationEmail(email);
        }
    }

    /**
     * When the password screen is showing, the keyboard is asked to hide first and the toggle runs
     * 300 ms later on the handler; on every other screen, including an empty container, the menu
     * toggles at once.
     */
    private void closeSlidingMenu() {
        TPFragment fragment = (TPFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof ChangeUserPasswordFragment) {
            hideKeyboard(slidingMenu);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slidingMenu.toggle();
                }
            }, 300);
        } else {
            slidingMenu.toggle();
        }
    }

    /**
     * Registration and unregistering are both gated by the same AppContext flag, so with it off
     * UpdateManager is never touched from this class.
     */
    private void registerHockeyApp() {
        if (((AppContext) getApplication()).isHockeyAppEnabled()) {
            UpdateManager.register(this);
        }
    }

    private void unregisterHockeyApp() {
        if (((AppContext) getApplication()).isHockeyAppEnabled()) {
            UpdateManager.unregister();
        }
    }

    /**
     * Skipped while the activity is not running, since the sign-out response can arrive after the
     * screen has stopped.
     */
    private void showSignOutFailedDialog() {
        if (activityRunning) {
            showErrorDialog(getString(R.string.alert_confirm_sign_out_title), getString(R.string.error_server_connection_failed));
        }
    }

    /**
     * A missing intent or missing extra gives false.
     */
    private boolean hasNotificationCenterExtra() {
        return getIntent() != null && getIntent().getBooleanExtra(EXTRA_KEY_SHOW_NOTIFICATION_CENTER, false);
    }

    /**
     * Runs on every onStart: builds a user context from the stored config and asks the feature
     * cache to refresh every camera device the app manager lists.
     */
    private void loadCameraSnapshots() {
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(this));
        deviceManager.getFeatureRegistry().getCache().refreshAll(deviceManager.getAppManager().getCameraDevices(), userContext);
    }

    /**
     * Called from onResume. A logged-in, verified user needs both the refresh and account tokens;
     * a logged-in, unverified user needs only the account token. For example, verified with an
     * empty refresh token goes to logoutToLogin, while unverified with an empty refresh token but
     * an account token stays. A logged-out config is left alone.
     */
    private void checkLoginState(){
        AppConfig appConfig = AppConfig.getInstanceFromApp(deviceManager);
        if(appConfig.isLoggedIn()) {
            if(appConfig.isEmailVerified()){
                if(TextUtils.isEmpty(appConfig.getRefreshToken()) || TextUtils.isEmpty(appConfig.getAccountToken())){
                    logoutToLogin(appConfig);
                }
            }else{
                if(TextUtils.isEmpty(appConfig.getAccountToken())){
                    logoutToLogin(appConfig);
                }
            }
        }
    }


    /**
     * A verified user gets the failure dialog and stays signed in. An unverified user is logged
     * out locally anyway and the activity restarts exactly as on success.
     */
    private void handleSignOutFailure() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(this);
        if (appConfig.isEmailVerified()) {
            AppLog.info(TAG, "Sing out failed ");
            showSignOutFailedDialog();
        } else {
            appConfig.logout();
            finish();
            startActivity(new Intent(HomeActivity.this, HomeActivity.class));
        }
    }

    private boolean hasLegalUpdatesExtra() {
        return getIntent() != null ? getIntent().getBooleanExtra(EXTRA_KEY_SHOW_LEGAL_UPDATES, false) : false;
    }

    /**
     * Both conditions must hold: the launch intent asked for legal updates, and
     * shouldShowLegalUpdates finds the consent outdated. This runs on every onStart, and unlike
     * the notification extra this flag is not cleared, so each later start repeats the check.
     */
    private void showLegalUpdatesIfNeeded() {
        if (hasLegalUpdatesExtra() && shouldShowLegalUpdates()) {
            Intent intent = new Intent(this, LegalUpdatesActivity.class);
            startActivity(intent);
        }
    }

    /**
     * True only for a logged-in, verified user when UserConsentHelper finds neither the stored
     * consent nor the consent still waiting to be logged up to date against the latest documents.
     * For example, a user whose unlogged consent is already current is not sent to the legal
     * screen, even if the stored one is outdated.
     */
    private boolean shouldShowLegalUpdates() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(this);
        ConsentCache userConsentPersistence = ConsentCache.getInstance(this);

        UserConsent currentUserConsent = userConsentPersistence.getUserConsent();
        UserConsent unsyncedUserConsent = userConsentPersistence.getUnloggedConsent();
        LatestCountryLegalDocuments latestCountryLegalDocuments = userConsentPersistence.getLatestDocuments();

        return appConfig.isLoggedIn() && appConfig.isEmailVerified() && !UserConsentHelper.isConsentUpToDate(latestCountryLegalDocuments, currentUserConsent) && !UserConsentHelper.isConsentUpToDate(latestCountryLegalDocuments, unsyncedUserConsent);
    }

    /**
     * Runs on every onStart; a null ForceUpdateInfo leaves nothing to compare, so no update screen
     * is started.
     */
    private void checkForceUpdate() {
        ForceUpdateChecker appForceUpdateDelegate = createForceUpdateController();
        ForceUpdateInfo appForceUpdateInfo = appForceUpdateDelegate.fetchForceUpdate();
        if (appForceUpdateInfo != null && appForceUpdateDelegate.shouldUpdate(appForceUpdateInfo)) {
            startActivity(new Intent(this, AppForceUpdateActivity.class));
        }
    }

    /**
     * Builds a fresh checker on each call, backed by a ForceUpdateStore bound to this activity.
     */
    private ForceUpdateChecker createForceUpdateController() {
        return new ForceUpdateChecker(new ForceUpdateStore(this));
    }

    /**
     * Passed to checkLocationSettings2. When settings already allow location, onSettingsSatisfied
     * fetches it right away; when a resolution is started, the outcome comes back through
     * onActivityResult with locationRequestCode instead.
     */
    private LocationCallback locationPermissionListener = new LocationCallback() {
        @Override
        public void onSettingsSatisfied() {
            requestLocationAndSave();
        }

        @Override
        public void onResolutionStarted() {

        }
    };

    /**
     * Shows a progress dialog and runs pending transactions so it is attached at once under
     * TAG_PROGRESS_DIALOG_FRAGMENT. Each location delivered to onLocationChanged is converted,
     * submitted to the cloud store and, on success, applied to every saved device before the
     * location menu refreshes. The submit handler's onFinished closes the progress dialog after
     * success, failure or error alike.
     */
    private void requestLocationAndSave(){
        showProgressDialog(getString(R.string.alert_use_location_permission_getting), TAG_PROGRESS_DIALOG_FRAGMENT);
        getSupportFragmentManager().executePendingTransactions();
        final ConsentFlowController locationServicesProvider = deviceManager.getDeviceClient().getLocationManager();
        final AppSettingsManager appSettingsManager = deviceManager.getAppSettingsManager();
        locationServicesProvider.retrieveLocation2().setCallback(new LocationListenerAdapter() {
            @Override
            public void onLocationChanged(Location location) {
                // The cloud API takes its own Location type, so the platform Location is copied
                // over; only latitude and longitude are set.
                final com.midetec.iot.authentication.model.Location locationModel = new com.midetec.iot.authentication.model.Location();
                locationModel.setLatitude(location.getLatitude());
                locationModel.setLongitude(location.getLongitude());
                CloudStore locationRepository = deviceManager.getDeviceClient().getLocationStore();
                locationRepository.submitLocation(locationModel, new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse iotResponse) {
                        try {
                            // If setDeviceLocation throws UnknownDeviceException, the stack trace
                            // is printed, a toast is shown and the menu refresh is skipped.
                            appSettingsManager.setDeviceLocation(deviceManager.getAppManager().getSavedDevices(), locationModel, null);
                            refreshLocationTimeMenu();
                        } catch (UnknownDeviceException e) {
                            e.printStackTrace();
                            Toast.makeText(HomeActivity.this, "There are some unknown devices", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure2(IOTResponse iotResponse) {
                        AppLog.error(TAG, "onFailed create or update location lat long", null);
                        // Failure and error both toast the message carried by the response; error
                        // also logs the exception's stack trace.
                        String message = iotResponse.getMsg();
                        Toast.makeText(HomeActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(IOTResponse iotResponse) {
                        AppLog.error(TAG, Log.getStackTraceString(iotResponse.getException()));
                        String message = iotResponse.getMsg();
                        Toast.makeText(HomeActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished(IOTResponse iotResponse) {
                        dismissDialogFragment(TAG_PROGRESS_DIALOG_FRAGMENT);
                    }
                });

            }
        }).execute();
    }

    private void showSettingsFragment() {
        AppLog.info(TAG, "showSettingFragment");
        SettingsFragment settingsFragment = getSettingsFragment();
        showFragment(settingsFragment, TAG_SETTING_FRAGMENT);
    }

    /**
     * Public, and builds a new PrivacyPreferenceFragment on every call instead of looking one up
     * by tag.
     */
    public void showPrivacyPreferences() {
        AppLog.info(TAG, "showPrivacyPreferences");
        showFragment(new PrivacyPreferenceFragment(), TAG_PRIVACY_PREFERENCE_FRAGMENT);
    }

    private void showLocationTimeMenuFragment() {
        AppLog.info(TAG, "showLocationTimeMenuFragment");
        LocationTimeMenuFragment locationTimeMenuFragment = getLocationTimeMenuFragment();
        showFragment(locationTimeMenuFragment, TAG_LOCATION_TIME_MENU_FRAGMENT);
    }

    private void showSetTimeZoneFragment() {
        AppLog.info(TAG, "showSetTimeZoneFragment");
        SetTimeZoneFragment setTimeZoneFragment = getSetTimeZoneFragment();
        showFragment(setTimeZoneFragment, TAG_SET_TIME_ZONE_FRAGMENT);
    }

    private void showAppsettingLocationFragment(){
        AppLog.info(TAG,"showAppsettingLocationFragment");
        AppSettingLocationFragment appsettingLocationFragment = getAppsettingLocationFragment();
        showFragment(appsettingLocationFragment, TAG_APPSETTING_LOCATION_FRAGMENT);
    }

    private void showLanmeTroAgreementFragment(){
        AppLog.info(TAG,"showLanmeTroAgreementFragment");
        LanmeTroServiceAgreementFragment fragment = getLanmeTroAgreementFragment();
        showFragment(fragment, TAG_KASA_CARE_AGREEMENT);
    }

    private void showAlexaIntegrationFragment() {
        AppLog.info(TAG, "showAlexaIntegrationFragment");
        AlexaIntegrationFragment alexaIntegrationFragment = getAlexaIntegrationFragment();
       // The Alexa integration screen goes through showFragment for the active check and the drop
       // shadow change.
       showFragment(alexaIntegrationFragment, TAG_ALEXA_INTEGRATION_FRAGMENT);
    }


    private void showAddToAlexaFragment() {
        AppLog.info(TAG, "showAddToAlexaFragment");
        ThirdPartyHelpFragment thirdPartyHelpFragment = getAddToAlexaFragment();
        showFragment(thirdPartyHelpFragment, TAG_ADD_TO_ALEXA_FRAGMENT);
    }

    /**
     * Goes through getHomeFragmentForNotificationCenter, so an existing home fragment switches tab
     * instead of being rebuilt.
     */
    private void showHomeFragmentForNotifications(){
        AppLog.info(TAG,"showAppsettingLocationFragment");
        HomeFragment homeFragment = getHomeFragmentForNotificationCenter();
        showFragment(homeFragment, TAG_HOME_FRAGMENT);
    }

    /**
     * Like the other getters below, returns the instance the FragmentManager still holds under the
     * tag, or a new one. Once replace has removed a screen from the container, its tag no longer
     * resolves, so a fresh fragment is built.
     */
    private WifiDisabledFragment getWifiDisabledFragment() {
        AppLog.info(TAG, "getWifiDisabledFragment()");

        WifiDisabledFragment wifiDisabledFragment = (WifiDisabledFragment) getSupportFragmentManager().findFragmentByTag(TAG_WIFI_DISABLED_FRAGMENT);
        if (wifiDisabledFragment == null) {
            wifiDisabledFragment = new WifiDisabledFragment();
        }
        return wifiDisabledFragment;
    }

    private HomeFragment getHomeFragment() {
        AppLog.info(TAG, "getHomeFragment()");

        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(TAG_HOME_FRAGMENT);
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
        }
        return homeFragment;
    }

    private AccountManageFragment getAccountManageFragment() {
        AppLog.info(TAG, "getAccountManagementFragment");
        AccountManageFragment accountManageFragment = (AccountManageFragment) getSupportFragmentManager().findFragmentByTag(TAG_ACCOUNT_MANAGEMENT_FRAGMENT);
        if (accountManageFragment == null) {
            accountManageFragment = new AccountManageFragment();
        }
        return accountManageFragment;
    }

    /**
     * A new fragment receives the stored account password from AppConfig as its argument; a held
     * instance keeps whatever it was built with.
     */
    private ChangeUserPasswordFragment getChangeUserPasswordFragment() {
        AppLog.info(TAG, "getChangeUserPasswordFragment");
        ChangeUserPasswordFragment changeUserPasswordFragment = (ChangeUserPasswordFragment) getSupportFragmentManager().findFragmentByTag(TAG_CHANGE_USER_PASSWORD_FRAGMENT);
        if (changeUserPasswordFragment == null) {
            changeUserPasswordFragment = ChangeUserPasswordFragment.Companion.newInstance(
                    AppConfig.getOrCreateInstance(this).getAccountPassword());
        }
        return changeUserPasswordFragment;
    }

    private AboutFragment getAboutFragment() {
        AppLog.info(TAG, "getSettingFragment");
        AboutFragment aboutFragment = (AboutFragment) getSupportFragmentManager().findFragmentByTag(TAG_ABOUT_FRAGMENT);
        if (aboutFragment == null) {
            aboutFragment = new AboutFragment();
        }
        return aboutFragment;
    }

    private HelpFragment getHelpFragment() {
        AppLog.info(TAG, "getHelpFragment");
        HelpFragment helpFragment = (HelpFragment) getSupportFragmentManager().findFragmentByTag(TAG_HELP_FRAGMENT);
        if (helpFragment == null) {
            helpFragment = new HelpFragment();
        }
        return helpFragment;
    }

    private AlexaIntegrationFragment getAlexaIntegrationFragment() {
        AppLog.info(TAG, "getAlexaIntegrationFragmment");
        AlexaIntegrationFragment alexaIntegrationFragment = (AlexaIntegrationFragment) getSupportFragmentManager().findFragmentByTag(TAG_ALEXA_INTEGRATION_FRAGMENT);
        if (alexaIntegrationFragment == null) {
            alexaIntegrationFragment = new AlexaIntegrationFragment();
        }
        return alexaIntegrationFragment;
    }

    /**
     * Created with ThirdPartyHelpPageEnum.Alexa as its page type, which onBackPressed reads back
     * to decide where back leads.
     */
    private ThirdPartyHelpFragment getAddToAlexaFragment() {
        AppLog.info(TAG, "getAddToAlexaFragmment");
        ThirdPartyHelpFragment thirdPartyHelpFragment = (ThirdPartyHelpFragment) getSupportFragmentManager().findFragmentByTag(TAG_ADD_TO_ALEXA_FRAGMENT);
        if (thirdPartyHelpFragment == null) {
            thirdPartyHelpFragment = ThirdPartyHelpFragment.newInstance(ThirdPartyHelpPageEnum.Alexa);
        }
        return thirdPartyHelpFragment;
    }

    private TermsFragment getTermsFragment() {
        AppLog.info(TAG, "getTermsFragment");
        TermsFragment termsFragment = (TermsFragment) getSupportFragmentManager().findFragmentByTag(TAG_TERMS_FRAGMENT);
        if (termsFragment == null) {
            termsFragment = new TermsFragment();
        }
        return termsFragment;
    }

    private PrivacyFragment getPrivacyFragment() {
        AppLog.info(TAG, "getPrivacyFragment");
        PrivacyFragment privacyFragment = (PrivacyFragment) getSupportFragmentManager().findFragmentByTag(TAG_PRIVACY_FRAGMENT);
        if (privacyFragment == null) {
            privacyFragment = new PrivacyFragment();
        }
        return privacyFragment;
    }

    private SettingsFragment getSettingsFragment() {
        AppLog.info(TAG, "getSettingFragment");
        SettingsFragment settingFragment = (SettingsFragment) getSupportFragmentManager().findFragmentByTag(TAG_SETTING_FRAGMENT);
        if (settingFragment == null) {
            settingFragment = new SettingsFragment();
        }
        return settingFragment;
    }

    private LocationTimeMenuFragment getLocationTimeMenuFragment() {
        LocationTimeMenuFragment locationTimeMenuFragment = (LocationTimeMenuFragment) getSupportFragmentManager().findFragmentByTag(TAG_LOCATION_TIME_MENU_FRAGMENT);
        if (locationTimeMenuFragment == null) {
            locationTimeMenuFragment = new LocationTimeMenuFragment();
        }
        return locationTimeMenuFragment;
    }

    private SetTimeZoneFragment getSetTimeZoneFragment() {
        SetTimeZoneFragment setTimeZoneFragment = (SetTimeZoneFragment) getSupportFragmentManager().findFragmentByTag(TAG_SET_TIME_ZONE_FRAGMENT);
        if (setTimeZoneFragment == null) {
            setTimeZoneFragment = new SetTimeZoneFragment();
        }
        return setTimeZoneFragment;
    }

    private AppSettingLocationFragment getAppsettingLocationFragment(){
        AppLog.info(TAG, "getAppsettingLocationFragment");
        AppSettingLocationFragment appsettingLocationFragment = (AppSettingLocationFragment) getSupportFragmentManager().findFragmentByTag(TAG_APPSETTING_LOCATION_FRAGMENT);
        if(appsettingLocationFragment == null){
            appsettingLocationFragment = new AppSettingLocationFragment();
        }
        return appsettingLocationFragment;
    }

    /**
     * A new home fragment starts on page 4, while one already held is told to select tab 4, so
     * both paths land on the same page.
     */
    private HomeFragment getHomeFragmentForNotificationCenter() {
        AppLog.info(TAG, "getHomeFragment()");

        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(TAG_HOME_FRAGMENT);
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstanceWithPage(4);
        } else {
            homeFragment.selectTab(4);
        }
        return homeFragment;
    }

    private LanmeTroServiceAgreementFragment getLanmeTroAgreementFragment(){
        AppLog.info(TAG,"getLanmeTroServiceAgreementFragment");
        LanmeTroServiceAgreementFragment lanmeTroServiceAgreementFragment = (LanmeTroServiceAgreementFragment) getSupportFragmentManager().findFragmentByTag(TAG_KASA_CARE_AGREEMENT);
        if(lanmeTroServiceAgreementFragment == null){
            lanmeTroServiceAgreementFragment = new LanmeTroServiceAgreementFragment();
        }
        return lanmeTroServiceAgreementFragment;
    }

    /**
     * Reuses a held DoubleChoiceDialogFragment when one exists, such as on a second request while
     * it is still up. The positive button runs the permission and location-mode checks, and the
     * third subtext opens manual location entry. Neither listener dismisses the dialog in this
     * class.
     */
    private void showLocationSyncDialog(){
        DoubleChoiceDialogFragment dialog = (DoubleChoiceDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_SYNC_DIALOG_FRAGMENT);
        if (dialog == null) {
            dialog = new DoubleChoiceDialogFragment();
        }
        // The dialog is committed and pending transactions are run before the setters are called,
        // so the dialog is attached when the setters refresh its text.
        dialog.show(getSupportFragmentManager(), TAG_SYNC_DIALOG_FRAGMENT);
        getSupportFragmentManager().executePendingTransactions();
        dialog.setTitle(getString(R.string.location_sync_title));
        dialog.setSubText(getString(R.string.location_sync_message));
        dialog.setImageResource(R.drawable.icon_location_access_graphic_dialogue);
        dialog.setSubTextThree(getString(R.string.location_enter_location_manually));
        dialog.setPositiveText(getString(R.string.location_sync_button));

        dialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ConsentFlowController locationServicesProvider = deviceManager.getDeviceClient().getLocationManager();
                // Without fine location permission the request goes through PermissionDialogs, and
                // both grant callbacks continue to checkLocationServiceAndRequest; with the
                // permission already held it continues directly.
                if(!locationServicesProvider.hasFineLocationPermission()) {
                    PermissionDialogs.newRequest(Manifest.permission.ACCESS_FINE_LOCATION)
                            .setActivity(HomeActivity.this)
                            .setMessage(getResources().getString(R.string.about_device_time_message2))
                            .setTitle(getResources().getString(R.string.alert_location_allow_permission_title))
                            .setCallback(new PermissionCallback() {
                                @Override
                                public void onPermissionsGranted(PermissionResult response) {
                                    super.onPermissionsGranted(response);
                                    checkLocationServiceAndRequest();
                                }

                                @Override
                                public void onPermissionsGrant(GrantedPermissions granted) {
                                    super.onPermissionsGrant(granted);
                                    checkLocationServiceAndRequest();
                                }
                            }).execute();
                }else {
                    checkLocationServiceAndRequest();
                }
            }
        });
        dialog.setSubTextThreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppsettingLocation();
            }
        });
    }

    /**
     * With location mode off, a device where isPlayServicesAvailable is true gets the in-app
     * settings check, whose result returns through locationPermissionListener or onActivityResult.
     * Other devices get an action dialog whose button opens the system location settings and
     * dismisses that dialog. With location mode on, the location is fetched at once.
     */
    private void checkLocationServiceAndRequest(){
        final ConsentFlowController locationServicesProvider = deviceManager.getDeviceClient().getLocationManager();
        final View.OnClickListener dialogPositiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationServicesProvider.openLocationSettings(HomeActivity.this);
                actionDialog.dismiss();
            }
        };
         // if location service is disabled, request user to enable it
        if(!locationServicesProvider.isLocationModeOn()){
            if(AppStoreLauncher.isPlayServicesAvailable(this)) {
                locationServicesProvider.checkLocationSettings2(this, locationPermissionListener, locationRequestCode);
            }else{
                showActionDialog(getString(R.string.alert_location_service_disabled_title),
                        getString(R.string.alert_use_location_permission_title), R.string.nav_settings, dialogPositiveListener);
            }
        }else{
            requestLocationAndSave();
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the task before this one starts,
     * so the new HomeActivity is the only one left.
     */
    public static void restart(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Shows a non-cancelable InfoDialogFragment under TAG_ERROR_DIALOG_FRAGMENT; both callers in
     * this class check activityRunning first.
     */
    private void showErrorDialog(String title, String message) {
        AppLog.info(TAG, TAG_ERROR_DIALOG_FRAGMENT);

        InfoDialogFragment dialog = new InfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("InfoDialogFragment.ARGS_TITLE", title);
        bundle.putString("InfoDialogFragment.ARGS_MESSAGE", message);
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), TAG_ERROR_DIALOG_FRAGMENT);
    }

    private void setDropShadowVisible(boolean show) {
        if (dropShadowView != null) {
            dropShadowView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The progress dialog is closed in onFinished whatever the outcome. Success shows a
     * non-cancelable confirmation dialog under the error tag, and failure uses
     * AppIotUtils.getErrorMessage. Error picks a no-internet message for UnknownHostException and
     * the exception text otherwise. An error response without an exception shows no dialog, and
     * showResendEmailError drops empty messages.
     */
    private void sendVerificationEmail(String email) {
        showProgressDialog(getString(R.string.toast_waiting), TAG_PROGRESS_DIALOG_FRAGMENT);
        AccountManager accountManager = AccountManager.getInstance();
        accountManager.resendVerificationEmail(email, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                VerificationEmailSentDialogFragment dialog = new VerificationEmailSentDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("InfoDialogFragment.ARGS_TITLE", getString(R.string.alert_verfication_email_title));
                bundle.putString("InfoDialogFragment.ARGS_MESSAGE", getString(R.string.cloud_verification_resend_dialog_message));
                dialog.setArguments(bundle);
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), TAG_ERROR_DIALOG_FRAGMENT);
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                String errorMsg = AppIotUtils.getErrorMessage(iotResponse);
                showResendEmailError(errorMsg);
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                if(iotResponse != null && iotResponse.getException() != null) {
                    AppLog.error(TAG, Log.getStackTraceString(iotResponse.getException()));
                    if (iotResponse.getException() instanceof UnknownHostException) {
                        String errorMsg = getString(R.string.error_no_internet_connection_1_5_and_5_1_obc1b);
                        showResendEmailError(errorMsg);
                    }else {
                        String exceptionErrorMsg = AppIotUtils.getExceptionMessage(iotResponse);
                        showResendEmailError(exceptionErrorMsg);
                    }
                }
            }

            @Override
            public void onFinished(IOTResponse iotResponse) {
                dismissDialogFragment(TAG_PROGRESS_DIALOG_FRAGMENT);
            }
        });
    }

    /**
     * Requires a running activity and a non-empty message; an empty or null message shows nothing.
     */
    private void showResendEmailError(String errorMsg) {
        if (activityRunning && !TextUtils.isEmpty(errorMsg)) {
            showErrorDialog(getResources().getString(R.string.cloud_verification_resend_email), errorMsg);
        }
    }

    /**
     * Swaps the screen after 100 ms like the other menu-driven show methods, while
     * onMenuItemSelected toggles the menu on its own 500 ms delay.
     */
    @Override
    public void onAmazonAlexaClicked() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAddToAlexaFragment();
            }
        }, 100);
    }

    /**
     * The web activity opens 100 ms later only when the account check returns true; otherwise the
     * dialog chosen by the check stays up for the user.
     */
    @Override
    public void showLanmeTro() {
        if(showAccountRequiredDialogIfNeeded())
        {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LanmeTroWebActivity.start(HomeActivity.this);
                }
            }, 100);
        }
    }

    @Override
    public void showLanmeTroAgreement() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLanmeTroAgreementFragment();
            }
        }, 100);
    }

    public void onLocationTimeMenuRequested() {
        showLocationTimeMenuFragment();
    }

    public void onSetTimeZoneRequested() {
        showSetTimeZoneFragment();
    }

    /**
     * Called from the ENABLE_WIFI event when Wi-Fi is still off; it reuses an instance held under
     * TAG_WIFI_DISABLED_FRAGMENT when there is one.
     */
    public void showWifiDisabledFragment() {
        AppLog.info(TAG, "showWifiDisabledFragment()");

        WifiDisabledFragment wifiDisabledFragment = getWifiDisabledFragment();
        showFragment(wifiDisabledFragment, TAG_WIFI_DISABLED_FRAGMENT);
    }

    /**
     * Back presses on unmapped screens or an empty container end here. The dialog is
     * non-cancelable and is skipped while the activity is not running.
     */
    public void showExitDialog() {
        AppLog.info(TAG, "showExitDialog()");

        if (activityRunning) {
            ExitDialogFragment dialog = new ExitDialogFragment();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), TAG_EXIT_DIALOG_FRAGMENT);
        }
    }

    @Override
    public void onNewDevicesFound() {
        newDevicesFound = true;
    }

    /**
     * Clears what has been found so far, then runs a single discovery pass.
     */
    @Override
    public void onDiscoveryRefreshRequested() {
        deviceManager.getAppManager().getDiscoveryManager().clearDiscovered();
        deviceManager.getAppManager().getDiscoveryManager().discoverOnce();
    }

    public boolean hasNewDevices() {
        return newDevicesFound;
    }

    /**
     * Restarts discovery only when the status string is exactly "Connected", a start-time SSID was
     * recorded, and the current SSID differs from it. Example: started on SSID A, a "Connected" on
     * B stops, clears and restarts discovery, while a "Connected" on A does nothing. The baseline
     * is not updated here, so another "Connected" on B restarts it again.
     */
    @Override
    public void onReceive(String status) {

        if("Connected".equals(status)
                && connectedWifiSsid != null
                && !connectedWifiSsid.equals(WifiNetworkManager.getInstance().getSsid(HomeActivity.this))){

            deviceManager.getAppManager().getDiscoveryManager().stopDiscovery();
            deviceManager.getAppManager().getDiscoveryManager().clearDiscovered();
            deviceManager.getAppManager().getDiscoveryManager().startDiscovery(new DiscoveryOptions());
        }

    }

    @Override
    public void onFailure(String message) {

    }

    /**
     * Shows the same progress dialog for either value of isEnabling; the ENABLE_WIFI event in
     * onEventMainThread closes it.
     */
    @Override
    public void onWifiEnabling(boolean isEnabling) {
        if (activityRunning) {
            showProgressDialog("Enabling Wi-Fi", TAG_PROGRESS_DIALOG_FRAGMENT);
        }
    }

    /**
     * The 500 ms delay is longer than the 100 ms used by the show methods, so when both are
     * requested at the same moment the screen is swapped before the menu moves.
     */
    @Override
    public void onMenuItemSelected() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidingMenu.toggle();
            }
        }, 500);
    }

    @Override
    public void onVerificationEmailResend() {
        resendVerificationEmail();
    }

    /**
     * Same path as onVerificationEmailResend: the email is resent and no separate screen opens.
     */
    @Override
    public void showVerifyEmail() {
        resendVerificationEmail();
    }

    @Override
    public void showPromotions() {
        KasaAppPromotionsWebActivity.start(this);
    }

    @Override
    public void showLoginSecurity() {
        LoginSecuritySettingActivity.Companion.start(this);
    }

    /**
     * Opens the guidance to turn on login verification, entered from the device list.
     */
    public void onTurnOnVerificationSelected() {
        TurnOnOffVerificationActivity.Companion.start(this, true, true);
    }

    /**
     * introduction set to true opens WORKS_WITH_KASA_INTRODUCTION, false opens WORKS_WITH_KASA.
     */
    @Override
    public void showWorksWithKasa(boolean introduction) {
        AddNewDeviceActivity.Companion.start(this, introduction
                ? AddDeviceCategory.WORKS_WITH_KASA_INTRODUCTION : AddDeviceCategory.WORKS_WITH_KASA);
    }

    /**
     * getSupportActionBar is used without a null check here and in onCreate, so the theme must
     * provide an action bar.
     */
    @Override
    public void setToolbarVisible(boolean visible) {
        if (visible) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void hideProgress() {
        dismissDialogFragment(TAG_PROGRESS_DIALOG_FRAGMENT);
    }

    @Override
    public void onHomeUpdated() {
        refreshPromotionBadge();
    }

    @Override
    public void onMenuStateUpdated() {
        refreshPromotionBadge();
    }

    /**
     * Skipped when the menu fragment is missing or has no view yet, so calls that arrive before
     * the menu is laid out do nothing.
     */
    private void refreshPromotionBadge() {
        HomeMenuFragment homeMenuFragment = (HomeMenuFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_home_menu);
        if (homeMenuFragment != null && homeMenuFragment.getView() != null) {
            homeMenuFragment.setPromotionBadgeVisible(KasaAppPromotionUtils.isPromotionActive(this));
        }
    }

    /**
     * Unverified users get UnverifiedEmailDialog instead of the password screen.
     */
    @Override
    public void showChangePassword() {
        if(AppConfig.getOrCreateInstance(HomeActivity.this).isEmailVerified()) {
            showChangeUserPasswordFragment();
        }else {
            UnverifiedEmailDialog dialog = new UnverifiedEmailDialog();
            dialog.show(getSupportFragmentManager(), TAG_UNVERIFIED_EMAIL_DIALOG_FRAGMENT);
        }
    }


    /**
     * Only locationRequestCode with RESULT_OK leads to action here: the location is fetched after
     * 100 ms on the handler. Any other result, including a cancelled resolution, just passes on to
     * super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == locationRequestCode) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestLocationAndSave();
                        }
                    }, 100);
                    break;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Maps each secondary screen to its parent. For example, SetTimeZoneFragment goes to
     * LocationTimeMenuFragment, which goes to SettingsFragment, and TermsFragment goes to
     * AboutFragment. Home, settings, account management, any unlisted screen and an empty
     * container open the exit dialog instead of finishing. The cast means the content fragment
     * must extend TPFragment.
     */
    @Override
    public void onBackPressed() {
        AppLog.info(TAG, "onBackPressed()");

        TPFragment fragment = (TPFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null) {
            if (fragment instanceof ChangeUserPasswordFragment) {
                showAccountManagementFragment();
            } else if (fragment instanceof AboutFragment) {
                showHomeFragment();
            } else if (fragment instanceof HelpFragment) {
                showHomeFragment();
            } else if (fragment instanceof TermsFragment || fragment instanceof PrivacyFragment || fragment instanceof LanmeTroServiceAgreementFragment) {
                showFragmentOfClass(AboutFragment.class);
            } else if (fragment instanceof PrivacyPreferenceFragment) {
                // The page saves the consents on back and returns to the settings when saved.
                ((PrivacyPreferenceFragment) fragment).onBackPressed();
            } else if (fragment instanceof LocationTimeMenuFragment) {
                showFragmentOfClass(SettingsFragment.class);
            } else if (fragment instanceof SetTimeZoneFragment) {
                showFragmentOfClass(LocationTimeMenuFragment.class);
            } else if (fragment instanceof AppSettingLocationFragment) {
                // The keyboard is hidden before leaving the manual location screen.
                hideKeyboard(slidingMenu);
                showFragmentOfClass(LocationTimeMenuFragment.class);
            } else if(fragment instanceof AlexaIntegrationFragment) {
                showHomeFragment();
            } else if (fragment instanceof ThirdPartyHelpFragment) {
                // Only a help page of type ThirdPartyHelpPageEnum.Alexa returns to the integration
                // screen; a null or other type goes home.
                ThirdPartyHelpPageEnum thirdPartyHelpPageEnum = ((ThirdPartyHelpFragment) fragment).getPageType();
                if (thirdPartyHelpPageEnum != null && thirdPartyHelpPageEnum == ThirdPartyHelpPageEnum.Alexa) {
                    showAlexaIntegrationFragment();
                }else {
                    showHomeFragment();
                }
            } else {
                showExitDialog();
            }
        } else {
            showExitDialog();
        }
    }

    /**
     * dropShadowView is found and the Handler created before setupSlidingMenu and
     * addInitialFragments, so hiding the shadow and any later delayed callback find them set.
     * Initial fragments are added only on a fresh start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerHockeyApp();
        // the app's UI is up in this process: screens that check the shared state open normally
        SharedIntState.initialize();
        setContentView(R.layout.activity_home);

        showWifiReminderIfRequested();

        dropShadowView = findViewById(R.id.drop_shadow);
        handler = new Handler();

        // The up indicator shows the menu icon, and onOptionsItemSelected handles
        // android.R.id.home as a menu toggle or as back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        getSupportActionBar().setTitle(R.string.text_home);

        setupSlidingMenu();

        if (savedInstanceState == null) {
            addInitialFragments();
        }
    }

    /**
     * Removes the connection listener added in onStart and closes any progress dialog still open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterHockeyApp();
        dismissDialogFragment(TAG_PROGRESS_DIALOG_FRAGMENT);
        WifiNetworkManager.getInstance().removeConnectionListener(this);
    }

    /**
     * Only ENABLE_WIFI is acted on. The Wi-Fi progress dialog from onWifiEnabling is closed while
     * the activity runs, then the home screen shows if Wi-Fi ended up on and the Wi-Fi disabled
     * screen otherwise.
     */
    public void onEventMainThread(AppManagerStatus event) {
        AppLog.info(TAG, "onEventMainThread(AppManagerEvent event)");
        AppManagerNotification notification = event.notification;
        StatusType statusType = event.status;
        String extra = event.message;
        switch (notification) {
            case ENABLE_WIFI:
                if (activityRunning) {
                    dismissDialogFragment(TAG_PROGRESS_DIALOG_FRAGMENT);
                }
                if (WifiNetworkManager.getInstance().isWifiEnabled(this)) {
                    showHomeFragment();
                } else {
                    showWifiDisabledFragment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * On the three location screens the up button behaves as back; elsewhere it opens or closes
     * the sliding menu. Both cases report the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean handled;

        switch (id) {
            case android.R.id.home:
                if (isLocationSettingsFragmentShown()) {
                    onBackPressed();
                } else {
                    closeSlidingMenu();
                }
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterHockeyApp();
    }

    /**
     * Transitions are turned off before super.onResume. Each resume marks the app as in the
     * foreground, notifies the lifecycle tracker, then rechecks tokens, which may send the user to
     * login.
     */
    @Override
    protected void onResume() {
        disableTransitionAnimation();
        super.onResume();
        AppConfig.getInstanceFromApp(deviceManager).setInBackground(false);
        deviceManager.getAppLifecycleTracker().onAppResumed();
        checkLoginState();
    }

    /**
     * Steps run in this order: SSID baseline and listener, notification page, camera refresh,
     * legal updates check, forced update check.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // The SSID seen at start is the baseline; onReceive restarts discovery only when
        // a later connection reports a different SSID.
        connectedWifiSsid = WifiNetworkManager.getInstance().getSsid(HomeActivity.this);
        WifiNetworkManager.getInstance().addConnectionListener(this);

        if (hasNotificationCenterExtra()) {
            showHomeFragmentForNotifications();
            // Clearing the flag on the intent stops later onStart calls, such as after returning
            // from another activity, from switching back to the notification page.
            getIntent().putExtra(EXTRA_KEY_SHOW_NOTIFICATION_CENTER, false);
        }

        loadCameraSnapshots();

        showLegalUpdatesIfNeeded();

        checkForceUpdate();
    }

    @Override
    public void showSettings() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSettingsFragment();
            }
        }, 100);
    }

    @Override
    public void showHome() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showHomeFragment();
            }
        }, 100);
    }

    @Override
    public void showAccount() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAccountManagementFragment();
            }
        }, 100);
    }

    @Override
    public void showHelp() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showHelpFragment();
            }
        }, 100);
    }

    @Override
    public void showTermsOfUse() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTermsFragment();
            }
        }, 100);
    }

    @Override
    public void onSignOut() {
        signOut();
    }

    @Override
    public void showPrivacyPolicy() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPrivacyFragment();
            }
        }, 100);
    }

    @Override
    public void showAbout() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAboutFragment();
            }
        }, 100);
    }

    /**
     * The firmware screen starts after 600 ms, later than the 500 ms menu toggle in
     * onMenuItemSelected.
     */
    public void onFirmwareUpdateRequested() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(HomeActivity.this, FirmwareUpdateActivity.class));
            }
        }, 600);
    }

    /**
     * Also reached from the sync dialog's manual-entry link.
     */
    public void openAppsettingLocation(){
        showAppsettingLocationFragment();
    }

    public void onLocationSyncRequested() {
        showLocationSyncDialog();
    }

    // A location sync is pending while its dialog is still shown.
    public boolean isLocationSyncPending() {
        return getSupportFragmentManager().findFragmentByTag(TAG_SYNC_DIALOG_FRAGMENT) != null;
    }

    @Override
    public void showAlexa() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAlexaIntegrationFragment();
            }
        }, 100);
    }

}
