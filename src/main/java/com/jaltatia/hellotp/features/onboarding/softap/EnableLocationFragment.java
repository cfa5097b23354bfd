package com.jaltatia.hellotp.features.onboarding.softap;

import app.core.AppController;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.AppStoreLauncher;

import app.config.AppConfig;
import app.resources4.DrawableIds;
import resources.LayoutRes;
import app.resources4.StringIds;
import app.resources4.StyleIds;

import app.setup.wifi.ConnectingListener;
import app.setup.wifi.WifiScanListener;

import location.ConsentFlowController;
import location.LocationCallback;

import pageview.PageViewDelegate;

import app.permission.GrantedPermissions;
import app.permission.PermissionCallback;
import app.permission.PermissionDialogs;
import app.permission.PermissionManager;
import app.permission.PermissionResult;
import app.permission.PermissionsRequest;
import app.permission.RationaleDecision;

/**
 * Prompts the user to allow location access during the SoftAP setup flow.
 */
public class EnableLocationFragment extends TPFragment implements WifiScanListener {

    /**
     * Also returned by getBssid, so it identifies this page to the setup flow.
     */
    private static final String TAG = "EnableLocationFragment";

    private PageViewDelegate binder;

    private ConnectingListener presenter;

    /**
     * This flag tracks if we have moved to the Settings because when the Fragment restarts we
     * should check for when location is now enabled. If it is not enabled and we are not
     * waiting for that @{@link #awaitingSettings}, another request for location enable
     * will be automatically made.
     */
    private boolean awaitingSettings = false;

    ConsentFlowController locationHelper;

    /**
     * New instance of this controller.
     *
     * @return an instance of this controller
     */
    public static EnableLocationFragment newInstance() {
        return new EnableLocationFragment();
    }

    @Override
    public void handleResult(ConnectingListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getBssid() {
        return TAG;
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // Only the result of the location-settings request started by checkAndRequestLocation is
        // handled; the waiting flag is cleared whatever the result code.
        if (requestCode == SoftAPSetupActivity.REQUEST_CODE_SECONDARY) {
            awaitingSettings = false;
            switch (resultCode) {
                case Activity.RESULT_OK:
                    AppLog.debug(TAG, "onActivityResult: Location Settings are now satisfied");
                    if (presenter != null)
                        presenter.onProceed();
                    break;
                // On cancel nothing advances; the page stays so the user can press Allow again.
                case Activity.RESULT_CANCELED:
                    AppLog.debug(TAG, "onActivityResult: Location Settings were not changed by the user");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Back acts like Not Now and returns to the previous step; with no presenter it is not
     * consumed.
     */
    @Override
    public boolean onBackPressed() {
        if (null != presenter) {
            presenter.onRetry();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_common_page_with_svg_template_menu, container, false);
        // Fetched here and not in onViewCreated because onStart and the click handlers use it, and
        // they run only after the view exists.
        locationHelper = AppController.getInstance().getDeviceClient().getLocationManager();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the page becomes visible, including on return from system settings, setup
        // moves on at once if permission is granted and location is on.
        if (locationHelper.hasFineLocationPermission() && locationHelper.isLocationModeOn()) {
            if (null != presenter) {
                presenter.onProceed();
            }
        } else if (locationHelper.hasFineLocationPermission() && !awaitingSettings) {
            checkAndRequestLocation();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binder = new PageViewDelegate(view);

        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.wifi_setup_enable_location_title))
                .setSubText(getString(StringIds.ob_enable_location_message))
                .setSvgFileName("svg/softap/enable_location.svg")
                .setPrimaryButtonText(getString(StringIds.button_allow))
                .setPrimaryButtonClickListener(allowClickListener)
                .setLinkTextButtonText(getString(StringIds.button_learn_more))
                .setLinkTextButtonClickListener(learnMoreClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener(notNowClickListener)
                .setNavMenuText(getString(StringIds.button_skip))
                .setNavMenuTextClickListener(skipClickListener)
                .build();

        binder.bind(viewModel);
    }

//region Click Callbacks
    /**
     * Call back for Allow. Requests the location permission if it is not granted yet, otherwise
     * checks and requests the location settings.
     */
    private View.OnClickListener allowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!locationHelper.hasFineLocationPermission()) {
                String alertMessage = getString(StringIds.alert_location_allow_permission_configure_message, "");
                // The dialog is not cancelable, so the user has to answer it.
                PermissionDialogs.newRequest(Manifest.permission.ACCESS_FINE_LOCATION).setActivity(getActivity()).setMessage(alertMessage).setTitle(getResources().getString(StringIds.alert_location_allow_permission_title)).setRationaleEnabled(false).setCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(PermissionResult permissionResult) {
                        if (null != presenter) {
                            presenter.onProceed();
                        }
                    }

                    // After a fresh grant, location still has to be switched on, so the settings
                    // request follows.
                    @Override
                    public void onPermissionsGrant(GrantedPermissions grantedPermissions) {
                        super.onPermissionsGrant(grantedPermissions);
                        checkAndRequestLocation();
                    }

                    @Override
                    public void onRationaleRequired(PermissionsRequest permissionsRequest, RationaleDecision rationaleDecision) {
                        // When the permission is permanently denied the rationale is declined,
                        // because a system prompt could no longer be shown.
                        if (isLocationPermissionPermanentlyDenied()) {
                            rationaleDecision.notifyDenied();
                        } else {
                            rationaleDecision.notifyAllowed();
                        }
                    }
                }).execute();

                // Return early so the settings check runs only from the grant callback, not twice.
                return;
            }
            checkAndRequestLocation();
        }
    };

    /**
     * Call back for Learn More
     */
    private View.OnClickListener learnMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null != presenter) {
                // Opens in the child fragment manager so the sheet is tied to this fragment;
                // nothing opens while no presenter is set.
                EnableLocationLearnMoreFragment.Companion.newInstance().show(getChildFragmentManager(), EnableLocationLearnMoreFragment.Companion.getTag());
            }
        }
    };

    /**
     * Call back for Not Now
     */
    private View.OnClickListener notNowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (null != presenter) {
                presenter.onRetry();
            }
        }
    };

    /**
     * Call back for Skip
     */
    private View.OnClickListener skipClickListener = view -> onSkipClicked(view);

    private void onSkipClicked(View view) {
        // The skip choice is saved in app config before setup continues without location.
        AppConfig.getInstance().setSkipLocationPermission(true);
        if (null != presenter) {
            presenter.onProceed();
        }
    }

    /**
     * Call back for Allow Location dialog
     */
    private View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getActivity() != null) {
                PermissionDialogs.openAppSettings(getActivity());
            }
        }
    };
//endregion

    private LocationCallback permissionCallback = new LocationCallback() {
        @Override
        public void onResolutionStarted() {
            /*
             * Track that we are leaving for the location settings, so onStart does not request
             * location again before we have returned.
             */
            awaitingSettings = true;
        }

        @Override
        public void onSettingsSatisfied() {
            if (null != presenter) {
                presenter.onProceed();
            }
        }
    };

    /**
     * Requests the location settings change when available, otherwise shows the dialog that
     * directs the user to the location settings.
     */
    private void checkAndRequestLocation() {
        // The in-app settings request needs Play services; without them a dialog points the user
        // to the system Location settings instead.
        if (AppStoreLauncher.isPlayServicesAvailable(getActivity())) {
            locationHelper.checkLocationSettings2(getActivity(), this.permissionCallback, SoftAPSetupActivity.REQUEST_CODE_SECONDARY);
        } else {
            showLocationSettingsDialog();
        }
    }
    /**
     * Looks up the location settings dialog in the fragment manager.
     *
     * @return The location settings dialog if it has been added, otherwise null.
     */
    private AlertStyleDialogFragment getLocationSettingsDialog() {
        if (getFragmentManager() == null) {
            return null;
        }
        // The tag must match the one passed to showSafely, so a dialog left from an earlier show
        // is reused.
        return (AlertStyleDialogFragment) getFragmentManager().findFragmentByTag("TAG_REQUEST_LOCATION_SETTINGS");
    }

    /**
     * Check if the settings were permanently denied for our location permission.
     *
     * @return True if permanently denied, otherwise false.
     */
    private boolean isLocationPermissionPermanentlyDenied() {
        return PermissionManager.isPermanentlyDenied(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
    }



    /**
     * Shows a dialog that directs user to the device's Location settings where Location can be
     * enabled, unless it is already visible.
     */
    private void showLocationSettingsDialog() {
        if(getActivity() != null) {
            AlertStyleDialogFragment locationSettingsDialog = getLocationSettingsDialog();

            if(null == locationSettingsDialog){
                locationSettingsDialog = locationHelper.createEnableLocationDialog(getActivity(), StyleIds.AppAlertDialog);
            }
            // A dialog already on screen is left alone, so repeat calls never stack copies.
            if (!locationSettingsDialog.isVisible()) {
                // Remove the existing dialog, if any, from the fragment manager.
                if(locationSettingsDialog.isAdded()) {
                    try {
                        getActivity().getSupportFragmentManager().beginTransaction().remove(locationSettingsDialog).commitNow();
                    } catch (IllegalStateException e) {
                        AppLog.warn(TAG, AppLog.getStackTraceString(e));
                        return;
                    }
                }
                locationSettingsDialog.showSafely(getActivity(), "TAG_REQUEST_LOCATION_SETTINGS");
            }

        }
    }
}
