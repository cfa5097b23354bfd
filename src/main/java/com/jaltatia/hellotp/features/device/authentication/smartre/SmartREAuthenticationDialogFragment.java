/*
 * Dialog that asks for a device's admin password and reports the result to a ResultListener. The
 * device context comes from setDeviceContext or from the JSON arguments written by newInstance,
 * and createPresenter builds the presenter. Tapping the action button hides the keyboard, shows
 * progress and passes the typed password to the presenter. The presenter answers through the
 * AuthView methods: onAuthSucceeded forwards the password and dismisses, showAuthError restores
 * the form and shows a wrong-password or connection toast, and onFinish restores the form. The
 * close button and a dialog cancel both end in onCancelled.
 */
package com.jaltatia.hellotp.features.device.authentication.smartre;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.core.AppController;
import app.config.AppConfig;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

public class SmartREAuthenticationDialogFragment extends AbstractMvpDialogFragment<AuthView, AuthPresenter> implements AuthView {

    /**
     * Used both as the fragment tag in show and as the log tag.
     */
    public static final String TAG = SmartREAuthenticationDialogFragment.class.getSimpleName();

    private static final String EXTRA_KEY_DEVICE_CONTEXT = "EXTRA_KEY_DEVICE_CONTEXT";

    /**
     * Form contents; hidden by showProgress while a request runs.
     */
    private View mainView;
    private View progressView;
    private EditText passwordEdit;
    private CheckBox passwordShowCheckBox;
    private View actionButton;
    private View closeButton;

    /**
     * Kept across configuration changes because the instance is retained; the arguments fill it
     * only when it is empty.
     */
    private DeviceContext deviceContext;
    private ResultListener listener;

    /**
     * dismiss does not go through onCancel, so onCancelled is called here directly.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onCancelled();
            }
            dismiss();
        }
    };

    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hideKeyboard();
            showProgress(true);
            CharSequence password = passwordEdit.getText();
            if (password == null) { //Shouldn't ever be null, but just be safe.
                password = "";
            }
            getPresenter().authenticate(deviceContext, password.toString());
        }
    };

    private CompoundButton.OnCheckedChangeListener passwordCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setPasswordVisible(isChecked);
        }
    };

    private void readDeviceContextArg() {
        DeviceContext deviceContextArg = getArguments() != null ? Utils.fromJSON(getArguments().getString(EXTRA_KEY_DEVICE_CONTEXT), DeviceContextImpl.class) : null;
        // A context already set, by setDeviceContext or a retained instance, wins over the
        // argument copy.
        if (deviceContext == null) {
            deviceContext = deviceContextArg;
        }
    }

    private void hideKeyboard() {
        InputMethodManager input = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs the password field to exist, since its window token identifies the keyboard to
        // hide.
        input.hideSoftInputFromWindow(passwordEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static SmartREAuthenticationDialogFragment newInstance(DeviceContext deviceContext) {
        Bundle args = new Bundle();
        // Stored as JSON in the arguments; readDeviceContextArg parses it back as a
        // DeviceContextImpl.
        args.putString(EXTRA_KEY_DEVICE_CONTEXT, Utils.toJSON(deviceContext));

        SmartREAuthenticationDialogFragment fragment = new SmartREAuthenticationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setDialogSize() {
        // Fixed 338dp height, converted to pixels, with the width filling the parent.
        int dialogHeight = (int) ScreenUtils.dpToPx(338, getContext());
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
    }

    private void setPasswordVisible(boolean checked) {
        if (checked) {
            passwordEdit .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            passwordEdit .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor after the last character, since changing the input type can move it.
        passwordEdit.setSelection(passwordEdit.getText().length());
    }

    private void showProgress(boolean show) {
        // Close is hidden as well, so that button can't close the dialog mid-request; onFinish or
        // showAuthError must call back to bring the form back.
        if (show) {
            progressView.setVisibility(View.VISIBLE);
            mainView.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.INVISIBLE);
        } else {
            progressView.setVisibility(View.INVISIBLE);
            mainView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAuthSucceeded(String password) {
        if (listener != null) {
            listener.onAuthenticated(password);
        }
        dismiss();
    }

    @Override
    public AuthPresenter createPresenter() {
        AppManager appManager = AppController.getInstance().getAppManager();
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        return new SmartREAuthPresenterImpl(appConfig, appManager);
    }

    @Override
    public void onFinish() {
        showProgress(false);
    }

    @Override
    public void showAuthError(boolean isAuthError) {
        showProgress(false);
        // True gives the incorrect-password toast, false the connection toast, as for an
        // unresolved device.
        if (isAuthError) {
            Toast.makeText(getContext(), StringIds.error_admin_password_incorrect_7_4_na32, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), StringIds.unable_to_connect_to_server_title, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Covers back press and other cancels; touch outside is disabled in onCreateDialog.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it deviceContext and listener, across configuration
        // changes.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // Window features must be requested before the dialog's content is set, so this is done at
        // creation.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on each view creation; with a retained instance the existing context is kept.
        readDeviceContextArg();

        return inflater.inflate(LayoutRes2.dialog_smartre_device_authentication, container);
    }

    @Override
    public void onResume() {
        // Applied on every resume, once the dialog window exists, so the size holds when shown
        // again.
        setDialogSize();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mainView = view.findViewById(ViewIds.mainView);
        progressView = view.findViewById(ViewIds.progressView);

        passwordEdit = view.findViewById(ViewIds.password_edit);
        passwordShowCheckBox = view.findViewById(ViewIds.password_show_view);
        actionButton = view.findViewById(ViewIds.action_button);
        closeButton = view.findViewById(ViewIds.close);

        closeButton.setOnClickListener(closeClickListener);
        actionButton.setOnClickListener(actionClickListener);
        passwordShowCheckBox.setOnCheckedChangeListener(passwordCheckedListener);

        // Brings the input type in line with the checkbox, whose checked state may have been
        // restored.
        setPasswordVisible(passwordShowCheckBox.isChecked());
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    /**
     * Does nothing if this fragment is already added or visible.
     */
    public void showDialog(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();

        try {
            //Ensure we aren't already showing the dialog.
            if (isAdded() || isVisible()) {
                return;
            }
            show(fm, TAG);
        } catch (IllegalStateException e) {
            // show can throw IllegalStateException, for example after the activity has saved its
            // state; it is only logged, so the dialog just doesn't appear.
            AppLog.trace(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * onAuthenticated gets the password the device accepted; onCancelled fires on the close button
     * or a dialog cancel.
     */
    public interface ResultListener {

        void onAuthenticated(String adminPassword);

        void onCancelled();
    }
}
