package com.jaltatia.hellotp.features.accountmanagement.login;

import android.text.TextUtils;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.common.DeviceInfo2;
import com.jaltatia.hellotp.features.mivatro.MivaTroManager;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.db.android.dao.AccountDAO;
import com.midetec.db.android.model.Account;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.LoginRequest;
import com.midetec.tplink.appserver.impl.LoginResponse;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import appcontext.AppContextHolder;

/**
 * Signs in with email and password on the app server, stores the account and reports the outcome to the sign-in screen.
 */
public class LoginPresenter extends LoginContract.Presenter {

    private static final String TAG = LoginPresenter.class.getSimpleName();

    private final LoginContext context;
    private final Executor executor = Executors.newSingleThreadExecutor();

    public LoginPresenter(LoginContext context) {
        this.context = context;
    }

    @Override
    public void login(final String email, final String password) {
        executor.execute(() -> {
            AppConfig appConfig = context.getAppConfig();
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setEmail(email);
            loginRequest.setPassword(password);
            loginRequest.setTerminalId(appConfig.getTerminalUuid());
            loginRequest.setTerminalName(DeviceInfo2.INSTANCE.getDeviceName());
            loginRequest.setPlatform(DeviceInfo2.INSTANCE.getOsDisplayName());
            loginRequest.setAppType(appConfig.getAppPlatform());
            loginRequest.setAppServerUrl(TextUtils.isEmpty(appConfig.getAppServerUrl())
                    ? appConfig.getAppChannel() : appConfig.getAppServerUrl());

            IOTResponse response = AppServerFactory.getInstance()
                    .invoke(IOTRequest.builder().withRequest(loginRequest).build());
            LoginResponse loginResponse = AppIotUtils.isDataOfType(response, LoginResponse.class)
                    ? (LoginResponse) response.getData() : null;

            if (response.getStatus() == IOTResponseStatus.SUCCESS && loginResponse != null) {
                saveAccount(context, email, password, loginResponse);
                context.getAppServices().startSync();
                new MivaTroManager(AppIotUtils.newUserContext(appConfig), context.getMivaTroListener(),
                        context.getAccountSettingHelper(), context.getConsentManager()).syncConsents();
                post(() -> getView().onLoginSuccess());
            } else if (response.getException() instanceof IOException) {
                Logger2.warn(TAG, "Login could not reach the server");
                post(() -> getView().onNoInternetConnection());
            } else {
                post(() -> getView().onLoginError(loginResponse));
            }
        });
    }

    /**
     * The login that answered -20677 has sent the sign-in code for its MFA process already (the
     * app server has no request here that sends it), so the view is told it was sent.
     */
    @Override
    public void startMfaLogin(String email, String password) {
        post(() -> getView().onMfaCodeSent());
    }

    static void saveAccount(LoginContext context, String email, String password, LoginResponse loginResponse) {
        AccountDAO accountDAO = AccountDAO.getInstance();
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
        AppConfig appConfig = context.getAppConfig();
        appConfig.putStringSetting("CONF_ACCOUNT_ID", loginResponse.getAccountId());
        appConfig.putStringSetting("CONF_REFRESH_TOKEN", loginResponse.getRefreshToken());
        appConfig.setEmailVerified(true); // the app server signs in verified accounts only
        appConfig.setLoggedIn(true);
        // the signed-in account of the newer screens and the widgets, as start-up's account migration gives it
        TCAccountBean signedIn = new TCAccountBean(email, password);
        signedIn.setEmail(email);
        signedIn.setAccountId(loginResponse.getAccountId());
        signedIn.setToken(loginResponse.getToken());
        AppContextHolder.getAccountContext().setAccount(signedIn);
    }

    private void post(Runnable action) {
        context.getHandler().post(() -> {
            if (isViewAttached()) {
                action.run();
            }
        });
    }
}
