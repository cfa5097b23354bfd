/*
 * Gates the BLE connection step until the app holds fine location permission and location services
 * are on. Tapping the primary button either requests the permission through PermissionDialogs or,
 * if it is already granted, goes to requestLocationAccess. requestLocationAccess runs the Play
 * services settings check under REQUEST_CODE_SECONDARY, or shows a local enable-location dialog
 * when Play services are unavailable. Three paths end in flowListener.onProceed: the
 * settings-satisfied callback, a RESULT_OK from onActivityResult, and onResume finding both
 * conditions already met. The awaitingSettings flag is shared between these paths. It stops
 * onResume from starting another check while a resolution is still pending.
 */
package com.jaltatia.hellotp.features.onboarding.softble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.core.AppController;
import app.permission.PermissionCallback;
import app.permission.PermissionDialogs;
import app.permission.PermissionResult;
import app.permission.GrantedPermissions;
import app.permission.PermissionsRequest;
import app.permission.RationaleDecision;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.setup.wifi.ConnectingListener;
import app.setup.wifi.WifiScanListener;
import location.ConsentFlowController;
import location.LocationCallback;

import com.jaltatia.hellotp.features.onboarding.softap.SoftAPSetupActivity;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.AppStoreLauncher;

import pageview.PageViewDelegate;

public class EnableBLELocationFragment extends TPFragment implements WifiScanListener {

    private static final String TAG = "EnableBLELocationFragment";

    private PageViewDelegate pageView;
    /**
     * Assigned in onCreateView. The click listeners, onResume and requestLocationAccess all
     * dereference it, so it has to be set before any of them runs.
     */
    ConsentFlowController locationHelper;
    private ConnectingListener flowListener;
    /**
     * Set to true when a settings resolution starts and cleared when its result arrives; onResume
     * reads it to avoid starting another check while one is pending.
     */
    private boolean awaitingSettings = false;

    private View.OnClickListener permissionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!locationHelper.hasFineLocationPermission()) {

                String permissionMessage =
                        getString(StringIds.alert_location_allow_permission_configure_message, "");

                PermissionDialogs.newRequest(
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                        .setActivity(getActivity())
                        .setMessage(permissionMessage)
                        .setTitle(getResources().getString(StringIds.alert_location_allow_permission_title))
                        .setRationaleEnabled(false)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onPermissionsGranted(PermissionResult permissionResult) {
                                // This callback sends the user to the app's system settings page
                                // instead of continuing the flow.
                                PermissionDialogs.openAppSettings(getContext());
                            }

                            @Override
                            public void onPermissionsGrant(GrantedPermissions granted) {
                                // After a grant, the location-services check starts at once, so
                                // the user does not have to tap the button again.
                                super.onPermissionsGrant(granted);
                                requestLocationAccess();
                            }

                            @Override
                            public void onRationaleRequired(PermissionsRequest permissionsRequest, RationaleDecision rationaleDecision) {
                                // The choice comes from shouldShowRationale(): true denies the
                                // request, false allows it.
                                if (shouldShowRationale()) {
                                    rationaleDecision.notifyDenied();
                                } else {
                                    rationaleDecision.notifyAllowed();
                                }

                            }
                        }).execute();
            } else {
                requestLocationAccess();
            }
        }
    };

    private void requestLocationAccess() {
        // With Play services available, any resolution screen reports back through
        // onActivityResult under REQUEST_CODE_SECONDARY. Without them, the app's own dialog is
        // used instead.
        if (AppStoreLauncher.isPlayServicesAvailable(getActivity())) {
            locationHelper.checkLocationSettings2(getActivity(), locationCallback, SoftAPSetupActivity.REQUEST_CODE_SECONDARY);

        } else {
            showLocationSettingsDialog();
        }
    }

    /**
     * Returns null when the fragment has no fragment manager, for example once it is detached. The
     * tag must match the one passed to showSafely.
     */
    private AlertStyleDialogFragment findSettingsDialog() {
        if (getFragmentManager() == null) {
            return null;
        }
        return (AlertStyleDialogFragment) getFragmentManager().findFragmentByTag("TAG_REQUEST_LOCATION_SETTINGS");
    }

    private boolean shouldShowRationale() {
        // Defaults to true when there is no activity. Otherwise it is true only when the
        // permission is missing and the system reports that a rationale should be shown.
        boolean shouldShowRational = true;
        if (getActivity() != null) {
            shouldShowRational = !locationHelper.hasFineLocationPermission() &&
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return shouldShowRational;
    }

    private void showLocationSettingsDialog() {
        if (getActivity() != null) {
            // An existing instance is looked up by tag and reused, so repeated calls do not stack
            // duplicate dialogs.
            AlertStyleDialogFragment dialog = findSettingsDialog();
            if (dialog == null) {
                dialog = locationHelper.createEnableLocationDialog(getActivity(), StyleIds.AppAlertDialog);
            }
            if (!dialog.isVisible()) {
                // An added but hidden instance is removed before it is shown again
                if (dialog.isAdded()) {
                    try {
                        // commitNow completes the removal before showSafely adds the dialog again
                        // under the same tag. If the transaction throws, for example after the
                        // state has been saved, the error is logged and the dialog is not shown.
                        getActivity().getSupportFragmentManager().beginTransaction().remove(dialog).commitNow();
                    } catch (IllegalStateException e) {
                        AppLog.warn(TAG, AppLog.getStackTraceString(e));
                        return;
                    }
                }
                dialog.showSafely(getActivity(), "TAG_REQUEST_LOCATION_SETTINGS");
            }
        }
    }


    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onResolutionStarted() {
            // Marks a pending system resolution so that onResume does not start a second check
            // while it is on screen.
            awaitingSettings = true;
        }

        @Override
        public void onSettingsSatisfied() {
            if (flowListener != null) {
                // Reached when the settings check needs no resolution; control passes straight to
                // the next step.
                flowListener.onProceed();
            }
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (flowListener != null) {
                flowListener.onRetry();
            }
        }
    };


    /**
     * No arguments are needed, because this screen reads no onboarding context.
     */
    public static EnableBLELocationFragment newInstance() {
        EnableBLELocationFragment fragment = new EnableBLELocationFragment();
        return fragment;
    }

    private View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PermissionDialogs.openAppSettings(getContext());
        }
    };

    @Override
    public void handleResult(ConnectingListener flowListener) {
        this.flowListener = flowListener;
    }

    @Override
    public String getBssid() {
        return TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This must be the same request code that requestLocationAccess passed to
        // checkLocationSettings2.
        if (requestCode == SoftAPSetupActivity.REQUEST_CODE_SECONDARY) {
            // Cleared for any result code, so a later onResume may start a check again.
            awaitingSettings = false;
            switch (resultCode) {
                case Activity.RESULT_OK:
                    AppLog.debug(TAG, "onActivityResult: Location Settings are now satisfied");
                    if (flowListener != null) {
                        flowListener.onProceed();
                    }
                    break;
                // The page stays as it is. Because the flag was just cleared, a later onResume
                // that finds the permission granted but location off will ask again.
                case Activity.RESULT_CANCELED:
                    AppLog.debug(TAG, "onActivityResult: Location Settings were not changed by the user");

                    break;
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (flowListener != null) {
            flowListener.onRetry();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template, container, false);
        // Fetched here because onResume and the button listeners use it right after the view is
        // created.
        locationHelper = AppController.getInstance().getDeviceClient().getLocationManager();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageView = new PageViewDelegate(view);

        pageView = new PageViewDelegate(view);
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.wifi_setup_enable_location_title))
                .setSubText(getString(StringIds.wifi_setup_enable_location_text_new))
                .setSvgFileName("svg/softap/enable_location.svg")
                .setPrimaryButtonText(getString(StringIds.button_enable_location))
                .setPrimaryButtonClickListener(permissionClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener(backClickListener)
                .build();

        pageView.bind(pageViewModel);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both conditions met proceeds. Permission granted with location off and no pending
        // resolution re-runs the check. No permission waits for the button.
        if (locationHelper.hasFineLocationPermission() && locationHelper.isLocationModeOn()) {
            if (flowListener != null) {
                flowListener.onProceed();
            }
        } else if (locationHelper.hasFineLocationPermission() && !awaitingSettings) {
            requestLocationAccess();
        }
    }

}
