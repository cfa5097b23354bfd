/*
 * Sends robot requests over HTTPS with a session token that is fetched by logging in with the
 * configured credentials and reused until a request reports it expired. Each send subscribes to
 * resultSubject for one token-or-error result and then triggers ensureToken. That either
 * republishes the cached token or starts one shared login, whose outcome is published to every
 * waiting send. The token is then used to post the request and the reply is mapped into a
 * Response. One retry follows an expired token or a dropped connection, and connection-type
 * failures disable the transport.
 */
package app.robot.transport;

import android.text.TextUtils;

import com.jaltatia.libtpnetwork.brivalio.datamodel.Account;
import com.jaltatia.libtpnetwork.brivalio.datamodel.LoginResult;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Method;
import com.jaltatia.libtpnetwork.brivalio.datamodel.MultipleResponse;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Request;
import com.jaltatia.libtpnetwork.brivalio.datamodel.Response;
import com.jaltatia.libtpnetwork.brivalio.datamodel.TPRobotResponse;
import com.jaltatia.libtpnetwork.brivalio.exception.RobotException;
import com.jaltatia.libtpnetwork.brivalio.net.transport.https.RobotHttpsApi;

import app.robot.RobotTransport;

import app.robot.model.Result2;
import app.support.GsonUtils;
import app.logging2.AppLog;
import brivalio.RobotResultMapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import retrofit2.HttpException;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RobotHttpsTransport extends RobotTransport {
    /**
     * Two clients on the same base URL and device id that differ only in the last two createApi
     * arguments; login uses shortTimeoutApi, and isSelect picks between them for posts.
     */
    private RobotHttpsApi longTimeoutApi;
    private RobotHttpsApi shortTimeoutApi;
    /**
     * Carries each token or login error as a Result2 to whichever sends are subscribed at that
     * moment; a PublishSubject replays nothing, so a send must subscribe before ensureToken emits.
     * It is serialized because onNext is called both from concurrent sends and from the login
     * callbacks.
     */
    private Subject resultSubject = PublishSubject.create().toSerialized();
    private volatile long lastLoginTime;
    /**
     * Set under lock in ensureToken and cleared by doFinally when the login ends, so at most one
     * login runs at a time; isTokenExpired reads it so it does not clear a token while a login is
     * replacing it.
     */
    private volatile boolean loginInProgress;
    private final Object lock = new Object();
    private volatile boolean tokenStale;
    /**
     * Null or empty means no session; cleared on expiry and on login failure, set on login
     * success.
     */
    private String token;
    private Account account;
    /**
     * Reads the token field at subscription time, so tokenObservable sees the current value rather
     * than the one at construction.
     */
    private Observable cachedToken = new Observable() {
        @Override
        protected void subscribeActual(Observer observer) {
            observer.onNext(token);
            observer.onComplete();
        }
    };
    private LocalConfig config;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created during field initialisation, before the constructor sets config, but config is only
     * read when a login is subscribed, so credentials later set by updateConfig are used too.
     */
    private Observable loginObservable = Observable.just(0).flatMap(new Function() {
        public ObservableSource loginWithConfig(Integer integer) throws RobotException {
            if (config == null) {
                throw new RobotException(-1, "param is null");
            }

            return loginWithAccount(config.getUsername(), config.getPassword());
        }

        @Override
        public Object apply(Object t) throws RobotException {
        	return loginWithConfig((Integer) t);
        }

	});

    /**
     * Tries the cached token first and subscribes to loginObservable only if it is empty;
     * firstElement stops at the first non-empty token. Example: token "abc" emits "abc" with no
     * login, while a null token runs a login and emits its token.
     */
    private Observable tokenObservable = Observable.concat(cachedToken, loginObservable)
            .filter(tokenObj -> {
                String token = (String) tokenObj;
                return !TextUtils.isEmpty(token);
            }).firstElement()
            .toObservable();

    /**
     * Serves as the retry predicate, where true resends the failed request once. Error code 9999
     * also clears the token so the retry's ensureToken logs in again, unless a login is already
     * replacing it. A reset connection keeps the token and simply resends.
     */
    private boolean isTokenExpired(Throwable throwable) {
        AppLog.logVerboseTagged("RobotHttpsTransport", "isTokenExpired=" + throwable.getMessage());
        if (throwable instanceof RobotException) {
            RobotException robotException = (RobotException) throwable;
            // error code 9999 marks an expired token
            if (robotException.getErrorCode() == 9999) {
                if (!loginInProgress) {
                    token = null;
                }
                return true;
            }
        } else if (isConnectionReset(throwable)) {
            return true;
        }

        return false;
    }

    /**
     * Decides whether an error that survived the retry disables the transport: a local login
     * failure, one of the listed socket-level exceptions, or an HTTP status of 300 or more (404
     * qualifies, 204 does not).
     */
    private boolean isConnectionError(Throwable throwable) {
        if (RobotException.isLocalLoginFail(throwable)) {
            return true;
        }
        return (throwable instanceof ProtocolException)
                || (throwable instanceof UnknownHostException)
                || (throwable instanceof ConnectException)
                || (throwable instanceof SocketException)
                || (throwable instanceof SocketTimeoutException)
                || (throwable instanceof HttpException) && ((HttpException) throwable).code() >= 300;
    }

    public RobotHttpsTransport(LocalConfig config) {
        this.config = config;
        account = new Account(config.getUsername(), config.getPassword());
        ApiFactory apiFactory = new ApiFactory(null);
        shortTimeoutApi = apiFactory.createApi(config.getBaseUrl(),
                null, null, config.getDeviceIdMd5(),
                1, 10);
        longTimeoutApi = apiFactory.createApi(config.getBaseUrl(),
                null, null, config.getDeviceIdMd5(),
                3, 1800);
    }

    /**
     * Only a successful response carrying a LoginResult yields a token; anything else fails the
     * login, and onLoginError publishes that failure to the waiting sends.
     */
    private String parseLoginToken(Request request, Response response) throws RobotException {
        logResponse(request, response);
        if (response.isSuccess()) {
            LoginResult result = (LoginResult) response.getResult();
            if (result != null) {
                return result.getToken();
            }
        }
        throw new RobotException(-1, "login result data is illegal");
    }

    /**
     * A Result2 without a value stands for a failed login, so its error is passed on instead of
     * posting. A non-zero errorCode in the reply becomes a RobotException that reaches the retry
     * predicate. Otherwise the result JSON is parsed as a MultipleResponse and wrapped with a null
     * method.
     */
    private Observable postMultipleRequest(boolean isSelect,
                                                        Request request, Result2 result) {
        if (result.getValue() == null) {
            return Observable.error(result.getError());
        } else {
            RobotHttpsApi api = isSelect ? shortTimeoutApi : longTimeoutApi;
            return api.postMultiple((String) result.getValue(), request)
                    .map(response -> {
                        TPRobotResponse tpRobotResponse = (TPRobotResponse) response;
                        if (tpRobotResponse.getErrorCode() != 0) {
                            throw new RobotException(tpRobotResponse.getErrorCode(), tpRobotResponse.getErrorMsg());
                        }

                        MultipleResponse baseResponse = (MultipleResponse) RobotResultMapper.fromJson(tpRobotResponse.getResult(), MultipleResponse.class);
                        return new Response(tpRobotResponse.getErrorCode(), null, baseResponse);
                    });
        }

    }

    /**
     * Same flow as postMultipleRequest, but the result JSON is parsed into the caller's
     * responseClass and the Response keeps the request's method.
     */
    private Observable postSingleRequest(boolean isSelect,
                                                      Request request, Class responseClass,
                                                      Result2 result) {
        if (result.getValue() == null) {
            return Observable.error(result.getError());
        } else {
            RobotHttpsApi api = isSelect ? shortTimeoutApi : longTimeoutApi;
            return api.postSingle((String) result.getValue(), request)
                    .map(response -> {
                        TPRobotResponse tpRobotResponse = (TPRobotResponse) response;
                        if (tpRobotResponse.getErrorCode() != 0) {
                            throw new RobotException(tpRobotResponse.getErrorCode(), tpRobotResponse.getErrorMsg());
                        }

                        Object baseResponse = RobotResultMapper.fromJson(tpRobotResponse.getResult(), responseClass);
                        return new Response(tpRobotResponse.getErrorCode(), request.getMethod(), baseResponse);
                    });
        }

    }

    private void onSubscribeLogin(Disposable disposable) {
        ensureToken();
    }

    private void onSubscribePost(Disposable disposable) {
        ensureToken();
    }

    /**
     * The token is stored before it is published, so sends arriving after this point reuse it
     * instead of logging in again.
     */
    private void onLoginSuccess(String token) {
        tokenStale = false;
        this.token = token;
        lastLoginTime = System.currentTimeMillis();
        resultSubject.onNext(new Result2(token));
    }

    /**
     * Waiting sends receive this error and fail with it through Observable.error in the post
     * methods.
     */
    private void onLoginError(Throwable throwable) {
        token = null;
        resultSubject.onNext(new Result2(throwable));
    }

    private void resetLoginFlag() {
        loginInProgress = false;
    }

    private Observable loginWithAccount(String username, String password) {
        Request request = new Request(Method.LOGIN, new Account(username, password));
        // The literal text "null" is logged as the token because a login request has none yet.
        logRequest(request, "null");
        return shortTimeoutApi.login(request)
                .compose(RobotResultMapper.defaultResponseTransformer())
                .map(response -> parseLoginToken(request, (Response) response))
                .doOnError(new Consumer<Throwable>() {
					@Override
                    public void accept(Throwable throwable) {
                        AppLog.logDebugTagged("robotLogin", "error:" + throwable.getMessage());
                    }
                });
    }

    /**
     * The request hash code is printed here and in logResponse so a request and its response can
     * be matched in the log.
     */
    private void logRequest(Request request, String token) {
        int hashCode = request.hashCode();
        StringBuilder builder = new StringBuilder();
        builder.append("DeviceIdMD5: [")
                .append(config.getDeviceIdMd5())
                .append("]\n")
                .append("token: [")
                .append(token)
                .append("]\n")
                .append("Request@[")
                .append(hashCode)
                .append("]\n")
                // login requests carry the account password, so their body is left out
                .append(Method.LOGIN.equals(request.getMethod()) ? "{hidden}" : GsonUtils.toJsonCustom(request)).append("\n");

        AppLog.logDebugTagged("ROBOT_HTTPS", builder.toString());
    }

    private void logResponse(Request request, Response response) {
        int hashCode = request.hashCode();
        StringBuilder builder = new StringBuilder();
        builder.append("DeviceIdMD5: [")
                .append(config.getDeviceIdMd5())
                .append("]\n")
                .append("Response of Request@[")
                .append(hashCode)
                .append("] {\n")
                .append("    method=")
                .append(request.getMethod())
                .append("\n}\n")
                .append("Response Start ====>\n");
        // If serializing the response throws, an empty line is logged in its place so the entry
        // still ends with the END marker.
        try {
            // login responses carry the session token, so their body is left out
            builder.append(Method.LOGIN.equals(request.getMethod()) ? "{hidden}" : GsonUtils.toJsonCustom(response)).append("\n");
        } catch (Exception ex) {
            builder.append("").append("\n");
        }
        builder.append("<=============== END\n");
        AppLog.logDebugTagged("ROBOT_HTTPS", builder.toString());
    }


    /**
     * When no token is held it starts a login, unless one is already running, in which case the
     * caller just waits for that login's result on resultSubject. Checking loginInProgress inside
     * lock keeps two callers that both see an empty token from both logging in.
     */
    private void ensureToken() {
        if (TextUtils.isEmpty(token)) {
            synchronized (lock) {
                if (!loginInProgress) {
                    loginInProgress = true;
                    disposables.add(tokenObservable
                            .doFinally(this::resetLoginFlag)
                            .subscribe(token -> onLoginSuccess((String) token),
                                    throwable -> onLoginError((Throwable) throwable)));
                }
            }
        } else {
            // Reaches every send subscribed at this moment, not only the caller; each of them
            // takes just one result.
            resultSubject.onNext(new Result2(token));
        }
    }

    /**
     * Called on every error left after the retry; only connection-type errors switch the transport
     * off.
     */
    private void disableIotHttpTransport(Throwable o) {
        AppLog.logDebugTagged("ROBOT_HTTPS", "disableIotHttpTransport--" + o.getMessage());
        if (isConnectionError(o)) {
            AppLog.logDebugTagged("ROBOT_HTTPS", "real disableIotHttpTransport--" + o.getMessage());
            setEnabled(false);
        }
    }

    /**
     * Matches on exception messages: any message containing "Connection reset", a SocketException
     * saying "Socket closed", or an IOException whose message starts with one of the two prefixes
     * below. A null throwable or message never counts.
     */
    private boolean isConnectionReset(Throwable throwable) {
        if (throwable == null || throwable.getMessage() == null) return false;
        boolean isConnectionReset = throwable.getMessage().contains("Connection reset")
                || (throwable instanceof SocketException && "Socket closed".equals(throwable.getMessage()));
        boolean isSocketInvalid = false;
        if (throwable instanceof IOException && throwable.getMessage() != null) {
            if (throwable.getMessage().startsWith("unexpected end of stream on Connection")) {
                isSocketInvalid = true;
            } else if (throwable.getMessage().startsWith("failed to connect to")) {
                isSocketInvalid = true;
            }
        }
        return isConnectionReset || isSocketInvalid;
    }

    /**
     * mergeWith subscribes resultSubject first and the empty source second, so the send is already
     * listening when onSubscribeLogin runs ensureToken. In the other order a cached token would be
     * published before anyone listens. retry(1) resubscribes the whole chain once, which repeats
     * the token step.
     */
    public Observable sendInternal(Request request, boolean isSelect) {
        return resultSubject
                .take(1L)
                .mergeWith(Observable.empty().doOnSubscribe(disposable -> onSubscribeLogin((Disposable) disposable)))
                .flatMap(result -> postMultipleRequest(isSelect, request, (Result2) result))
                .retry(1L, o -> isTokenExpired((Throwable) o))
                .doOnError(new Consumer<Throwable>() {
					@Override
                    public void accept(Throwable o) {
                        disableIotHttpTransport(o);
                    }
                });
    }

    /**
     * Typed counterpart of sendInternal with the same subscription order and retry rule, posting
     * through postSingleRequest.
     */
    public Observable sendTypedInternal(Request request, Class responseClass, boolean isSelect) {
        return resultSubject
                .take(1L)
                .mergeWith(Observable.empty().doOnSubscribe(disposable -> onSubscribePost((Disposable) disposable)))
                .flatMap(result -> postSingleRequest(isSelect, request, responseClass, (Result2) result))
                .retry(1L, o -> isTokenExpired((Throwable) o))
                .doOnError(new Consumer<Throwable>() {
					@Override
                    public void accept(Throwable o) {
                        disableIotHttpTransport(o);
                    }
                });
    }

    /**
     * Clients are rebuilt only when the base URL changes, so a changed device id alone leaves them
     * with the old one. The cached token is kept, and new credentials apply at the next login.
     */
    public void updateConfig(LocalConfig config) {
        if (!TextUtils.equals(this.config.getBaseUrl(), config.getBaseUrl())) {
            ApiFactory apiFactory = new ApiFactory(null);
            shortTimeoutApi = apiFactory.createApi(config.getBaseUrl(),
                    null, null, config.getDeviceIdMd5(),
                    1, 10);
            longTimeoutApi = apiFactory.createApi(config.getBaseUrl(),
                    null, null, config.getDeviceIdMd5(),
                    3, 1800);
        }
        this.config = config;
    }

    /**
     * Both public sends pass isSelect as false and so post through longTimeoutApi.
     */
    @Override
    public Observable sendRequest(Request request) {
        return sendInternal(request, false);
    }

    @Override
    public Observable sendRequestWithType(Request request, Class responseClass) {
        return sendTypedInternal(request, responseClass, false);
    }
}
