package cloud;

import android.util.Pair;

import com.jaltatia.cloud.context.TCAccountBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The signed-in cloud account: its account bean (token, account id, user name, server URLs).
 * Listeners registered here are for the release of the account (sign out).
 */
public class CloudContext {

    private volatile TCAccountBean account;
    private final List<PageNavigationActionBuilder> releaseListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Pair<String, Long>> urlCache = new ConcurrentHashMap<>();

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

    /**
     * Service URLs by service name, each with the time it expires.
     */
    public Map<String, Pair<String, Long>> getUrlCache() {
        return urlCache;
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
