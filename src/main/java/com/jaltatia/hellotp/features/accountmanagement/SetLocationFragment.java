/*
 * Asks the user to allow location access and then has the presenter set the location. The allow
 * button requests the fine-location permission when it is missing. Once the permission is held, it
 * either checks location services or calls setLocation directly when location is already on.
 * checkLocationServices asks the provider to turn services on under locationRequestCode; if GPS is
 * off, it shows a toast and a dialog leading to settings. Granting through the listener or an
 * RESULT_OK result in onActivityResult both end in setLocation. locationServices is assigned in
 * b(Bundle) and is passed to each presenter that newPresenter builds.
 */
package com.jaltatia.hellotp.features.accountmanagement;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.location.LocationPermissionListener;
import com.jaltatia.hellotp.location.LocationServicesProvider;
import com.jaltatia.hellotp.permission.PermissionCallback;
import com.jaltatia.hellotp.permission.PermissionRequest;
import com.jaltatia.hellotp.permission.PermissionRequestBuilder;
import com.jaltatia.hellotp.permission.PermissionResponse;
import com.jaltatia.hellotp.permission.PermissionToken;
import com.jaltatia.hellotp.features.accountmanagement.setlocation.SetLocationPresenter;
import com.jaltatia.hellotp.features.accountmanagement.setlocation.SetLocationView;
import com.jaltatia.hellotp.model.AccountManager;
import widgetutil.RequestCodes;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.AppStoreLauncher;
import com.jaltatia.kasa_android.R;

public class SetLocationFragment extends AbstractMvpFragment implements SetLocationView {

    /**
     * Fixed once when the class loads. The same value is sent with the location-services request
     * and matched in onActivityResult.
     */
    private static final int locationRequestCode = RequestCodes.next();

    LocationServicesProvider locationServices;

    ActionDialogFragment actionDialog;
    /**
     * This is the action button of the settings dialog. It reads the actionDialog field, so it
     * relies on showActionDialog2 having set that field first.
     */
    View.OnClickListener allowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((SetLocationPresenter) presenter).openLocationSettings(getActivity());
            actionDialog.b();
        }
    };

    /**
     * Only a grant continues the flow, into setLocation; onDenied is empty, so a denial leaves the
     * user on this screen.
     */
    private LocationPermissionListener locationServicesListener = new LocationPermissionListener() {
        @Override
        public void onGranted() {
            onPermissionGranted();
        }

        @Override
        public void onDenied() {
        }
    };

    /**
     * Each call builds a new ActionDialogFragment and replaces the actionDialog field. The title
     * and message travel in a Bundle under these two string keys.
     */
    private void showActionDialog2(String title, String message, int idActionButton, View.OnClickListener actionBtnListener) {
        AppLog.i("SetLocationFragment", "showActionDialog() - title: " + title);
        actionDialog = new ActionDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", title);
        args.putString("InfoDialogFragment.ARGS_MESSAGE", message);
        actionDialog.g(args);
        actionDialog.b(false);
        actionDialog.setActionButtonText(idActionButton);
        actionDialog.setActionButtonListener(actionBtnListener);
        actionDialog.a(getActivity().h(),
                "SetLocationFragment.TAG_ACTION_DIALOG_FRAGMENT");
    }

    private void onPermissionGranted() {
        ((SetLocationPresenter) presenter).setLocation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited. The install-guide item layout is reused, and its title, text,
        // image and buttons are overwritten below for the location step.
        rootView = inflater.inflate(R.layout.view_install_guide_item, container, false);

        TextView title = (TextView) rootView.findViewById(R.id.guide_title);
        title.setText(R.string.cloud_set_location_title);

        TextView text = (TextView) rootView.findViewById(R.id.guide_text);
        text.setText(R.string.cloud_set_location_message);

        ImageView image = (ImageView) rootView.findViewById(R.id.guide_image);
        image.setImageResource(R.drawable.graphic_location_access);

        Button button = (Button) rootView.findViewById(R.id.install_guide_next_button);
        button.setText(R.string.cloud_set_location_allow);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission is checked on every tap, so a later tap skips the request once
                // access has been granted.
                boolean denied = !locationServices.hasLocationPermission();
                if (denied) {
                    PermissionCallback callback = new PermissionCallback() {
                        @Override
                        public void onResult(PermissionResponse permissionResponse) {
                            // The location services check runs only once the permission is held;
                            // a refusal leaves the user on this screen.
                            super.onResult(permissionResponse);
                            if (!locationServices.hasLocationPermission()) {
                                return;
                            }
                            if (!locationServices.isLocationEnabled()) {
                                checkLocationServices();
                            } else {
                                ((SetLocationPresenter) presenter).setLocation();
                            }
                        }

                        @Override
                        public void onShowRationale(PermissionRequest permissionRequest, PermissionToken appPermissionToken) {
                            super.onShowRationale(permissionRequest, appPermissionToken);
                            // proceed() is called on the token right after the base handling,
                            // without waiting for any input here.
                            appPermissionToken.proceed();
                        }
                    };

                    // The request is made non-cancelable and carries a title and message
                    // explaining why location is needed.
                    PermissionRequestBuilder.forPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .setActivity(getActivity())
                            .setCancelable(false)
                            .setMessage(getResources().getString(R.string.location_required_text_sunset_sunrise))
                            .setTitle(getResources().getString(R.string.alert_location_allow_permission_title))
                            .setCallback(callback)
                            .request();
                } else {
                    // When the permission is already held, this branch follows the same two steps
                    // as the permission callback.
                    if (!locationServices.isLocationEnabled()) {
                        checkLocationServices();
                    } else {
                        ((SetLocationPresenter) presenter).setLocation();
                    }
                }
            }
        });

        TextView buttonLight = (TextView) rootView.findViewById(R.id.install_guide_wifi_light_text);
        buttonLight.setVisibility(View.VISIBLE);
        buttonLight.setText(R.string.cloud_set_location_not_now);
        buttonLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipToHome();
            }
        });

        return rootView;
    }

    /**
     * Both presenter hooks build a new instance through newPresenter on each call.
     */
    @Override
    public MvpPresenter a() {
        return newPresenter();
    }

    @Override
    public BasePresenter providePresenter() {
        return newPresenter();
    }

    public SetLocationPresenter newPresenter() {
        // The presenter is given the current locationServices field, so b must have assigned it
        // before a presenter is built.
        AccountManager mgr = AccountManager.getInstance(app);
        SetLocationPresenter presenter = new SetLocationPresenterImpl(mgr, locationServices);
        return presenter;
    }

    @Override
    public void skipToHome() {
        // The activity is finished first, and then home is started with that same activity as the
        // context.
        getActivity().finish();
        startActivity(new Intent(getActivity(), HomeActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the request to turn on location services
        if (requestCode == locationRequestCode) {
            // Only RESULT_OK moves on to setLocation. RESULT_CANCELED and any other result code
            // leave the screen unchanged.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    onPermissionGranted();
                    break;
                case Activity.RESULT_CANCELED:
                    break;
            }
        }
    }

    @Override
    public void b(android.os.Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // This fills the field used by the allow button and by newPresenter.
        locationServices = app.getProviders().getLocationServicesProvider();
    }

    public void checkLocationServices() {
        // When GPS is reported on, the provider request goes ahead under locationRequestCode and
        // its outcome arrives through locationServicesListener. Otherwise the user is sent toward
        // the system settings.
        if(AppStoreLauncher.isGpsEnabled(getActivity())) {
            // This local variable comes from the same provider as the field assigned in b.
            LocationServicesProvider locationServices = app.getProviders().getLocationServicesProvider();
            locationServices.requestLocationServices(getActivity(), locationServicesListener, locationRequestCode);
        } else {
            // The toast uses the application context, and the dialog that follows offers the
            // settings action through allowClickListener.
            Toast.makeText(app, R.string.location_permission_turn_on_gps, Toast.LENGTH_SHORT).show();
            showActionDialog2(getString(R.string.alert_location_service_disabled_title),
                    getString(R.string.alert_use_location_permission_title),
                    R.string.nav_settings,
                    allowClickListener);

        }
    }
}
