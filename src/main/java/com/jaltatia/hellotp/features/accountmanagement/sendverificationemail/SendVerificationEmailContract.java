/*
 * Contract for the screen that waits on email verification: the presenter resends the verification
 * or the reset password email, or checks by signing in whether the email is verified. The view
 * hears back through success, error, no-connection and limit callbacks, and after verification
 * through onEmailVerified and, when one arrives, the hello-cloud response.
 */
package com.jaltatia.hellotp.features.accountmanagement.sendverificationemail;

import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.authentication.impl.HelloIotCloudResponse;

/**
 * View and presenter of the screen that waits for the user to verify the email address.
 */
public interface SendVerificationEmailContract {

    interface SendVerificationEmailView extends MvpView {
        void showErrorMessage(String errorMsg);

        void onResendEmailSuccess();

        void onEmailVerified();

        void launchPostHelloIotTasks(HelloIotCloudResponse response);

        void showVerificationNeededDialog();

        void onNoInternetConnection();

        void onResendLimitExceeded();
    }

    abstract class SendVerificationEmailPresenter extends BasePresenter<SendVerificationEmailView> {
        public abstract void resendVerificationEmail();

        public abstract void resendResetPasswordEmail();

        public abstract void checkEmailVerified();
    }
}
