/*
 * Runs code verification on one background thread. It builds a CheckMFACodeAndLoginRequest from
 * the email, process id, method and code plus the terminal and server details from AppConfig, then
 * calls the app server blockingly. On success it saves the account through
 * LoginPresenter.saveAccount, starts device sync and syncs consents. Each view callback goes
 * through post, which moves it to the LoginContext handler and drops it if the view has detached.
 * The outcome is success, a network error for an IOException, or a code error carrying the server
 * code or 0.
 */
package com.jaltatia.hellotp.features.accountmanagement.login;

import android.text.TextUtils;

import com.jaltatia.common.DeviceInfo2;
import com.jaltatia.hellotp.features.accountmanagement.login.verifycode.VerifyCodeContract;
import com.jaltatia.hellotp.features.accountmanagement.loginsecurity.CodeMethod;
import com.jaltatia.hellotp.features.mivatro.MivaTroManager;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.CheckMFACodeAndLoginRequest;
import com.midetec.tplink.appserver.impl.LoginResponse;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

/**
 * Second sign-in step: checks the code sent for the MFA process on the app server and, once it is
 * accepted, stores the account as a password sign-in does.
 */
public class LoginFragmentPresenter extends BasePresenter<VerifyCodeContract.View> implements VerifyCodeContract.Presenter {

    private final LoginContext context;
    /**
     * A single thread, so verify requests run one at a time in the order they were made.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public LoginFragmentPresenter(LoginContext context) {
        this.context = context;
    }

    /**
     * The app server has no request here that sends the sign-in code again, so the view is told
     * the resend failed, as LoginPresenter.startMfaLogin tells it none was sent.
     */
    @Override
    public void resendCode(String email, String password, CodeMethod codeMethod) {
        // Error code 0 with isResend true tells the view this was a resend failure, not a wrong
        // code.
        post(() -> getView().onCodeVerifyError(0, true));
    }

    @Override
    public void verifyCode(String email, String password, String mfaProcessId, String code, CodeMethod codeMethod) {
        executor.execute(() -> {
            AppConfig appConfig = context.getAppConfig();
            CheckMFACodeAndLoginRequest request = new CheckMFACodeAndLoginRequest();
            request.setCloudUserName(email);
            request.setmFAProcessId(mfaProcessId);
            // The MFA types of the app server: 1 a push to the app, 2 an email.
            request.setmFAType(codeMethod == CodeMethod.EMAIL ? 2 : 1);
            request.setCode(code);
            request.setAppType(appConfig.getAppPlatform());
            request.setTerminalUUID(appConfig.getTerminalUuid());
            request.setTerminalName(DeviceInfo2.INSTANCE.getDeviceName());
            // TextUtils.isEmpty treats null as empty, so an unset server URL falls back to the app
            // channel, as LoginPresenter.login does for the same field.
            request.setAppServerUrl(TextUtils.isEmpty(appConfig.getAppServerUrl())
                    ? appConfig.getAppChannel() : appConfig.getAppServerUrl());

            IOTResponse response = AppServerFactory.getInstance()
                    .invoke(IOTRequest.builder().withRequest(request).build());
            // isDataOfType guards the cast. A reply that carries other data leaves loginResponse
            // null, and the branch below then treats it as a failure even when the status is
            // SUCCESS.
            LoginResponse loginResponse = AppIotUtils.isDataOfType(response, LoginResponse.class)
                    ? (LoginResponse) response.getData() : null;

            if (response.getStatus() == IOTResponseStatus.SUCCESS && loginResponse != null) {
                // The account and tokens are stored before sync and consent sync start, and the
                // view hears success last. An exception thrown by any of these calls ends the task
                // before onVerifySuccess is posted.
                LoginPresenter.saveAccount(context, email, password, loginResponse);
                context.getAppServices().startSync();
                new MivaTroManager(AppIotUtils.newUserContext(appConfig), context.getMivaTroListener(),
                        context.getAccountSettingHelper(), context.getConsentManager()).syncConsents();
                post(() -> getView().onVerifySuccess());
            } else if (response.getException() instanceof IOException) {
                post(() -> getView().onNetworkError());
            } else {
                Integer errorCode = response.getErrorCode();
                // A null server code is passed as 0 with isResend false.
                post(() -> getView().onCodeVerifyError(errorCode != null ? errorCode : 0, false));
            }
        });
    }

    /**
     * Attachment is checked when the action runs on the handler's thread, not when it is posted,
     * because the view may detach while the message waits in the queue.
     */
    private void post(Runnable action) {
        context.getHandler().post(() -> {
            if (isViewAttached()) {
                action.run();
            }
        });
    }
}
