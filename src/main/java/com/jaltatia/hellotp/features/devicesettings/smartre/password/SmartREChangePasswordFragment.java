/*
 * Screen for changing a device's admin password, with current and new password fields, each having
 * a show/hide checkbox. The change button is enabled only while both fields have text, and live
 * length checks trim over-long input. Submitting, by button or by the keyboard's Done key,
 * validates locally against the password in the DeviceContext taken from the fragment arguments.
 * It then opens a progress dialog and hands the new password to the presenter. The presenter side
 * answers through the ChangePasswordView methods, which close the dialog and then go back or show
 * an error. The context is read in onCreateView, before onViewCreated wires the views and
 * listeners.
 */
package com.jaltatia.hellotp.features.devicesettings.smartre.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.notify.Timeouts;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import app.core.AppController;
import app.config.AppConfig;
import app.message2.ErrorMessageView;

public class SmartREChangePasswordFragment extends AbstractMvpFragment<ChangePasswordView, ChangePasswordPresenter> implements ChangePasswordView {

    public static final String TAG = SmartREChangePasswordFragment.class.getSimpleName();

    /**
     * The same tag is used to show and to cancel, so showProgress(false) closes the dialog opened
     * by showProgress(true).
     */
    private static final String PROGRESS_DIALOG_TAG = TAG + "_TAG_PROGRESS_DIALOG";

    /**
     * Set in initDeviceContext. Its password is what both the current-password check and the
     * same-as-old check compare against, and the same object goes to the presenter.
     */
    private DeviceContext deviceContext;

    private Toolbar toolbar;

    private EditText currentPasswordEdit;

    /**
     * Doubles as the show/hide toggle and is visible only while its field has text.
     */
    private CheckBox currentPasswordClear;

    private EditText newPasswordEdit;

    private CheckBox newPasswordClear;

    /**
     * Target of every inline error shown through ErrorMessageView.
     */
    private TextView errorMessage;

    private Button changeButton;

    /**
     * After each edit of the current password, updates its toggle's visibility and recomputes the
     * button state from both fields. It then applies the length rule to the edited text.
     */
    private TextWatcher currentPasswordWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            boolean currentPasswordEmpty =  TextUtils.isEmpty(currentPasswordEdit.getText());
            boolean newPasswordEmpty =  TextUtils.isEmpty(newPasswordEdit.getText());
            // INVISIBLE rather than GONE keeps the checkbox's layout space, so the field does not
            // shift as text appears.
            currentPasswordClear.setVisibility(!currentPasswordEmpty ? View.VISIBLE : View.INVISIBLE);
            changeButton.setEnabled(!currentPasswordEmpty && !newPasswordEmpty);
            // The editable here is this field's own text, so a truncation rewrites the
            // current-password field.
            validatePasswordLength(editable.toString(), currentPasswordEdit);
        }
    };

    /**
     * Mirror of the current-password watcher for the new field. Both watchers read both fields, so
     * the button state is right whichever field was edited last.
     */
    private TextWatcher newPasswordWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            boolean newPasswordEmpty = TextUtils.isEmpty(newPasswordEdit.getText());
            boolean currentPasswordEmpty = TextUtils.isEmpty(currentPasswordEdit.getText());
            newPasswordClear.setVisibility(!newPasswordEmpty ? View.VISIBLE : View.INVISIBLE);
            changeButton.setEnabled(!currentPasswordEmpty && !newPasswordEmpty);
            validatePasswordLength(editable.toString(), newPasswordEdit);
        }
    };

    // While checked the password is shown as plain text
    private CompoundButton.OnCheckedChangeListener currentPasswordToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // Both cases combine TYPE_CLASS_TEXT with the password variation they show.
            currentPasswordEdit.setInputType(checked
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

            // Places the cursor after the last character so typing continues at the end after the
            // input type switch.
            Editable text = currentPasswordEdit.getText();
            Selection.setSelection(text, text.length());
        }
    };

    /**
     * Same show/hide behaviour as the current-password toggle, applied to the new-password field.
     */
    private CompoundButton.OnCheckedChangeListener newPasswordToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            newPasswordEdit.setInputType(checked
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

            Editable text = newPasswordEdit.getText();
            Selection.setSelection(text, text.length());
        }
    };

    /**
     * Attached only to the new-password field. Done hides the keyboard and submits like the
     * button, and returning true consumes it; other actions return false so default handling
     * continues.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(textView);
                submitPasswordChange();
                return true;
            }
            return false;
        }
    };

    private View.OnClickListener saveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            hideKeyboard(view);
            submitPasswordChange();
        }
    };

    /**
     * Stores the context under the key that initDeviceContext reads back. The cast means only a
     * DeviceContextImpl can be passed; any other implementation throws ClassCastException here.
     */
    public static SmartREChangePasswordFragment newInstance(DeviceContext deviceContext) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_KEY_DEVICE_CONTEXT", (DeviceContextImpl) deviceContext);
        SmartREChangePasswordFragment fragment = new SmartREChangePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared by the button and the Done key, and nothing is sent unless validateInputs passes. The
     * dialog opened here is closed later by the presenter's resolve-failure path, the handler's
     * error callbacks or the save task.
     */
    private void submitPasswordChange() {
        if (validateInputs()) {
            showProgress(true);
            String password = newPasswordEdit.getText().toString();
            getPresenter().changePassword(deviceContext, password);
        }
    }

    /**
     * Skipped when the layout has no toolbar. The back arrow hides the keyboard before delegating
     * to the activity's back handling.
     */
    private void setupToolbar() {
        if (null != this.toolbar) {
            this.toolbar.setTitle(StringIds.re_change_admin_password_title);
            this.toolbar.setNavigationIcon(DrawableIds.icon_back);
            this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(v);
                    getActivity().onBackPressed();
                }
            });
        }
    }

    // Shows an error for an empty or too long password and cuts it down to the allowed length
    private void validatePasswordLength(String value, EditText edit) {
        // Called by both watchers with the whole field text, where L is Timeouts.RETRY_LIMIT.
        // Typing an (L+1)th character shows the error and setText shortens the text to L. setText
        // fires the watcher again with length L, which passes, so this stops after one round. An
        // emptied field shows the error without changing the text, and lengths 1 to L do nothing
        // here.
        int length = value.length();

        if (length <= 0 || length > Timeouts.RETRY_LIMIT) {
            String errorMessage = getString(StringIds.re_change_admin_password_length_error);
            new ErrorMessageView(this.errorMessage, getContext()).showError(errorMessage);
            if (length > Timeouts.RETRY_LIMIT) {
                edit.setText(value.substring(0, Timeouts.RETRY_LIMIT));
                // setText moves the cursor to the start, so it is put back at the end of the
                // shortened text.
                edit.setSelection(edit.getText().length());
            }
        }

    }

    /**
     * Runs from onCreateView, so deviceContext is set before any listener fires. Missing arguments
     * or a missing key yield an empty DeviceContextImpl, so the field is never null afterwards.
     */
    private void initDeviceContext() {
        if (getArguments() != null) {
            deviceContext = (DeviceContext) getArguments()
                    .getSerializable("EXTRA_KEY_DEVICE_CONTEXT");
        }
        if (deviceContext == null) {
            deviceContext = new DeviceContextImpl();
        }
    }

    /**
     * An empty entry always fails, even if the stored password is empty. A null stored password
     * also fails, since equals(null) is false.
     */
    private boolean isCurrentPasswordCorrect(String currentPassword) {
        return !TextUtils.isEmpty(currentPassword)
                && currentPassword.equals(deviceContext.getPassword());
    }

    /**
     * The checks run in order and stop at the first failure, each showing its own message.
     * Example: stored "abc", current entry "abc", new "abc" passes the first two checks and fails
     * the third with the same-password message.
     */
    private boolean validateInputs() {
        if (!isCurrentPasswordCorrect(currentPasswordEdit.getText().toString())) {
            new ErrorMessageView(this.errorMessage, getContext()).showError(StringIds.error_admin_password_incorrect_7_4_na32);
            return false;
        }

        String newPassword = newPasswordEdit.getText().toString();

        if (TextUtils.isEmpty(newPassword)) {
            new ErrorMessageView(this.errorMessage, getContext()).showError(StringIds.device_setting_pwd_empty);
            return false;
        }

        if (matchesCurrentPassword(newPassword)) {
            new ErrorMessageView(this.errorMessage, getContext()).showError(StringIds.device_setting_old_pwd_and_new_pwd_same);
            return false;
        }

        // Rejects a new password equal, ignoring case, to the admin_hint string.
        if(getResources().getString(StringIds.admin_hint).equalsIgnoreCase(newPassword)){
            new ErrorMessageView(this.errorMessage, getContext()).showError(StringIds.error_password_admin);
            return false;
        }

        return true;
    }

    /**
     * Case-sensitive, unlike the admin_hint check, so "ABC" is accepted when the stored password
     * is "abc".
     */
    private boolean matchesCurrentPassword(String newPassword) {
        return newPassword.equals(deviceContext.getPassword());
    }

    @Override
    public void showProgress(boolean status) {
        if (status) {
            showProgressDialog(getString(StringIds.toast_processing), PROGRESS_DIALOG_TAG);
        } else {
            cancelProgressDialog(PROGRESS_DIALOG_TAG);
        }
    }

    @Override
    public void navigateBack() {
        getActivity().onBackPressed();
    }

    /**
     * Shows the device's own message when the response carries a non-empty one. A null response or
     * empty message falls back to the generic request-error string.
     */
    @Override
    public void showError(IOTResponse deviceOperationResult) {
        if (deviceOperationResult != null && !TextUtils.isEmpty(deviceOperationResult.getMsg())) {
            String displayMessage = deviceOperationResult.getMsg();
            ErrorMessageView errorMessageView = new ErrorMessageView(errorMessage, getActivity());
            errorMessageView.showError(displayMessage);
        } else {
            ErrorMessageView errorMessageView = new ErrorMessageView(errorMessage, getActivity());
            errorMessageView.showError(StringIds.error_performing_request);
        }
    }

    /**
     * The device context is loaded here, before onViewCreated attaches the listeners that read it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutRes2.fragment_smartre_change_password, container, false);
        initDeviceContext();
        return root;
    }

    /**
     * Every view and listener the watchers and validation rely on is looked up and attached here,
     * and the toolbar is configured last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(ViewIds.toolbar);
        currentPasswordEdit = view.findViewById(ViewIds.change_password_current_password_edit);
        currentPasswordEdit.addTextChangedListener(currentPasswordWatcher);
        currentPasswordClear = view.findViewById(ViewIds.change_password_current_password_clear);
        currentPasswordClear.setOnCheckedChangeListener(currentPasswordToggleListener);
        newPasswordEdit = view.findViewById(ViewIds.change_password_new_password_edit);
        newPasswordEdit.addTextChangedListener(newPasswordWatcher);
        newPasswordEdit.setOnEditorActionListener(editorActionListener);
        newPasswordClear = view.findViewById(ViewIds.change_password_new_password_clear);
        newPasswordClear.setOnCheckedChangeListener(newPasswordToggleListener);
        errorMessage = view.findViewById(ViewIds.error_message);
        changeButton = view.findViewById(ViewIds.button_change_password);
        changeButton.setOnClickListener(saveClickListener);
        setupToolbar();
    }

    /**
     * Builds the presenter with the app-wide config and app manager; PasswordSaveTask later
     * persists the device list through that manager.
     */
    @Override
    public ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenterImpl(AppConfig.getOrCreateInstance(getContext()),
                AppController.getInstance().getAppManager());
    }
}
