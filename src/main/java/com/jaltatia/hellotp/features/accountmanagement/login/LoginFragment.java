/*
 * Runs email-and-password sign-in. Both input fields gate the login button, and a click or the
 * keyboard Done action validates them and calls the presenter. The presenter answers through the
 * LoginContract.View callbacks. handleLoginError routes failed logins by numeric error code to
 * inline errors, lockout dialogs, an app-server retry, a multi-factor step or host callbacks on
 * CredentialsListener. The response that starts multi-factor sign-in is kept in loginResponse,
 * because the later code-sent callbacks read its process id. On success, post-login services
 * start, the activity finishes and Home may open in a fresh task.
 */
package com.jaltatia.hellotp.features.accountmanagement.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.activity.CredentialsListener;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.features.accountmanagement.MfaCloudConfigRepository;
import app.account.country.CountryPreferences;
import com.jaltatia.hellotp.features.accountmanagement.login.postlogin.PostLoginTasksService;
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.CodeMethod;
import com.jaltatia.hellotp.features.accountmanagement.ui.UserEmailInputView;
import com.jaltatia.hellotp.features.accountmanagement.ui.UserPasswordInputView;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.features.mivatro.MivaTroManager;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.features.scene.service.LoadScenesService;
import com.jaltatia.hellotp.model.AccountManager;
import app.device.sync.DeviceSync;
import com.jaltatia.hellotp.startup.AppInitializer;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.midetec.tplink.appserver.impl.LoginResponse;

public class LoginFragment extends AbstractMvpFragment implements LoginContract.View {

  /**
   * Simple class name; it prefixes the tags below and identifies this fragment to
   * onFragmentFinished.
   */
  public static final String CLASS_TAG = LoginFragment.class.getSimpleName();

  /**
   * Shared by both the lock dialog and the remaining-attempts dialog.
   */
  private static final String PASSWORD_ERROR_DIALOG_TAG = CLASS_TAG + "_ERROR_PSW_DIALOG";
  private static final String UNVERIFIED_EMAIL_DIALOG_TAG = CLASS_TAG + "_TAG_UNVERIFIED_EMAIL_DIALOG_FRAGMENT";
  /**
   * Argument flag read by shouldShowLegalUpdates; when it is true, navigateToHome opens Home even
   * if the host does not ask for it.
   */
  public static final String SHOW_LEGAL_UPDATES_KEY = CLASS_TAG + ".EXTRA_KEY_SHOW_LEGAL_UPDATES";
  public static final String EXTRA_RELOGIN_REQUIRED = CLASS_TAG + ".EXTRA_RELOGIN_REQUIRED";

  private UserEmailInputView emailInputView;
  private UserPasswordInputView passwordInputView;
  private ButtonWithProgress loginButton;
  private TextView forgotPasswordLink;

  private AppConfig userCache;

  private CredentialsListener credentialsListener;
  /**
   * Saved by handleLoginError in its multi-factor branch. onMfaCodeSent and onMfaCodeSendFailed
   * read its process id, so they depend on that branch having run first.
   */
  private LoginResponse loginResponse;


  /**
   * MVP methods implementation
   */
  @Override
  public BasePresenter createMvpPresenter() {
    return createPresenter();
  }

  /**
   * Fragment lifecycle methods implementation
   */

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails fast on attach; any host activity that does not implement CredentialsListener throws
    // here.
    if (activity instanceof CredentialsListener) {
      this.credentialsListener = (CredentialsListener) activity;
    } else {
      throw new IllegalArgumentException("Activity must implement CredentialsListener");
    }

  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    // Forces the window out of fullscreen before inflating; this is skipped when no activity is
    // attached.
    setupWindowFlags();
    View view = inflater.inflate(R.layout.fragment_login, container, false);
    userCache = AppConfig.getOrCreateInstance(getActivity());

    // Clears any stored country code each time the view is created.
    CountryPreferences.getInstance(getActivity()).clearCountryCode();

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    //binding views
    emailInputView = view.findViewById(R.id.layout_register_email);
    passwordInputView = view.findViewById(R.id.layout_register_password);
    forgotPasswordLink = view.findViewById(R.id.tv_forgot_password);
    loginButton = view.findViewById(R.id.login_button);

    // Takes the pending email left in AppConfig, for example by the forgot-password screen after a
    // reset email was sent, then clears it so it prefills only once.
    emailInputView.setEtEmail(userCache.getPendingEmail());
    userCache.setPendingEmail("");
    emailInputView.addTextWatcher(emailWatcher);

    passwordInputView.addTextWatcher(passwordWatcher);
    // Done on the password field reaches editorActionListener, which submits the form.
    passwordInputView.setIMEAction(EditorInfo.IME_ACTION_DONE);
    passwordInputView.setEditorActionListener(editorActionListener);

    // Starts disabled; the two watchers enable it only once both fields hold text.
    loginButton.setEnabled(false);
    loginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideKeyboard(v);
        onLoginClick();
      }
    });

    forgotPasswordLink.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideKeyboard(v);
        onForgotPasswordClick();
      }
    });
    //set focus on email
    emailInputView.requestFocus();
    toggleKeyboard(emailInputView);
  }

  /**
   * Gathers the presenter's dependencies into a LoginContext. The Handler is bound to the looper
   * of the thread calling this method, and mivaTroListener lets consent results reach this
   * fragment.
   */
  public LoginContract.Presenter createPresenter() {

    DeviceSync appServices = app.getDatabaseManager();
    AccountManager accountManager = AccountManager.getInstance();
    AppConfig userCache = AppConfig.getInstanceFromApp(app);
    ConsentCache consentManager = ConsentCache.getInstance(application);
    CountryPreferences accountSettingHelper = CountryPreferences.getInstance(application);
    MfaCloudConfigRepository mfaCloudConfigRepository = (MfaCloudConfigRepository) app.getDependencyContainer()
        .get(MfaCloudConfigRepository.class);
    Handler handler = new Handler();
    LoginContext context = new LoginContext.Builder()
        .appServices(appServices)
        .accountManager(accountManager)
        .appConfig(userCache)
        .consentManager(consentManager)
        .accountSettingHelper(accountSettingHelper)
        .handler(handler)
        .mivaTroListener(mivaTroListener)
        .mfaCloudConfigRepository(mfaCloudConfigRepository)
        .build();
    return new LoginPresenter(context);
  }

  /**
   * MVP view methods implementation
   */

  @Override
  public void onLoginSuccess() {
    // Ignored once inactive. Otherwise the services start before navigateToHome finishes the
    // activity.
    if(!isActive) {
      return;
    }
    startPostLoginServices();
    navigateToHome();
  }

  @Override
  public void showErrorMessage(String errorMessage) {
    if(!isActive) {
      return;
    }
    // Stops the loading spinner before showing the message.
    loginButton.setLoading(false);
    Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG).show();
  }

  /**
   * Resolves the string and then goes through showErrorMessage, so the same isActive guard
   * applies.
   */
  public void showErrorResource(int stringId) {
    showErrorMessage(getString(stringId));
  }

  @Override
  public void onLoginError(LoginResponse e) {
    if(!isActive) {
      return;
    }
    handleLoginError(e);
  }

  @Override
  public void onNoInternetConnection() {
    if(!isActive) {
      return;
    }
    showErrorResource(R.string.error_no_internet_connection_1_5_and_5_1_obc1b);
  }

  @Override
  public void onMfaCodeSent() {
    // Reads and trims both fields again, then hands the credentials and the saved process id to
    // the host; true is passed here and false from onMfaCodeSendFailed.
    loginButton.setLoading(false);
    String email = emailInputView.getEtEmail().trim();
    String password = passwordInputView.getEtPassword().trim();
    if (credentialsListener != null) {
      credentialsListener.onMfaRequired(email, password, this.loginResponse.getMFAProcessId(), CodeMethod.APP, true);
    }
  }

  @Override
  public void onMfaCodeSendFailed(Integer remainingOTPAttempts) {
    loginButton.setLoading(false);
    String email = emailInputView.getEtEmail().trim();
    String password = passwordInputView.getEtPassword().trim();
    // A count equal to -20662 calls onMfaRequestRejected on the host. A null count or any other
    // value still moves on to code entry, passing false.
    if (remainingOTPAttempts != null && remainingOTPAttempts == -20662) {
      if (credentialsListener != null) {
        credentialsListener.onMfaRequestRejected();
      }
    } else {
      if (credentialsListener != null) {
        credentialsListener.onMfaRequired(email, password, this.loginResponse.getMFAProcessId(), CodeMethod.APP, false);
      }
    }
  }

  /**
   * Private methods
   */

  private boolean shouldShowLegalUpdates() {
    // False when there are no arguments or the flag is absent.
    return getArguments() != null ? getArguments().getBoolean(SHOW_LEGAL_UPDATES_KEY, false) : false;
  }

  private void onForgotPasswordClick() {
    // Passes this class's simple name as the from flag, with the email field's text untrimmed.
    String fromSelector = LoginFragment.class.getSimpleName();
    String email = emailInputView.getEtEmail();
    credentialsListener.showForgotPasswordFragment(email, fromSelector);
  }

  private void onLoginClick() {

    // Both fields are trimmed before validation and sending.
    String email = emailInputView.getEtEmail().trim();
    String password = passwordInputView.getEtPassword().trim();

    if (emailInputView.isValid()) {
      if (passwordInputView.isValid()) {
        loginButton.setLoading(true);
        ((LoginContract.Presenter) getPresenter()).login(email, password );
      } else {
        loginButton.setEnabled(false);
      }
    } else {
      // An invalid email still calls passwordInputView.isValid() so its check runs too. The button
      // is then disabled until the next edit enables it again.
      passwordInputView.isValid();
      loginButton.setEnabled(false);
    }
  }

  private void handleLoginError(LoginResponse response) {
    // A missing response or error code falls back to the generic try-again message.
    if (response == null || response.getErrorCode() == null) {
      loginButton.setLoading(false);
      showErrorResource(R.string.error_try_again_later);
      return;
    }

    // error codes returned by the login request
    int errorCode = response.getErrorCode();
    // Each code picks one handler. For example, -20661 shows the inline error plus a lock dialog
    // when locked minutes are present; -20615, -20601 and -20600 share handleFailedLogin; any code
    // not listed gets the generic message.
    if (errorCode == -20602) {
      onEmailUnverified();
    } else if (errorCode == -20661) {
      showIncorrectCredentials(response);
    } else if (errorCode == -20677) {
      // Saved before handleMfaPrompt, because the later multi-factor callbacks read its process
      // id.
      this.loginResponse = response;
      handleMfaPrompt();
    } else if (errorCode == -20615
        || errorCode == -20601
        || errorCode == -20600) {
      handleFailedLogin(response);
    } else if (errorCode == -23003) {
      onAccountSuspended();
    } else if (errorCode == -20212) {
      handleAppServerRedirect(response);
    } else {
      loginButton.setLoading(false);
      showErrorResource(R.string.error_try_again_later);
    }
  }

  /**
   * Stops loading and reports this fragment finished to the host.
   */
  private void onEmailUnverified() {
    loginButton.setLoading(false);
    if (credentialsListener != null) {
      credentialsListener.onFragmentFinished(CLASS_TAG);
    }
  }

  private void showIncorrectCredentials(LoginResponse response) {
    loginButton.setLoading(false);
    String errorMessage = getString(R.string.error_incorrect_email_or_password);
    passwordInputView.setErrorAndFocus(errorMessage);
    // A locked-minutes value on this response also opens the lock dialog.
    Integer lockedMinutes = response.getLockedMinutes();
    if (lockedMinutes != null) {
      showAccountLockedDialog(lockedMinutes);
    }
  }

  private void onAccountSuspended() {
    loginButton.setLoading(false);
    if (credentialsListener != null) {
      credentialsListener.onAccountSuspended();
    }
  }

  private void handleAppServerRedirect(LoginResponse response) {
    // Stores the returned server URL in AppConfig and repeats the login with the same trimmed
    // credentials; the button stays loading while the retry runs.
    String appServerUrl = response.getAppServerUrl();
    userCache.setAppServerUrl(appServerUrl);
    String email = emailInputView.getEtEmail().trim();
    String password = passwordInputView.getEtPassword().trim();
    ((LoginContract.Presenter) getPresenter()).login(email, password);
  }

  private void handleMfaPrompt() {
    // Starts the multi-factor flow only when a host listener is attached, using the trimmed field
    // values.
    if (credentialsListener != null) {
      String email = emailInputView.getEtEmail().trim();
      String password = passwordInputView.getEtPassword().trim();
      ((LoginContract.Presenter) getPresenter()).startMfaLogin(email, password);
    }
  }

  /**
   * The OK label comes from the cloud_forgot_password string, and tapping it opens the reset
   * screen through onForgotPasswordClick with the current email.
   */
  private void showAccountLockedDialog(int lockedMinutes) {
    ActionDialogFragment dialog = new ActionDialogFragment();
    Bundle args = new Bundle();
    args.putString("InfoDialogFragment.ARGS_MESSAGE",
        getString(R.string.tplink_id_secure_account_locked, lockedMinutes));
    dialog.setArguments(args);
    dialog.setOkTextId(R.string.cloud_forgot_password);
    dialog.setOkListener(this::onAccountLockedForgotPassword);
    dialog.setCancelable(true);
    dialog.show(getParentFragmentManager(), PASSWORD_ERROR_DIALOG_TAG);
  }

  private void onAccountLockedForgotPassword(View v) {
    onForgotPasswordClick();
  }

  /**
   * The message is formatted with the attempt count and the lock duration; its single button only
   * dismisses it.
   */
  private void showRemainingAttemptsDialog(int attemptsCount, int lockedMinutes) {
    InfoDialogFragment dialog = new InfoDialogFragment();
    Bundle args = new Bundle();
    args.putString("InfoDialogFragment.ARGS_MESSAGE",
        getString(R.string.tplink_id_secure_password_check_remain_once, attemptsCount, lockedMinutes));
    dialog.setArguments(args);
    dialog.setCancelable(true);
    dialog.setButtonClickListener(v -> LoginFragment.onDialogAction(dialog, v));
    dialog.show(getParentFragmentManager(), PASSWORD_ERROR_DIALOG_TAG);
  }

  private static void onDialogAction(InfoDialogFragment dialog, View v) {
    dialog.dismiss();
  }

  private void handleFailedLogin(LoginResponse response) {
    loginButton.setLoading(false);
    // Stays disabled until the user edits a field again, when a watcher enables it.
    loginButton.setEnabled(false);

    String errorMessage = getString(R.string.error_incorrect_email_or_password);
    passwordInputView.setErrorAndFocus(errorMessage);
    final Integer remainingAttempts = response.getRemainAttempts();
    final Integer failedAttempts = response.getFailedAttempts();
    final Integer lockedMinutes = response.getLockedMinutes();

    // A dialog appears only when both remaining attempts and locked minutes are present. For
    // example, remaining 1, failed 4 and locked 30 shows the warning with 5 and 30, and remaining
    // 0 shows the lock dialog. Any other count adds nothing to the inline error.
    if (remainingAttempts != null && lockedMinutes != null) {
      if (remainingAttempts == 1 && failedAttempts != null) {
        showRemainingAttemptsDialog(failedAttempts + 1, lockedMinutes);
      } else if (remainingAttempts == 0) {
        showAccountLockedDialog(lockedMinutes);
      }
    }
  }


  /**
   * UI callbacks
   */

  private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Done hides the keyboard and submits; other actions return false so default handling goes
      // on.
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        hideKeyboard(v);
        onLoginClick();
        return true;
      }
      return false;
    }
  };

  private TextWatcher passwordWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
      passwordInputView.clearError();
      // Enables login only when both fields are non-empty. For example, a typed password with a
      // blank email keeps the button off; emailWatcher mirrors this check.
      loginButton.setEnabled(!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(emailInputView.getEtEmail()));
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
    public void afterTextChanged(Editable editable) {
      emailInputView.clearError();
      loginButton.setEnabled(!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(passwordInputView.getEtPassword()));
    }
  };

  private MivaTroManager.Listener mivaTroListener = new MivaTroManager.Listener() {
    @Override
    public void onConsentAccepted() {
      // Acts only while the fragment is attached: it applies the stored analytics setting again
      // and runs AppInitializer. Declined and failed consent take no action.
      Context ctx = getContext();

      if (ctx != null) {
        AnalyticsTracker.setAnalyticsEnabled(app, AnalyticsTracker.isAnalyticsEnabled(app));
        AppInitializer.initialize(getActivity());
      }
    }

    @Override
    public void onConsentDeclined() {
      // Do nothing
    }

    @Override
    public void onConsentFailed() {
      // Do nothing
    }

  };

  private void setupWindowFlags() {
    if (getActivity() == null) {
      return;
    }

    // Adding FLAG_FORCE_NOT_FULLSCREEN and clearing FLAG_FULLSCREEN keeps the status bar visible
    // on this screen.
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  private void startPostLoginServices() {
    if (getActivity() == null) {
      return;
    }
    // Starts scene loading and the post-login tasks with the fragment's context; this is skipped
    // when detached.
    Context ctx = getContext();
    LoadScenesService.start(ctx);
    PostLoginTasksService.Companion.start(ctx);
  }

  private void navigateToHome() {
    if (getActivity() == null) {
      return;
    }
    // Posts the work to the UI thread so the button and activity calls run there.
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        loginButton.setLoading(false);
        // The current activity finishes first. Home is started in a new, cleared task only if the
        // host asks for it or the legal-updates flag is set, and then always with its
        // legal-updates extra set to true.
        getActivity().finish();

        // open Home in a new task when needed
        if (credentialsListener.shouldOpenHome() || shouldShowLegalUpdates()) {
          Intent intent = new Intent(getActivity(), HomeActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          intent.putExtra("HomeActivity.EXTRA_KEY_SHOW_LEGAL_UPDATES", true);
          startActivity(intent);
        }
      }
    });
  }

  @Override
  public void onDestroyView() {
    // Hides the keyboard while the view still exists, before super tears it down.
    hideKeyboard(getView());
    super.onDestroyView();
  }
}
