/*
 * Runs the location sync flow as a transparent dialog fragment that shows nothing of its own and
 * opens other dialogs from its show listener. When its dialog appears, it shows the sync prompt if
 * fine location is already granted, or starts the permission request otherwise. Choosing sync
 * hands over to SyncLocationPresenterImpl, which calls back into this view to ask for permission
 * or location service, show progress, report errors or signal completion. Completion reaches the
 * host through SyncCallback. Cancelling, denying and hiding the progress each dismiss the whole
 * fragment. The sync and service dialogs are built lazily and kept until the view is destroyed.
 */
package com.jaltatia.hellotp.features.appsettings.location;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.activity.RequestCodeGenerator;
import app.core.AppController;
import app.permission.GrantedPermissions;
import app.permission.PermissionCallback;
import app.permission.PermissionDialogs;
import app.permission.PermissionResult;
import app.permission.PermissionsRequest;
import app.permission.RationaleDecision;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import com.jaltatia.hellotp.dialogfragment.ProgressDialogFragment;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.AppSettingsManager;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.AppStoreLauncher;
import com.midetec.iot.IOTResponse;
import location.CloudStore;
import location.LocationCallback;

/**
 * The DialogFragment asking the user to allow using the location of the device and saving it
 */

public class SyncLocationDialogFragment extends AbstractMvpDialogFragment<SyncLocationView, SyncLocationPresenter> implements SyncLocationView {

    private static final String TAG = "SyncLocationDialogFragment";

    /**
     * Assigned once when the class loads, so every instance shares the code that onActivityResult
     * matches against the location settings resolution.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();

    private SyncCallback callback;

    /**
     * Holds the fragment's own dialog from onCreateDialog, which carries onShowListener.
     */
    private Dialog dialog;

    /**
     * The dialog used to ask user to enable the location service
     */
    private AlertDialog serviceDisabledDialog;

    /**
     * Built on first use by showSyncDialog and reused until onDestroyView releases it.
     */
    private AlertDialog syncDialog;

    private ProgressDialogFragment progressDialog;

    /**
     * Runs each time the host dialog is shown, so a dialog shown again after a configuration
     * change checks the permission again.
     */
    private DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            if (AppController.getInstance().getDeviceClient().getLocationManager().hasFineLocationPermission()) {
                showSyncDialog();
            } else {
                requestLocationPermission();
            }
        }
    };

    public SyncLocationDialogFragment() {
        //Do Nothing
    }

    /**
     * Both arguments are read later by showSyncDialog and requestLocationPermission; an empty
     * title or message there leaves the builder's default.
     */
    public static SyncLocationDialogFragment newInstance(String title, String message) {
        final SyncLocationDialogFragment fragment = new SyncLocationDialogFragment();
        final Bundle args = new Bundle();
        args.putString("ARGS_TITLE", title);
        args.putString("ARGS_MESSAGE", message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both buttons report the decision and then dismiss the whole fragment, while cancelling the
     * alert only reports a denial and leaves the fragment open.
     */
    private void showRationaleDialog(Activity activity, String tag, String message, final RationaleDecision decision) {
        final AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(activity);
        builder.setNegativeButton(StringIds.button_dont_allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                decision.notifyDenied();
                dismissFragment();
            }
        });
        builder.setPositiveButton(StringIds.button_allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                decision.notifyAllowed();
                dismissFragment();
            }
        });

        final String title = activity.getResources().
                getString(StringIds.alert_location_allow_permission_title);
        AlertStyleDialogFragment alertFragment = AlertStyleDialogFragment.
                newInstanceWithTextAndBuilder(title, message, builder);

        alertFragment.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                decision.notifyDenied();
            }
        });

        // The cast requires the host activity to be a FragmentActivity, or a ClassCastException is
        // thrown.
        alertFragment.showSafely((FragmentActivity)activity, tag);
    }

    private void showSyncDialog() {
        // The builder runs only once per view, so repeated show events reuse the same dialog and
        // its listeners.
        if (syncDialog == null) {
            final AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(getContext());

            builder.setPositiveButton(StringIds.location_sync_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The sync button does not dismiss; the presenter checks permission and
                    // location service again before saving.
                    getPresenter().syncLocation();
                }
            });

            // The cancel label is upper-cased to match the style of the positive button label.
            builder.setNegativeButton(getString(StringIds.button_cancel).toUpperCase(), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissFragment();
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    dismissFragment();                }
            });
            // The title and message come from the arguments given to newInstance; an empty value
            // is simply not applied.
            String title = getArguments().getString("ARGS_TITLE");
            String message = getArguments().getString("ARGS_MESSAGE");
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }
            syncDialog = builder.create();
            // Outside touches are ignored, but back still cancels, and cancelling dismisses the
            // fragment.
            syncDialog.setCanceledOnTouchOutside(false);
        }

        // Guards against showing the same dialog twice when the show listener fires again.
        if (!syncDialog.isShowing()) {
            syncDialog.show();
        }
    }

    @Override
    public void showLocationDisabledDialog() {
        // Where AppStoreLauncher.isPlayServicesAvailable, the provider's own enable-location request is used.
        // Its result comes back through permissionCallback or onActivityResult with REQUEST_CODE,
        // and the fallback settings dialog is never built.
        if (AppStoreLauncher.isPlayServicesAvailable(getActivity())) {
            AppController.getInstance().getDeviceClient().getLocationManager().checkLocationSettings2(getActivity(),
                    permissionCallback, REQUEST_CODE);
            return;
        }
        // Fallback when Play services are unavailable: a plain dialog that sends the user to the
        // system location settings.
        if (serviceDisabledDialog == null) {
            final AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(getContext());
            final String title = getString(StringIds.alert_location_service_disabled_title);
            final String message = getString(StringIds.alert_use_location_permission_title);

            builder.setTitle(title);
            builder.setMessage(message);

            builder.setPositiveButton(StringIds.nav_settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The fragment is dismissed straight after opening settings, so coming back
                    // from settings does not resume the sync.
                    getPresenter().openLocationSettings(getActivity());
                    dismissFragment();
                }
            });

            builder.setNegativeButton(getString(StringIds.button_cancel).toUpperCase(), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissFragment();
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    dismissFragment();
                }
            });
            serviceDisabledDialog = builder.create();
            serviceDisabledDialog.setCanceledOnTouchOutside(false);
        }

        if (!serviceDisabledDialog.isShowing()) {
            serviceDisabledDialog.show();
        }
    }

    @Override
    public SyncLocationPresenter createPresenter() {
        // All dependencies come from the app controller singleton, and the device client's
        // location manager serves as the presenter's ConsentFlowController.
        AppController controller = AppController.getInstance();
        AppSettingsManager settingsManager = controller.getAppSettingsManager();
        AppManager appManager = controller.getAppManager();

        CloudStore cloudStore = controller.getDeviceClient().getLocationStore();
        return new SyncLocationPresenterImpl(
                controller.getDeviceClient().getLocationManager(),
                settingsManager,
                appManager,
                cloudStore);
    }

    @Override
    public void showError(IOTResponse response) {
        String errorMessage = response.getMsg();

        // For example, a response with an empty message shows the generic server connection failed
        // text instead.
        if(TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(StringIds.error_server_connection_failed);
        }

        final Context context = getContext();
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }

    public void setCallback(SyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showProgress(boolean show) {
        // The progress fragment is created once and reused; cancelling it dismisses the whole
        // flow.
        if (progressDialog == null) {
            Bundle progressArgs = new Bundle();
            progressArgs.putString("ProgressDialogFragment.args_message",
                    getString(StringIds.alert_use_location_permission_getting));
            progressDialog = ProgressDialogFragment.newInstance(progressArgs);
            progressDialog.setCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dismissFragment();
                }
            });
            progressDialog.setCancelable(true);
        }

        // Showing or dismissing a fragment after the host saved its state throws
        // IllegalStateException, which is logged here instead of crashing.
        try {
            if (show) {
                progressDialog.show(getChildFragmentManager(), "SyncLocationDialogFragment.TAG_PROGRESS_DIALOG");
            } else {
                // Hiding the progress also ends the flow. The presenter can call
                // showProgress(false) more than once for one request, for example from onSuccess2
                // and then onFinished.
                progressDialog.dismiss();
                dismissFragment();
            }
        } catch (IllegalStateException ex) {
            AppLog.trace(TAG, Log.getStackTraceString(ex));
        }
    }

    public void showSafely(FragmentActivity context, String tag) {
        FragmentManager manager = context.getSupportFragmentManager();
        try {
            // Skips the show if the fragment is already added, so a second call does not add it
            // twice.
            if (!isAdded() && !isVisible()) {
                show(manager, tag);
            }
        } catch (IllegalStateException e) {
            AppLog.trace(TAG, Log.getStackTraceString(e));
        }
    }

    private void dismissFragment() {
        dismiss();
    }

    /**
     * Get user's location permission
     */
    @Override
    public void requestLocationPermission() {

        // The sync prompt's message is reused as the permission request text.
        final String message = getArguments().getString("ARGS_MESSAGE");

        // The rationale is switched off in the request, but the callback still shows this
        // fragment's own rationale dialog if onRationaleRequired is reported.
        PermissionDialogs.newRequest("android.permission.ACCESS_FINE_LOCATION")
                .setActivity(getActivity())
                .setRationaleEnabled(false)
                .setMessage(message)
                .setTitle(getResources().getString(StringIds.alert_location_allow_permission_title))
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(PermissionResult result) {
                        // Of the two grant callbacks, this one dismisses the fragment, while
                        // onPermissionsGrant below starts the sync.
                        super.onPermissionsGranted(result);
                        dismissFragment();
                    }

                    @Override
                    public void onPermissionsGrant(GrantedPermissions permissions) {
                        super.onPermissionsGrant(permissions);
                        getPresenter().syncLocation();
                    }

                    @Override
                    public void onRationaleRequired(PermissionsRequest request, RationaleDecision decision) {
                        super.onRationaleRequired(request, decision);
                        final String message = getArguments().getString("ARGS_MESSAGE");
                        showRationaleDialog(getActivity(), "SyncLocationDialogFragment.TAG_RATIONALE_DIALOG", message, decision);
                    }

                }).execute();
    }

    @Override
    public void onSyncComplete() {
        // The callback is optional; with none set, completion is not reported anywhere.
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Passed to checkLocationSettings2. When the settings are already satisfied it syncs at once;
     * when a resolution starts, it waits for onActivityResult.
     */
    private LocationCallback permissionCallback = new LocationCallback() {

        @Override
        public void onSettingsSatisfied() {
            getPresenter().syncLocation();
        }

        @Override
        public void onResolutionStarted() {
           // Do Nothing
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK resumes the sync. Any other result does nothing and leaves the fragment
        // showing.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                getPresenter().syncLocation();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the presenter and the callback across configuration
        // changes; the alert dialogs are released with the view and built again.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);

        // Attaching the listener here makes the permission check happen when the dialog is
        // actually on screen.
        dialog.setOnShowListener(onShowListener);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View detectView = inflater.inflate(LayoutRes2.dialog_transparent_layout, container);
        // The transparent window background leaves only the child alert dialogs visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return detectView;
    }

    @Override
    public void onDestroyView() {
        // Dismissing and clearing both dialogs ensures they are built again against the new
        // context rather than leaking the old window.
        if (syncDialog != null) {
            syncDialog.dismiss();
            syncDialog = null;
        }
        if (serviceDisabledDialog != null) {
            serviceDisabledDialog.dismiss();
            serviceDisabledDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Implemented by the host to learn when the location has been saved.
     */
    public interface SyncCallback {

        void onComplete();
    }
}
