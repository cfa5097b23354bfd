package com.jaltatia.libbaseui.kasa.account;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Routing provider that exposes the account's logout and sign-in hooks to callers.
 */
public interface iKasaLoginProvider extends IProvider {

    void logout();

    /** The login page signed the account in. */
    void onLoginSuccess();

    /** The sign-in ended with its code step (two-step verification). */
    void onLoginFlowFinished();

}
