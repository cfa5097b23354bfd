/*
 * Declares the sign-in screen's callbacks and the presenter's two entry points, login and
 * startMfaLogin, which LoginPresenter implements. onLoginError receives the parsed LoginResponse,
 * which LoginPresenter passes as null when the reply carried no such data.
 */
package com.jaltatia.hellotp.features.accountmanagement.login;

import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.tplink.appserver.impl.LoginResponse;

/**
 * View and presenter of the email/password sign-in screen.
 */
public interface LoginContract {

    interface View extends MvpView {
        void onLoginSuccess();

        void showErrorMessage(String errorMessage);

        void onLoginError(LoginResponse response);

        void onNoInternetConnection();

        void onMfaCodeSent();

        void onMfaCodeSendFailed(Integer remainingOTPAttempts);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void login(String email, String password);

        public abstract void startMfaLogin(String email, String password);
    }
}
