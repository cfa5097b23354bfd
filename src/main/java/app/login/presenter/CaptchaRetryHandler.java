package app.login.presenter;

import android.text.TextUtils;

import com.jaltatia.cloud.context.TCAccountBean;

import retry.RetryHandler;
import io.reactivex.Observable;

class CaptchaRetryHandler implements RetryHandler.Strategy {
    final LoginPresenter presenter;
    CaptchaRetryHandler(LoginPresenter presenter) { this.presenter = presenter; }

    @Override
    public Observable shouldRetry(Throwable t) {
        // only a captcha error with stored credentials leads to a new login
        if (presenter.isCaptchaError(t)) {
            TCAccountBean account = presenter.appContext.getAccount();
            if (!TextUtils.isEmpty(account.getCloudUserName()) && !TextUtils.isEmpty(account.getPassword())) {
                // log in again on subscription and relay the next login result
                return LoginPresenter.loginResults.take(1L).doOnSubscribe(hooks -> {
                    presenter.login();
                });
            }
        }
        // do not retry
        return Observable.just(false);
    }
}
