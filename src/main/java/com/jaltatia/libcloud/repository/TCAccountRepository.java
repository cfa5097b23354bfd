package com.jaltatia.libcloud.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.cloud.api.AccountV2Api;
import com.jaltatia.cloud.api.MultiFactorAuthApi;
import com.jaltatia.cloud.api.WebServiceV2Api;
import com.jaltatia.cloud.bean.account.params.CheckPasswordParams;
import com.jaltatia.cloud.bean.account.params.CloudUserParams;
import com.jaltatia.cloud.bean.account.params.ModifyCloudPasswordParams;
import com.jaltatia.cloud.bean.account.params.TopicSubscriptionParams;
import com.jaltatia.cloud.bean.account.params.UpdateTopicSubscriptionParams;
import com.jaltatia.cloud.bean.account.result.CheckPasswordV2Result;
import com.jaltatia.cloud.bean.account.result.CloudUserResult;
import com.jaltatia.cloud.bean.account.result.TopicSubscriptionResult;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.mfa.params.ChangeMfaEmailParams;
import com.jaltatia.cloud.bean.mfa.params.CheckOldMfaEmailParams;
import com.jaltatia.cloud.bean.mfa.params.GetNewMfaEmailCodeParams;
import com.jaltatia.cloud.bean.mfa.params.MfaDisableParams;
import com.jaltatia.cloud.bean.mfa.params.TerminalParams;
import com.jaltatia.cloud.bean.mfa.result.CandidateTerminalInfo;
import com.jaltatia.cloud.bean.mfa.result.CheckOldMFAEmailResult;
import com.jaltatia.cloud.bean.mfa.result.TerminalInfo;
import com.jaltatia.cloud.bean.webservice.result.AccountAvatarResult;
import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.hellotp.model.AccountManager;
import com.jaltatia.libcloud.utils.ConsumableEvent;
import com.jaltatia.libcloud.utils.SP;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;
import com.midetec.tplink.appserver.impl.GetCandidateTerminalInfoListResponse;
import com.midetec.tplink.appserver.impl.GetTerminalBindFeatureStatusResponse;
import com.midetec.tplink.appserver.impl.GetTerminalInfoListResponse;

import app.login.presenter.LoginPresenter;
import cloud.CloudContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The signed-in account of one cloud context.
 */
public class TCAccountRepository extends LoginPresenter {

    /** Whether the account has two-step verification on, each answer taken once. */
    private final MutableLiveData<ConsumableEvent> accountInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> cloudUserNameLiveData = new MutableLiveData<>();
    /** The account's trusted terminals, as last loaded. */
    private final MutableLiveData<List<TerminalInfo>> boundTerminalListLiveData = new MutableLiveData<>();
    /** Whether the MFA feature answers for the account, each answer taken once. */
    private final MutableLiveData<ConsumableEvent> mfaStatusLiveData = new MutableLiveData<>();
    /** Every terminal that signed in to the account, as last loaded. */
    private final MutableLiveData<List<TerminalInfo>> terminalListLiveData = new MutableLiveData<>();
    /** The context's account, from the start; posted again when its info is reloaded. */
    private final MutableLiveData<TCAccountBean> accountBeanLiveData = new MutableLiveData<>(appContext.getAccount());

    public TCAccountRepository(CloudContext appContext) {
        super(appContext);
    }

    /**
     * Makes the bean the context's account, so the context's later requests use its token and
     * server URL.
     */
    public void updateAccount(TCAccountBean account) {
        appContext.setAccount(account);
    }

    /** Keeps the context's account (token, server URLs) in preferences, as it is now. */
    public void saveCurrentAccount() {
        SP.getInstance().saveAccount(appContext.getAccount());
    }

    /**
     * The cloud no longer takes the context's token: it is dropped, so that only the refreshed one
     * is sent again.
     */
    public void onTokenExpired() {
        TCAccountBean account = appContext.getAccount();
        if (account != null) {
            account.setToken(null);
        }
    }

    /**
     * The account's topic subscriptions, read from its server. The query body in the tree has no
     * fields, so the app build and the business name are not sent.
     */
    public Observable<TopicSubscriptionResult> getTopicSubscription(String appBuildNumber, String business) {
        AccountV2Api api = (AccountV2Api) appContext.getApiFactory().create(AccountV2Api.class);
        return api.getTopicSubscription(appContext.getWebServiceUrl(), new TopicSubscriptionParams())
                .map(TCAccountRepository::checkResult)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Sends the account's topic preferences (name to value) to its server. The query body in the
     * tree carries only the topics, so the app build and the business name are not sent.
     */
    public Observable<CloudResult<Void>> updateAccountPreferences(String appBuildNumber, String business,
                                                     Map<String, Object> preferences) {
        AccountV2Api api = (AccountV2Api) appContext.getApiFactory().create(AccountV2Api.class);
        return api.updateTopicSubscription(appContext.getWebServiceUrl(), new UpdateTopicSubscriptionParams(preferences))
                .doOnNext(TCAccountRepository::checkResult)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Checks the account's password on its server. A wrong password or a locked account is no
     * failure here: the server puts its business error code, the failed and remaining attempts and
     * the lock minutes in the result, and the caller reads them there.
     */
    public Observable<CheckPasswordV2Result> checkPassword(String cloudUserName, String password, String terminalUUID) {
        AccountV2Api api = (AccountV2Api) appContext.getApiFactory().create(AccountV2Api.class);
        CheckPasswordParams params = new CheckPasswordParams();
        params.setCloudUserName(cloudUserName);
        params.setCloudPassword(password);
        params.setTerminalUUID(terminalUUID);
        return api.checkPassword(appContext.getWebServiceUrl(), params)
                .map(CloudResult::getResult);
    }

    /**
     * Changes the account's password on its server (the token says whose); an error code fails
     * with a CloudException carrying it.
     */
    public Observable<CloudResult<Void>> modifyCloudPassword(String newPassword) {
        AccountV2Api api = (AccountV2Api) appContext.getApiFactory().create(AccountV2Api.class);
        ModifyCloudPasswordParams params = new ModifyCloudPasswordParams();
        params.setNewCloudPassword(newPassword);
        return api.modifyCloudPassword(appContext.getWebServiceUrl(), params)
                .doOnNext(TCAccountRepository::checkResult)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Reloads the account's info (nickname, e-mail, avatar) from its server into the context's
     * account and posts it to the account LiveData. The query body in the tree has no fields, so
     * the user name is not sent: the token says whose.
     */
    public Observable<CloudUserResult> fetchAccountInfo(String cloudUserName) {
        AccountV2Api api = (AccountV2Api) appContext.getApiFactory().create(AccountV2Api.class);
        return api.getAccountInfo(appContext.getWebServiceUrl(), new CloudUserParams())
                .map(TCAccountRepository::checkResult)
                .doOnNext(result -> {
                    TCAccountBean account = appContext.getAccount();
                    if (account != null) {
                        account.setNickName(result.getNickname());
                        account.setEmail(result.getEmail());
                        account.setAvatarUrl(result.getAvatarUrl());
                    }
                    accountBeanLiveData.postValue(account);
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Uploads the account's avatar image (uploadAvatar) as the multipart file part, named as the
     * other uploads name theirs.
     */
    public Observable<AccountAvatarResult> uploadAvatar(String contentType, byte[] image) {
        WebServiceV2Api api = (WebServiceV2Api) appContext.getApiFactory().create(WebServiceV2Api.class);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "avatar.png",
                RequestBody.create(MediaType.parse(contentType), image));
        return api.uploadAccountAvatar(appContext.getWebServiceUrl() + "/api/v2/account/uploadAvatar", part)
                .map(TCAccountRepository::checkResult)
                .subscribeOn(Schedulers.io());
    }

    /** Signs the account out on the app server, as the home menu's sign-out does. */
    public Observable<IOTResponse> logout() {
        return invokeAccountRequest(handler -> AccountManager.getInstance().signOut(handler));
    }

    public LiveData<TCAccountBean> getAccountBeanLiveData() {
        return accountBeanLiveData;
    }

    private static <T> T checkResult(CloudResult<T> result) throws CloudException {
        if (result.getErrorCode() != 0) {
            throw new CloudException(result.getErrorCode(), result.getMsg());
        }
        return result.getResult();
    }

    public LiveData<ConsumableEvent> getAccountInfoLiveData() {
        return accountInfoLiveData;
    }

    public LiveData<String> getCloudUserNameLiveData() {
        return cloudUserNameLiveData;
    }

    public LiveData<List<TerminalInfo>> getBoundTerminalListLiveData() {
        return boundTerminalListLiveData;
    }

    public LiveData<ConsumableEvent> getMfaStatusLiveData() {
        return mfaStatusLiveData;
    }

    public LiveData<List<TerminalInfo>> getTerminalListLiveData() {
        return terminalListLiveData;
    }

    /**
     * Asks the app server for the MFA feature status (getMFAFeatureStatus). The app id and the
     * field names are carried by the request's app context, not sent apart. An answer posts true on
     * the MFA status live data.
     */
    public Observable<GetTerminalBindFeatureStatusResponse> queryAccountInfo(String appId, String... fields) {
        return loadMfaFeatureStatus()
                .doOnNext(status -> mfaStatusLiveData.postValue(new ConsumableEvent(Boolean.TRUE)));
    }

    /**
     * Reloads the account's two-step state (the MFA feature status, as the login security page of
     * the built app reads it) and the account's user name onto their live data.
     */
    public Observable<GetTerminalBindFeatureStatusResponse> reloadAccountInfo() {
        return loadMfaFeatureStatus()
                .doOnNext(status -> {
                    cloudUserNameLiveData.postValue(appContext.getAccount().getCloudUserName());
                    accountInfoLiveData.postValue(new ConsumableEvent(status.isMFAFeatureEnabled()));
                });
    }

    private Observable<GetTerminalBindFeatureStatusResponse> loadMfaFeatureStatus() {
        return invokeAccountRequest(handler -> AccountManager.getInstance().getTerminalBindFeatureStatus(handler))
                .map(response -> (GetTerminalBindFeatureStatusResponse) response.getData());
    }

    /** The account's trusted terminals (those of the terminal list that are bound). */
    public Observable<List<TerminalInfo>> getBoundTerminalList() {
        return loadTerminalInfoList()
                .map(terminals -> {
                    List<TerminalInfo> bound = new ArrayList<>();
                    for (TerminalInfo terminal : terminals) {
                        if (terminal.isTerminalBound()) {
                            bound.add(terminal);
                        }
                    }
                    return bound;
                })
                .doOnNext(boundTerminalListLiveData::postValue);
    }

    /** Every terminal that signed in to the account (its sign-in records). */
    public Observable<List<TerminalInfo>> getTerminalList() {
        return loadTerminalInfoList().doOnNext(terminalListLiveData::postValue);
    }

    private Observable<List<TerminalInfo>> loadTerminalInfoList() {
        return invokeAccountRequest(handler -> AccountManager.getInstance().getTerminalInfoList(handler))
                .map(response -> {
                    List<TerminalInfo> terminals = new ArrayList<>();
                    List<GetTerminalInfoListResponse.TerminalInfoListBean> beans =
                            ((GetTerminalInfoListResponse) response.getData()).getTerminalInfoList();
                    if (beans != null) {
                        for (GetTerminalInfoListResponse.TerminalInfoListBean bean : beans) {
                            TerminalInfo terminal = new TerminalInfo();
                            terminal.setTerminalUUID(bean.getTerminalUUID());
                            terminal.setTerminalName(bean.getTerminalName());
                            terminal.setTerminalMeta(bean.getTerminalMeta());
                            terminal.setTerminalBound(bean.getTerminalBound());
                            terminal.setLastLoginTimestamp(bean.getLastLoginTimestamp());
                            terminal.setLastLoginRegion(bean.getLastLoginRegion());
                            terminals.add(terminal);
                        }
                    }
                    return terminals;
                });
    }

    /**
     * Asks for the code that turns MFA on for this terminal (getEmailVC4TerminalBind), sent to the
     * account's e-mail address.
     */
    public Observable<IOTResponse> getEmailCodeToTurnOnMfa(String cloudUserName, String password, String appId,
                                                           String terminalUUID, String locale) {
        return invokeAccountRequest(handler -> AccountManager.getInstance().getEmailVC4TerminalBind(terminalUUID, handler));
    }

    /**
     * Turns MFA on for this terminal with the e-mailed code (enableTerminalBind), then loads the
     * other terminals that can be trusted (getCandidateTerminalInfoList).
     */
    public Observable<List<CandidateTerminalInfo>> getCandidateTerminalsByCode(String cloudUserName, String password,
            String appId, String appType, String code, String terminalUUID, String appVersion, String deviceName,
            String locale) {
        return invokeAccountRequest(handler -> AccountManager.getInstance().enableTerminalBind(terminalUUID, code, handler))
                .flatMap(enabled -> invokeAccountRequest(handler ->
                        AccountManager.getInstance().getCandidateTerminalInfoList(handler)))
                .map(response -> {
                    List<CandidateTerminalInfo> candidates = new ArrayList<>();
                    List<GetCandidateTerminalInfoListResponse.TerminalInfoListBean> beans =
                            ((GetCandidateTerminalInfoListResponse) response.getData()).getTerminalInfoList();
                    if (beans != null) {
                        for (GetCandidateTerminalInfoListResponse.TerminalInfoListBean bean : beans) {
                            CandidateTerminalInfo candidate = new CandidateTerminalInfo();
                            candidate.setTerminalUUID(bean.getTerminalUUID());
                            candidate.setTerminalName(bean.getTerminalName());
                            candidate.setTerminalMeta(bean.getTerminalMeta());
                            candidate.setAppType(bean.getAppType());
                            candidate.setLastLoginTimestamp(bean.getLastLoginTimestamp());
                            candidates.add(candidate);
                        }
                    }
                    return candidates;
                });
    }

    /** Trusts the chosen candidate terminals (trustCandidateTerminalList). */
    public Completable bindTerminals(String cloudUserName, String password, String appId, String terminalUUID,
                                     List<CandidateTerminalInfo> candidateTerminalList) {
        List<String> terminalUUIDs = new ArrayList<>();
        for (CandidateTerminalInfo candidate : candidateTerminalList) {
            terminalUUIDs.add(candidate.getTerminalUUID());
        }
        return invokeAccountRequest(handler -> AccountManager.getInstance().trustCandidateTerminalList(terminalUUIDs, handler))
                .ignoreElements();
    }

    /** Removes a terminal from the trusted ones (removeTrustedTerminalList). */
    public Completable removeTerminal(String currentTerminalUUID, String removedTerminalUUID) {
        List<String> terminalUUIDs = new ArrayList<>();
        terminalUUIDs.add(removedTerminalUUID);
        return invokeAccountRequest(handler -> AccountManager.getInstance().removeTrustedTerminalList(terminalUUIDs, handler))
                .ignoreElements();
    }

    /** Removes a terminal's sign-in record (removeTerminalLoginActivity). */
    public Completable deleteTerminal(String currentTerminalUUID, String removedTerminalUUID) {
        return invokeAccountRequest(handler ->
                AccountManager.getInstance().removeTerminalLoginActivity(removedTerminalUUID, handler))
                .ignoreElements();
    }

    /** Asks for the code that turns MFA off (getEmailVC4DisableMFA), sent to the MFA e-mail address. */
    public Observable<CloudResult<Void>> getEmailCodeToTurnOffMfa(String cloudUserName, String password, String appId,
                                                                  String terminalUUID, String locale) {
        return multiFactorAuthApi().getEmailVC4DisableMFA(appContext.getWebServiceUrl(), new TerminalParams(terminalUUID))
                .doOnNext(TCAccountRepository::checkResult)
                .subscribeOn(Schedulers.io());
    }

    /** Turns MFA off with the e-mailed code (disableMFA). */
    public Observable<CloudResult<Void>> disableMfa(String appId, String terminalUUID, String code) {
        return multiFactorAuthApi().disableMFA(appContext.getWebServiceUrl(), new MfaDisableParams(terminalUUID, code))
                .doOnNext(TCAccountRepository::checkResult)
                .subscribeOn(Schedulers.io());
    }

    /** Asks for a code at the account's current MFA e-mail address (getOldMFAEmailVC). */
    public Observable<CloudResult<Void>> getOldMfaEmailCode(String cloudUserName, String password, String appId,
                                                            String terminalUUID, String locale) {
        return multiFactorAuthApi().getOldMFAEmailVC(appContext.getWebServiceUrl(), new TerminalParams(terminalUUID))
                .doOnNext(TCAccountRepository::checkResult)
                .subscribeOn(Schedulers.io());
    }

    /** Checks the code sent to the current MFA e-mail address (checkOldMFAEmailVC). */
    public Observable<CheckOldMFAEmailResult> checkOldMfaEmail(String cloudUserName, String password, String appId,
                                                               String code, String terminalUUID) {
        return multiFactorAuthApi().checkOldMFAEmailVC(appContext.getWebServiceUrl(),
                        new CheckOldMfaEmailParams(cloudUserName, password, code, terminalUUID))
                .map(TCAccountRepository::checkResult)
                .subscribeOn(Schedulers.io());
    }

    /** Asks for a code at the new MFA e-mail address of the change (getNewMFAEmailVC). */
    public Observable<CloudResult<Void>> getNewMfaEmailCode(String newEmail, String appId, String mfaEmailChangeId,
                                                            String terminalUUID, String locale) {
        return multiFactorAuthApi().getNewMFAEmailVC(appContext.getWebServiceUrl(),
                        new GetNewMfaEmailCodeParams(newEmail, mfaEmailChangeId, terminalUUID, locale))
                .doOnNext(TCAccountRepository::checkResult)
                .subscribeOn(Schedulers.io());
    }

    /** Makes the new address the MFA e-mail address, with the code sent to it (changeMFAEmail). */
    public Observable<CloudResult<Void>> verifyMfaEmail(String email, String mfaEmailChangeId, String appId,
                                                        String code, String terminalUUID) {
        return multiFactorAuthApi().changeMFAEmail(appContext.getWebServiceUrl(),
                        new ChangeMfaEmailParams(email, mfaEmailChangeId, code, terminalUUID))
                .doOnNext(TCAccountRepository::checkResult)
                .subscribeOn(Schedulers.io());
    }

    private MultiFactorAuthApi multiFactorAuthApi() {
        return (MultiFactorAuthApi) appContext.getApiFactory().create(MultiFactorAuthApi.class);
    }

    /**
     * Sends an app-server request and emits its response once; an error or failure answer fails
     * with a CloudException carrying its error code and message.
     */
    private static Observable<IOTResponse> invokeAccountRequest(Consumer<AndroidResponseHandler> send) {
        return Observable.create(emitter -> send.accept(new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                emitter.onNext(iotResponse);
                emitter.onComplete();
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                emitter.tryOnError(toCloudException(iotResponse));
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                emitter.tryOnError(toCloudException(iotResponse));
            }
        }));
    }

    private static CloudException toCloudException(IOTResponse iotResponse) {
        Integer errorCode = iotResponse.getErrorCode();
        return new CloudException(errorCode == null ? 1 : errorCode, iotResponse.getMsg());
    }
}
