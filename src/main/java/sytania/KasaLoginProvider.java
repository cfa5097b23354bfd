/*
 * Hooks the account login flow into app services. A successful login, or a finished login flow,
 * starts the scene loading and post-login task services. Logout starts the post-login task service
 * and copies the stored account password into the SDK account manager.
 */
package sytania;

import android.content.Context;

import com.jaltatia.hellotp.features.accountmanagement.login.postlogin.PostLoginTasksService;
import com.jaltatia.hellotp.features.scene.service.LoadScenesService;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libbaseui.kasa.account.iKasaLoginProvider;
import com.midetec.android.shared.SDKAccountManager;

import app.config.AppConfig;
import app.logging2.AppLog;

public class KasaLoginProvider implements iKasaLoginProvider {

    @Override
    public void logout() {
        PostLoginTasksService.Companion.start(AppContext.context);
        SDKAccountManager.getInstance().setPassword(AppConfig.getInstance().getAccountPassword());
    }

    /** Starts the services the built login page starts once the account is signed in. */
    @Override
    public void onLoginSuccess() {
        LoadScenesService.start(AppContext.context);
        PostLoginTasksService.Companion.start(AppContext.context);
    }

    /**
     * Delegates to onLoginSuccess, so finishing the flow starts the same two services.
     */
    @Override
    public void onLoginFlowFinished() {
        onLoginSuccess();
    }

    /**
     * Only logs a warning; there is nothing to set up.
     */
    @Override
    public void init(Context context) {
        AppLog.logWarning("KasaLoginProvider init");
    }
}
