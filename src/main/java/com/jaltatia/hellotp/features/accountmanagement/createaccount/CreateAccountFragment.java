/*
 * Drives the sign-up form. Watchers on the email, password and location inputs keep the create
 * button enabled only while all three are filled and the password has no invalid characters. A
 * click checks the email and password strength, then asks the presenter for the selected country's
 * legal documents. When the documents arrive, the terms bottom sheet is shown. Account creation
 * goes through the presenter's createAccount, and on success the credentials, the country and any
 * consent built from the documents are saved before the host activity is told; setCountry must run
 * before documents can be requested, and the host must implement CredentialsListener.
 */
package com.jaltatia.hellotp.features.accountmanagement.createaccount;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.util.LocaleUtils;
import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.activity.CredentialsListener;
import com.jaltatia.hellotp.features.accountmanagement.accountsetting.AccountSettingCountry;
import app.account.country.CountryPreferences;
import com.jaltatia.hellotp.features.accountmanagement.createaccount.CreateAccountContract.AccountCreationPresenter;
import com.jaltatia.hellotp.features.accountmanagement.createaccount.CreateAccountContract.AccountCreationView;
import com.jaltatia.hellotp.features.accountmanagement.ui.UserEmailInputView;
import com.jaltatia.hellotp.features.accountmanagement.ui.UserLocationInputView;
import com.jaltatia.hellotp.features.accountmanagement.ui.UserPasswordInputView;
import com.jaltatia.hellotp.features.mivatro.UserConsentHelper;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.model.AccountManager;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.midetec.legalese.model.LatestCountryLegalDocuments;
import com.midetec.legalese.model.UserConsent;

public class CreateAccountFragment extends AbstractMvpFragment
        implements AccountCreationView {

    private static final String TAG = "CreateAccountFragment";

    private UserEmailInputView emailInput;

    private UserPasswordInputView passwordInput;

    private UserLocationInputView locationInput;

    private ButtonWithProgress createAccountButton;

    private TextView navActionText;

    private CredentialsListener credentialsListener;

    /**
     * Set only by setCountry. While it is null, requestLegalDocuments does nothing, so a create
     * click shows no progress and no sheet.
     */
    private AccountSettingCountry selectedCountry;

    /**
     * Held from onLegalDocumentsLoaded until onCreateAccountSuccess, where it is combined with
     * AppConfig to build the consent that gets cached.
     */
    private LatestCountryLegalDocuments legalDocuments;

    /**
     * Password checks run in onTextChanged rather than afterTextChanged, so onPasswordTextChanged
     * receives the new text on every edit.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onPasswordTextChanged(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit drops a stale email error, such as the account-already-exists message,
            // before the button state is recomputed.
            emailInput.clearError();
            updateCreateButtonState();
        }
    };

    private TextWatcher locationWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateCreateButtonState();
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The password field gets the Next action in onViewCreated. Pressing it hides the
            // keyboard and opens location selection instead of moving focus, and returning true
            // consumes the event.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                hideKeyboard(v);
                goBack();
                return true;
            }
            return false;
        }
    };

    /**
     * These checks run when the password field loses focus. They are separate from the
     * per-keystroke checks, which skip the strength test.
     */
    private final View.OnFocusChangeListener focusChangeListener =
            (v, hasFocus) -> onPasswordFocusChanged(v, hasFocus);

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window flags are set before inflation so the form is shown with the status bar.
        // configureWindow does nothing if there is no activity yet.
        this.configureWindow();
        return inflater.inflate(R.layout.fragment_create_account, container, false);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The listener is needed for navigation and result callbacks. A host that does not
        // implement it fails at once with IllegalArgumentException.
        if (context instanceof CredentialsListener) {
            this.credentialsListener = (CredentialsListener) context;
        } else {
            throw new IllegalArgumentException("fragment must implement CredentialsListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.emailInput = (UserEmailInputView) view.findViewById(R.id.layout_register_email);
        this.passwordInput = (UserPasswordInputView) view.findViewById(R.id.layout_register_password);
        this.locationInput = (UserLocationInputView) view.findViewById(R.id.layout_register_location);
        this.createAccountButton = (ButtonWithProgress) view.findViewById(R.id.create_account_button);
        this.navActionText = (TextView) view.findViewById(R.id.text_nav_action);

        // The button starts disabled because every field is empty. The watchers enable it later.
        createAccountButton.setEnabled(false);
        emailInput.addTextWatcher(emailWatcher);
        passwordInput.addTextWatcher(passwordWatcher);
        passwordInput.setIMEAction(EditorInfo.IME_ACTION_NEXT);
        passwordInput.setEditorActionListener(editorActionListener);
        passwordInput.setOnFocusChangeListener(focusChangeListener);
        locationInput.addTextWatcher(locationWatcher);
        locationInput.setOnClickListener(this::onLocationClicked);
        createAccountButton.setOnClickListener(this::onCreateAccountClicked);
        navActionText.setOnClickListener(this::onNavActionClicked);

        // Focus starts on the email field and the keyboard is toggled, so typing can begin at
        // once.
        emailInput.requestFocus();
        toggleKeyboard(emailInput);
    }

    private void onCreateAccountClicked(View view) {
        hideKeyboard(view);
        validateAndCreateAccount();
    }

    private void onNavActionClicked(View view) {
        hideKeyboard(view);
        credentialsListener.onNavAction(TAG);
    }

    private void onLocationClicked(View view) {
        hideKeyboard(view);
        goBack();
    }

    /**
     * Runs on each create click. The email must pass its own validity check and the password must
     * pass the strength check; only then are legal documents requested. On a failure the button is
     * disabled until a later edit re-enables it through the watchers. An invalid email clears the
     * password error and sets no error on the email field.
     */
    private void validateAndCreateAccount() {
        if (emailInput.isValid()) {
            if (NameValidator.isStrongPassword(passwordInput.getEtPassword())) {
                requestLegalDocuments();
            } else {
                passwordInput.setError(getString(R.string.tplink_id_secure_password_invalid));
                createAccountButton.setEnabled(false);
            }
        } else {
            passwordInput.clearError();
            createAccountButton.setEnabled(false);
        }
    }

    /**
     * The button is enabled only when the email, password and location name are all non-empty and
     * the password has no invalid characters. Strength is checked later, on click and when focus
     * leaves the field. For example, an empty location keeps the button disabled even with a valid
     * email and password.
     */
    private void updateCreateButtonState() {
        if (emailInput.getEtEmail().length() > 0
                && passwordInput.getEtPassword().length() > 0
                && locationInput.getLocationName().length() > 0) {
            if (NameValidator.containsInvalidChars(passwordInput.getEtPassword())) {
                passwordInput.setError(getString(R.string.tplink_id_secure_password_contains_invalid_character));
                createAccountButton.setEnabled(false);
            } else {
                createAccountButton.setEnabled(true);
            }
        } else {
            createAccountButton.setEnabled(false);
        }
    }

    /**
     * Clears any password error, then trims the text, checks its characters and sets the button.
     * An empty password skips the whole body, so the button keeps its previous state.
     */
    private void onPasswordTextChanged(CharSequence s) {
        passwordInput.clearError();
        if (passwordInput.getEtPassword().length() > 0) {
            // Passwords are capped at 32 characters
            if (s.length() > 32) {
                // A 40-character paste keeps its first 32 characters, since substring(0, 32) keeps
                // indices 0 to 31, and the invalid-password error is shown.
                passwordInput.setPassword(s.toString().substring(0, 32));
                passwordInput.setError(getString(R.string.tplink_id_secure_password_invalid));
            }

            // An invalid character takes priority over the length error. The button is disabled,
            // and the return skips the re-enable step below.
            if (NameValidator.containsInvalidChars(passwordInput.getEtPassword())) {
                passwordInput.setError(getString(R.string.tplink_id_secure_password_contains_invalid_character));
                createAccountButton.setEnabled(false);
                return;
            }

            if (emailInput.getEtEmail().length() > 0 && locationInput.getLocationName().length() > 0) {
                createAccountButton.setEnabled(true);
            } else {
                createAccountButton.setEnabled(false);
            }
        }
    }

    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        // Acts only when focus is lost. Invalid characters are reported first and end the check;
        // otherwise a weak password gets the invalid-password error. Gaining focus leaves any
        // error in place.
        if (!hasFocus) {
            passwordInput.clearError();
            String passwordText = passwordInput.getEtPassword();

            if (NameValidator.containsInvalidChars(passwordText)) {
                passwordInput.setError(getString(R.string.tplink_id_secure_password_contains_invalid_character));
                return;
            }

            if (!NameValidator.isStrongPassword(passwordText)) {
                passwordInput.setError(getString(R.string.tplink_id_secure_password_invalid));
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Loading stops before the view check, so the button's spinner ends even when there is no
        // view to host the snackbar.
        setLoading(false);

        if (getView() == null) {
            return;
        }

        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(int stringRes) {
        showMessage(getString(stringRes));
    }

    @Override
    public void showNoInternetError() {
        showMessage(R.string.error_no_internet_connection_1_5_and_5_1_obc1b);
    }

    @Override
    public void showAccountAlreadyExists() {
        setLoading(false);
        // The error is placed on the email field. The email watcher clears it and re-evaluates the
        // button on the next edit.
        emailInput.setError(getString(R.string.cloud_onboarding_create_an_account_account_already_exists));
        createAccountButton.setEnabled(false);
    }

    @Override
    public void onCreateAccountSuccess(String userEmail, String password, String countryCode) {
        setLoading(false);

        // Saves the email, password and country code and marks the account as created. It then
        // caches consent built from legalDocuments, but only when that consent has at least one
        // entry.
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        appConfig.setEmail(userEmail);
        appConfig.setPassword(password);
        CountryPreferences.getInstance(getContext()).saveCountryCode(countryCode);
        appConfig.setAccountCreated(true);
        UserConsent userConsent = UserConsentHelper.buildUserConsent(legalDocuments, appConfig);
        if (userConsent != null && userConsent.getConsentEntries() != null && userConsent.getConsentEntries().size() > 0) {
            ConsentCache.getInstance(getActivity()).saveUnloggedConsent(userConsent);
            Logger2.debug(TAG, "The system Locale from OSUtils is " + LocaleUtils.getLocale());
        }

        // isActive comes from the base class. The host is told about the new account only while it
        // is true; otherwise the data above is still saved but no navigation happens.
        if (isActive) {
            credentialsListener.onAccountCreated(TAG);
        }
    }

    /**
     * Shows progress and asks the presenter for the legal documents of the chosen country. The
     * documents come back through onLegalDocumentsLoaded.
     */
    private void requestLegalDocuments() {
        if (selectedCountry == null) {
            return;
        }

        setLoading(true);
        ((AccountCreationPresenter) getPresenter()).loadLegalDocuments(selectedCountry.getCode());
    }

    private void goBack() {
        credentialsListener.onSelectLocation();
    }

    /**
     * Called with the chosen country. It fills the location field, keeps the country for the
     * legal-document request, and saves its code to CountryPreferences at once. The country must
     * be non-null and the view must already exist, because locationInput is used directly.
     */
    public void setCountry(AccountSettingCountry country) {
        selectedCountry = country;
        locationInput.setLocationName(country.getName());

        CountryPreferences.getInstance(getActivity()).saveCountryCode(country.getCode());
    }

    /**
     * Lets the host recompute the button after inputs change from outside, for example after
     * setCountry.
     */
    public void refresh() {
        updateCreateButtonState();
    }

    public void reset() {
        setLoading(false);
    }

    /**
     * Sends the current email and password straight to the presenter, skipping the validation and
     * legal-document steps of the click path.
     */
    public void createAccount() {
        String email = emailInput.getEtEmail();
        String password = passwordInput.getEtPassword();

        ((AccountCreationPresenter) getPresenter()).createAccount(email, password);
    }

    @Override
    public void hideProgress() {
        createAccountButton.setLoading(false);
    }

    @Override
    public void onLegalDocumentsLoaded(LatestCountryLegalDocuments latestCountryLegalDocuments) {
        // Stored for onCreateAccountSuccess. selectedCountry is non-null here because
        // requestLegalDocuments returns early without it. Its code is passed to the sheet under
        // EXTRA_USER_COUNTRY_CODE.
        this.legalDocuments = latestCountryLegalDocuments;
        Bundle bundle = new Bundle();
        bundle.putString(TermsOfUseBottomSheet.EXTRA_USER_COUNTRY_CODE, selectedCountry.getCode());
        TermsOfUseBottomSheet.newInstance(bundle).show(getFragmentManager(), TermsOfUseBottomSheet.TAG);
    }

    @Override
    public void onConsentAccepted(String code) {
        // The accepted country code is saved first, replacing the one saved by setCountry. The
        // same submission as createAccount follows.
        CountryPreferences.getInstance(getContext()).saveCountryCode(code);
        String email = emailInput.getEtEmail();
        String password = passwordInput.getEtPassword();
        ((AccountCreationPresenter) getPresenter()).createAccount(email, password);
    }

    /**
     * Called by createPresenter. It builds the presenter over the AccountManager singleton.
     */
    public AccountCreationPresenter newPresenter() {
        return new AccountCreationPresenterImpl(AccountManager.getInstance());
    }

    private void setLoading(boolean loading) {
        createAccountButton.setLoading(loading);
    }

    private void configureWindow() {
        if (getActivity() == null) {
            return;
        }
        // FLAG_FORCE_NOT_FULLSCREEN is added and FLAG_FULLSCREEN is cleared, so the status bar
        // stays visible on this screen.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the view still exists, before super.onDestroyView tears the
        // view down.
        hideKeyboard(getView());
        super.onDestroyView();
    }
}
