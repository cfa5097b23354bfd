package kasa.login;

import android.content.Context;

import app.logging2.AppLog;

import com.jaltatia.libbaseui.kasa.account.iKasaLoginProvider;

/**
 * Login provider with no behaviour: logout and the sign-in hooks do nothing and init only logs.
 */
public class EmptyKasaLoginProvider implements iKasaLoginProvider {
    @Override
    public void logout() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFlowFinished() {

    }

    @Override
    public void init(Context context) {
        AppLog.logInfo("EmptyKasaLoginProvider init");
    }
}
