/*
 * Base presenter that refreshes the account token by logging in again with the stored username and
 * password. login sends the captcha login request on the io scheduler, stores the returned token
 * on the account and publishes true or false on loginResults. relogin and CaptchaRetryHandler
 * subscribe to the next result before starting login, since the subject does not replay earlier
 * results. The subject and the in-progress flag are static, so all presenters share one running
 * login and its result.
 */
package app.login.presenter;

import com.jaltatia.cloud.api.AccountV2Api;
import com.jaltatia.cloud.bean.account.params.LoginV2Params;
import com.jaltatia.cloud.bean.account.result.LoginV2Result;
import com.jaltatia.cloud.define.CloudException;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import retry.RetryHandler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

import cloud.CloudContext;

import mvp.CloudPresenter;

public abstract class LoginPresenter extends CloudPresenter {
    /**
     * Shared by all instances; a result emitted while nobody is subscribed is lost.
     */
    static final Subject loginResults = PublishSubject.create();

    /**
     * Set while a request runs, so overlapping login calls return at once and their callers
     * receive the running request's result.
     */
    private static final AtomicBoolean loginInProgress = new AtomicBoolean(false);

    public CloudContext appContext;

    public LoginPresenter(CloudContext context) {
        super(context.getApiFactory());
        appContext = context;
    }

    protected boolean isCaptchaError(Throwable t) {
        return t instanceof CloudException && ((CloudException)t).getErrCode() == -20651;
    }

    protected RetryHandler.Strategy createRetryStrategy() { return new CaptchaRetryHandler(this); }

    private LoginV2Params buildLoginParams() {
        LoginV2Params loginV2Params = new LoginV2Params();
        loginV2Params.setCloudUserName(this.appContext.getAccount().getCloudUserName());
        loginV2Params.setCloudPassword(this.appContext.getAccount().getPassword());
        loginV2Params.setPlatform(this.appContext.getAppInfo().getPlatform());
        loginV2Params.setAppType(this.appContext.getAppInfo().getAppType());
        loginV2Params.setAppVersion(this.appContext.getAppInfo().getAppVersion());
        loginV2Params.setTerminalUUID(this.appContext.getAppInfo().getTerminalUUID());
        loginV2Params.setTerminalName(this.appContext.getAppInfo().getTerminalName());
        loginV2Params.setTerminalMeta(this.appContext.getAppInfo().getTerminalMeta());
        return loginV2Params;
    }

    /**
     * Logs the account in again with its stored credentials once subscribed (a token it had has
     * expired); emits the next login result.
     */
    public Observable<Boolean> relogin() {
        // login starts only when the caller subscribes, and the next published result completes
        // this Observable.
        return loginResults.take(1L).doOnSubscribe(hooks -> login());
    }

    final void login() {
        // compareAndSet lets only one caller start a request, and doFinally clears the flag after
        // success or error.
        if (loginInProgress.compareAndSet(false, true)) {
            this.appContext.getApiFactory().create(AccountV2Api.class)
                    .captchaLogin(this.appContext.getWebServiceUrl(), buildLoginParams())
                    .doOnNext(loginRes -> {
                        // The token is stored before true is published, so subscribers reacting to
                        // true already see the new token.
                        this.appContext.getAccount().setToken(((LoginV2Result) loginRes.getResult()).getToken());
                        loginResults.onNext(true);
                    })
                    .doOnError(t -> {
                        loginResults.onNext(false);
                    })
                    .doFinally(() -> loginInProgress.set(false))
                    .subscribeOn(Schedulers.io()).subscribe();
        }
    }
}
