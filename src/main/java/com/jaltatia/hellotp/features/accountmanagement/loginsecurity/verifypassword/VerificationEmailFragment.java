/*
 * Shows the email-verification page for a password reset. It names the pending email and offers a
 * resend button with a 60-second cooldown and a button that returns to login. onViewCreated reads
 * AppConfig, binds the page template and starts a CountDownTimer. Each tick stores the seconds
 * left and rebuilds only the primary button. A resend shows a progress dialog and asks the
 * presenter, whose view callbacks hide it again. onResendEmailSuccess then restarts the cooldown,
 * onResendLimitExceeded shows an info dialog, and showErrorMessage shows a snackbar. Most UI work
 * is skipped once isActive is false.
 */
package com.jaltatia.hellotp.features.accountmanagement.loginsecurity.verifypassword;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragment;
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.verifypassword.VerificationEmailContract.VerificationEmailPresenter;
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.verifypassword.VerificationEmailContract.VerificationEmailView;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplate;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplate.OnboardingTemplateBuilder;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplateView;
import com.jaltatia.hellotp.ui.dialog.ContentLoadingProgressDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.ui.span.SpannableTextHelper;
import com.jaltatia.hellotp.ui.span.font.TypefaceBuilder;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;

public class VerificationEmailFragment extends AbstractMvpFragment implements VerificationEmailView {
    public static final String TAG = "VerificationEmailFragment";

    /**
     * Fragment-manager tag for the resend-limit dialog, built from TAG so it reads
     * "VerificationEmailFragment_TAG_RESEND_EMAIL_EXCEED_LIMIT".
     */
    private static final String EXCEED_LIMIT_TAG = TAG + "_TAG_RESEND_EMAIL_EXCEED_LIMIT";

    /**
     * Holds the timer from the latest startCountdown call so that onTick can cancel it once the
     * fragment is inactive.
     */
    private CountDownTimer countDownTimer;
    /**
     * Whole seconds left in the cooldown, written by the timer callbacks and read by
     * updateResendButton; 0 means resend is allowed.
     */
    private int remainingSeconds;

    /**
     * Set in onViewCreated before the first countdown starts, so timer callbacks always find it
     * non-null.
     */
    private OnboardingTemplateView templateView;

    private AppConfig cloudAccount;

    /**
     * Both presenter hooks delegate to buildPresenter, so each call yields a new presenter
     * instance.
     */
    @Override
    public BasePresenter providePresenter() {
        return buildPresenter();
    }

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_page_with_svg_dual_buttons_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The shared AppConfig supplies the pending email for the text and the account email for
        // resends.
        cloudAccount = AppConfig.getOrCreateInstance(application);

        final String cloudEmail = cloudAccount.getPendingEmail();

        // The pending email is formatted into the description string, which then gets the medium
        // typeface through SpannableTextHelper.
        SpannableStringBuilder descriptionText = SpannableTextHelper.applyTypeface(application,
                new TypefaceBuilder()
                        .fontPath("Roboto/Roboto-Medium.ttf")
                        .build(),
                getString(R.string.tplink_id_secure_forgot_password_verify, cloudEmail));

        templateView = new OnboardingTemplateView(view);
        // The listener fields used here are assigned when the fragment is constructed, which is
        // before onViewCreated, so they are never null at this point.
        OnboardingTemplate template = new OnboardingTemplateBuilder()
                .title(getString(R.string.cloud_onboarding_verify_account_title))
                .navigationIcon(R.drawable.close)
                .navigationClickListener(v -> onCloseClicked(v))
                .svgImagePath("svg/emailverification/email_verification.svg")
                .description(descriptionText)
                .primaryButtonText(getString(R.string.cloud_verification_resend_email))
                .secondaryButtonText(getString(R.string.tplink_id_secure_already_reset))
                .primaryButtonClickListener(resendClickListener)
                .secondaryButtonClickListener(loginClickListener)
                .build();
        templateView.bind(template);
        // Starts the page with resend disabled for 60 seconds, as if an email had just been sent.
        startCountdown(60);
    }

    private void onCloseClicked(View view){
        // Close hands off to the activity's normal back handling.
        getActivity().onBackPressed();
    }

    private void onResendClicked(View view){
        // The progress dialog stays up until onResendEmailSuccess, onResendLimitExceeded or
        // showErrorMessage hides it.
        setLoading(true);
        ((VerificationEmailPresenter) getPresenter()).resendEmail(cloudAccount.getAccountEmail());
    }

    private void setLoading(final boolean isLoading){
        // Without an active fragment and an attached activity there is no fragment manager to host
        // the progress dialog, so the call is dropped; the cast requires an AppCompatActivity
        // host.
        if((!isActive || getActivity() == null)) return;
        if(isLoading){
            ContentLoadingProgressDialogFragment.showLoading((AppCompatActivity) getActivity(), ContentLoadingProgressDialogFragment.TAG);
        }else{
            ContentLoadingProgressDialogFragment.hideLoading((AppCompatActivity) getActivity(), ContentLoadingProgressDialogFragment.TAG);
        }
    }

    private void startCountdown(final int time){
        // The seconds become milliseconds with a 1-second tick, e.g. 60 gives 60000 ms.
        countDownTimer = new CountDownTimer(time * 1000, 1000L) {

            public void onTick(long millisUntilFinished) {
                // Once the fragment is inactive, the timer cancels itself on its next tick instead
                // of touching the view.
                if ((!isActive)) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    return;
                }
                // Integer division truncates, e.g. 42500 ms left gives 42.
                remainingSeconds = (int)(millisUntilFinished / 1000);

                updateResendButton();
            }

            public void onFinish() {
                if ((!isActive)) return;
                // The last tick can still report 1 or more seconds, so the count is forced to 0
                // here to enable the button.
                remainingSeconds = 0;
                updateResendButton();
            }
        }.start();
    }

    // The resend button shows the remaining seconds and stays disabled until the countdown ends.
    private void updateResendButton(){
        if (!isActive) return;
        // Only the primary button's text, listener and enabled flag are rebuilt, e.g. 42 seconds
        // gives the timed text with the button disabled, and 0 gives the plain resend text with it
        // enabled.
        OnboardingTemplate template = new OnboardingTemplateBuilder()
                .primaryButtonText(remainingSeconds > 0 ? getString(R.string.tplink_id_secure_resend_email_with_time, remainingSeconds) : getString(R.string.cloud_verification_resend_email))
                .primaryButtonClickListener(resendClickListener)
                .primaryButtonEnabled(remainingSeconds == 0)
                .build();
        templateView.updatePrimaryButton(template);
    }

    private void onLoginClicked(View view){
        // finish() only schedules the close, so getActivity() is still available to start the
        // login screen on the next lines.
        getActivity().finish();

        Intent intent = CredentialsActivity.createIntent(getContext(), LoginFragment.class, false);
        getActivity().startActivity(intent);
    }

    /**
     * The presenter is created with no dependencies passed in.
     */
    public VerificationEmailPresenter buildPresenter() {
        return new VerificationEmailPresenterImpl();
    }

    @Override
    public void onResendEmailSuccess() {
        // A success that arrives after the fragment is inactive or detached is ignored; otherwise
        // the progress dialog is hidden and the cooldown restarts.
        if (!isActive || getActivity() == null) return;
        setLoading(false);

        startCountdown(60);
    }

    @Override
    public void onResendLimitExceeded() {
        setLoading(false);
        // The message goes in under the "InfoDialogFragment.ARGS_MESSAGE" key, and the dialog's
        // button only dismisses it.
        InfoDialogFragment dialog = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_MESSAGE",
                getString(R.string.tplink_id_secure_resend_email_exceed_limit));
        dialog.setArguments(args);
        dialog.setCancelable(true);
        dialog.setOnButtonClickListener(v -> dialog.dismiss());
        dialog.show(getFragmentManager(), EXCEED_LIMIT_TAG);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        // With no root view there is nothing to anchor the snackbar to, so the error is dropped.
        if (!isActive || getView() == null) return;
        setLoading(false);
        Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * These are created once per fragment and reused by onViewCreated and by every
     * updateResendButton rebuild.
     */
    private final View.OnClickListener resendClickListener = v -> onResendClicked(v);
    private final View.OnClickListener loginClickListener  = v -> onLoginClicked(v);
}
