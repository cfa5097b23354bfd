/*
 * Asks the user to allow location on a templated page with an allow button and a not-now link.
 * Allow first requests fine-location permission if it is missing, then, if location mode is off,
 * asks for location services through the controller or a settings dialog, and once location is
 * usable tells the presenter the consent was accepted. The ConsentFlowController fetched in
 * onCreate is shared by the presenter and every location check. Not now goes to onConsentUpdated
 * without any permission step.
 */
package com.jaltatia.hellotp.features.accountmanagement.setlocation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.model.AccountManager;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.AppStoreLauncher;
import com.midetec.legalese.model.UserConsent;

import app.config.AppConfig;
import location.ConsentFlowController;
import location.LocationCallback;
import mivatro.presenter.ConsentPresenter;
import mivatro.presenter.ConsentPresenterImpl;
import mivatro.presenter.ConsentView;
import pageview.PageViewDelegate;
import app.permission.GrantedPermissions;
import app.permission.PermissionCallback;
import app.permission.PermissionDialogs;
import app.permission.PermissionsRequest;
import app.permission.RationaleDecision;
import app.activity.RequestCodeGenerator;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

public class SetLocationFragment extends AbstractMvpFragment<ConsentView, ConsentPresenter>
        implements ConsentView {
    /**
     * One generated request code, shared by the settings check and onActivityResult so the
     * resolution result can be recognised.
     */
    private static final int REQUEST_CODE_LOCATION = RequestCodeGenerator.next();

    /**
     * Set in onCreate; used for permission checks, location-mode checks and the settings request.
     */
    ConsentFlowController permissionHelper;

    @Override
    public ConsentPresenter createPresenter() {
        AccountManager accountManager = AccountManager.getInstance();
        AppConfig config = AppConfig.getOrCreateInstance(getActivity());
        ConsentCache consentCache = ConsentCache.getInstance(getActivity());
        // permissionHelper is passed as it stands when this runs, so onCreate must already have
        // set it for the presenter to get a non-null controller.
        return new ConsentPresenterImpl(accountManager, permissionHelper, config, consentCache);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for this request code accepts the consent; a cancelled
        // resolution leaves the page as it is.
        if(requestCode == REQUEST_CODE_LOCATION && resultCode == Activity.RESULT_OK) {
            enableLocation();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before any view exists, so the click handlers can rely on it.
        permissionHelper = app.getDeviceClient().getLocationManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.cloud_set_location_title))
                .setSubText(getString(StringIds.cloud_set_location_message))
                .setSvgFileName("svg/common/kasa_updates.svg")
                .setPrimaryButtonText(getString(StringIds.cloud_set_location_allow))
                .setLinkTextButtonText(getString(StringIds.cloud_set_location_not_now))
                .setPrimaryButtonClickListener(allowClickListener)
                .setLinkTextButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onConsentUpdated();
                    }
                })
                .build();
        new PageViewDelegate(view).bind(pageViewModel);

    }

    private View.OnClickListener allowClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Both branches end in the same location-mode check; with the permission already
            // granted the dialog is skipped.
            if(!permissionHelper.hasFineLocationPermission()) {
                PermissionDialogs.newRequest(Manifest.permission.ACCESS_FINE_LOCATION)
                        .setActivity(getActivity())
                        .setRationaleEnabled(false)
                        .setMessage(getResources().getString(StringIds.location_required_text_sunset_sunrise))
                        .setTitle(getResources().getString(StringIds.alert_location_allow_permission_title))
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onPermissionsGrant(GrantedPermissions permissions) {
                                super.onPermissionsGrant(permissions);
                                // Permission alone is not enough: location mode must also be on
                                // before the consent is accepted.
                                if(!permissionHelper.isLocationModeOn()) {
                                    requestLocationService();
                                } else {
                                    enableLocation();
                                }
                            }

                            @Override
                            public void onRationaleRequired(PermissionsRequest request, RationaleDecision decision) {
                                super.onRationaleRequired(request, decision);
                                decision.notifyAllowed();
                            }
                        })
                        .execute();
            } else {
                if(!permissionHelper.isLocationModeOn()) {
                    requestLocationService();
                } else {
                    enableLocation();
                }
            }
        }
    };



    /**
     * Handed to checkLocationSettings2; settings already satisfied accept the consent at once,
     * while a started resolution is finished through onActivityResult.
     */
    private LocationCallback locationPermissionCallback = new LocationCallback() {
        @Override
        public void onSettingsSatisfied() {
            enableLocation();
        }

        @Override
        public void onResolutionStarted() {

        }
    };

    /**
     * Every success path ends here: permission granted with location on, settings satisfied, or a
     * resolution returning RESULT_OK.
     */
    private void enableLocation() {
        presenter.onConsentAccepted();
    }

    /**
     * Set in showActionDialog2 so settingsClickListener can dismiss the dialog it belongs to.
     */
    ActionDialogFragment actionDialog;

    View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Relies on actionDialog being set, which holds because this listener is only attached
            // by showActionDialog2.
            presenter.requestConsent(getActivity());
            actionDialog.dismiss();
        }
    };

    /**
     * True only when the cache holds neither a logged nor an unlogged consent; without a context
     * it answers false.
     */
    private boolean hasNoMivaTro() {
        if (getContext() == null) {
            return false;
        }
        ConsentCache consentCache = ConsentCache.getInstance(getContext());
        UserConsent userConsent = consentCache.getUserConsent();
        UserConsent unloggedConsent = consentCache.getUnloggedConsent();
        return (userConsent == null && unloggedConsent == null);
    }

    @Override
    public void onConsentUpdated() {
        // Returns early when detached, since the cache lookup needs a context.
        if (getActivity() == null) {
            return;
        }

        hasNoMivaTro();
    }

    private void showActionDialog2(String title, String message, int okText, View.OnClickListener okListener) {
        AppLog.debug("SetLocationFragment", "showActionDialog() - title: " + title);
        actionDialog = new ActionDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", title);
        args.putString("InfoDialogFragment.ARGS_MESSAGE", message);
        actionDialog.setArguments(args);
        // Not cancelable, so the dialog stays until its OK button runs the listener.
        actionDialog.setCancelable(false);
        actionDialog.setOkTextId(okText);
        actionDialog.setOkListener(okListener);
        // Uses getActivity() without a check, so this must only run while the fragment is
        // attached.
        actionDialog.show(getActivity().getSupportFragmentManager(), "SetLocationFragment.TAG_ACTION_DIALOG_FRAGMENT");
    }

    private void requestLocationService() {
        // Location is off here. With Play services the controller asks for it to be turned on
        // directly; without them a toast and a dialog send the user to settings.
        if(AppStoreLauncher.isPlayServicesAvailable(getActivity())) {
            // The callback and request code let the answer arrive either through
            // locationPermissionCallback or through onActivityResult.
            permissionHelper.checkLocationSettings2(getActivity(), this.locationPermissionCallback, REQUEST_CODE_LOCATION);
        } else {
            Toast.makeText(getContext(), StringIds.location_permission_turn_on_gps, Toast.LENGTH_SHORT).show();
            showActionDialog2(
                    getString(StringIds.alert_location_service_disabled_title),
                    getString(StringIds.alert_use_location_permission_title),
                    StringIds.nav_settings,
                    settingsClickListener);
        }
    }
}
