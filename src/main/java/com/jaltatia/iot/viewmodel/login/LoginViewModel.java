package com.jaltatia.iot.viewmodel.login;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.cloud.bean.account.result.LoginV2Result;
import com.jaltatia.hellotp.features.accountmanagement.MfaCloudConfigRepository;
import com.jaltatia.hellotp.features.accountmanagement.login.LoginContext;
import com.jaltatia.hellotp.features.accountmanagement.login.LoginContract;
import com.jaltatia.hellotp.features.accountmanagement.login.LoginPresenter;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.features.mivatro.MivaTroManager;
import com.jaltatia.hellotp.model.AccountManager;
import com.jaltatia.hellotp.startup.AppInitializer;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.midetec.tplink.appserver.impl.LoginResponse;

import java.util.List;

import app.account.country.CountryPreferences;
import app.config.AppConfig;
import app.core.AppController;
import result.ApiResult;

/**
 * Signs in on the classic-style login page through the app's built sign-in (LoginPresenter on the
 * app server, which stores the account and starts the sync), and hands the page its outcome in the
 * v2 login form it reads: null while the request runs, then code 0 with a LoginV2Result whose
 * error code is "0" on success or the server's code with its lock, attempt and MFA details, or
 * code 1 with no result when the request failed. The MFA check posts the code step to open: 1/2
 * push with the code sent or not, 3/4 email with the code sent or not, 6 too many requests.
 */
public class LoginViewModel extends AndroidViewModel implements LoginContract.View {

    /** The app server's MFA type of a push to the app (2 is an email). */
    private static final int MFA_TYPE_PUSH = 1;
    /** The app server's answer when no more codes may be sent. */
    private static final int ERROR_TOO_MANY_CODE_REQUESTS = -20662;

    private final MutableLiveData<ApiResult<LoginV2Result>> loginResult = new MutableLiveData<>();
    private final MutableLiveData<Integer> mfaCheckError = new MutableLiveData<>();
    private final LoginContract.Presenter presenter;
    private final AppConfig appConfig;
    private String email;
    private List<Integer> supportedMfaTypes;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        LoginContext context = newLoginContext(application);
        appConfig = context.getAppConfig();
        presenter = new LoginPresenter(context);
        presenter.attachView(this);
    }

    /** The sign-in's context as the built login page builds it. */
    public static LoginContext newLoginContext(Application application) {
        AppController app = AppController.getInstance();
        return new LoginContext.Builder()
                .appServices(app.getDatabaseManager())
                .accountManager(AccountManager.getInstance())
                .appConfig(AppConfig.getInstanceFromApp(app))
                .consentManager(ConsentCache.getInstance(application))
                .accountSettingHelper(CountryPreferences.getInstance(application))
                .handler(new Handler(Looper.getMainLooper()))
                .mivaTroListener(new MivaTroManager.Listener() {
                    @Override
                    public void onConsentAccepted() {
                        AnalyticsTracker.setAnalyticsEnabled(app, AnalyticsTracker.isAnalyticsEnabled(app));
                        AppInitializer.initialize(application);
                    }

                    @Override
                    public void onConsentDeclined() {
                    }

                    @Override
                    public void onConsentFailed() {
                    }
                })
                .mfaCloudConfigRepository((MfaCloudConfigRepository) app.getDependencyContainer()
                        .get(MfaCloudConfigRepository.class))
                .build();
    }

    public LiveData<ApiResult<LoginV2Result>> getLoginResult() {
        return loginResult;
    }

    public LiveData<Integer> getMfaCheckError() {
        return mfaCheckError;
    }

    public boolean isLoggedIn() {
        return appConfig.isLoggedIn();
    }

    public boolean getLoggedIn() {
        return isLoggedIn();
    }

    public void login(String email, String password) {
        this.email = email;
        loginResult.setValue(null);
        presenter.login(email, password);
    }

    /** Asks for the sign-in code of the MFA process the last login answered with. */
    public void checkMfa(String email, String password) {
        presenter.startMfaLogin(email, password);
    }

    public void resendMfaCode(String email, String password) {
        presenter.startMfaLogin(email, password);
    }

    @Override
    public void onLoginSuccess() {
        LoginV2Result result = new LoginV2Result();
        result.setErrorCode(String.valueOf(0));
        loginResult.setValue(new ApiResult<>(0, result));
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        loginResult.setValue(new ApiResult<>(1, null));
    }

    @Override
    public void onLoginError(LoginResponse response) {
        if (response == null || response.getErrorCode() == null) {
            loginResult.setValue(new ApiResult<>(1, null));
            return;
        }
        if (response.getErrorCode() == -20212) {
            // the account lives on another app server: the built login page keeps its address
            // before signing in again
            appConfig.setAppServerUrl(response.getAppServerUrl());
        }
        supportedMfaTypes = response.getSupportedMFATypes();
        LoginV2Result result = new LoginV2Result();
        result.setErrorCode(String.valueOf(response.getErrorCode()));
        result.setLockedMinutes(valueOf(response.getLockedMinutes()));
        result.setFailedAttempts(valueOf(response.getFailedAttempts()));
        result.setRemainAttempts(valueOf(response.getRemainAttempts()));
        result.setMfaProcessId(response.getMFAProcessId() != null ? response.getMFAProcessId() : "");
        // the app server sends the sign-in code to the account's own address
        result.setMfaEmail(email != null ? email : "");
        loginResult.setValue(new ApiResult<>(0, result));
    }

    @Override
    public void onNoInternetConnection() {
        loginResult.setValue(new ApiResult<>(1, null));
    }

    @Override
    public void onMfaCodeSent() {
        mfaCheckError.setValue(isPushSupported() ? 1 : 3);
    }

    @Override
    public void onMfaCodeSendFailed(Integer remainingOTPAttempts) {
        if (remainingOTPAttempts != null && remainingOTPAttempts == ERROR_TOO_MANY_CODE_REQUESTS) {
            mfaCheckError.setValue(6);
        } else {
            mfaCheckError.setValue(isPushSupported() ? 2 : 4);
        }
    }

    private boolean isPushSupported() {
        return supportedMfaTypes == null || supportedMfaTypes.isEmpty() || supportedMfaTypes.contains(MFA_TYPE_PUSH);
    }

    private static int valueOf(Integer value) {
        return value != null ? value : 0;
    }

    @Override
    protected void onCleared() {
        presenter.detachView(false);
        super.onCleared();
    }
}
