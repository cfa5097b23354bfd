/*
 * Screen for changing the stored password: the user types the current and a new password, and the
 * new one goes to the host activity only after local checks pass. Text watchers and a focus
 * listener keep each field's show-password toggle and the submit button's enabled state in step
 * with the fields. changePassword is reached from the button or the keyboard's done action, and
 * hands the new password to the PasswordListener captured in onAttach. While the fragment is
 * started it is registered on the EventBus, so a failed SET_CREDENTIAL result can show an error or
 * send the user back to the main screen.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.message2.ErrorMessageView;
import app.notify.CredentialEvent;
import app.notify.Timeouts;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;

import de.greenrobot.event.EventBus;

import navigation.AppNavigator;

public class REChangePassowrdFragment extends TPFragment
{
    private static final String TAG = "REChangePassowrdFragment";

    private Button submitButton;
    private EditText currentPasswordEdit;
    private EditText newPasswordEdit;
    private CheckBox currentClearCheck;
    private CheckBox newClearCheck;
    private TextView errorMessage;
    /**
     * Written nowhere in this class.
     */
    private boolean checkedFlag = false;
    /**
     * Stays false unless setTitle2 is called; configureActionBar reads it once from onCreateView,
     * so setTitle2 must come before the view is created to have any effect.
     */
    private boolean hasTitle = false;
    private String title;

    /**
     * Set in onAttach from the host activity; changePassword relies on it being non-null.
     */
    SetupPasswordFragment.PasswordListener callback;

    /**
     * Shows the new-password toggle only while the field has text, and enables submit only when
     * both fields are non-empty.
     */
    private TextWatcher newPasswordWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                newClearCheck.setVisibility(View.VISIBLE);
            } else {
                newClearCheck.setVisibility(View.INVISIBLE);
            }
            if (currentPasswordEdit.getText().length() > 0 && newPasswordEdit.getText().length() > 0) {
                submitButton.setEnabled(true);
                // Both branches validate, so clearing the field also shows the length error.
                validatePassword(s.toString(), newPasswordEdit);
            } else {
                submitButton.setEnabled(false);
                validatePassword(s.toString(), newPasswordEdit);
            }

        }
    };

    /**
     * Mirror of newPasswordWatcher for the current-password field, validating the current field's
     * own text.
     */
    private TextWatcher currentPasswordWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                currentClearCheck.setVisibility(View.VISIBLE);
            } else {
                currentClearCheck.setVisibility(View.INVISIBLE);
            }
            if (currentPasswordEdit.getText().length() > 0 && newPasswordEdit.getText().length() > 0) {
                submitButton.setEnabled(true);
                validatePassword(s.toString(), currentPasswordEdit);
            } else {
                submitButton.setEnabled(false);
                validatePassword(s.toString(), currentPasswordEdit);
            }

        }
    };

    /**
     * Returns false for an empty password or one longer than Timeouts.RETRY_LIMIT, which serves
     * here as the maximum length, and shows the length error in both cases.
     */
    private boolean validatePassword(String password, EditText editText) {
        boolean valid = true;
        String message = "";
        if (password.length() <= 0 || password.length() > Timeouts.RETRY_LIMIT) {
            valid = false;
            message = getString(StringIds.re_change_admin_password_length_error);

            // truncate the field to the maximum length
            if (password.length() > Timeouts.RETRY_LIMIT) {
                // setText fires this field's watcher again with the cut text, which is now within
                // the limit, so the nested call does not truncate again.
                editText.setText(password.substring(0, Timeouts.RETRY_LIMIT));
                // Puts the cursor at the end, so typing continues after the kept characters.
                editText.setSelection(editText.getText().length());
            }
        }
        if(!valid)
            new ErrorMessageView(errorMessage, getActivity()).showError(message);

        return valid;
    }

    private void bindViews(View v) {

        currentPasswordEdit = (EditText) v.findViewById(ViewIds.change_password_current_password_edit);
        newPasswordEdit = (EditText) v.findViewById(ViewIds.change_password_new_password_edit);
        errorMessage = (TextView) v.findViewById(ViewIds.error_message);


        currentPasswordEdit.setOnFocusChangeListener(focusListener);
        currentPasswordEdit.addTextChangedListener(currentPasswordWatcher);
        newPasswordEdit.setOnFocusChangeListener(focusListener);
        newPasswordEdit.addTextChangedListener(newPasswordWatcher);
        newPasswordEdit.setOnEditorActionListener(editorActionListener);
        currentClearCheck = (CheckBox) v.findViewById(ViewIds.change_password_current_password_clear);
        newClearCheck = (CheckBox) v.findViewById(ViewIds.change_password_new_password_clear);
        // Each listener works out which field to change from the checkbox's id, not from the
        // constructor argument.
        currentClearCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(769));
        newClearCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(769));

        submitButton = (Button) v.findViewById(ViewIds.button_change_password);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });

        setHasOptionsMenu(true);
    }

    /**
     * Checks run in order and stop at the first failure: the current password must equal the
     * stored one, the new one must be non-empty, and it must differ from the stored one. For
     * example, with a stored password "abc", entering "abc" and "abc" passes the first two checks
     * and stops at the third.
     */
    private void changePassword() {
        String password = currentPasswordEdit.getText().toString();
        // The current password must match the stored login password before the new password is
        // validated.
        if(!password.equals(app.getBrivaLorManager().getPassword())) {//user has entered current password incorrectly
            // A wrong current password is reported before the new field is looked at.
            new ErrorMessageView(errorMessage, getActivity()).showError(getString(StringIds.error_admin_password_incorrect_7_4_na32));
            return;
        }

        String pwd = newPasswordEdit.getText().toString();
        if(TextUtils.isEmpty(pwd)) {
            // Unlike the other two errors, this one is shown and then hidden.
            new ErrorMessageView(errorMessage, getActivity()).showErrorThenInvisible(StringIds.device_setting_pwd_empty);
            return;
        }

        if (pwd.equals(app.getBrivaLorManager().getPassword())) {
            new ErrorMessageView(errorMessage, getActivity()).showError(getString(StringIds.device_setting_old_pwd_and_new_pwd_same));
            return;
        }

        // The new password is saved once the device takes it (BrivaLorManager), so the request
        // still carries the login the device has.
        callback.onPasswordSubmitted(pwd);
    }

    private void configureActionBar() {
        // Casts the host to TPActivity, so any other host activity would throw here.
        ActionBar ab = ((TPActivity) getActivity()).getSupportActionBar();
        if(hasTitle) {
            ab.setTitle(title);
        } else {
            // Without a title from setTitle2, the action bar is hidden instead of left with its
            // old title.
            ab.hide();
        }

        if(getActivity() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }


    private class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
        int code;

        public PasswordVisibilityListener(int code) {
            this.code = code;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Switches between visible and masked password input, keeping the text class.
            if(buttonView.getId() == ViewIds.change_password_current_password_clear) {
                EditText pwd = currentPasswordEdit;
                pwd.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Editable etext = pwd.getText();
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                Selection.setSelection(etext, etext.length());
            } else if(buttonView.getId() == ViewIds.change_password_new_password_clear) {
                EditText pwd = newPasswordEdit;
                pwd.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Editable etext = pwd.getText();
                Selection.setSelection(etext, etext.length());
            }
        }
    }

    /**
     * Shows a field's toggle on focus only if that field has text, and always hides it when focus
     * leaves. This is shared with the watchers, which also set the toggle from the text length.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus) {
                if(v.getId() == ViewIds.change_password_current_password_edit && currentPasswordEdit.getText().length() > 0)
                    currentClearCheck.setVisibility(View.VISIBLE);
                if (v.getId() == ViewIds.change_password_new_password_edit && newPasswordEdit.getText().length() > 0) {
                    newClearCheck.setVisibility(View.VISIBLE);
                }
            } else {
                if(v.getId() == ViewIds.change_password_current_password_edit)
                    currentClearCheck.setVisibility(View.INVISIBLE);
                if(v.getId() == ViewIds.change_password_new_password_edit)
                    newClearCheck.setVisibility(View.INVISIBLE);
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the done action submits; returning false for other actions leaves them to the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                changePassword();
                return true;
            }
            return false;
        }
    };

    /**
     * Records a title for configureActionBar; calling it marks the fragment as titled, even when
     * the title is null.
     */
    public void setTitle2(String title) {
        hasTitle = true;
        this.title = title;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement PasswordListener throws ClassCastException here.
        callback = (SetupPasswordFragment.PasswordListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(LayoutRes2.fragment_re_change_password, container, false);

        // Views must be bound before configureActionBar and before any listener runs, since the
        // listeners use the fields set here.
        bindViews(rootView);
        configureActionBar();

        return rootView;
    }


    /**
     * Called by EventBus on the main thread, and only between onStart and onStop. Only
     * SET_CREDENTIAL results that are not SUCCESS are acted on; success and other tasks produce no
     * change here.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(CredentialEvent event)
    {
        AppLog.info(TAG, "on event: " + event.task);
        StatusType status = event.status;
        String message = event.message;
        switch (event.task) {
            case SET_CREDENTIAL:
                if (status != StatusType.SUCCESS) {
                    // A failed authorisation is treated as the password having changed: the user
                    // is told to log in again, and the main screen is opened after 1500 ms.
                    if(status == StatusType.FAILED_AUTH) {
                        new ErrorMessageView(errorMessage, getActivity()).showErrorThenInvisible(StringIds.device_setting_password_changed_login_again);
                        // Built on the main thread, so the delayed runnable also runs there.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs even if the fragment has stopped by then; openMainIfActive
                                // receives whatever getActivity returns at that moment.
                                AppNavigator.openMainIfActive(REChangePassowrdFragment.this.getActivity());
                            }
                        }, 1500);
                    } else {
                        // Other failures show the message carried by the event.
                        new ErrorMessageView(errorMessage, getActivity()).showError(message);
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration is paired with unregister in onStop, so events are received only while the
        // fragment is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Hides the keyboard before the fragment goes out of view.
        hideKeyboard(rootView);

        EventBus.getDefault().unregister(this);
    }


}
