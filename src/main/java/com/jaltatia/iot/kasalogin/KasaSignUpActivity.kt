/*
 * Runs the account sign-up screen: it reads an email, a password and a confirmation, checks them
 * as the user types or leaves a field, and enables the create-account button only when all three
 * pass and the policy box is ticked. Pressing the button first requires a region, opening the
 * location picker if none is set, and then asks the view model to check the network. The observed
 * network result starts the sign-up call, and the observed sign-up result drives a loading dialog,
 * tracking and a reaction chosen by error code. Static companion handlers take the activity as a
 * parameter and reach into its private fields, so those fields must be set first, as onCreate does
 * through initView.
 */
package com.jaltatia.iot.kasalogin

import app.analytics4.AppTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.account.country.CountryPreferences
import com.jaltatia.cloud.define.CloudException
import com.jaltatia.common.NameValidator
import com.jaltatia.hellotp.features.accountmanagement.ui.UserEmailInputView
import com.jaltatia.hellotp.features.accountmanagement.ui.UserPasswordInputView
import com.jaltatia.iot.Utils.PasswordValidator
import com.jaltatia.iot.Utils.SpannableTextUtils
import com.jaltatia.iot.databinding.ActivityKasaSignUpBinding
import com.jaltatia.iot.kasame.KasaMeCommonActivity
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar
import com.jaltatia.iot.viewmodel.signup.SignUpViewModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbaseui.base.core.BaseActivity
import com.jaltatia.libbaseui.base.utils.DialogUtils
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3
import com.jaltatia.libbaseui.base.utils.login.CloudRegionCode
import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import emailpref.EmailPreference
import app.accessibility.ThemeColors
import util.DensityUtils
import app.util2.Codec
import app.util2.TextUtils2

/**
 * A single onClick serves both the create-account button and the region label, dispatching on the
 * clicked view's id.
 */
class KasaSignUpActivity : BaseActivity(), View.OnClickListener {

    companion object {
        private const val TERMS_OF_USE_TAG = "FRAGMENT_TERMS_OF_USE"
        private const val PRIVACY_POLICY_TAG = "FRAGMENT_PRIVACY_POLICY"

        /**
         * Ignores the button and checked arguments and re-evaluates the whole form, so unticking
         * the box disables submission even when every field is valid.
         */
        @JvmStatic
        private fun onAgreementCheckedChanged(a: KasaSignUpActivity, button: CompoundButton, checked: Boolean) {
            a.updateSubmitButton()
        }

        /**
         * Receives the value posted by the network check; null and false both show the
         * no-connection toast. The email is trimmed but the password is sent exactly as typed, and
         * regionCode has already been checked non-empty by onClick before checkNetwork runs.
         */
        @JvmStatic
        private fun submitSignUp(a: KasaSignUpActivity, canUseLocalModel: Boolean?) {
            if (canUseLocalModel == true) {
                a.mSignUpViewModel.signUp(a.mEmailInputView.etEmail.trim(), a.mPasswordInputView.etPassword,
                    a.regionCode, a.mBinding.cbReceiveEmail.isChecked)
            } else {
                DialogUtils.showToast(a, a.getString(R.string.no_internet_connection_tip))
            }
        }

        /**
         * Forwards every posted sign-up result, including null and the success code 0, to
         * handleSignUpResult.
         */
        @JvmStatic
        private fun onSignUpError(a: KasaSignUpActivity, signUpErr: CloudException?) = a.handleSignUpResult(signUpErr)

        /**
         * Returns the trimmed email to the launching activity as result data; the intent is never
         * started here, only handed back through setResult before finish.
         */
        @JvmStatic
        private fun onLoginClick(a: KasaSignUpActivity, view: View) {
            val intent = Intent(a, WelcomeLandingActivity::class.java)
            intent.putExtra("SignUpEmail", a.mEmailInputView.etEmail.trim())
            a.setResult(Activity.RESULT_OK, intent)
            a.finish()
        }

        @JvmStatic
        private fun getRegionHintText(a: KasaSignUpActivity): String {
            return a.getString(R.string.hint_change_region)
        }

        /**
         * Reads the region label each time it is called, so the spoken description follows region
         * changes made after initView.
         */
        @JvmStatic
        private fun getRegionAccessibilityText(a: KasaSignUpActivity): String {
            val title = a.getString(R.string.iot_location_title)
            val locationName = a.mBinding.accountRegion.text.toString()
            return joinStrings(title, locationName)
        }

        @JvmStatic
        private fun onTermsOfUseClick(a: KasaSignUpActivity) = a.openTermsOfUse()

        @JvmStatic
        private fun onPrivacyPolicyClick(a: KasaSignUpActivity) = a.openPrivacyPolicy()

        /**
         * An error appears only when focus leaves a non-empty field with a bad format, so an empty
         * field shows no error; the button state is refreshed on both focus gain and loss.
         */
        private fun validateEmailOnFocusChange(a: KasaSignUpActivity, v: View, hasFocus: Boolean) {
            if (!hasFocus) {
                if (a.mEmailInputView.etEmail.isNotEmpty() && !TextUtils2.isValidEmail(a.mEmailInputView.etEmail)) {
                    a.mEmailInputView.setError(a.getString(R.string.account_invalid_email_address))
                }
            }
            a.updateSubmitButton()
        }

        /**
         * The invalid-character check runs first, so its message wins over the general
         * invalid-password message when both would apply.
         */
        private fun validatePasswordOnFocusChange(a: KasaSignUpActivity, v: View, hasFocus: Boolean) {
            if (!hasFocus) {
                if (NameValidator.containsInvalidChars(a.mPasswordInputView.etPassword)) {
                    a.mPasswordInputView.setError(a.getString(R.string.tplink_id_secure_password_contains_invalid_character))
                } else if (!PasswordValidator.isValidPassword(a.mPasswordInputView.etPassword)) {
                    a.mPasswordInputView.setError(a.getString(R.string.tplink_id_secure_password_invalid))
                }
            }
        }

        /**
         * A mismatch error is shown only for a non-empty confirmation; an empty one leaves the
         * field clean.
         */
        private fun validateConfirmPasswordOnFocusChange(a: KasaSignUpActivity, v: View, hasFocus: Boolean) {
            if (!hasFocus) {
                if (a.mConfirmPasswordInputView.etPassword.isNotEmpty() && a.mConfirmPasswordInputView.etPassword != a.mPasswordInputView.etPassword) {
                    a.mConfirmPasswordInputView.setError(a.getString(R.string.account_check_pwd_passwords_not_match))
                }
            }
            a.updateSubmitButton()
        }

        /**
         * The confirm field is given IME_ACTION_NEXT in initView; that action is consumed by
         * hiding the keyboard, and any other action returns false so default handling applies.
         */
        @JvmStatic
        private fun onConfirmEditorAction(a: KasaSignUpActivity, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                DensityUtils.hideSoftInput(a)
                return true
            }
            return false
        }

        @JvmStatic
        private fun onResendEmailConfirmed(a: KasaSignUpActivity, view: View) = a.openCheckMailbox()
    }

    /**
     * Must run after mSignUpViewModel is assigned; both LiveData use this activity as lifecycle
     * owner, so the chain network result, then signUp, then sign-up result only reaches the
     * handlers while the activity is active.
     */
    private fun observeViewModel() {
        mSignUpViewModel.getNetworkCheckResult().observe(this) { iSubmit -> submitSignUp(this, iSubmit) }
        mSignUpViewModel.getSignUpResult().observe(this) { signUpErr -> onSignUpError(this, signUpErr) }
    }

    private lateinit var mSignUpViewModel: SignUpViewModel
    private lateinit var mBinding: ActivityKasaSignUpBinding
    private lateinit var mEmailInputView: UserEmailInputView
    private lateinit var mPasswordInputView: UserPasswordInputView
    private lateinit var mConfirmPasswordInputView: UserPasswordInputView
    /**
     * Stays null until a country code accepted by CloudRegionCode.fromSymbol is read from
     * preferences or an empty-checked code returns from the picker; while it is empty, submitting
     * redirects to the picker.
     */
    private var regionCode: String? = null
    /**
     * Lazy because findViewById works only after setContentView in onCreate; the first access
     * happens in initView.
     */
    private val createAccountButton: View by lazy { findViewById(R.id.create_account_button) }

    private fun openTermsOfUse() = KasaMeCommonActivity.start(this@KasaSignUpActivity, TERMS_OF_USE_TAG)

    private fun openPrivacyPolicy() = KasaMeCommonActivity.start(this@KasaSignUpActivity, PRIVACY_POLICY_TAG)

    /**
     * Called from initView and again after a new region is picked, so changing region clears both
     * the agreement and the email opt-in. On later calls the listener is already attached, and
     * unchecking a ticked box fires it, refreshing the button to disabled.
     */
    private fun setupAgreementCheckbox() {
        mBinding.cloudRegisterAgreePolicy.isChecked = false
        mBinding.cbReceiveEmail.isChecked = false
        mBinding.cloudRegisterAgreePolicy.setOnCheckedChangeListener { button, checked -> onAgreementCheckedChanged(this, button, checked) }
    }

    /**
     * Agreement is not checked here but in updateSubmitButton. The confirmation must equal the
     * password exactly, so "abc" and "abc " keep the form invalid.
     */
    private fun isFormValid(): Boolean {
        return TextUtils2.isValidEmail(mEmailInputView.etEmail) &&
                PasswordValidator.isValidPassword(mPasswordInputView.etPassword) &&
                mConfirmPasswordInputView.etPassword == mPasswordInputView.etPassword
    }

    private fun updateSubmitButton() {
        createAccountButton.isEnabled = isFormValid() && mBinding.cloudRegisterAgreePolicy.isChecked
    }

    private fun initView() {
        mEmailInputView = findViewById(R.id.layout_register_email)
        mEmailInputView.setOnEditFocusChangedListener { v, hasFocus -> validateEmailOnFocusChange(this, v, hasFocus) }
        mEmailInputView.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Clears any error left from the last focus loss as soon as the text changes, so a
            // stale message never sits over edited input.
            override fun afterTextChanged(s: Editable?) {
                mEmailInputView.clearError()
                updateSubmitButton()
            }
        })

        mPasswordInputView = findViewById(R.id.layout_register_password)
        mPasswordInputView.setOnEditFocusChangedListener { v, hasFocus -> validatePasswordOnFocusChange(this, v, hasFocus) }
        mPasswordInputView.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mPasswordInputView.clearError()
                updateSubmitButton()
            }
        })

        mConfirmPasswordInputView = findViewById(R.id.layout_confirm_register_password)
        mConfirmPasswordInputView.setConfirmPassword()
        mConfirmPasswordInputView.setHint(getString(R.string.common_confirm_psw))
        mConfirmPasswordInputView.setOnEditFocusChangedListener { v, hasFocus -> validateConfirmPasswordOnFocusChange(this, v, hasFocus) }
        mConfirmPasswordInputView.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mConfirmPasswordInputView.clearError()
                updateSubmitButton()
            }
        })
        mConfirmPasswordInputView.setIMEAction(EditorInfo.IME_ACTION_NEXT)
        mConfirmPasswordInputView.setEditorActionListener { v, actionId, event -> onConfirmEditorAction(this, v, actionId, event) }

        mBinding.accountRegion.setOnClickListener(this)
        // takeIf keeps the stored country code only when fromSymbol does not return -1; otherwise
        // regionCode stays null and the label keeps its layout text. The same fromSymbol result is
        // used as a string resource id below.
        regionCode = CountryPreferences.getInstance(this).countryCode.takeIf { CloudRegionCode.fromSymbol(it) != -1 }
        if (regionCode != null) {
            mBinding.accountRegion.text = getString(CloudRegionCode.fromSymbol(regionCode))
        }
        // The label is announced as a button whose description joins the location title with the
        // current region, plus an enabled-state hint.
        mBinding.accountRegion.apply {
            defaultDelegate()
                    .asButton()
                    .description { getRegionAccessibilityText(this@KasaSignUpActivity) }
                    .withEnabledState { getRegionHintText(this@KasaSignUpActivity) }
        }

        createAccountButton.setOnClickListener(this)
        val privacyPolicy = getString(R.string.about_item_title_privacy)
        val termsOfUse = getString(R.string.about_item_title_terms)
        // The privacy text is passed before the terms text, and the click lambdas follow in the
        // same order, so each link opens its own page.
        SpannableTextUtils.setDualLinkTextColor(this, mBinding.cloudRegisterAgreePolicyText, R.string.check_pp_tou, privacyPolicy, termsOfUse,
                ThemeColors.getPrimaryColorId(this), { onPrivacyPolicyClick(this) }, { onTermsOfUseClick(this) })
        setupAgreementCheckbox()

        // Setting the email fires its text watcher, which clears errors and refreshes the button.
        if (intent != null) {
            intent.getStringExtra("SignUpEmail")?.let {
                mEmailInputView.etEmail = it
            }
        }

        // The agreement box is unchecked at this point, so false matches what updateSubmitButton
        // would compute.
        createAccountButton.isEnabled = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the picker's result, whose request code 1001 matches openRegionSelector;
        // the mailbox screen is started with 0 and its result is ignored. An empty region leaves
        // the previous region and checkboxes untouched.
        if (null != data && requestCode == 1001 &&
                resultCode == Activity.RESULT_OK) {
            val region = data.getStringExtra("REGION_CODE")
            if (!TextUtils.isEmpty(region)) {
                regionCode = region
                region?.let {
                    mBinding.accountRegion.text = getString(CloudRegionCode.fromSymbol(region))
                }
                setupAgreementCheckbox()
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.create_account_button -> {
                DensityUtils.hideSoftInput(this)
                // With no region the picker opens instead of submitting, and the user must press
                // the button again after choosing.
                if (TextUtils.isEmpty(regionCode)) {
                    openRegionSelector()
                    return
                }
                // Tracking happens before the network check; the actual sign-up starts only when
                // the network result is observed.
                AppTracker.trackSignUpClick(Codec.encode(mEmailInputView.etEmail.trim()))
                mSignUpViewModel.checkNetwork()
            }
            R.id.account_region -> {
                AppTracker.trackRegionClick()
                DensityUtils.hideSoftInput(this)
                openRegionSelector()
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_kasa_sign_up)
        mSignUpViewModel = ViewModelProvider(this).get(SignUpViewModel::class.java)
        initView()
        observeViewModel()
    }

    /**
     * Seeds the picker with the current region, or else with the raw stored country code, even one
     * fromSymbol rejected during initView.
     */
    private fun openRegionSelector() {
        val intent = Intent(this, KasaSelectLocationActivity::class.java)
        if (!TextUtils.isEmpty(regionCode)) {
            intent.putExtra("REGION_CODE", regionCode)
        } else {
            intent.putExtra("REGION_CODE", CountryPreferences.getInstance(applicationContext).countryCode)
        }
        startActivityForResult(intent, 1001)
    }

    /**
     * Dismisses the loading dialog shown while the result was null, then passes the email as
     * typed, the password and EmailType 1 to the mailbox screen.
     */
    private fun openCheckMailbox() {
        DialogUtils.dismissLoading()

        val intent = Intent(this, KasaCheckMailboxActivity::class.java)
        intent.putExtra("SignUpEmail", mEmailInputView.etEmail)
        intent.putExtra("SignUpPassword", mPasswordInputView.etPassword)
        intent.putExtra("EmailType", 1)
        startActivityForResult(intent, 0)
    }

    /**
     * The dialog cannot be dismissed by back or outside touch; only the resend button opens the
     * mailbox screen, and cancel has no listener.
     */
    private fun showResendEmailDialog() {
        TPMaterialDialogV3.Builder(this).setMessageResWithColor(R.string.resend_activation_email_confirm, ThemeColors.getSecondaryTextColorId(this))
            .setPositiveButtonResStyled(R.string.common_resend, ThemeColors.getPrimaryColorId(this)) { v -> onResendEmailConfirmed(this, v) }
            .setNegativeButtonRes(R.string.common_cancel, ThemeColors.getSecondaryTextColorId(this), null)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

    private fun showEmailRegisteredSnackbar() {
        TSnackbar.make(this, R.string.email_has_registered, -1)
            .setAction(R.string.common_login) { v -> onLoginClick(this, v) }
            .setActionTextColor(ThemeColors.getPrimaryColor(this))
            .show()
    }

    /**
     * A null result means the request is in progress: the loading dialog is shown and the method
     * returns before any tracking. A non-null result dismisses loading, is tracked as success when
     * errCode is 0 or as failure otherwise, and is then dispatched by code.
     */
    private fun handleSignUpResult(signUpErr: CloudException?) {
        if (signUpErr == null) {
            DialogUtils.showLoadingMessage(this, getString(R.string.common_waiting))
            return
        }
        DialogUtils.dismissLoading()
        // Tracking runs once, before the dispatch below.
        if (signUpErr.errCode == 0) {
            AppTracker.trackSignUpSuccess(mEmailInputView.etEmail.trim())
        } else {
            AppTracker.trackSignUpFailed(mEmailInputView.etEmail.trim(), signUpErr.errCode)
        }

        when (signUpErr.errCode) {
            // Email already registered
            -20621 -> {
                showEmailRegisteredSnackbar()
            }
            -20615, -20202, -20200 -> {
                DialogUtils.showToast(this, getString(R.string.account_login_incorrect_email_or_psw_tip_v2))
            }
            // Email already registered
            16, 17 -> {
                showEmailRegisteredSnackbar()
            }
            // On success the trimmed email is saved with the opt-in box state before the mailbox
            // screen opens.
            0 -> {
                EmailPreference.saveEmailPreference(mEmailInputView.etEmail.trim(), mBinding.cbReceiveEmail.isChecked)
                openCheckMailbox()
            }
            // Account registered but not yet activated
            19 -> {
                showResendEmailDialog()
            }
            else -> DialogUtils.showToast(this, getString(R.string.account_login_common_failed_tip))
        }
    }
}
