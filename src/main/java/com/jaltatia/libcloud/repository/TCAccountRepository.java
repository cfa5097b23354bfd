package com.jaltatia.libcloud.repository;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.libcloud.utils.SP;

import app.login.presenter.LoginPresenter;
import cloud.CloudContext;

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
}
