/*
 * A ViewModel that runs an account authorization flow and reports each outcome through LiveData
 * for the UI to observe. It logs into the cloud account, either with plain credentials or with a
 * second-factor code. It asks for or sends verification codes and gets an authorization code from
 * either an OAuth repository or an IoT authentication client. It also registers or binds accounts,
 * resets passwords and connects an IoT client. Setters fill shared state (user name, password,
 * verify code, code method) that verifyCode, sendVerificationCode and bindAccount read later, so
 * those setters must run before the calls. Most results are posted wrapped in Event.
 */
package com.jaltatia.iot.viewmodel.authflip;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import result.ApiResult;

import app.IotApplication;

import appcontext.AppContextHolder;

import callback.ActionCallback;

import client.ClientInfo;

import cloud.CloudContext;

import com.jaltatia.cloud.bean.account.result.LoginV2Result;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.jaltatia.iot.mfa.login.view.CodeMethod;
import com.jaltatia.iot.view.melnolin.MelnoLinAppType;
import com.jaltatia.iot.view.melnolin.MelnoLinNetworkType;
import app.config.AppConfig;
import com.jaltatia.libcloud.exception.CloudAccountV2Exception;
import com.jaltatia.libcloud.repository.TCAccountRepository;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libtpgoogleassistant.bean.params.AuthCodeParams;
import com.jaltatia.libtpgoogleassistant.bean.result.AuthCodeResult;
import com.jaltatia.libtpgoogleassistant.bean.result.AuthResult;
import com.jaltatia.libtpgoogleassistant.repository.OAuthCloudRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.impl.CreateAuthorizationRequest;
import com.midetec.iot.authentication.impl.CreateAuthorizationResponse;
import com.midetec.iot.authentication.model.Authorization;
import com.midetec.iotclient.ClientFactory;

import event.Event;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;
import app.functional.ThrowingRunnable;

import io.reactivex.disposables.Disposable;

import app.device.util.AppIotUtils;

import java.util.Locale;

import app.util5.LocaleFormatter;

import app.logging2.AppLog;

import app.login.presenter.PresenterProvider;

import app.rx.MaybeSource;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

/**
 * The constructor sets the user name from the signed-in cloud account, so later calls that read
 * userName work without an explicit setUserName.
 */
public class AppFlipAuthViewModel extends AndroidViewModel {
    /**
     * Holds the authorization code from fetchAuthCode or createAuthorization; every failure path
     * posts null here, so observers must read null as "no code".
     */
    private MutableLiveData<String> authCode = new MutableLiveData<>();
    private SingleLiveEvent<Event<ApiResult<LoginV2Result>>> loginEvent = new SingleLiveEvent<>(); // 登录结果
    /**
     * Besides the mapped MFA status values, this also receives -99 when requestVerifyCode finds no
     * logged-in account, and a CloudException code or -1 on errors.
     */
    private MutableLiveData<Event<Integer>> errorCodeData = new MutableLiveData<>(); // 获取验证码单独请求返回的错误码
    private MutableLiveData<Event<Integer>> logoutResult = new MutableLiveData<>();
    /**
     * Shared by registerAccount and bindAccount: 1, 2 and 5 come from registration, 3, 4 and 6
     * from binding, so one observer can tell both operations apart.
     */
    private MutableLiveData<Event<Integer>> operationResult = new MutableLiveData<>();
    /**
     * Filled only by verifyCode, whereas loginWithCredentials reports through loginEvent instead.
     */
    private final MutableLiveData<ApiResult<LoginV2Result>> loginResult = new MutableLiveData<>();
    /**
     * verifyCode and sendVerificationCode both read this value, so setCodeMethod must run first;
     * verifyCode dereferences it directly.
     */
    private final MutableLiveData<CodeMethod> codeMethod = new MutableLiveData<>();
    /** 授权结果 **/
    private final MutableLiveData<ApiResult<?>> cloudAuthResult = new MutableLiveData<>();
    /**
     * connectIoTClient posts null here when it subscribes and an Event of true when the connection
     * stream ends.
     */
    private MutableLiveData<Event<Boolean>> loadingState = new MutableLiveData<>();
    private MelnoLinAppType appType;
    /** 用户名 **/
    private String userName;
    /** 密码 **/
    private String password;
    private String accountId;
    /** 显示名 **/
    private String displayName;
    private boolean enabled;
    private String verifyCode;
    private MelnoLinNetworkType networkType;
    private OAuthCloudRepository oauthRepository;
    private TCAccountRepository accountRepository;

    private TPIoTClientManager ioTClientManager;

    /**
     * Both repositories and the IoT client manager are looked up through PresenterProvider using
     * the context from AppContextHolder, so they must exist before this ViewModel is built.
     */
    public AppFlipAuthViewModel(@NonNull Application application) {
        super(application);
        final ActionCallback cloudContext = AppContextHolder.get();
        accountRepository = PresenterProvider.providePresenter(AppContextHolder.get(), TCAccountRepository.class);
        oauthRepository =
            PresenterProvider.presenterManagerFor(cloudContext).provide(OAuthCloudRepository.class);
        ioTClientManager = PresenterProvider.providePresenter(cloudContext, TPIoTClientManager.class);

        // 初始化
        setUserName(getCloudUserName());
    }

    /**
     * Called on both failure paths of loginWithCredentials so a rejected login does not leave a
     * stored account behind.
     */
    private void clearSession() {
        accountRepository.clearAccount();
    }

    // 将状态映射为错误码
    private void postMfaResult(int errorCode) {
        // The default of 16 covers unknown statuses. For example, status 0 posts 18, 1 posts 16, 2
        // posts 17 and 3 posts 19, and a status of 7 also posts 16, the same as 1.
        int type = 16;
        switch (errorCode) {
            case 0:
                type = 18;
                break;
            case 1:
                type = 16;
                break;
            case 2:
                type = 17;
                break;
            case 3:
                type = 19;
                break;
            default:
                break;
        }
        errorCodeData.postValue(new Event<>(type));
    }

    /**
     * Posts a code only when the result is non-null, its error code is 0 and its payload is
     * non-null. The payload is cast to AuthCodeResult. Every other case posts null, so observers
     * always get a value.
     */
    private void handleAuthCodeResult(AuthResult result) {
        AppLog.logVerboseTagged("getAuthCode", "result=" + (result != null ? result.getErrorCode() : null));
        if (result != null) {
            if (result.getErrorCode() == 0) {
                AuthCodeResult codeResult = (AuthCodeResult) result.getResult();
                if (codeResult != null) {
                    authCode.postValue(codeResult.getAuthCode());
                } else {
                    authCode.postValue(null);
                }
            } else {
                authCode.postValue(null);
            }
        } else {
            authCode.postValue(null);
        }
    }

    /**
     * Posts null so a screen waiting on authCode still gets an answer when the request fails.
     */
    private void handleAuthCodeError(Throwable throwable) {
        throwable.printStackTrace();
        AppLog.logVerboseTagged("getAuthCode", "result=error");
        authCode.postValue(null);
    }

    /**
     * Returns null when there is no current context or no account bean in it, so callers must
     * handle a missing token.
     */
    public String getAccountToken() {
        String token = null;
        CloudContext context = AppContextHolder.get();
        if(context != null){
            TCAccountBean accountBean = context.getAccountBean();
            if(accountBean != null){
                token = accountBean.getToken();
            }
        }
        return token;
    }

    public MelnoLinAppType getAppType() {
        return appType;
    }

    public MutableLiveData<String> getAuthCodeData() {
        return authCode;
    }

    public LiveData<Event<Integer>> getErrorCodeData() {
        return errorCodeData;
    }

    public LiveData<ApiResult<LoginV2Result>> getLoginResult() {
        return loginResult;
    }

    /**
     * Like getAccountToken, returns null when no context or account bean is present; the
     * constructor relies on this to seed userName.
     */
    public String getCloudUserName() {
        String userName = null;

        CloudContext context = AppContextHolder.get();
        if(context != null){
            TCAccountBean accountBean = context.getAccountBean();
            if(accountBean != null){
                userName = accountBean.getCloudUserName();
            }
        }
        return userName;
    }


    public MutableLiveData<CodeMethod> getCodeMethod() {
        return codeMethod;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Changes the passed Authorization in place: it copies the email and password from
     * AppContextHolder and sets the scope to "device_control" when the scope is empty. It then
     * sends an implicit authorization request and posts the returned code, or null on error or
     * failure.
     */
    public void createAuthorization(Authorization authorization){
        IotApplication app = IotApplication.getInstance();
        CreateAuthorizationRequest createAuthorizationRequest = new CreateAuthorizationRequest();

        authorization.setEmail(AppContextHolder.getEmail());
        authorization.setPassword(AppContextHolder.getPassword());
        if(TextUtils.isEmpty(authorization.getScope())){
            authorization.setScope("device_control");
        }

        createAuthorizationRequest.setAuthorization(authorization);
        createAuthorizationRequest.setImplicitAuth(true);

        // One UserContext feeds both the request and the response handler's context, so both sides
        // describe the same user.
        UserContext userContext = AppIotUtils.newUserContext(app);
        IOTRequest iotRequest = IOTRequest.builder().request(createAuthorizationRequest).userContext(userContext).build();
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder().setUserContext(userContext).build();

        ClientFactory.getAuthenticationClient().invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);

                // A successful response whose data is some other type posts nothing, so authCode
                // keeps its previous value in that case.
                if(AppIotUtils.isDataOfType(response, CreateAuthorizationResponse.class)){
                    CreateAuthorizationResponse data = (CreateAuthorizationResponse) response.getData();
                    authCode.postValue(data.getAuthorization().getAuthorizationCode());
                }
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                authCode.postValue(null);
            }

            @Override
            public void onFailure2(IOTResponse response) {
                super.onFailure2(response);
                authCode.postValue(null);
            }
        });
    }

    public LiveData<Event<Boolean>> getLoadingState() {
        return loadingState;
    }

    public LiveData<Event<ApiResult<LoginV2Result>>> getLoginEvent() {
        return loginEvent;
    }

    public String getDisplayName() {
        return displayName;
    }

    public MelnoLinNetworkType getNetworkType() {
        return networkType;
    }

    public LiveData<Event<Integer>> getLogoutResult() {
        return logoutResult;
    }

    /**
     * Both outcomes land in authCode through postValue, so the result reaches observers whatever
     * thread the repository stream finishes on.
     */
    public void fetchAuthCode(AuthCodeParams authCodeParams) {
         oauthRepository.getAuthCode(authCodeParams)
        .subscribe(this::handleAuthCodeResult, this::handleAuthCodeError);
    }

    /**
     * Gives the UI an empty string instead of null when no user name is known.
     */
    public String getUserNameOrEmpty() {
        return !TextUtils.isEmpty(userName) ? userName : "";
    }

    /**
     * The not-logged-in branch uses setValue, which LiveData allows only on the main thread, so
     * callers must be on it. Otherwise the MFA status is queried on the io scheduler. Its value
     * goes through postMfaResult and errors go through postErrorCode.
     */
    public void requestVerifyCode(String uuid) {
        if(!accountRepository.isLoggedIn()) {
            errorCodeData.setValue(new Event<>(-99));
            return;
        }
        accountRepository.queryMfaStatus(uuid, AppConfig.APP_TYPE)
            .subscribeOn(Schedulers.io())
            .subscribe(this::postMfaResult,
                thr -> postErrorCode(thr));
    }

    /**
     * Needs userName, password, verifyCode and codeMethod set beforehand. A true result posts
     * status 0 with error code "0", and false posts status 1 with no data. A
     * CloudAccountV2Exception posts status 0 with the server's LoginV2Result, so observers must
     * still check that result's error code. Other errors post status 1.
     */
    public void verifyCode(String uuid) {
        accountRepository
            .loginWithMfa(userName,
                password,
                AppConfig.APP_TYPE,
                verifyCode,
                codeMethod.getValue().getType(),
                uuid,
                true)
            .subscribeOn(Schedulers.io())
            .doOnNext(new ThrowingConsumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if(aBoolean){
                        LoginV2Result result = new LoginV2Result();
                        result.setErrorCode(String.valueOf(0));
                        loginResult.postValue(new ApiResult<>(0, result));
                    }else{
                        loginResult.postValue(new ApiResult<>(1, null));
                    }
                }
            })
            .doOnError(new ThrowingConsumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // Here status 0 means the server gave a detailed answer rather than that the
                    // login passed; the details are in the carried LoginV2Result.
                    if(throwable instanceof CloudAccountV2Exception){
                        CloudAccountV2Exception cloudAccountV2Exception = (CloudAccountV2Exception) throwable;
                        loginResult.postValue(new ApiResult<>(0, cloudAccountV2Exception.getLoginV2Result()));
                    } else {
                        loginResult.postValue(new ApiResult<>(1, null));
                    }
                }
            })
            .subscribe();
    }

    public LiveData<ApiResult<?>> getCloudAuthResult() {
        return cloudAuthResult;
    }

    public LiveData<Event<Integer>> getOperationResult() {
        return operationResult;
    }

    /**
     * Observable.just rejects null, so codeMethod must hold a value. PUSH sends a push
     * verification, and any other method sends a code. Either way, completion posts success and an
     * error posts failure into cloudAuthResult.
     */
    public void sendVerificationCode() {
        Observable.just(codeMethod.getValue())
            .flatMapCompletable(new ThrowingFunction<CodeMethod, MaybeSource>() {
                @Override
                public MaybeSource apply(CodeMethod codeMethod) {
                    if(CodeMethod.PUSH == codeMethod){
                        return accountRepository.sendPushVerification(userName, password, AppConfig.APP_TYPE, AppConfig.TERMINAL_UUID, Locale.getDefault().toString());
                    }else{
                        return accountRepository.sendVerificationCode(userName, password, AppConfig.APP_TYPE, AppConfig.TERMINAL_UUID, Locale.getDefault().toString());
                    }
                }
            })
            .doOnComplete(() -> postAuthSuccess())
            .doOnError(thr -> postAuthFailure(thr))
            .subscribeOn(Schedulers.io())
            .subscribe();
    }

    public void setAppType(MelnoLinAppType appType) {
        this.appType = appType;
    }

    public void setCodeMethod(CodeMethod codeMethod) {
        this.codeMethod.setValue(codeMethod);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Falls back to the current userName when the given name is empty, so setUserName should run
     * first or the fallback may be null.
     */
    public void setDisplayName(String displayName) {
        this.displayName = TextUtils.isEmpty(displayName) ? userName : displayName;
    }

    /**
     * Passes the server's error code through for a CloudException and uses -1 for any other
     * throwable.
     */
    private void postErrorCode(Throwable thr) {
        if(thr instanceof CloudException){
            errorCodeData.postValue(new Event<>(((CloudException) thr).getErrCode()));
        }else{
            errorCodeData.postValue(new Event<>(-1));
        }
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setNetworkType(MelnoLinNetworkType networkType) {
        this.networkType = networkType;
    }

    /**
     * Status 0 with no data marks a successful send in cloudAuthResult.
     */
    private void postAuthSuccess() {
        ApiResult<?> authResult = new ApiResult<>(0, null);
        cloudAuthResult.postValue(authResult);
    }

    /**
     * Both branches post status 1. A CloudException also carries its error code inside a
     * CloudResult so the UI can show the specific reason; any other error carries no data.
     */
    private void postAuthFailure(Throwable e) {
        if(e instanceof CloudException){
            CloudResult result = new CloudResult();
            result.setErrorCode(((CloudException) e).getErrCode());
            ApiResult<?> authResult = new ApiResult<>(1, result);
            cloudAuthResult.postValue(authResult);
        } else {
            ApiResult<?> authResult = new ApiResult<>(1, null);
            cloudAuthResult.postValue(authResult);
        }

    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Unlike bindAccount, this uses the given credentials rather than the stored fields. Success
     * posts 1, error code -20662 posts 5, and any other error posts 2.
     */
    public void registerAccount(String userName, String password) {
        accountRepository.sendPushVerification(userName, password, AppConfig.APP_TYPE, AppConfig.TERMINAL_UUID, Locale.getDefault().toString())
            .doOnComplete(new ThrowingRunnable() {
                @Override
                public void run() {
                    operationResult.postValue(new Event<>(1));
                }
            })
            .doOnError(new ThrowingConsumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    if(throwable instanceof CloudException && ((CloudException) throwable).getErrCode() == -20662){
                        operationResult.postValue(new Event<>(5));
                    } else {
                        operationResult.postValue(new Event<>(2));
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .subscribe();
    }

    /**
     * Resends verification with the stored userName and password, so both setters must have run.
     * Success posts 3, error code -20662 posts 6, and any other error posts 4.
     */
    public void bindAccount() {
        accountRepository.resendVerification(userName, password, AppConfig.APP_TYPE, AppConfig.TERMINAL_UUID, Locale.getDefault().toString())
            .doOnComplete(new ThrowingRunnable() {
                @Override
                public void run() {
                    operationResult.postValue(new Event<>(3));
                }
            })
            .doOnError(new ThrowingConsumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    if(throwable instanceof CloudException && ((CloudException) throwable).getErrCode() == -20662){
                        operationResult.postValue(new Event<>(6));
                    } else {
                        operationResult.postValue(new Event<>(4));
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .subscribe();
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    // 登录TC账户
    public void loginWithCredentials(String userName, String password) {
        // Terminal and app details come from the client info in AppConfig, and the final argument
        // to loginV2 is false.
        TCAccountBean accountBean = new TCAccountBean(userName, password);
        ClientInfo accountProvider = AppConfig.getClientInfo();
        accountRepository.loginV2(accountBean, accountProvider.getAppType(), accountProvider.getTerminalUuid(), accountProvider.getTerminalName(), accountProvider.getTerminalMeta(), accountProvider.getPlatform(), accountProvider.getAppVersion(), false)
            .subscribeOn(Schedulers.io())
            .subscribe(new ThrowingConsumer<Boolean>() {
                @Override
                public void accept(Boolean loginSuccess) {
                    // A true result posts status 0 with error code "0". A false result clears the
                    // session and posts status 1.
                    ApiResult<LoginV2Result> loginResult;
                    if(loginSuccess){
                        LoginV2Result result = new LoginV2Result();
                        result.setErrorCode(String.valueOf(0));
                        loginResult = new ApiResult<>(0, result);
                    } else{
                        AppFlipAuthViewModel.this.clearSession();
                        loginResult = new ApiResult<>(1, null);
                    }
                    loginEvent.postValue(new Event<>(loginResult));
                }
            }, new ThrowingConsumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    ApiResult<LoginV2Result> loginResult;
                    // Every error clears the session. A CloudAccountV2Exception still posts status
                    // 0 with the server's LoginV2Result so its error code can be shown; any other
                    // error posts status 1.
                    AppFlipAuthViewModel.this.clearSession();
                    if(throwable instanceof CloudAccountV2Exception){
                        CloudAccountV2Exception cloudAccountV2Exception = (CloudAccountV2Exception) throwable;
                        loginResult = new ApiResult<>(0, cloudAccountV2Exception.getLoginV2Result());
                    }else{
                        loginResult = new ApiResult<>(1, null);
                    }
                    loginEvent.postValue(new Event<>(loginResult));
                }
            });

    }

    /**
     * doFinally runs on completion, error or disposal, so observers see null at start and then
     * true whenever the connection attempt ends, whether or not it succeeded.
     */
    public void connectIoTClient() {
        ioTClientManager.connect()
            .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                    loadingState.postValue(null);
                }
            })
            .doFinally(new ThrowingRunnable() {
                @Override
                public void run() {
                    loadingState.postValue(new Event<>(true));
                }
            })
            .subscribe();
    }

    /**
     * Sends the email with the default locale as formatted by LocaleFormatter. The outcome goes to
     * logoutResult: 0 on success, otherwise the CloudException error code or -1.
     */
    public void resetPassword(String email) {
        accountRepository.resetPassword(email, LocaleFormatter.format(Locale.getDefault()))
            .subscribeOn(Schedulers.io())
            .subscribe(() -> postLogoutSuccess(), id -> postLogoutFailure(id));
    }

    private void postLogoutSuccess() {
        logoutResult.postValue(new Event<>(0));
    }

    private void postLogoutFailure(Throwable id) {
        if(id instanceof CloudException){
            logoutResult.postValue(new Event<>(((CloudException) id).getErrCode()));
        }else{
            logoutResult.postValue(new Event<>(-1));
        }
    }
}
