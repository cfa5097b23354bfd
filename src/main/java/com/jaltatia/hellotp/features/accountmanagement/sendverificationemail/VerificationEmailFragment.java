/*
 * Shows the email-verification page for two flows, chosen by the "TAG_FROM" argument. The
 * forgot-password flow uses the pending email and resends the reset email, and its secondary
 * button reports an already reset password. The sign-up flow uses the account email and resends
 * the verification email; it asks the presenter to check verification and offers a change-email
 * button. The host activity must implement CredentialsListener, and all navigation goes through
 * it. buildPresenter assembles the presenter's dependencies into a config. The presenter reports
 * back through the view callbacks, each of which hides the progress dialog or restarts the
 * 60-second resend cooldown kept by the CountDownTimer. Close runs finishFlow, and the system back
 * press is consumed.
 */
package com.jaltatia.hellotp.features.accountmanagement.sendverificationemail;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.activity.CredentialsListener;
import app.device.sync.DeviceSync;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import app.account.country.CountryPreferences;
import com.jaltatia.hellotp.features.accountmanagement.forgotpassword.ForgotPasswordFragment;
import com.jaltatia.hellotp.features.accountmanagement.login.postlogin.PostLoginTasksService;
import com.jaltatia.hellotp.features.accountmanagement.sendverificationemail.SendVerificationEmailContract.SendVerificationEmailPresenter;
import com.jaltatia.hellotp.features.accountmanagement.sendverificationemail.SendVerificationEmailContract.SendVerificationEmailView;
import com.jaltatia.hellotp.features.accountmanagement.sendverificationemail.VerificationEmailPresenterConfig.VerificationEmailPresenterConfigBuilder;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplate;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplate.OnboardingTemplateBuilder;
import com.jaltatia.hellotp.features.onboarding.template.OnboardingTemplateView;
import com.jaltatia.hellotp.model.AccountManager;
import com.jaltatia.hellotp.service.HelloIOTCloudandAccountSettingInteractor;
import com.jaltatia.hellotp.service.appstartuptaskexecutor.AppStartUpTask;
import com.jaltatia.hellotp.service.AppStartupTasks;
import app.activity.BackPressHandler;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.dialog.ContentLoadingProgressDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import app.spans.SpanStyle;
import app.spans.SpanTextHelper;
import com.midetec.iot.authentication.impl.HelloIotCloudResponse;

import java.util.concurrent.Executor;

public class VerificationEmailFragment extends AbstractMvpFragment implements SendVerificationEmailView, BackPressHandler {

    public static final String TAG = "VerificationEmailFragment";

    /**
     * The fragment manager is searched by this tag so that repeated showVerificationNeededDialog
     * calls reuse one dialog.
     */
    private static final String verificationDialogTag = VerificationEmailFragment.class.getSimpleName()
            + "_TAG_VERIFICATION_EMAIL_INFO_DIALOG";

    /**
     * Tag under which the resend-limit info dialog is shown.
     */
    private static final String exceedLimitDialogTag = VerificationEmailFragment.class.getSimpleName()
            + "_TAG_RESEND_EMAIL_EXCEED_LIMIT";

    private String email = "";

    /**
     * Set in onAttach; the navigation methods check it for null before use, except
     * onAlreadyResetClicked.
     */
    private CredentialsListener activityListener;

    /**
     * Holds the latest timer so that onTick can cancel it once the fragment is inactive.
     */
    private CountDownTimer countDownTimer;
    /**
     * Whole seconds left before resend is allowed; 0 enables the button.
     */
    private int remainingSeconds;

    /**
     * Stays false unless the "TAG_FROM" argument matches ForgotPasswordFragment.CLASS_TAG. It
     * selects the texts, listeners, resend call and close behaviour.
     */
    private boolean fromForgotPassword = false;

    /**
     * Bound in onViewCreated before the first countdown, so the timer callbacks find it set.
     */
    OnboardingTemplateView templateView;

    private AppConfig cloudAccount;

    /**
     * Both presenter hooks delegate to buildPresenter, so each call produces a new presenter with
     * a fresh config.
     */
    @Override
    public BasePresenter createMvpPresenter() {
        return buildPresenter();
    }

    @Override
    public SendVerificationEmailPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The caller's tag is stored under "TAG_FROM". Only ForgotPasswordFragment.CLASS_TAG, compared
     * ignoring case, selects the forgot-password flow, and any other value selects account
     * verification.
     */
    public static VerificationEmailFragment newInstance(String from) {
        Bundle bundle = new Bundle();
        bundle.putString("TAG_FROM", from);
        VerificationEmailFragment fragment = new VerificationEmailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement CredentialsListener fails at attach time rather than on
        // the first navigation call.
        if (!(activity instanceof CredentialsListener)) {
            throw new IllegalArgumentException("Activity must implement CredentialsListener");
        }
        this.activityListener = (CredentialsListener) activity;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_verification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cloudAccount = AppConfig.getOrCreateInstance(application);

        // With no arguments the fragment stays in account-verification mode.
        if (getArguments() != null) {
            fromForgotPassword = ForgotPasswordFragment.CLASS_TAG.equalsIgnoreCase(getArguments().getString("TAG_FROM", ""));
        }

        // The forgot-password flow addresses the pending email, and verification addresses the
        // email of the signed-in account.
        String email = fromForgotPassword ? cloudAccount.getPendingEmail() : cloudAccount.getAccountEmail();

        // The email is also passed as the text to match, so the medium-font styling is aimed at
        // the email inside the formatted message.
        SpannableStringBuilder descriptionText = SpanTextHelper.spanFirstMatches(application,
                new SpanStyle.SpanStyleBuilder()
                        .setFontPath("Roboto/Roboto-Medium.ttf")
                        .build(),
                getString(fromForgotPassword ? R.string.tplink_id_secure_forgot_password_verify : R.string.cloud_onboarding_verify_account_detail, email),
                email);

        templateView = new OnboardingTemplateView(view);
        // In forgot-password mode the tertiary button gets null text and a null listener, and the
        // secondary button reports an already reset password instead of checking verification.
        OnboardingTemplate template = new OnboardingTemplateBuilder()
                .title(getString(fromForgotPassword ? R.string.tplink_id_secure_reset_password_title : R.string.cloud_onboarding_verify_account_title))
                .navigationIcon(R.drawable.close)
                .navigationClickListener(v -> onCloseClicked(v))
                .svgImagePath("svg/emailverification/email_verification.svg")
                .description(descriptionText)
                .primaryButtonText(getString(R.string.cloud_verification_resend_email))
                .secondaryButtonText(getString(fromForgotPassword ? R.string.tplink_id_secure_already_reset : R.string.text_already_verified))
                .tertiaryButtonText(fromForgotPassword ? null : getString(R.string.text_change_email))
                .primaryButtonClickListener(resendClickListener)
                .secondaryButtonClickListener(fromForgotPassword ? alreadyResetClickListener : alreadyVerifiedClickListener)
                .tertiaryButtonClickListener(fromForgotPassword ? null : changeEmailClickListener)
                .build();
        templateView.bind(template);
        // Resend starts disabled for 60 seconds.
        startCountdown(60);
    }

    private void onCloseClicked(View view){
        finishFlow();
    }

    public SendVerificationEmailPresenter buildPresenter() {
        // The no-argument Handler binds to the calling thread's Looper, so buildPresenter must run
        // on a thread that has one, such as the main thread.
        Handler uiHandler = new Handler();

        DeviceSync appServices = application.getDatabaseManager();
        CountryPreferences accountSettingHelper = CountryPreferences.getInstance(application);
        ConsentCache consentManager = ConsentCache.getInstance(application);
        HelloIOTCloudandAccountSettingInteractor accountService = application.getDependencyContainer().get(HelloIOTCloudandAccountSettingInteractor.class);

        // Every dependency is collected into one config. AppConfig is fetched through the same
        // getOrCreateInstance call that onViewCreated uses.
        VerificationEmailPresenterConfig config = new VerificationEmailPresenterConfigBuilder()
                .accountManager(AccountManager.getInstance())
                .appConfig(AppConfig.getOrCreateInstance(application))
                .handler(uiHandler)
                .appServices(appServices)
                .accountSettingHelper(accountSettingHelper)
                .consentManager(consentManager)
                .accountService(accountService)
                .build();

        return new SendVerificationEmailPresenterImpl(config);
    }

    /**
     * This does nothing until onAttach has set the listener. The forgot-password flow goes back to
     * login, and the verification flow logs the account out before showing the welcome page.
     */
    public void finishFlow() {
        if(activityListener != null) {
            if (fromForgotPassword) {
                activityListener.showLoginFragment();
            } else {
                cloudAccount.logout();
                activityListener.showWelcomeLandingPageFragment();
            }
        }
    }

    private void onResendClicked(View view){
        // The progress dialog stays up until a presenter callback here calls setLoading(false).
        setLoading(true);
        if (fromForgotPassword) {
            ((SendVerificationEmailPresenter) getPresenter()).resendResetPasswordEmail();
        } else {
            ((SendVerificationEmailPresenter) getPresenter()).resendVerificationEmail();
        }
    }

    private void onAlreadyVerifiedClicked(View view){
        // onEmailVerified, showVerificationNeededDialog and showErrorMessage all call
        // setLoading(false), which ends this progress dialog.
        setLoading(true);
        ((SendVerificationEmailPresenter) getPresenter()).checkEmailVerified();
    }

    private void onAlreadyResetClicked(View view){
        // The host decides what happens after a reset; no presenter call is made.
        activityListener.onPasswordAlreadyReset();
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        // Without an active fragment and a root view the message is dropped, and the progress
        // dialog is left to the guard in setLoading.
        if (!isActive || getView() == null) return;
        setLoading(false);
        Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResendEmailSuccess() {
        // A late success is ignored once the fragment is inactive or detached; otherwise the
        // cooldown restarts from 60 seconds.
        if (!isActive || getActivity() == null) return;
        setLoading(false);

        startCountdown(60);
    }

    @Override
    public void onEmailVerified() {
        // The post-login service is started before the guard, so it runs even if the fragment is
        // no longer active or attached.
        PostLoginTasksService.Companion.start(application);
        if (!isActive || getActivity() == null) return;
        setLoading(false);

        if (this.activityListener != null) {
            this.activityListener.onAccountVerified();
        }
    }

    @Override
    public void launchPostHelloIotTasks(HelloIotCloudResponse response) {
        // The application context is needed to build the tasks, so a detached fragment skips them.
        if (getContext() == null) {
            return;
        }
        Logger2.debug(TAG, "Launching Post Hello IOT Tasks");
        Executor executor = application.getExecutor();
        // Each task is given the cloud response and submitted to the shared executor on its own,
        // so the tasks may run concurrently or in any order the executor chooses.
        for (AppStartUpTask task : AppStartupTasks.Companion.createTasks(getContext().getApplicationContext(), response)) {
            executor.execute(task::execute);
        }
    }

    @Override
    public void showVerificationNeededDialog(){
        // The progress dialog is hidden before the alert appears.
        if (!isActive || getActivity() == null) return;
        setLoading(false);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        AlertStyleDialogFragment alertDialog = (AlertStyleDialogFragment) fragmentManager
                .findFragmentByTag(verificationDialogTag);
        // A new dialog is made only when none carries the tag, and isAdded stops an existing one
        // from being shown twice.
        if (alertDialog == null) {
            alertDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                    getString(R.string.cloud_onboarding_verification_needed_title),
                    getString(R.string.cloud_onboarding_verification_needed_msg),
                    AlertStyleDialogFragment.createDefaultOkBuilder(getContext())
            );
        }
        if (!alertDialog.isAdded()) {
            alertDialog.show(fragmentManager, verificationDialogTag);
        }
    }

    // Always reports the back press as handled.
    @Override
    public boolean onBackPressed() {
        return true;
    }

    private void setLoading(final boolean isLoading){
        // The dialog needs the activity's fragment manager, so nothing happens when the fragment
        // is inactive or detached; the cast requires an AppCompatActivity host.
        if((!isActive || getActivity() == null)) return;
        if(isLoading){
            ContentLoadingProgressDialogFragment.showLoading((AppCompatActivity) getActivity(), ContentLoadingProgressDialogFragment.TAG);
        }else{
            ContentLoadingProgressDialogFragment.hideLoading((AppCompatActivity) getActivity(), ContentLoadingProgressDialogFragment.TAG);
        }
    }

    private void startCountdown(final int time){
        // For example, 60 seconds becomes 60000 ms with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(time * 1000, 1000L) {

            public void onTick(long millisUntilFinished) {
                // Once the fragment is inactive, the timer stops itself instead of updating a view
                // that is gone.
                if ((!isActive)) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    return;
                }
                // Integer division truncates, e.g. 42500 ms becomes 42 seconds.
                remainingSeconds = (int)(millisUntilFinished / 1000);
                updateResendButton();
            }

            public void onFinish() {
                if ((!isActive)) return;
                // The final tick may have left a nonzero count, so 0 is set here to re-enable
                // resend.
                remainingSeconds = 0;
                updateResendButton();
            }
        }.start();
    }

    // The resend button shows the remaining seconds and stays disabled until the countdown ends.
    private void updateResendButton(){
        if (!isActive) return;
        // Only the primary button is rebuilt, e.g. 42 gives the timed label and a disabled button,
        // and 0 gives the plain label and an enabled one.
        OnboardingTemplate template = new OnboardingTemplateBuilder()
                .primaryButtonText(remainingSeconds > 0 ? getString(R.string.tplink_id_secure_resend_email_with_time, remainingSeconds) : getString(R.string.cloud_verification_resend_email))
                .primaryButtonClickListener(resendClickListener)
                .primaryButtonEnabled(remainingSeconds == 0)
                .build();
        templateView.updatePrimaryButton(template);
    }

    @Override
    public void onNoInternetConnection() {
        if (!isActive) return;
        // Routes through showErrorMessage, which also hides any progress dialog.
        showErrorMessage(getResources().getString(R.string.text_no_internet_connection));
    }

    @Override
    public void onResendLimitExceeded() {
        // The message is passed under the "InfoDialogFragment.ARGS_MESSAGE" key. The dialog can be
        // cancelled, and its button only dismisses it.
        InfoDialogFragment dialog = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_MESSAGE",
                getString(R.string.tplink_id_secure_resend_email_exceed_limit));
        dialog.setArguments(args);
        dialog.setCancelable(true);
        dialog.setButtonClickListener(v -> dialog.dismiss());
        // The progress dialog shown by onResendClicked is hidden before the info dialog is shown.
        setLoading(false);
        dialog.show(getFragmentManager(), exceedLimitDialogTag);
    }

    /**
     * This listener is created with the fragment and reused by onViewCreated and every
     * updateResendButton rebuild.
     */
    private final View.OnClickListener resendClickListener = v -> onResendClicked(v);

    /**
     * Used only in verification mode; a click before onAttach or after the listener is cleared is
     * ignored.
     */
    private final View.OnClickListener changeEmailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (activityListener != null) {
                activityListener.showChangeUserEmailFragment();
            }
        }
    };

    /**
     * The secondary button gets one of these two listeners, depending on fromForgotPassword.
     */
    private final View.OnClickListener alreadyVerifiedClickListener = v -> onAlreadyVerifiedClicked(v);
    private final View.OnClickListener alreadyResetClickListener  = v -> onAlreadyResetClicked(v);
}
