/*
 * Bundles the cloud store, app info, application, tracker and device info into one mutable object.
 * Nothing here links the fields, so getStore() and getAppInfo().getStore(), or getApplication()
 * and getAppInfo().getApplication(), can hold different objects unless the caller sets both
 * consistently.
 */
package app.tracking;

import android.app.Application;

import cloud.CloudContext;

/**
 * This is a plain holder with no checks. Each getter returns null until its setter has been
 * called.
 */
public class SdkComponents {

    private CloudContext store;

    private AppInfo appInfo;

    private Application application;

    /**
     * Holds an AnalyticsTracker under the name config; getConfig and setConfig read and write it.
     */
    private AnalyticsTracker config;

    private MobileInfo mobileInfo;

    public CloudContext getStore() {
        return store;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public Application getApplication() {
        return application;
    }

    public MobileInfo getMobileInfo() {
        return mobileInfo;
    }

    public AnalyticsTracker getConfig() {
        return config;
    }

    public void setStore(CloudContext store) {
        this.store = store;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setMobileInfo(MobileInfo mobileInfo) {
        this.mobileInfo = mobileInfo;
    }

    public void setConfig(AnalyticsTracker config) {
        this.config = config;
    }
}
