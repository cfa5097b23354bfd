package sytania;

import android.content.Context;

import com.jaltatia.hellotp.features.accountmanagement.login.postlogin.PostLoginTasksService;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libbaseui.kasa.account.iKasaLoginProvider;
import com.midetec.android.shared.SDKAccountManager;

import app.config.AppConfig;
import app.logging2.AppLog;

/**
 * Login hooks for the Kasa account.
 */
public class KasaLoginProvider implements iKasaLoginProvider {

    @Override
    public void logout() {
        PostLoginTasksService.Companion.start(AppContext.context);
        SDKAccountManager.getInstance().setPassword(AppConfig.getInstance().getAccountPassword());
    }

    @Override
    public void init(Context context) {
        AppLog.logWarning("KasaLoginProvider init");
    }
}
