package app.tracking;

import android.app.Application;

import cloud.CloudContext;
import util.ActivityZoneOverviewPresenterApi;
import util.ConnectionListener;

/**
 * This is a plain holder with no checks. Each getter returns null until its setter has been
 * called. Field names are kept exactly as given, even where they don't match the field types.
 */
public class SdkComponents {

    private CloudContext store;

    private ConnectionListener appInfo;

    private Application application;

    private AnalyticsTracker config;

    private ActivityZoneOverviewPresenterApi mobileInfo;

    public CloudContext getStore() {
        return store;
    }

    public ConnectionListener getAppInfo() {
        return appInfo;
    }

    public Application getApplication() {
        return application;
    }

    public ActivityZoneOverviewPresenterApi getMobileInfo() {
        return mobileInfo;
    }

    public AnalyticsTracker getConfig() {
        return config;
    }

    public void setStore(CloudContext store) {
        this.store = store;
    }

    public void setAppInfo(ConnectionListener appInfo) {
        this.appInfo = appInfo;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setMobileInfo(ActivityZoneOverviewPresenterApi mobileInfo) {
        this.mobileInfo = mobileInfo;
    }

    public void setConfig(AnalyticsTracker config) {
        this.config = config;
    }
}
