/*
 * Three account actions for the screen that waits on email verification. resendVerificationEmail
 * uses the account manager's callbacks, while resendResetPasswordEmail and checkEmailVerified run
 * blocking server calls on one background thread and post their results to the configured handler.
 * A successful sign-in in checkEmailVerified saves the account and tokens, marks the user as
 * verified and logged in, starts sync and consent sync, and tries a hello-cloud call before
 * telling the view. Each view call is made only after an isViewAttached check. Failures other than
 * an inactive account end in onResendFailed.
 */
package com.jaltatia.hellotp.features.accountmanagement.sendverificationemail;

import com.jaltatia.common.DeviceInfo2;
import com.jaltatia.common.LocaleHelper;
import com.jaltatia.hellotp.features.accountmanagement.sendverificationemail.SendVerificationEmailContract.SendVerificationEmailPresenter;
import com.jaltatia.hellotp.features.mivatro.MivaTroManager;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.db.android.dao.AccountDAO;
import com.midetec.db.android.model.Account;
import com.midetec.iot.ErrorConstants;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.authentication.impl.HelloIotCloudResponse;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.GetResetPasswordEmailRequest;
import com.midetec.tplink.appserver.impl.LoginRequest;
import com.midetec.tplink.appserver.impl.LoginResponse;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Resends the verification or reset email and checks, by signing in, whether the account's email is verified.
 */
public class SendVerificationEmailPresenterImpl extends SendVerificationEmailPresenter {

    private static final String TAG = SendVerificationEmailPresenterImpl.class.getSimpleName();

    private final VerificationEmailPresenterConfig config;
    /**
     * Static, so every presenter instance shares one worker thread: background requests from all
     * instances run one at a time in submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public SendVerificationEmailPresenterImpl(VerificationEmailPresenterConfig config) {
        this.config = config;
    }

    @Override
    public void resendVerificationEmail() {
        config.getAccountManager().resendVerificationEmail(config.getAppConfig().getAccountEmail(), new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (isViewAttached()) {
                    getView().onResendEmailSuccess();
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                onResendFailed(iotResponse);
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                onResendFailed(iotResponse);
            }
        });
    }

    @Override
    public void resendResetPasswordEmail() {
        // The blocking invoke runs on the worker thread; the result is posted back through the
        // config's handler, and the attach check happens when it is delivered, not when the
        // request started.
        executor.execute(() -> {
            AppConfig appConfig = config.getAppConfig();
            GetResetPasswordEmailRequest request = new GetResetPasswordEmailRequest();
            // Uses the pending email, not the account email that the other two actions use.
            request.setEmail(appConfig.getPendingEmail());
            request.setLocale(LocaleHelper.getCurrentLocale());
            request.setAppServerUrl(appConfig.getAppChannel());
            IOTResponse response = AppServerFactory.getInstance().invoke(IOTRequest.builder().withRequest(request).build());
            config.getHandler().post(() -> {
                if (!isViewAttached()) {
                    return;
                }
                if (response.getStatus() == IOTResponseStatus.SUCCESS) {
                    getView().onResendEmailSuccess();
                } else {
                    onResendFailed(response);
                }
            });
        });
    }

    @Override
    public void checkEmailVerified() {
        // Verification is detected by a full sign-in with the stored email and password, sent with
        // this device's terminal id, name, platform and app type.
        executor.execute(() -> {
            AppConfig appConfig = config.getAppConfig();
            String email = appConfig.getAccountEmail();
            String password = appConfig.getAccountPassword();
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setEmail(email);
            loginRequest.setPassword(password);
            loginRequest.setTerminalId(appConfig.getTerminalUuid());
            loginRequest.setTerminalName(DeviceInfo2.INSTANCE.getDeviceName());
            loginRequest.setPlatform(DeviceInfo2.INSTANCE.getOsDisplayName());
            loginRequest.setAppType(appConfig.getAppPlatform());
            loginRequest.setAppServerUrl(appConfig.getAppChannel());
            IOTResponse response = AppServerFactory.getInstance().invoke(IOTRequest.builder().withRequest(loginRequest).build());
            // A response whose data isn't a LoginResponse leaves loginResponse null, which sends
            // the flow to onResendFailed below.
            LoginResponse loginResponse = AppIotUtils.isDataOfType(response, LoginResponse.class)
                    ? (LoginResponse) response.getData() : null;

            // Success needs both a success status and a login payload. Only the account-inactive
            // code opens the verification-needed dialog; any other or missing code goes to
            // onResendFailed.
            if (response.getStatus() == IOTResponseStatus.SUCCESS && loginResponse != null) {
                // Runs on the worker thread, so the database and settings writes and the blocking
                // hello call in onVerified stay off the handler's thread.
                onVerified(email, password, loginResponse);
            } else if (loginResponse != null && loginResponse.getErrorCode() != null
                    && loginResponse.getErrorCode() == ErrorConstants.APP_ACCOUNT_INACTIVE) {
                post(() -> getView().showVerificationNeededDialog());
            } else {
                post(() -> onResendFailed(response));
            }
        });
    }

    private void onVerified(String email, String password, LoginResponse loginResponse) {
        AppConfig appConfig = config.getAppConfig();
        AccountDAO accountDAO = AccountDAO.getInstance();
        // An existing row for the email is updated in place and only a missing one is created, so
        // this method never adds a second row for the same email.
        Account account = accountDAO.getAccountByEmail(email);
        boolean exists = account != null;
        if (!exists) {
            account = new Account();
            account.setEmail(email);
        }
        account.setPassword(password);
        account.setToken(loginResponse.getToken());
        if (exists) {
            accountDAO.update(account);
        } else {
            accountDAO.create(account);
        }
        // The account id and refresh token come from the same login response as the token stored
        // on the account row.
        appConfig.putStringSetting("CONF_ACCOUNT_ID", loginResponse.getAccountId());
        appConfig.putStringSetting("CONF_REFRESH_TOKEN", loginResponse.getRefreshToken());
        appConfig.setEmailVerified(true);
        appConfig.setLoggedIn(true);
        config.getAppServices().startSync();
        new MivaTroManager(AppIotUtils.newUserContext(appConfig), null,
                config.getAccountSettingHelper(), config.getConsentManager()).syncConsents();

        try {
            // The scope is attached before the hello call, and get() blocks the worker thread
            // until the call's result is ready.
            config.getAccountService().attachScope(CoroutineScopeKt.MainScope());
            IOTResponse helloResponse = config.getAccountService().doHelloIOTCloudCompat(false).get();
            // When the response holds no hello-cloud data, launchPostHelloIotTasks is skipped but
            // verification still completes below.
            if (AppIotUtils.isDataOfType(helloResponse, HelloIotCloudResponse.class)) {
                HelloIotCloudResponse helloIotCloudResponse = (HelloIotCloudResponse) helloResponse.getData();
                post(() -> getView().launchPostHelloIotTasks(helloIotCloudResponse));
            }
        } catch (Exception e) {
            // Any exception from the scope or hello step is only logged, and onEmailVerified is
            // still posted.
            Logger2.warn(TAG, "Hello IOT cloud failed after verification: " + e.getMessage());
        }
        // Posted after launchPostHelloIotTasks on the same handler, so when both are sent the view
        // gets the hello-cloud response first.
        post(() -> getView().onEmailVerified());
    }

    /**
     * Picks one view callback in this order: the resend limit code, then an IOException as no
     * connection, then the server message, or an empty string when the message is null. It is
     * reached from the account manager callbacks and from handler posts alike.
     */
    private void onResendFailed(IOTResponse response) {
        if (!isViewAttached()) {
            return;
        }
        Integer errorCode = response.getErrorCode();
        if (errorCode != null && errorCode == ErrorConstants.APP_ACCOUNT_RESEND_EMAIL_EXCEED_LIMIT) {
            getView().onResendLimitExceeded();
        } else if (response.getException() instanceof IOException) {
            getView().onNoInternetConnection();
        } else {
            getView().showErrorMessage(response.getMsg() != null ? response.getMsg() : "");
        }
    }

    /**
     * Wraps a view action so it runs on the handler's thread, and only if a view is attached when
     * it runs, not when it was posted.
     */
    private void post(Runnable action) {
        config.getHandler().post(() -> {
            if (isViewAttached()) {
                action.run();
            }
        });
    }
}
