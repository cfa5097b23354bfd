package appcontext;

import cloud.CloudContext;
import cloud.TCAccountContext;

import com.jaltatia.cloud.context.TCAccountBean;

/**
 * Static access to the signed-in account's cloud context; every getter hands out the same one.
 */
public class AppContextHolder {

    private static TCAccountContext accountContext;

    protected AppContextHolder() {
    }

    /**
     * Made on first use from an empty account bean; the account is set on it at sign in.
     */
    public static synchronized TCAccountContext getAccountContext() {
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
}
