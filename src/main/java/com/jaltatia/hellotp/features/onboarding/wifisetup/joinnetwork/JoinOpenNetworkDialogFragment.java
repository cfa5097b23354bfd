/*
 * Confirms joining a Wi-Fi access point that has no password and, once the user confirms, starts
 * device Wi-Fi setup. The fragment is a transparent host dialog. Each time it is shown, its show
 * listener builds and displays an AlertDialog asking for confirmation. The continue button starts
 * the pre-setup background task, asks the presenter to set up Wi-Fi using the activity's device
 * context and the access point from the arguments, and then shows a progress dialog. The presenter
 * reports back through onSetupResult, which closes the progress and this dialog, then either hands
 * the access point to the activity callback or shows a failure toast.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.joinnetwork;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.dialogfragment.ProgressDialogFragment;
import com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks.PreSetupBackgroundTaskExecutor;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;

import app.config.AppConfig;

import app.core.AppController;

import devicesetup.AddDeviceContract;
import devicesetup.AddDevicePresenter;

import com.jaltatia.hellotp.features.onboarding.wifisetup.WifiSetupPresenter;
import app.wifisetup.WifiSetupView;
import com.jaltatia.hellotp.features.onboarding.wifisetup.WifiSetupPresenterImpl;

import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

/**
 * Asks the user to confirm joining a network that has no password.
 */
public class JoinOpenNetworkDialogFragment extends AbstractMvpDialogFragment<WifiSetupView, WifiSetupPresenter> implements WifiSetupView, AddDevicePresenter {

    public static final String TAG = JoinOpenNetworkDialogFragment.class.getSimpleName();
    /**
     * Argument key under which newInstance callers place a Serializable AccessPoint; readArguments
     * reads it back when the view is created.
     */
    public static String EXTRA_ACCESS_POINT = TAG + ".EXTRA_ACCESS_POINT";
    /**
     * Confirmation alert, built lazily by showNoPasswordDialog; it is cleared in onDestroyView so
     * the next show event rebuilds it against the current window.
     */
    private AlertDialog alertDialog;
    private Dialog dialog;
    private ProgressDialogFragment progressDialog;
    private AccessPoint accessPoint;
    private AddDeviceContract callback;
    private PreSetupBackgroundTaskExecutor backgroundTaskExecutor;
    private DeviceContext deviceContext;
    /**
     * Fires every time the host dialog is shown, so the confirmation alert appears on top of the
     * transparent host window.
     */
    private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialogInterface) {
            showNoPasswordDialog(accessPoint);
        }
    };

    @Override
    public boolean onBackPressed() {
        // Returns false so this fragment does not consume the back press.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so the progress dialog and device context
        // survive rotation instead of being rebuilt with no arguments.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // The listener is attached here because the dialog object only exists after the superclass
        // creates it.
        dialog.setOnShowListener(showListener);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes2.dialog_transparent_layout, container);
        // Arguments are read before anything uses accessPoint; if the key is missing, accessPoint
        // stays null and is passed to the presenter and callback as null.
        readArguments();
        AppController ac = AppController.getInstance();
        backgroundTaskExecutor = new PreSetupBackgroundTaskExecutor(AppConfig.getInstanceFromApp(ac));
        // Clears the window background so only the confirmation alert is visible, not the host
        // dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return v;
    }

    @Override
    public void onDestroyView() {
        // The alert belongs to the current activity's window; it is rebuilt on the next onShow.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Dismisses this fragment, but logs instead of crashing when the fragment manager throws
     * IllegalStateException, for example after the activity state has been saved.
     */
    private void dismissSafely() {
        try {
            dismiss();
        } catch (IllegalStateException e) {
            AppLog.trace(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Leaves accessPoint unchanged when there are no arguments or no access point entry.
     */
    private void readArguments() {
        if (getArguments() != null && getArguments().containsKey(EXTRA_ACCESS_POINT)) {
            accessPoint = (AccessPoint) getArguments().getSerializable(EXTRA_ACCESS_POINT);
        }
    }

    public static JoinOpenNetworkDialogFragment newInstance(Bundle bundle) {
        JoinOpenNetworkDialogFragment fragment = new JoinOpenNetworkDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showNoPasswordDialog(final AccessPoint accessPoint) {
        // The alert is built only once per view, so repeated show events reuse the same instance,
        // and the isShowing check prevents a second show call.
        if (alertDialog == null) {
            AlertDialog.Builder builder = AlertStyleDialogFragment.createCancelBuilder(getContext(),
                    StyleIds.ThemeOverlay_AppCompat_Dialog_Alert);
            builder.setMessage(StringIds.quicksetup_ap_password_key_none);
            builder.setPositiveButton(
                    StringIds.quicksetup_ap_password_key_none_continue, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The background task and the presenter share the device context
                            // obtained in onAttach; the progress dialog stays up until
                            // onSetupResult hides it.
                            backgroundTaskExecutor.execute(deviceContext);
                            getPresenter().setUpWifi(deviceContext, accessPoint);
                            showProgress(true);
                        }
                    });

            builder.setNegativeButton(getString(StringIds.button_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissSafely();
                }
            });

            // Cancelling the alert with back also closes the host fragment, so no invisible
            // transparent dialog is left on screen.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismissSafely();
                }
            });

            alertDialog = builder.create();
            // Outside touches do not cancel the alert, so only the two buttons or a back press end
            // the prompt.
            alertDialog.setCanceledOnTouchOutside(false);
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public void attachView(AddDeviceContract callback) {
        this.callback = callback;
    }

    @Override
    public void onSetupResult(boolean result) {
        // Both the progress dialog and this fragment are closed before the outcome is reported,
        // whichever way it goes.
        showProgress(false);
        dismissSafely();
        if (result) {
            // callback is the activity captured in onAttach, or whatever attachView set most
            // recently.
            callback.connectToAccessPoint(accessPoint);
        } else {
            Toast.makeText(getContext(), getString(StringIds.request_failed_dialog_message), Toast.LENGTH_LONG)
                 .show();
        }
    }

    @Override
    public WifiSetupPresenter createPresenter() {
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());
        // When the device context has Klap enabled, a fixed email is set on the user context; the
        // cast requires newUserContext to return a UserContextImpl.
        if(DeviceUtils.isKlapEnabled(deviceContext)){
            ((UserContextImpl) userContext).setEmail("setup@vendor.example");
        }
        return new WifiSetupPresenterImpl(userContext);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    public void showProgress(boolean show) {
        // Built once and reused; cancelling the progress dialog also dismisses this fragment.
        if (progressDialog == null) {
            Bundle b = new Bundle();
            b.putString("ProgressDialogFragment.args_message", getString(StringIds.cloud_connect_connecting));
            progressDialog = ProgressDialogFragment.newInstance(b);
            progressDialog.setCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dismissSafely();
                }
            });
            progressDialog.setCancelable(true);
        }
        try {
            if (show) {
                // Shown through the child fragment manager so it is tied to this fragment's
                // lifecycle; a state-loss IllegalStateException from show or dismiss is logged and
                // ignored.
                progressDialog.show(getChildFragmentManager(), "JoinOpenNetworkDialogFragment.TAG_PROGRESS_DIALOG");
            } else {
                progressDialog.dismiss();
                dismissSafely();
            }
        } catch (IllegalStateException e) {
            AppLog.trace(TAG, Log.getStackTraceString(e));
        }
    }

    public void showDialogSafely(FragmentActivity activity, String tag){
        FragmentManager fm = activity.getSupportFragmentManager();
        try {
            // Shows only when this fragment is not already added, so repeated calls do not stack
            // duplicate dialogs.
            if (!isAdded() && !isVisible()) {
                show(fm, tag);
            }
        } catch (IllegalStateException e) {
            AppLog.trace(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Activities that do not implement AddDeviceContract leave callback null until attachView
        // is called, and leave deviceContext null because it is only set here.
        if (activity instanceof AddDeviceContract) {
            callback = (AddDeviceContract) activity;
            deviceContext = callback.getDeviceContext();
        }

    }
}
