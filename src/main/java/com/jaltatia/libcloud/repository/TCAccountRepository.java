package com.jaltatia.libcloud.repository;

import com.jaltatia.cloud.api.AccountV2Api;
import com.jaltatia.cloud.bean.account.params.CheckPasswordParams;
import com.jaltatia.cloud.bean.account.params.ModifyCloudPasswordParams;
import com.jaltatia.cloud.bean.account.params.TopicSubscriptionParams;
import com.jaltatia.cloud.bean.account.params.UpdateTopicSubscriptionParams;
import com.jaltatia.cloud.bean.account.result.CheckPasswordV2Result;
import com.jaltatia.cloud.bean.account.result.TopicSubscriptionResult;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.libcloud.utils.SP;

import app.login.presenter.LoginPresenter;
import cloud.CloudContext;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in account of one cloud context.
 */
public class TCAccountRepository extends LoginPresenter {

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
     * the lock minutes in the result, and the caller reads them there. The body in the tree has no
     * fields, so the user name, password and terminal uuid are not sent.
     */
    public Observable<CheckPasswordV2Result> checkPassword(String cloudUserName, String password, String terminalUUID) {
        AccountV2Api api = (AccountV2Api) appContext.getApiFactory().create(AccountV2Api.class);
        return api.checkPassword(appContext.getWebServiceUrl(), new CheckPasswordParams())
                .map(CloudResult::getResult);
    }

    /**
     * Changes the account's password on its server (the token says whose); an error code fails
     * with a CloudException carrying it. The body in the tree has no fields, so the new password
     * is not sent.
     */
    public Observable<CloudResult<Void>> modifyCloudPassword(String newPassword) {
        AccountV2Api api = (AccountV2Api) appContext.getApiFactory().create(AccountV2Api.class);
        return api.modifyCloudPassword(appContext.getWebServiceUrl(), new ModifyCloudPasswordParams())
                .doOnNext(TCAccountRepository::checkResult)
                .subscribeOn(Schedulers.io());
    }

    private static <T> T checkResult(CloudResult<T> result) throws CloudException {
        if (result.getErrorCode() != 0) {
            throw new CloudException(result.getErrorCode(), result.getMsg());
        }
        return result.getResult();
    }
}
