/*
 * Collects a password on a setup screen and hands it to the host activity, which must implement
 * PasswordListener. onCreateView builds the screen from the title and message set beforehand. It
 * fills the field from the device password in the pending config and falls back to the manager's
 * stored password. Each edit runs validateInput, which shows the length error and trims overlong
 * text. The Next key and the next button both go through submitPassword. While started, the
 * fragment is registered on the default EventBus, so a failed SET_CREDENTIAL event shows its
 * message in the error view.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.notify.CredentialEvent;
import app.notify.Timeouts;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import de.greenrobot.event.EventBus;

import app.message2.ErrorMessageView;

/**
 * Fragment for requesting a password for the relay repeater setup
 *
 */
public class SetupPasswordFragment extends TPFragment {

    private static final String TAG = "SetupPasswordFragment";

    /**
     * Callback the hosting activity implements. onAttach casts the activity to it, so a host
     * without it fails with ClassCastException at attach time.
     */
    public interface PasswordListener {
        void onPasswordSubmitted(String password);
    }

    PasswordListener listener;

    private String title;

    private String message;

    /**
     * Must be called before onCreateView to take effect. A null or empty value leaves the layout's
     * own text, and the same holds for setTitleText.
     */
    public void setMessageText(String text) {this.message = text;}

    public void setTitleText(String text) {this.title = text;}

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        listener = (PasswordListener) act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
            LayoutRes2.fragment_setup_password, container, false);
        setupViews();
        return rootView;
    }

    /**
     * Fills the inflated layout and wires its listeners. It casts the activity to TPActivity to
     * hide the action bar, so the host must be one.
     */
    private void setupViews() {
        ((TPActivity) getActivity())
            .getSupportActionBar().hide();
        if (!TextUtils.isEmpty(title)) {
            ((TextView) rootView.findViewById(ViewIds.change_password_title))
                .setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            ((TextView) rootView.findViewById(ViewIds.change_password_message))
                .setText(message);
        }
        final EditText passwordEditText = (EditText) rootView.findViewById(
            ViewIds.password_edit);
        // A non-empty KEY_DEVICE_PASSWORD in the pending config wins. Only when it is missing or
        // empty does the field show the manager's getPassword value.
        String passwordFromDevice = app.getBrivaLorManager().pendingConfig.optString("KEY_DEVICE_PASSWORD", "");
        passwordEditText.setText(TextUtils.isEmpty(passwordFromDevice) ?
            app.getBrivaLorManager().getPassword() :
            passwordFromDevice);
        // Puts the cursor after the prefilled text, so typing appends to it.
        passwordEditText.setSelection(passwordEditText.getText().length());
        passwordEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the programmatic setText that validateInput uses
                // to trim the text.
                validateInput(s.toString());
            }
        });
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Next IME action submits and reports the action handled. Other actions
                // return false and get the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    submitPassword();
                    handled = true;
                }
                return handled;
            }
        });
        ((CheckBox) rootView.findViewById(ViewIds.password_show_view)).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowPasswordToggled(v);
                }
            });
        ((Button) rootView.findViewById(ViewIds.next_button)).setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitPassword();
                }
            });
    }

    private boolean validateInput(String password) {
        boolean valid;
        String errorMessage = "";
        // Empty text and text longer than Timeouts.RETRY_LIMIT are both invalid and show the same
        // length error. For example, with a limit of 32, typing a 33rd character trims the text
        // back to 32 chars. That setText fires afterTextChanged again, and the second pass sees 32
        // chars and counts as valid.
        if (TextUtils.isEmpty(password) || password.length() > Timeouts.RETRY_LIMIT) {
            valid = false;
            errorMessage = getString(StringIds.re_change_admin_password_length_error);
            if (password.length() > Timeouts.RETRY_LIMIT) {
                EditText editText = (EditText) rootView.findViewById(ViewIds.password_edit);
                editText.setText(password.substring(0, Timeouts.RETRY_LIMIT));
                // Replacing the text resets the selection, so the cursor is put back at the end.
                editText.setSelection(editText.getText().length());
            }
        }
        else {
            valid = true;
        }
        if (!valid) {
            TextView errorView = (TextView) rootView.findViewById(ViewIds.change_password_error_message);
            // A new ErrorMessageView wraps the shared error TextView on each failure.
            ErrorMessageView errorMessageView = new ErrorMessageView(errorView, getActivity());
            errorMessageView.showError(errorMessage);
        }
        return valid;
    }

    public void onShowPasswordToggled(View v) {
        EditText password = (EditText) rootView.findViewById(ViewIds.password_edit);
        if (((CheckBox) v).isChecked()) {
            // The text class with the visible-password variation shows the characters, and the
            // plain password variation masks them again.
            password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // move cursor to end of text
        password.setSelection(password.getText().length());
    }

    /**
     * EventBus calls this on the main thread for each posted CredentialEvent while the fragment is
     * registered. Only SET_CREDENTIAL is handled, and any status other than SUCCESS puts the
     * event's message in the error view. A success, or any other sub-task, does nothing here.
     */
    public void onEventMainThread(CredentialEvent event) {
        AppLog.info(TAG, "on event: " + event.subTask);
        StatusType status = event.status;
        String message = event.message;
        TextView errorView = (TextView) rootView.findViewById(ViewIds.change_password_error_message);
        switch (event.subTask) {
            case SET_CREDENTIAL:
                if (status != StatusType.SUCCESS) {
                    ErrorMessageView errorMessageView = new ErrorMessageView(errorView, getActivity());
                    errorMessageView.showError(message);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits delivery to while the fragment
        // is started, after onCreateView has set rootView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only emptiness is checked here, not the length limit enforced while typing. The new password
     * is saved once the device takes it (BrivaLorManager), so the request still carries the login
     * the device has.
     */
    private void submitPassword() {
        String password = ((EditText) rootView.findViewById(ViewIds.password_edit)).getText().toString();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(getActivity(), "Please enter a password.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Goes to the host activity through the listener cast in onAttach.
        listener.onPasswordSubmitted(password);
    }
}
