/*
 * Screen where the user enters a new email and a password, with the submit button gated by live
 * validation and the request sent through the account-creation presenter. Each edit re-runs
 * updateSubmitButtonState; the password watcher also trims input to 32 characters and flags
 * invalid characters, and losing focus on the password shows a strength error. A tap runs
 * validateAndSubmit, which calls submitEmailChange only when both inputs pass. Presenter callbacks
 * end the loading state; on success the stored Account for the old email is removed, the new
 * credentials are written to AppConfig and the host is told to close this screen. The host
 * activity must implement CredentialsListener, or onAttach throws.
 */
package com.jaltatia.hellotp.features.accountmanagement.changeuseremail;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.activity.CredentialsListener;
import com.jaltatia.hellotp.features.accountmanagement.createaccount.AccountCreationPresenterImpl;
import com.jaltatia.hellotp.features.accountmanagement.createaccount.CreateAccountContract.AccountCreationPresenter;
import com.jaltatia.hellotp.features.accountmanagement.createaccount.CreateAccountContract.AccountCreationView;
import com.jaltatia.hellotp.features.accountmanagement.ui.UserEmailInputView;
import com.jaltatia.hellotp.features.accountmanagement.ui.UserPasswordInputView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.model.AccountManager;
import app.activity.BackPressHandler;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.midetec.db.android.dao.AccountDAO;
import com.midetec.db.android.model.Account;
import com.midetec.legalese.model.LatestCountryLegalDocuments;

/**
 * Fragment to change the current account email.
 */
public class ChangeUserEmailFragment extends AbstractMvpFragment
        implements AccountCreationView, BackPressHandler {
    /**
     * Passed to onFragmentClosed so the host can tell which fragment closed.
     */
    private static final String TAG = ChangeUserEmailFragment.class.getSimpleName();

    private CredentialsListener credentialsListener;

    private UserEmailInputView emailInput;
    private UserPasswordInputView passwordInput;

    private ButtonWithProgress submitButton;

    @Override
    public MvpPresenter createPresenter() {
        // Built by newPresenter, which wraps the AccountManager singleton in an
        // AccountCreationPresenterImpl.
        return newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_user_email, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast with IllegalArgumentException when the host does not implement
        // CredentialsListener, so later callbacks have a listener to call.
        if (!(activity instanceof CredentialsListener)) {
            throw new IllegalArgumentException("fragment must implement CredentialsListener");
        } else {
            credentialsListener = (CredentialsListener) activity;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emailInput = (UserEmailInputView) view.findViewById(R.id.layout_register_email);
        passwordInput = (UserPasswordInputView) view.findViewById(R.id.layout_register_password);
        submitButton = (ButtonWithProgress) view.findViewById(R.id.change_email_button);

        // Starts disabled; only updateSubmitButtonState enables it, once both fields are non-empty
        // and the password passes both NameValidator checks.
        submitButton.setEnabled(false);

        emailInput.addTextWatcher(emailWatcher);
        passwordInput.addTextWatcher(passwordWatcher);
        // The focus listener checks strength only when focus leaves the password field, so the
        // error does not show while the user is still typing.
        passwordInput.setOnFocusChangeListener(passwordFocusListener);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });

        emailInput.requestFocus();
        toggleKeyboard(emailInput);
    }

    /**
     * Still calls passwordInput.isValid() when the email fails, so both inputs run their checks on
     * one tap; any failure disables the button until an edit re-runs updateSubmitButtonState.
     */
    private void validateAndSubmit() {
        boolean isEmailValid = emailInput.isValid();

        if (!isEmailValid) {
            passwordInput.isValid();
            submitButton.setEnabled(false);
        } else {
            if (!passwordInput.isValid()) {
                submitButton.setEnabled(false);
            } else {
                // inputs are valid, create account
                submitEmailChange();
            }
        }
    }

    /**
     * Shows loading and hands both values to createAccount; the outcome returns through the view
     * callbacks below, each of which clears the loading state.
     */
    private void submitEmailChange() {
        String inputEmail = emailInput.getEtEmail();
        String inputPassword = passwordInput.getEtPassword();

        setLoading(true);
        ((AccountCreationPresenter) getPresenter()).createAccount(inputEmail, inputPassword);
    }

    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clears any earlier error such as "account already exists" as soon as the email
            // changes.
            emailInput.clearError();

            /* Update submit button state */
            updateSubmitButtonState();
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs in onTextChanged rather than afterTextChanged, so errors are cleared and
            // re-checked on every change to the password.
            passwordInput.clearError();

            /* Dynamically validate password */
            validatePassword(s);

            /* Update submit button state */
            updateSubmitButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Example: pasting 40 characters sets the field to the first 32 and shows the invalid-password
     * error; the text is then read back from the input, so the character check runs on the trimmed
     * value.
     */
    private void validatePassword(CharSequence c) {
        int passwordLengthLimit = 32;

        /* Limit password field to max length */
        if (c.length() > passwordLengthLimit) {
            passwordInput.setPassword(c.toString().substring(0, passwordLengthLimit));
            passwordInput.setError(getString(R.string.tplink_id_secure_password_invalid));
        }

        /* Check if the password contains invalid characters */
        String password = passwordInput.getEtPassword();

        if (NameValidator.containsInvalidChars(password)) {
            passwordInput.setError(getString(R.string.tplink_id_secure_password_contains_invalid_character));
        }
    }

    private void updateSubmitButtonState() {
        String email = emailInput.getEtEmail();
        String password = passwordInput.getEtPassword();

        // Despite its name, this flag requires both the email and the password to be non-empty.
        boolean emailEnabled = email.length() > 0
                && password.length() > 0;

        // The password must contain no invalid characters and be strong; with an email entered but
        // an empty password, emailEnabled is false and the button stays disabled.
        boolean passwordEnabled = !NameValidator.containsInvalidChars(password)
                && NameValidator.isStrongPassword(password);

        submitButton.setEnabled(emailEnabled && passwordEnabled);
    }

    private final View.OnFocusChangeListener passwordFocusListener = this::onPasswordFocusChanged;

    /**
     * b is the new focus state; on focus loss at most one error is set, and invalid characters
     * take precedence over weakness.
     */
    private void onPasswordFocusChanged(View v, boolean b) {
        if (!b) {
            passwordInput.clearError();
            String password = passwordInput.getEtPassword();

            /* Check if password contains invalid characters */
            if (NameValidator.containsInvalidChars(password)) {
                passwordInput.setError(getString(R.string.tplink_id_secure_password_contains_invalid_character));
            } else if (!NameValidator.isStrongPassword(password)) {
                /* Check if password is valid */
                passwordInput.setError(getString(R.string.tplink_id_secure_password_invalid));
            }
        }
    }

    /**
     * Legal documents and consent play no part on this screen, so these callbacks do nothing.
     */
    @Override
    public void onLegalDocumentsLoaded(LatestCountryLegalDocuments latestCountryLegalDocuments) {
    }

    public void onLegalDocumentsUnavailable() {
    }

    @Override
    public void showMessage(String s) {
        // Loading stops before the view check, so it ends even when the view is gone and no
        // Snackbar can be shown.
        setLoading(false);

        if (getView() == null) return;

        Snackbar.make(getView(), s, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    @Override
    public void showNoInternetError() {
        // Goes through showMessage, so the loading state also ends here.
        showMessage(R.string.error_no_internet_connection_1_5_and_5_1_obc1b);
    }

    @Override
    public void showAccountAlreadyExists() {
        // Marks the email field and disables the button; the next email edit clears the error and
        // recomputes the button state.
        setLoading(false);
        emailInput.setError(getString(R.string.cloud_onboarding_create_an_account_account_already_exists));
        submitButton.setEnabled(false);
    }

    @Override
    public void onCreateAccountSuccess(String inputEmail, String inputPassword, String countryCode) {
        setLoading(false);
        // The previous email is read from AppConfig and its stored Account removed before the new
        // email and password are written, then the screen closes.
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);
        removeExistingAccount(appConfig.getAccountEmail());
        appConfig.setEmail(inputEmail);
        appConfig.setPassword(inputPassword);

        closeFragment();
    }

    /**
     * Stores the received token, then resubmits with whatever the inputs currently hold.
     */
    public void onTokenReceived(String token) {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        appConfig.setToken(token);

        submitEmailChange();
    }

    @Override
    public void hideProgress() {
        setLoading(false);
    }

    @Override
    public void onConsentAccepted(String code) {
    }

    public AccountCreationPresenter newPresenter() {
        AccountManager accountManager = AccountManager.getInstance();
        return new AccountCreationPresenterImpl(accountManager);
    }

    private void setLoading(boolean loading) {
        submitButton.setLoading(loading);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true so the back press is consumed here; the host decides what to show through
        // onFragmentClosed.
        closeFragment();
        return true;
    }

    private void closeFragment() {
        // Hides the keyboard first, then notifies the host only if a listener was attached.
        hideKeyboard(getView());

        if (credentialsListener != null) {
            credentialsListener.onFragmentClosed(TAG);
        }
    }

    /**
     * No-op for a null or empty email, or when no Account matches it; otherwise the matching
     * record is removed.
     */
    private void removeExistingAccount(String email) {
        if (TextUtils.isEmpty(email)) {
            return;
        }

        AccountDAO accountDAO = AccountDAO.getInstance();
        Account account = accountDAO.getAccountByEmail(email);

        if (account == null) {
            return;
        }

        accountDAO.remove(account);
    }

}
