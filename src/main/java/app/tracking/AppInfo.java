/*
 * Immutable-looking configuration that is actually mutable: the private constructor means callers
 * obtain instances through AppInfoBuilder, but every field also has a public setter usable
 * afterwards. Fields left unset keep Java defaults: null for strings, store and application, and
 * false for debug. The store and application kept here are independent of any other holder of the
 * same types.
 */
package app.tracking;

import android.app.Application;

import cloud.CloudContext;

public class AppInfo {

    private String appId;

    private String version;

    private String channel;

    private String region;

    private boolean debug;

    private CloudContext store;

    private Application application;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getVersion() {
        return version;
    }

    public String getChannel() {
        return channel;
    }

    public String getRegion() {
        return region;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isDebug() {
        return debug;
    }

    public CloudContext getStore() {
        return store;
    }

    public Application getApplication() {
        return application;
    }

    public void setStore(CloudContext store) {
        this.store = store;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setDebug(boolean isDebug) {
        this.debug = isDebug;
    }

    /**
     * Private, so only the nested builder can create instances.
     */
    private AppInfo() {}

    /**
     * Fluent builder whose methods each write one field and return the same builder for chaining.
     */
    public static class AppInfoBuilder {

        /**
         * Created eagerly in the constructor; every builder method mutates this single instance.
         */
        private AppInfo config;

        public AppInfoBuilder() {
            config = new AppInfo();
        }

        public AppInfoBuilder channel(String channel) {
            config.setChannel(channel);
            return this;
        }

        public AppInfoBuilder region(String region) {
            config.setRegion(region);
            return this;
        }

        public AppInfoBuilder application(Application application) {
            config.setApplication(application);
            return this;
        }

        public AppInfoBuilder debug(boolean isDebug) {
            config.setDebug(isDebug);
            return this;
        }

        public AppInfoBuilder version(String version) {
            config.setVersion(version);
            return this;
        }


        public AppInfoBuilder store(CloudContext remoteConfigStore) {
            config.setStore(remoteConfigStore);
            return this;
        }

        public AppInfoBuilder appId(String appId) {
            config.setAppId(appId);
            return this;
        }

        /**
         * Returns the same object each time, so calling build twice yields one shared instance,
         * and builder calls made after build still change the already returned AppInfo.
         */
        public AppInfo build() {
            return config;
        }
    }
}
