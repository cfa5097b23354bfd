/*
 * Holds three independent Boolean delete flags, which can be set through plain setters or through
 * the nested fluent builder. The builder keeps its own copy of each flag. build() creates a fresh
 * options object and copies all three values into it, so later builder calls do not change an
 * object that was already built. Any flag never given stays null.
 */
package com.midetec.subscriptiongateway.impl;

public class SubscriptionDeleteOptions {
    /**
     * Boxed, so each flag is true, false or null; a caller that unboxes one without a null check
     * gets NullPointerException.
     */
    private Boolean deletePendingSubscription;
    private Boolean deleteFutureSubscription;
    private Boolean deleteLinkedSubscription;

    public Boolean getDeletePendingSubscription() {
        return deletePendingSubscription;
    }

    public void setDeletePendingSubscription(Boolean deletePendingSubscription) {
        this.deletePendingSubscription = deletePendingSubscription;
    }

    public Boolean getDeleteFutureSubscription() {
        return deleteFutureSubscription;
    }

    public void setDeleteFutureSubscription(Boolean deleteFutureSubscription) {
        this.deleteFutureSubscription = deleteFutureSubscription;
    }

    public Boolean getDeleteLinkedSubscription() {
        return deleteLinkedSubscription;
    }

    public void setDeleteLinkedSubscription(Boolean deleteLinkedSubscription) {
        this.deleteLinkedSubscription = deleteLinkedSubscription;
    }

    /**
     * Shortcut that returns a new, empty builder; each call yields a separate builder.
     */
    public static SubscriptionDeleteOptionsBuilder builder() {
        return SubscriptionDeleteOptionsBuilder.aSubscriptionDeleteOptions();
    }


    public static final class SubscriptionDeleteOptionsBuilder {
        private Boolean deletePendingSubscription;
        private Boolean deleteFutureSubscription;
        private Boolean deleteLinkedSubscription;

        /**
         * Private, so a builder can only be obtained through aSubscriptionDeleteOptions or
         * builder().
         */
        private SubscriptionDeleteOptionsBuilder() {
        }

        public static SubscriptionDeleteOptionsBuilder aSubscriptionDeleteOptions() {
            return new SubscriptionDeleteOptionsBuilder();
        }

        /**
         * Each setter returns this, so calls chain. For example,
         * builder().deletePendingSubscription(true).build() gives an object with the pending flag
         * true and the other two flags null.
         */
        public SubscriptionDeleteOptionsBuilder deletePendingSubscription(Boolean deletePendingSubscription) {
            this.deletePendingSubscription = deletePendingSubscription;
            return this;
        }

        public SubscriptionDeleteOptionsBuilder deleteFutureSubscription(Boolean deleteFutureSubscription) {
            this.deleteFutureSubscription = deleteFutureSubscription;
            return this;
        }

        public SubscriptionDeleteOptionsBuilder deleteLinkedSubscription(Boolean deleteLinkedSubscription) {
            this.deleteLinkedSubscription = deleteLinkedSubscription;
            return this;
        }

        public SubscriptionDeleteOptions build() {
            SubscriptionDeleteOptions subscriptionDeleteOptions = new SubscriptionDeleteOptions();
            subscriptionDeleteOptions.setDeletePendingSubscription(deletePendingSubscription);
            subscriptionDeleteOptions.setDeleteFutureSubscription(deleteFutureSubscription);
            subscriptionDeleteOptions.setDeleteLinkedSubscription(deleteLinkedSubscription);
            return subscriptionDeleteOptions;
        }
    }
}
