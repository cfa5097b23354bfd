/*
 * Keeps one account context for the whole process, made lazily, and hands it out through many
 * alias getters; all of them except getAccountContext are typed as CloudContext. Each account
 * field is read from the bean the context holds at the time of the call, and is null when it holds
 * none. App version data comes from the package manager of the application that AppContext
 * returns. It is null when there is no application or the package lookup fails. Flavor and
 * environment are ServiceKeys constants.
 */
package appcontext;

import cloud.CloudContext;
import cloud.TCAccountContext;
import app.media2.MediaCapability;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.jaltatia.libbaseui.base.core.ServiceKeys;

/**
 * Static access to the signed-in account's cloud context; every getter hands out the same one.
 */
public class AppContextHolder {

    /**
     * Created once under the class lock in getAccountContext and never reset in this class.
     */
    private static TCAccountContext accountContext;

    /**
     * The media settings MediaCapabilities reads; set by the app before streams start.
     */
    public static MediaCapability mediaCapability;

    /**
     * Protected, so the class is used through its statics, though a subclass can still be
     * declared.
     */
    protected AppContextHolder() {
    }

    /**
     * Made on first use from an empty account bean; the account is set on it at sign in.
     */
    public static synchronized TCAccountContext getAccountContext() {
        // The synchronized check keeps two first callers from each making a context.
        if (accountContext == null) {
            accountContext = new TCAccountContext(new TCAccountBean());
        }
        return accountContext;
    }

    public static CloudContext getCloudContext() {
        return getAccountContext();
    }

    public static CloudContext getCurrentAccountContext() {
        return getAccountContext();
    }

    public static CloudContext getContext() {
        return getAccountContext();
    }

    public static CloudContext getAppContext() {
        return getAccountContext();
    }

    public static CloudContext getApplication() {
        return getAccountContext();
    }

    public static CloudContext get() {
        return getAccountContext();
    }

    public static CloudContext getInstance() {
        return getAccountContext();
    }

    public static CloudContext getCurrent() {
        return getAccountContext();
    }

    public static CloudContext getCurrentContext() {
        return getAccountContext();
    }

    public static String getAccountId() {
        // The context may hold no account bean, so each field getter checks for null before
        // reading.
        TCAccountBean account = getAccountContext().getAccount();
        return account == null ? null : account.getAccountId();
    }

    public static String getToken() {
        TCAccountBean account = getAccountContext().getAccount();
        return account == null ? null : account.getToken();
    }

    public static String getUsername() {
        TCAccountBean account = getAccountContext().getAccount();
        return account == null ? null : account.getCloudUserName();
    }

    public static String getEmail() {
        TCAccountBean account = getAccountContext().getAccount();
        return account == null ? null : account.getEmail();
    }

    public static String getPassword() {
        TCAccountBean account = getAccountContext().getAccount();
        return account == null ? null : account.getPassword();
    }

    private static PackageInfo packageInfo() {
        Application app = AppContext.getInstance();
        if (app == null) {
            return null;
        }
        try {
            // Flags 0 ask for no extra package details; versionName and versionCode are filled
            // without them.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    public static String getAppBuildNumber() {
        PackageInfo info = packageInfo();
        // The integer version code is returned as decimal text, so 42 becomes "42".
        return info == null ? null : String.valueOf(info.versionCode);
    }

    public static String getAppFlavor() {
        return ServiceKeys.FLAVOR;
    }

    public static String getAppEnvironment() {
        return ServiceKeys.ENVIRONMENT;
    }

    public static String getAppPlatform() {
        // A fixed label; it is not read from the device.
        return "Android";
    }
}
