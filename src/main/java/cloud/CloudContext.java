package cloud;

import android.util.Pair;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.iot.cloud.bean.common.IoTWebServiceIdParams;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.AppConfig;
import app.config3.CloudConfigHelper;
import environment.ServerEnvironment;

/**
 * The signed-in cloud account: its account bean (token, account id, user name, server URLs).
 * Listeners registered here are for the release of the account (sign out).
 */
public class CloudContext {

    /** Service ids the web service's app service URL call resolves for the IoT cloud. */
    private static final String ID_IOT_APP_SERVER = "iot-app-server";
    private static final String ID_IOT_GATEWAY = "iot-gateway";
    private static final String ID_IOT_SECURITY = "iot-security";

    private volatile TCAccountBean account;
    private final List<PageNavigationActionBuilder> releaseListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Pair<String, Long>> urlCache = new ConcurrentHashMap<>();
    private final CloudApiFactory apiFactory = new CloudApiFactory();
    private volatile boolean authStale;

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
        if (account == null) {
            for (PageNavigationActionBuilder listener : releaseListeners) {
                listener.onRelease();
            }
        }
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

    public void setAppServerUrl(String appServerUrl) {
        if (account != null) {
            account.setAppServerUrl(appServerUrl);
        }
    }

    public Map<String, Pair<String, Long>> getAppServerMap() {
        return account == null ? null : account.getAppServerMap();
    }

    public String getWebServiceUrl() {
        return ServerEnvironment.getHost();
    }

    public CloudApiFactory getApiFactory() {
        return apiFactory;
    }

    /** The network settings of the account's cloud connections: those of its API clients. */
    public CloudApiFactory getNetworkConfig() {
        return apiFactory;
    }

    public IoTWebServiceIdParams getIdParams() {
        return new IoTWebServiceIdParams(ID_IOT_APP_SERVER, ID_IOT_GATEWAY, ID_IOT_SECURITY);
    }

    public String getAppType() {
        return CloudConfigHelper.getCloudConfig() == null ? null : CloudConfigHelper.getCloudConfig().getAppType();
    }

    public String getTerminalUuid() {
        return AppConfig.getInstance().getTerminalUuid();
    }

    public CloudAppInfo getAppInfo() {
        return new CloudAppInfo(getAppType(), getTerminalUuid());
    }

    /** True when the account's cloud authorization must be fetched again before the next use. */
    public boolean isAuthStale() {
        return authStale;
    }

    public void setAuthStale(boolean authStale) {
        this.authStale = authStale;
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
