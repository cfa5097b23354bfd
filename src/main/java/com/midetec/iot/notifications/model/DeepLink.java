/*
 * Holds a single URL for a notification deep link. DeepLinkBuilder, reached through builder() or
 * aDeepLink(), collects the URL, and each build call creates a new DeepLink with it.
 */
package com.midetec.iot.notifications.model;

public class DeepLink {

    private String url;

    public static DeepLinkBuilder builder() {
        return new DeepLinkBuilder();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static final class DeepLinkBuilder {
        private String url;

        /**
         * Private, so builders come only from the two static factory methods.
         */
        private DeepLinkBuilder() {
        }

        public static DeepLinkBuilder aDeepLink() {
            return new DeepLinkBuilder();
        }

        public DeepLinkBuilder url(String url) {
            this.url = url;
            return this;
        }

        public DeepLink build() {
            DeepLink deepLink = new DeepLink();
            deepLink.setUrl(url);
            return deepLink;
        }
    }
}
