/*
 * Hosts one screen fragment, chosen by a string type passed in the launching intent, and runs a
 * flow that fetches the device position and submits it. onCreate reads the type and locale id
 * extras and adds the matching fragment to the container. It then creates the Handler used for the
 * location timeout. navigateBack opens the sync dialog, whose positive button requests fine
 * location permission when needed and then calls checkLocationService, which either checks
 * settings or starts fetchLocationWithTimeout. That fetch shows progress and posts a timeout that
 * LocationResponseHandler cancels through the package-level helpers, while the other ScreenView
 * methods each start a new instance of this activity with a fixed type.
 */
package com.jaltatia.iot.kasame;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.dialogfragment.DoubleChoiceDialogFragment;
import com.jaltatia.hellotp.features.about.LanmeTroServiceAgreementFragment;
import com.jaltatia.hellotp.features.about.PrivacyFragment;
import com.jaltatia.hellotp.features.about.TermsFragment;
import com.jaltatia.hellotp.features.appsettings.AppSettingLocationFragment;
import com.jaltatia.hellotp.features.appsettings.LocationTimeMenuFragment;
import com.jaltatia.hellotp.features.appsettings.SetTimeZoneFragment;
import com.jaltatia.hellotp.features.appsettings.SettingsFragment;
import com.jaltatia.hellotp.features.appsettings.emailpreference.EmailPreferenceFragment;
import com.jaltatia.hellotp.features.cloudlocalesetting.editlocalesetting.EditDorroToFragment;
import com.jaltatia.hellotp.fragment.AboutFragment;
import com.jaltatia.hellotp.model.AppSettingsManager;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.AppStoreLauncher;
import com.jaltatia.iot.kasame.privacy.PrivacyPreferenceFragment;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.StatusBarUtils;
import com.midetec.R;
import com.midetec.common.utils.TextUtils;

import app.activity.BackPressHandler;
import app.activity.RequestCodeGenerator;
import app.core.AppController;
import app.dialog2.ProgressHelper;
import app.location.TimezonePresenter;
import app.permission.GrantedPermissions;
import app.permission.PermissionCallback;
import app.permission.PermissionDialogs;
import app.view.ScreenView;

import location.ConsentFlowController;
import location.LocationCallback;

public class KasaMeCommonActivity extends BaseActivity implements ScreenView {

    /**
     * Values carried in EXTRA_KEY_TYPE. createFragment maps each of them to one fragment.
     */
    private static final String FRAGMENT_EDIT_LOCALE = "FRAGMENT_EDIT_LOCALE";
    private static final String FRAGMENT_SETTING = "FRAGMENT_SETTING";
    private static final String FRAGMENT_ABOUT = "FRAGMENT_ABOUT";
    private static final String FRAGMENT_TERMS_OF_USE = "FRAGMENT_TERMS_OF_USE";
    private static final String FRAGMENT_PRIVACY_POLICY = "FRAGMENT_PRIVACY_POLICY";
    private static final String FRAGMENT_SET_TIMEZONE = "FRAGMENT_SET_TIMEZONE";
    private static final String FRAGMENT_LOCATION_TIME = "FRAGMENT_LOCATION_TIME";
    private static final String FRAGMENT_EMAIL_PRE = "FRAGMENT_EMAIL_PRE";
    private static final String FRAGMENT_SETTING_LOCATION = "FRAGMENT_SETTING_LOCATION";
    private static final String FRAGMENT_PRIVACY = "FRAGMENT_PRIVACY";
    private static final String FRAGMENT_LANMETRO_AGREEMENT = "FRAGMENT_LANMETRO_AGREEMENT";
    private static final String EXTRA_KEY_TYPE = "EXTRA_KEY_TYPE";
    private static final String EXTRA_KEY_LOCALE_ID = "EXTRA_KEY_LOCALE_ID";
    /**
     * Assigned once when the class loads, so every instance uses the same request code for the
     * location settings check.
     */
    private static final int locationRequestCode = RequestCodeGenerator.next();
    static final String TAG = "KasaMeCommonActivity";
    /**
     * In milliseconds: after 90 seconds the timeout runnable hides the progress message and shows
     * a timeout toast.
     */
    private static final int LOCATION_TIME_OUT = 90_000;
    private String type;
    private String localeId;
    /**
     * Kept so the go-to-settings listener in checkLocationService can dismiss the dialog it
     * belongs to. Each showActionDialog4 call replaces it.
     */
    private ActionDialogFragment actionDialog;
    /**
     * Created at the end of onCreate and used to post and remove the location timeout.
     */
    private Handler handler;

    /**
     * Leaves type and localeId null when there is no intent or the extras are absent.
     * showInitialFragment then adds nothing.
     */
    private void readIntentExtras() {
        //null check
        if (getIntent() == null) {
            return;
        }
        type = getIntent().getStringExtra(EXTRA_KEY_TYPE);
        localeId = getIntent().getStringExtra(EXTRA_KEY_LOCALE_ID);
    }

    /**
     * A switch on a null String throws NullPointerException, so this is called only after
     * showInitialFragment has checked type. An unknown type returns null.
     */
    private Fragment createFragment() {
        Fragment f = null;
        switch (type) {
            case FRAGMENT_ABOUT:
                // Only this case builds its fragment by class name. The other cases use a
                // constructor or a factory method.
                f = Fragment.instantiate(this, AboutFragment.class.getName());
                break;
            case FRAGMENT_SETTING:
                f = new SettingsFragment();
                break;
            case FRAGMENT_TERMS_OF_USE:
                f = new TermsFragment();
                break;
            case FRAGMENT_PRIVACY_POLICY:
                f = new PrivacyFragment();
                break;
            case FRAGMENT_LOCATION_TIME:
                f = new LocationTimeMenuFragment();
                break;
            case FRAGMENT_SET_TIMEZONE:
                f = new SetTimeZoneFragment();
                break;
            case FRAGMENT_EMAIL_PRE:
                f = new EmailPreferenceFragment();
                break;
            case FRAGMENT_SETTING_LOCATION:
                f = new AppSettingLocationFragment();
                break;
            case FRAGMENT_EDIT_LOCALE:
                // This is the only type that uses localeId. All other types ignore it.
                f = EditDorroToFragment.newInstance(localeId);
                break;
            case FRAGMENT_PRIVACY:
                f = new PrivacyPreferenceFragment();
                break;
            case FRAGMENT_LANMETRO_AGREEMENT:
                f = new LanmeTroServiceAgreementFragment();
                break;
            default:
                break;
        }

        return f;
    }

    /**
     * Gives the fragment currently in the container the first chance to consume back. Returns
     * false when there is no fragment or it is not a BackPressHandler.
     */
    private boolean handleBackPressed() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
        if (f != null && f instanceof BackPressHandler) {
            return ((BackPressHandler) f).onBackPressed();
        }

        return false;
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * Passes the title and message as string arguments and makes the dialog non-cancelable, so the
     * user leaves it only through the OK button and its listener.
     */
    private void showActionDialog4(String title, String content, int btnTextId, View.OnClickListener onOkEvent) {
        AppLog.debug(TAG, "showActionDialog() - title: " + title);
        actionDialog = new ActionDialogFragment();

        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", title);
        args.putString("InfoDialogFragment.ARGS_MESSAGE", content);

        actionDialog.setArguments(args);
        actionDialog.setCancelable(false);
        actionDialog.setOkTextId(btnTextId);
        actionDialog.setOkListener(onOkEvent);
        actionDialog.show(getSupportFragmentManager(), "HomeActivity.TAG_ACTION_DIALOG_FRAGMENT");
    }

    private void showLocationSyncDialog() {
        // Reuses a dialog already added under this tag, so repeated calls do not stack dialogs.
        DoubleChoiceDialogFragment showDialogFragment = (DoubleChoiceDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("HomeActivity.TAG_SYNC_DIALOG_FRAGMENT");
        if (showDialogFragment == null) {
            showDialogFragment = new DoubleChoiceDialogFragment();
        }
        if (!showDialogFragment.isAdded()) {
            showDialogFragment.show(getSupportFragmentManager(), "HomeActivity.TAG_SYNC_DIALOG_FRAGMENT");
            // Runs the show transaction at once, so the dialog is attached before the setters
            // below configure it.
            getSupportFragmentManager().executePendingTransactions();
        }
        showDialogFragment.setTitle(getString(com.jaltatia.kasa_android.R.string.location_sync_title));
        showDialogFragment.setSubText(getString(com.jaltatia.kasa_android.R.string.location_sync_message));
        showDialogFragment.setImageResource(2131234488);
        showDialogFragment.setSubTextThree(getString(com.jaltatia.kasa_android.R.string.location_enter_location_manually));
        showDialogFragment.setPositiveText(getString(com.jaltatia.kasa_android.R.string.location_sync_button));
        showDialogFragment.showExitImageView();
        showDialogFragment.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without fine location permission, the request runs first and only the granted
                // callback continues to checkLocationService.
                if (!AppController.getInstance().getDeviceClient().getLocationManager().hasFineLocationPermission()) {
                    PermissionDialogs
                            .newRequest(Manifest.permission.ACCESS_FINE_LOCATION)
                            .setActivity(KasaMeCommonActivity.this)
                            .setMessage(getResources().getString(com.jaltatia.kasa_android.R.string.about_device_time_message2))
                            .setTitle(getResources().getString(com.jaltatia.kasa_android.R.string.alert_location_allow_permission_title))
                            .setCallback(new PermissionCallback() {
                                @Override
                                public void onPermissionsGrant(GrantedPermissions grantedPermissions) {
                                    super.onPermissionsGrant(grantedPermissions);
                                    checkLocationService();
                                }
                            })
                            .execute();
                } else {
                    checkLocationService();
                }
            }
        });
        // The third sub-text line starts this activity again with the location settings fragment.
        showDialogFragment.setSubTextThreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLocationSettings();
            }
        });

    }

    /**
     * Does nothing for a null activity. Otherwise each call starts a new instance of this
     * activity.
     */
    public static void start(Activity activity, String type) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, KasaMeCommonActivity.class);
        intent.putExtra(EXTRA_KEY_TYPE, type);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String type, String localeId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, KasaMeCommonActivity.class);
        intent.putExtra(EXTRA_KEY_TYPE, type);
        intent.putExtra(EXTRA_KEY_LOCALE_ID, localeId);
        activity.startActivity(intent);
    }

    private void onLocationServiceGranted() {
        fetchLocationWithTimeout();
    }

    /**
     * Receives the result of the settings check. Satisfied settings start the fetch, and
     * onResolutionStarted does nothing.
     */
    private LocationCallback locationServiceListener = new LocationCallback() {
        @Override
        public void onResolutionStarted() {

        }

        @Override
        public void onSettingsSatisfied() {
            onLocationServiceGranted();
        }
    };

    /**
     * When location mode is off, the flow ends here. With Play services available,
     * checkLocationSettings2 runs and the fetch continues only through locationServiceListener.
     * Without them, a dialog offers to open settings. When location mode is on, the fetch starts
     * directly.
     */
    private void checkLocationService() {
        ConsentFlowController consentFlowController = AppController.getInstance().getDeviceClient().getLocationManager();

        final View.OnClickListener onGotoSettingEvent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens location settings through the location manager, then dismisses the dialog
                // built by showActionDialog4.
                consentFlowController.openLocationSettings(KasaMeCommonActivity.this);
                getActionDialog().dismiss();
            }
        };
        if (!consentFlowController.isLocationModeOn()) {
            if (AppStoreLauncher.isPlayServicesAvailable(this)) {
                consentFlowController.checkLocationSettings2(this, locationServiceListener, locationRequestCode);
            } else {
                String title = getString(com.jaltatia.kasa_android.R.string.alert_location_service_disabled_title);
                String content = getString(com.jaltatia.kasa_android.R.string.alert_use_location_permission_title);
                int btnTextId = com.jaltatia.kasa_android.R.string.nav_settings;
                showActionDialog4(title, content, btnTextId, onGotoSettingEvent);
            }
            return;
        }

        fetchLocationWithTimeout();
    }

    private ActionDialogFragment getActionDialog() {
        return actionDialog;
    }

    Handler getHandler() {
        return handler;
    }

    /**
     * Package-level static entry point, used by LocationResponseHandler after a successful submit.
     */
    static void refreshLocationMenuStatic(KasaMeCommonActivity activity) {
        activity.refreshLocationMenu();
    }

    private void refreshLocationMenu() {
        // Refreshes only when the container currently shows LocationTimeMenuFragment, casting its
        // presenter to TimezonePresenter.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
        if (f != null && f instanceof LocationTimeMenuFragment) {
            ((TimezonePresenter) ((LocationTimeMenuFragment) f).getPresenter()).refreshLocation();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity unless the current fragment consumed the back press.
        if (handleBackPressed()) {
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending timeout so it cannot run after destruction. handler is null when
        // onCreate returned early.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared value is 0, setup stops right after super.onCreate, leaving no layout,
        // no fragment and no handler.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(com.jaltatia.kasa_android.R.layout.device_type_list_activity);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, com.jaltatia.kasa_android.R.color.common_colorPrimaryDark));
        // The extras must be read first, because showInitialFragment switches on type.
        readIntentExtras();
        showInitialFragment();
        // fetchLocationWithTimeout posts to this handler, so it relies on onCreate having reached
        // this line.
        handler = new Handler();
    }

    private void showInitialFragment() {
        // Keeps a missing type away from the switch in createFragment.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        Fragment f = createFragment();
        if(f == null) return;

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.add(R.id.container, f);
        // Allows the add to go ahead even after state has been saved, at the cost of possibly
        // losing it on restore.
        trans.commitAllowingStateLoss();
    }

    /**
     * Shows progress, then starts a location request whose listener carries the timeout runnable.
     * Finally it posts that same runnable to the handler.
     */
    private void fetchLocationWithTimeout() {
        ProgressHelper.showMessage(this, "HomeActivity.TAG_PROGRESS_DIALOG_FRAGMENT", getString(com.jaltatia.kasa_android.R.string.alert_use_location_permission_getting));
        // Forces the progress dialog transaction to run now, before the request starts.
        getSupportFragmentManager().executePendingTransactions();

        Runnable r = new Runnable() {
            @Override
            public void run() {
                ProgressHelper.hideMessage(KasaMeCommonActivity.this, "HomeActivity.TAG_PROGRESS_DIALOG_FRAGMENT");
                CharSequence msg = getText(com.jaltatia.kasa_android.R.string.view_text_macro_msg_request_timeout);
                Toast.makeText(getApplicationContext(), msg.toString(), Toast.LENGTH_SHORT).show();
            }
        };

        ConsentFlowController consentFlowController = AppController.getInstance().getDeviceClient().getLocationManager();
        final AppSettingsManager manager = AppController.getInstance().getAppSettingsManager();

        consentFlowController.retrieveLocation2()
                .setCallback(new LocationUpdateListener(this, manager, r))
                .execute();

        // Only LocationResponseHandler.onFinished removes this runnable. If no submit finishes
        // within 90 seconds, the progress is hidden and the timeout toast appears.
        handler.postDelayed(r, LOCATION_TIME_OUT);
    }

    @Override
    public void showLoading() {
        // Like the methods below, this starts a new instance of this activity with a fixed type,
        // here the location and time menu.
        KasaMeCommonActivity.start(this, FRAGMENT_LOCATION_TIME);
    }

    @Override
    public void hideLoading() {
        KasaMeCommonActivity.start(this, FRAGMENT_SET_TIMEZONE);
    }

    @Override
    public void showContent() {
        KasaMeCommonActivity.start(this, FRAGMENT_LANMETRO_AGREEMENT);
    }

    @Override
    public void showEmptyState() {
        KasaMeCommonActivity.start(this, FRAGMENT_PRIVACY_POLICY);
    }

    @Override
    public void onRetry() {
        KasaMeCommonActivity.start(this, FRAGMENT_TERMS_OF_USE);
    }

    @Override
    public void showMessage(String localeId) {
        // Forwards the argument as the locale id, which only the edit-locale fragment reads.
        KasaMeCommonActivity.start(this, FRAGMENT_EDIT_LOCALE, localeId);
    }

    public void openLocationSettings() {
        KasaMeCommonActivity.start(this, FRAGMENT_SETTING_LOCATION);
    }

    @Override
    public void dismissDialog() {
        KasaMeCommonActivity.start(this, FRAGMENT_EMAIL_PRE);
    }

    @Override
    public void refreshView() {
        KasaMeCommonActivity.start(this, FRAGMENT_PRIVACY);
    }

    @Override
    public void navigateBack() {
        // Starts the location sync flow through its dialog.
        showLocationSyncDialog();
    }
}
