/*
 * Builds a GetResetPasswordEmailRequest with the email, the current locale and the app channel,
 * and sends it with a blocking AppServer call on one background thread. The response is posted to
 * the main thread, where onResetResponse gives an attached view one of four outcomes: email sent,
 * account not found, resend limit exceeded, or a generic error with the server message. Requests
 * queue on the single executor thread, so a second request waits until the first call returns.
 */
package com.jaltatia.hellotp.features.accountmanagement.forgotpassword;

import android.os.Handler;
import android.os.Looper;

import com.jaltatia.common.LocaleHelper;
import com.midetec.iot.ErrorConstants;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.tplink.appserver.AppServer;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.GetResetPasswordEmailRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.AppConfig;

/**
 * Asks the app server for a reset-password email on a background thread and reports the result to the reset password screen.
 */
public class ForgotPasswordPresenter extends ForgotPasswordContract.Presenter {

    private final AppConfig appConfig;
    private final AppServer appServer = AppServerFactory.getInstance();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper so every view callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ForgotPasswordPresenter(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void sendResetPasswordEmail(final String email) {
        executor.execute(() -> {
            GetResetPasswordEmailRequest request = new GetResetPasswordEmailRequest();
            request.setEmail(email);
            request.setLocale(LocaleHelper.getCurrentLocale());
            request.setAppServerUrl(appConfig.getAppChannel());
            IOTResponse response = appServer.invoke(IOTRequest.builder().withRequest(request).build());
            // The result is posted back rather than handled on the executor because view methods
            // must run on the main thread. The email is captured so the success callback names the
            // address that was submitted.
            handler.post(() -> onResetResponse(email, response));
        });
    }

    private void onResetResponse(String email, IOTResponse response) {
        ForgotPasswordContract.View view = getView();
        if (view == null) {
            return;
        }
        if (response.getStatus() == IOTResponseStatus.SUCCESS) {
            view.onResetEmailSent(email);
            return;
        }
        // A null error code is compared as 0 instead of being unboxed, which would throw.
        int errorCode = response.getErrorCode() != null ? response.getErrorCode() : 0;
        if (errorCode == ErrorConstants.APP_ACCOUNT_NOT_FOUND) {
            view.hideLoading();
            view.onAccountNotFound();
        } else if (errorCode == ErrorConstants.APP_ACCOUNT_RESEND_EMAIL_EXCEED_LIMIT) {
            view.hideLoading();
            view.onResendEmailLimitExceeded();
        } else {
            // hideLoading is called only for the two known error codes, not on this path or on
            // success.
            view.onResetError(response.getMsg());
        }
    }
}
