/*
 * Holds the settings for the in-app messaging setup: API key, client id, Application, debug flag,
 * callback, tracker and the list of message types to show. Instances come only from the nested
 * Builder, whose with-methods forward to the public setters. Because those setters stay public,
 * anyone holding a built config can still change it afterwards.
 */
package app.inappmessage;

import android.app.Application;

import inapp.messaging.Callback;
import cloud.CloudContext;

import java.util.Arrays;
import java.util.List;

public class MessageConfig {

    // API key
    private String apiKey;

    // client id
    private String clientId;

    // application
    private Application application;

    // debug
    private boolean debug = false;

    // message listener
    private Callback callback;

    // tracker
    private CloudContext tracker;

    // max shown messages
    private int maxShown = 4;

    // file name prefix
    private String prefix = "";

    // verbose log
    private boolean verbose = false;

    // message priority
    private int priority = 100;

    // show messages automatically
    private boolean autoShow = true;

    // whether a message can be canceled
    private boolean cancelable = false;

    // timeout in milliseconds
    private long timeoutMillis;

    // the types of messages displayed
    private  List<String> types = Arrays.asList(
            "splash",
            "webpage",
            "notification+webpage",
            "modal",
            "notification+modal",
            "banner",
            "rating");

    public String getApiKey() {
        return apiKey;
    }

    public String getClientId() {
        return clientId;
    }

    public Application getApplication() {
        return application;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public Callback getCallback() {
        return callback;
    }

    /**
     * Returns the stored list itself, not a copy. The default comes from Arrays.asList and is
     * fixed-size: add or remove on it throws UnsupportedOperationException, while set works.
     */
    public List<String> getTypes() {
        return types;
    }

    public int getMaxShown() {
        return maxShown;
    }

    public CloudContext getTracker() {
        return tracker;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isAutoShow() {
        return autoShow;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show up here.
     * Passing null makes getTypes return null.
     */
    public void setTypes(List<String> types) {
        this.types = types;
    }

    public void setTracker(CloudContext tracker) {
        this.tracker = tracker;
    }

    /**
     * Private, so new instances can only be made by the Builder.
     */
    private MessageConfig() {
    }

    public static class Builder {

        /**
         * One config is created per Builder, in its constructor, and every with-call writes into
         * that same object.
         */
        private MessageConfig config;

        public Builder() {
            config = new MessageConfig();
        }

        /**
         * Returns the same instance every time, not a copy. Further with-calls on this Builder
         * change a config that was already returned, and two build calls give one shared object.
         */
        public MessageConfig build() {
            return config;
        }

        /**
         * Each with-method delegates to the matching setter and returns this for chaining. If a
         * value is set twice, the last call wins.
         */
        public Builder withApiKey(String apiKey) {
            config.setApiKey(apiKey);
            return this;
        }

        public Builder withClientId(String id) {
            config.setClientId(id);
            return this;
        }

        public Builder withApplication(Application application) {
            config.setApplication(application);
            return this;
        }

        public Builder withDebug(boolean debug) {
            config.setDebug(debug);
            return this;
        }

        public Builder withCallback(Callback callback) {
            config.setCallback(callback);
            return this;
        }

        public Builder withTypes(List<String> types) {
            config.setTypes(types);
            return this;
        }

        public Builder withTracker(CloudContext tracker) {
            config.setTracker(tracker);
            return this;
        }
    }
}
