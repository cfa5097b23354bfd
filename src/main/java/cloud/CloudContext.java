package cloud;

import com.jaltatia.cloud.context.TCAccountBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in cloud account: its account bean (token, account id, user name, server URLs).
 * Listeners registered here are for the release of the account (sign out).
 */
public class CloudContext {

    private volatile TCAccountBean account;
    private final List<PageNavigationActionBuilder> releaseListeners = new CopyOnWriteArrayList<>();

    public CloudContext(TCAccountBean account) {
        this.account = account;
    }

    public TCAccountBean getAccount() {
        return account;
    }

    public TCAccountBean getAccountBean() {
        return account;
    }

    public TCAccountBean getAccountInfo() {
        return account;
    }

    public void setAccount(TCAccountBean account) {
        this.account = account;
    }

    public String getToken() {
        return account == null ? null : account.getToken();
    }

    public void addReleaseListener(PageNavigationActionBuilder listener) {
        releaseListeners.add(listener);
    }

    public void removeReleaseListener(PageNavigationActionBuilder listener) {
        releaseListeners.remove(listener);
    }

    public interface PageNavigationActionBuilder {
        void onRelease();
    }
}
