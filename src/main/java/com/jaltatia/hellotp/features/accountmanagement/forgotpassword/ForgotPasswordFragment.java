/*
 * Lets a user request a password-reset email. The email field is prefilled from the fragment
 * arguments. The submit button or the keyboard Done action validates it and passes it to the
 * presenter, which answers through the View callbacks below. Each edit clears the field error and
 * enables the button only while the field holds text, which is how the button recovers after a
 * failed check. On success the email is saved as pending in AppConfig and the hosting
 * CredentialsListener is told this fragment finished. Errors show as a field error, a Snackbar or
 * a dismissible dialog.
 */
package com.jaltatia.hellotp.features.accountmanagement.forgotpassword;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.activity.CredentialsListener;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.features.accountmanagement.ui.UserEmailInputView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;

public class ForgotPasswordFragment extends AbstractMvpFragment implements ForgotPasswordContract.View {

    public static final String CLASS_TAG = ForgotPasswordFragment.class.getName();

    private static final String ERROR_DIALOG_TAG = CLASS_TAG + ".TAG_ERROR_DIALOG_FRAGMENT";
    /**
     * Tag that onPause uses to dismiss a progress dialog shown under it by the host TPActivity.
     */
    private static final String PROGRESS_DIALOG_TAG = CLASS_TAG + ".TAG_PROGRESS_FRAGMENT";
    private static final String RESEND_LIMIT_DIALOG_TAG = CLASS_TAG + ".TAG_RESEND_EMAIL_EXCEED_LIMIT";
    private AppConfig userCache;
    /**
     * Value of the EXTRA_FROM_FLAG argument, read in onCreateView with an empty-string default and
     * returned by getFromFlag; it is null until onCreateView runs.
     */
    private String fromFlag;
    private UserEmailInputView emailInputView;
    private ButtonWithProgress submitButton;
    /**
     * Host activity captured in onAttach; after a reset email is sent it receives
     * onFragmentFinished with CLASS_TAG.
     */
    private CredentialsListener credentialsListener;

    /**
     * Both values go into the fragment arguments, so they survive recreation. LoginFragment passes
     * its simple class name as from. A null email is still stored as a present key, so
     * getInitialEmail then returns null.
     */
    public static ForgotPasswordFragment newInstance(String userEmail, String from) {
        Bundle b = new Bundle();
        b.putString("EXTRA_USER_EMAIL", userEmail);
        b.putString("EXTRA_FROM_FLAG", from);

        ForgotPasswordFragment f = new ForgotPasswordFragment();
        f.setArguments(b);
        return f;
    }

    /****
     * Fragment Lifecycle methods
     ****/
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast on attach so the later callbacks can rely on a listener; any host activity
        // that does not implement CredentialsListener throws here.
        if (activity instanceof CredentialsListener) {
            this.credentialsListener = (CredentialsListener) activity;
        } else {
            throw new IllegalArgumentException("fragment must implement CredentialsListener");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        // Used only by onResetEmailSent to store the pending email; the presenter gets its own
        // AppConfig in createPresenter.
        userCache = AppConfig.getOrCreateInstance(getActivity());

        bindViews(view);
        // Falls back to an empty string when the key is missing.
        fromFlag = getArguments().getString("EXTRA_FROM_FLAG", "");


        return view;
    }

    /*****
     * MVP implementation
     * *****/

    @Override
    public BasePresenter createMvpPresenter() {
        return createPresenter();
    }


    /**
     * createMvpPresenter delegates here, and requestReset casts getPresenter() back to this
     * contract type to send the email.
     */
    public ForgotPasswordContract.Presenter createPresenter() {
        AppConfig config = AppConfig.getInstanceFromApp(app);
        return new ForgotPasswordPresenter(config);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((TPActivity) getActivity()).dismissDialogFragment(PROGRESS_DIALOG_TAG);
    }

    /***
     * Clean UI
     ***/
    @Override
    public void onDestroyView() {
        // Hides the keyboard while the view still exists, before super tears it down.
        hideKeyboard(getView());
        super.onDestroyView();
    }

    /****
     * UI binding
     ****/
    private void bindViews(View view) {
        emailInputView = view.findViewById(R.id.layout_register_email);
        emailInputView.addTextWatcher(emailWatcher);

        submitButton = view.findViewById(R.id.forgot_password_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSubmit();
            }
        });

        emailInputView.setEditorActionListener(editorActionListener);

        // Prefills the field from the arguments, or with an empty string when no email was passed.
        emailInputView.setEtEmail(getInitialEmail());
    }

    /**
     * Guards against missing arguments. With no EXTRA_USER_EMAIL key the result is "", and with a
     * key stored as null the result is null.
     */
    private String getInitialEmail() {
        if (getArguments() != null && getArguments().containsKey("EXTRA_USER_EMAIL")) {
            return getArguments().getString("EXTRA_USER_EMAIL");
        }

        return "";
    }

    /****
     * UI View callback
     ****/
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action submits and consumes the event; any other action returns false
            // so default handling goes on.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onSubmit();
                return true;
            }
            return false;
        }
    };

    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int indext, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int index, int before, int count) {}

        @Override
        public void afterTextChanged(Editable editable) {
            // Clears any error left by onAccountNotFound on each edit, and turns the button back
            // on only while the text is non-empty, for example after onSubmit disabled it.
            emailInputView.clearError();
            if (editable.length() > 0) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    };

    private void onSubmit() {
        // Invalid input disables the button instead of submitting; the next edit turns it back on
        // through emailWatcher.
        if (emailInputView.isValid()) {
            String email = emailInputView.getEtEmail();
            requestReset(email);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Focus and keyboard are requested on every resume, including a return from another
        // screen.
        emailInputView.requestFocus();
        showKeyboard(emailInputView);
    }

    private void showKeyboard(final View view) {
        // Waits 600 ms before toggling the soft keyboard, and skips it when no input method
        // manager is found or it reports inactive; the Handler is bound to the thread running
        // onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (keyboard != null && keyboard.isActive()) {
                    keyboard.toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        }, 600);
    }

    private void requestReset(String email) {
        //hide keyboard, show progress on the button
        hideKeyboard(submitButton);
        // The keyboard is hidden and the button shows its loading state before the presenter call.
        // onResetEmailSent, onResetError and hideLoading clear that state again; onAccountNotFound
        // and onResendEmailLimitExceeded do not.
        submitButton.setLoading(true);
        ((ForgotPasswordContract.Presenter)getPresenter()).sendResetPasswordEmail(email);
    }

    @Override
    public void onResetEmailSent(String email) {
        // Stored even when the fragment is inactive. LoginFragment reads a pending email from
        // AppConfig in onViewCreated and then clears it. UI changes and the finished signal happen
        // only while active.
        userCache.setPendingEmail(email);
        if (isActive) {
            submitButton.setLoading(false);
            if (this.credentialsListener != null) {
                credentialsListener.onFragmentFinished(CLASS_TAG);
            }
        }
    }

    @Override
    public void onResetError(String message) {
        // Loading is cleared before the isActive check, unlike in onResetEmailSent. An inactive
        // fragment, or a null or empty message, shows nothing more.
        submitButton.setLoading(false);

        if (!isActive || TextUtils.isEmpty(message)) {
            return;
        }

        // The Snackbar needs an attached view as its anchor.
        if (getView() != null) {
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAccountNotFound() {
        String message = getString(R.string.error_no_account_exists_for_that_email);

        // The error stays until the next edit, when emailWatcher clears it and enables the button
        // again.
        emailInputView.setError(message);
        submitButton.setEnabled(false);
    }

    @Override
    public void onResendEmailLimitExceeded() {
        InfoDialogFragment dialog = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_MESSAGE",
                getString(R.string.tplink_id_secure_resend_email_exceed_limit));
        dialog.setArguments(args);
        dialog.setCancelable(true);
        // The button only dismisses the dialog; setCancelable(true) also lets the back press close
        // it.
        dialog.setButtonClickListener(v -> ForgotPasswordFragment.onDialogAction(dialog, v));
        dialog.show(getParentFragmentManager(), RESEND_LIMIT_DIALOG_TAG);
    }

    private static void onDialogAction(InfoDialogFragment dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void hideLoading() {
        // Does nothing when the fragment is not active.
        if(!isActive) {
            return;
        }
        submitButton.setLoading(false);
    }

    public String getFromFlag() {
        return fromFlag;
    }
}
