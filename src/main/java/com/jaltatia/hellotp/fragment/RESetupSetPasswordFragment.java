/*
 * Screen where the user sets the admin password on the device being set up through the extender
 * client. The field is prefilled from the setup session and checked on every edit. Submitting
 * sends the credential and shows a progress dialog. The result comes back later as a
 * CredentialEvent on the EventBus, which this fragment receives only between onStart and onStop.
 * On success, the password, downlink SSIDs and BSSIDs are merged into the session's current device
 * record and the detail screen opens; on failure, a non-cancelable error dialog is shown.
 */
package com.jaltatia.hellotp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.notify.CredentialEvent;
import app.notify.Timeouts;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.REDetailActivity;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.model.HostInfo;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;

import java.util.Date;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class RESetupSetPasswordFragment extends TPFragment {
    private static final String TAG = "RESetupSetPasswordFragment";
    /**
     * Shared by showProgressDialog3 in submitPassword and cancelProgressDialog3 in
     * onSetCredentialsResult, so the result handler dismisses the same dialog that the submit
     * showed.
     */
    private static final String TAG_PROGRESS_DIALOG_FRAGMENT = TAG + ".TAG_PROGRESS_DIALOG_FRAGMENT";
    private static final String TAG_ERROR_DIALOG_FRAGMENT = TAG + ".TAG_ERROR_DIALOG_FRAGMENT";

    /**
     * Called from onCreateView after rootView is inflated; every view lookup here goes through
     * rootView.
     */
    private void setupViews() {
        // setup toolbar
        ((TPActivity) getActivity()).getSupportActionBar().setTitle(StringIds.setup_change_password);

        final EditText passwordEditView = (EditText) rootView.findViewById(ViewIds.password_edit);
        // A non-empty KEY_DEVICE_PASSWORD in the session's deviceInfo wins; an absent or empty
        // value drops through to the session password.
        String password = app.getSetupSession().deviceInfo.optString("KEY_DEVICE_PASSWORD", "");
        if (TextUtils.isEmpty(password)) {
            // Fall back to the password of the current setup session.
            password = app.getSetupSession().getPassword();
        }
        passwordEditView.setText(password);

        // Move the cursor at the end of text
        passwordEditView.setSelection(passwordEditView.getText().length());

        // The watcher is attached after the prefill, so the initial setText is not validated; only
        // later edits, including the trimming done inside validatePasswordInput, run the check.
        passwordEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validatePasswordInput(s.toString());
            }
        });

        final CheckBox showPasswordCheckBox = (CheckBox) rootView.findViewById(ViewIds.password_show_view);
        showPasswordCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowPasswordToggled(v);
            }
        });

        final Button submitButton = (Button) rootView.findViewById(ViewIds.save_device_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPassword();
            }
        });
    }

    /**
     * Accepts lengths from 1 up to and including Timeouts.RETRY_LIMIT. It sets or clears the error
     * text and field background to match, and returns whether the input passed.
     */
    private boolean validatePasswordInput(String password) {
        boolean validInput = true;
        String errorMessage = "";
        int inputLength = password.length();
        if (!(inputLength > 0 && inputLength <= Timeouts.RETRY_LIMIT)) {
            validInput = false;
            errorMessage = getString(StringIds.re_change_admin_password_length_error);

            // Example: a paste one character longer than RETRY_LIMIT is cut back to RETRY_LIMIT
            // characters. setText fires afterTextChanged again synchronously, so a nested call
            // validates the trimmed text before this call goes on and shows the length error.
            if (inputLength > Timeouts.RETRY_LIMIT) {
                // Trim to max length if the input exceeds max length.
                final EditText passwordEditView = (EditText) rootView.findViewById(ViewIds.password_edit);
                passwordEditView.setText(password.substring(0, Timeouts.RETRY_LIMIT));

                // Move the cursor at the end of text
                passwordEditView.setSelection(passwordEditView.getText().length());
            }
        }

        if (!validInput) {
            showPasswordError(errorMessage);
        } else {
            clearPasswordError();
        }
        return validInput;
    }

    /**
     * Switches between the visible and masked password variations, each combined with
     * TYPE_CLASS_TEXT because a text variation only applies together with its class.
     */
    public void onShowPasswordToggled(View toggleView) {
        final EditText passwordEditView = (EditText) rootView.findViewById(ViewIds.password_edit);
        if (((CheckBox) toggleView).isChecked()) {
            passwordEditView.setInputType(
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            passwordEditView.setInputType(
                    InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }

        // Move the cursor at the end of text
        passwordEditView.setSelection(passwordEditView.getText().length());
    }

    /**
     * Sends the fixed username "admin" with the field's text. An empty field is rejected with a
     * toast before any dialog appears. Otherwise the progress dialog stays up until
     * onSetCredentialsResult cancels it when the SET_CREDENTIAL event arrives.
     */
    private void submitPassword() {
        final EditText passwordEditView = (EditText) rootView.findViewById(ViewIds.password_edit);
        String password = passwordEditView.getText().toString();

        String username = "admin";

        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getActivity(), "Please enter a password.", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog3(getString(StringIds.text_saving_your_changes), TAG_PROGRESS_DIALOG_FRAGMENT);
        // The outcome is not read here; it arrives later as a CredentialEvent handled by
        // onEventMainThread.
        app.getExtenderClient().setCredential(username, password);

    }

    private void clearPasswordError() {
        TextView passwordErrorView = (TextView) rootView.findViewById(ViewIds.password_error);
        EditText passwordEditView = (EditText) rootView.findViewById(ViewIds.password_edit);
        passwordErrorView.setText("");
        passwordEditView.setBackgroundResource(DrawableIds.edittext_white_rect_background);
    }

    /**
     * Puts the message under the field and swaps in the error background; clearPasswordError
     * undoes both, so the two methods must keep using the same pair of drawables.
     */
    private void showPasswordError(String errorMessage) {
        TextView passwordErrorView = (TextView) rootView.findViewById(ViewIds.password_error);
        EditText passwordEditView = (EditText) rootView.findViewById(ViewIds.password_edit);
        passwordErrorView.setText(errorMessage);
        passwordEditView.setBackgroundResource(DrawableIds.edittext_white_rect_background_error);
    }

    /**
     * The progress dialog is dismissed first, so it is gone whichever way the result goes.
     */
    private void onSetCredentialsResult(StatusType resultCode, String message) {
        cancelProgressDialog3(TAG_PROGRESS_DIALOG_FRAGMENT);
        if (resultCode == StatusType.SUCCESS) {
            AppLog.fatal(TAG, "on set login credentials success");
            // savePasswordToDevice runs first, so its setDevice call happens before saveDeviceInfo
            // reads the current device. saveDeviceInfo then starts the detail screen and finishes
            // the activity, and the toast is shown after that.
            savePasswordToDevice();
            saveDeviceInfo();
            Toast.makeText(getActivity(), "Change password successful", Toast.LENGTH_SHORT).show();
        } else {
            AppLog.fatal(TAG, "on set login credentials error: " + message);
            showErrorDialog("Change Password", message);
        }
    }

    /**
     * Copies the session password into the field, then stores it under KEY_RE_PASSWORD only when
     * the save-password box is checked, and an empty string otherwise. When there is no current
     * device, it starts a fresh record stamped with KEY_DEVICE_DATE_ADDED in epoch milliseconds.
     */
    private void savePasswordToDevice() {
        String password = app.getSetupSession().getPassword();
        ((EditText) rootView.findViewById(ViewIds.password_edit)).setText(password);
        JSONObject deviceItem = null;
        boolean isSavePassword = ((CheckBox) rootView.findViewById(ViewIds.save_password_checkbox)).isChecked();
        try {
            deviceItem = app.getSetupSession().getCurrentDevice();
            if (deviceItem == null) {
                //new range extender to be added
                deviceItem = new JSONObject();
                // Date Added
                deviceItem.put("KEY_DEVICE_DATE_ADDED", new Date().getTime());
            }

            if (isSavePassword) {
                // Reads the field, which at this point holds the session password written at the
                // top of this method.
                deviceItem.put("KEY_RE_PASSWORD", ((EditText) rootView.findViewById(ViewIds.password_edit)).getText().toString());
            } else {
                deviceItem.put("KEY_RE_PASSWORD", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        app.getSetupSession().setDevice(deviceItem);
    }

    /**
     * Merges the downlink SSIDs, passphrases and BSSIDs with the credentials into the current
     * device, then opens the detail screen. KEY_RE_PASSWORD is set to the session password when
     * the save-password box is checked, and to an empty string otherwise.
     */
    private void saveDeviceInfo() {
        // Get the already saved device object from the setup session
        JSONObject deviceItem = app.getSetupSession().getCurrentDevice();
        boolean isAlreadyAdded = deviceItem != null;

        if (!isAlreadyAdded) {
            deviceItem = new JSONObject();
            // Date Added
            try {
                deviceItem.put("KEY_DEVICE_DATE_ADDED", new Date().getTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Update values in device item
        JSONObject deviceInfo = app.getSetupSession().deviceInfo;
        HostInfo reHostInfo = app.getSetupSession().getPendingDownlinkHostInfo();
        try {
            // Each band is written only when its downlink SSID is non-empty; otherwise an existing
            // record keeps its old band keys. Example: a 2G SSID with an empty 5G SSID updates
            // only the _2G keys. A BSSID is added only when the pending host info reports that
            // radio.
            if (!TextUtils.isEmpty(deviceInfo.optString("KEY_DOWNLINK_2G_SSID", ""))) {
                deviceItem.put("KEY_RE_SSID_2G", deviceInfo.optString("KEY_DOWNLINK_2G_SSID", ""));
                deviceItem.put("KEY_RE_PASSPHRASE_2G", deviceInfo.optString("KEY_DOWNLINK_2G_PASSPHRASE", ""));
                if (reHostInfo.hasWireless24()) {
                    deviceItem.put("KEY_DEVICE_BSSID_2G", reHostInfo.getWireless24().getBSSID());
                }
            }

            if (!TextUtils.isEmpty(deviceInfo.optString("KEY_DOWNLINK_5G_SSID", ""))) {
                deviceItem.put("KEY_RE_SSID_5G", deviceInfo.optString("KEY_DOWNLINK_5G_SSID", ""));
                deviceItem.put("KEY_RE_PASSPHRASE_5G", deviceInfo.optString("KEY_DOWNLINK_5G_PASSPHRASE", ""));
                if (reHostInfo.hasWireless5()) {
                    deviceItem.put("KEY_DEVICE_BSSID_5G", reHostInfo.getWireless5().getBSSID());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This block has its own try, so a failure in the band updates does not skip the username,
        // password and name.
        try {
            deviceItem.put("KEY_RE_USERNAME", "admin");
            deviceItem.put("KEY_RE_PASSWORD", ((CheckBox) rootView.findViewById(ViewIds.save_password_checkbox)).isChecked()
                    ? app.getSetupSession().getPassword() : "");
            // KEY_DEVICE_NAME becomes an empty string when deviceInfo holds no name.
            deviceItem.put("KEY_DEVICE_NAME", (app.getSetupSession().deviceInfo.optString("KEY_DEVICE_NAME", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        app.getSetupSession().setDevice(deviceItem);
        Intent intent = new Intent(getActivity(), REDetailActivity.class);
        startActivity(intent);
        // finish() removes this setup activity, so back navigation from the detail screen does not
        // return here.
        getActivity().finish();
    }

    /**
     * Passes the title and message as arguments under the InfoDialogFragment.ARGS_* keys.
     * setCancelable(false) stops a back press or an outside touch from dismissing the dialog. The
     * dialog goes on the child fragment manager under its own tag.
     */
    private void showErrorDialog(final String title,
                                 final String message) {
        AppLog.info(TAG, "error encountered: " + message);
        InfoDialogFragment errorDialogFragment = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", title);
        args.putString("InfoDialogFragment.ARGS_MESSAGE", message);
        errorDialogFragment.setArguments(args);
        errorDialogFragment.setCancelable(false);
        errorDialogFragment.show(getChildFragmentManager(), TAG_ERROR_DIALOG_FRAGMENT);
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread, so the dialog
     * and toast work in the handlers runs there. Only SET_CREDENTIAL is acted on; every other type
     * falls into the empty default.
     */
    public void onEventMainThread(CredentialEvent event) {
        AppLog.info(RESetupSetPasswordFragment.TAG, "on event");
        StatusType resultCode = event.status;
        String message = event.message;

        switch (event.type) {
            case SET_CREDENTIAL:
                onSetCredentialsResult(resultCode, message);
                break;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_re_setup_set_password, container, false);
        setupViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so a result posted while the fragment is
        // stopped is not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
