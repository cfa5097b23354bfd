/*
 * Declares what the reset password screen shows and its one presenter call. The presenter is an
 * abstract BasePresenter subclass, so ForgotPasswordPresenter inherits the attach and detach
 * handling.
 */
package com.jaltatia.hellotp.features.accountmanagement.forgotpassword;

import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * View and presenter of the reset password screen.
 */
public interface ForgotPasswordContract {

    interface View extends MvpView {
        void onResetEmailSent(String email);

        void onResetError(String message);

        void onAccountNotFound();

        void onResendEmailLimitExceeded();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void sendResetPasswordEmail(String email);
    }
}
