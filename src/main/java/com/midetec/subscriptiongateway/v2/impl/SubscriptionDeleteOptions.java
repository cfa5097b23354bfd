/*
 * Holds three nullable Boolean flags for deleting the future, linked and pending subscription, set
 * either through plain setters or through the nested builder. The builder collects the same three
 * values, and build creates a fresh options object and copies them in through the setters, so one
 * builder can produce several independent objects. Flags that are never set stay null rather than
 * false, so code reading them has to treat null as a separate case.
 */
package com.midetec.subscriptiongateway.v2.impl;

public class SubscriptionDeleteOptions {

    /**
     * Whether the future subscription is deleted as well
     */
    private Boolean deleteFutureSubscription;
    /**
     * Whether the linked subscription is deleted as well
     */
    private Boolean deleteLinkedSubscription;
    /**
     * Whether the pending subscription is deleted as well
     */
    private Boolean deletePendingSubscription;

    /**
     * Shortcut to the builder's factory; each call returns a new builder with all three flags
     * null.
     */
    public static SubscriptionDeleteOptionsBuilder builder(){
        return SubscriptionDeleteOptionsBuilder.aSubscriptionDeleteOptions();
    }

    public Boolean getDeleteFutureSubscription() {
        return deleteFutureSubscription;
    }

    public Boolean getDeleteLinkedSubscription() {
        return deleteLinkedSubscription;
    }

    public Boolean getDeletePendingSubscription() {
        return deletePendingSubscription;
    }

    public void setDeleteFutureSubscription(Boolean deleteFutureSubscription) {
        this.deleteFutureSubscription = deleteFutureSubscription;
    }

    public void setDeleteLinkedSubscription(Boolean deleteLinkedSubscription) {
        this.deleteLinkedSubscription = deleteLinkedSubscription;
    }

    public void setDeletePendingSubscription(Boolean deletePendingSubscription) {
        this.deletePendingSubscription = deletePendingSubscription;
    }

    /**
     * Each flag method returns this so calls chain, e.g.
     * builder().deleteLinkedSubscription(true).build() yields linked true and the other two flags
     * null.
     */
    public static final class SubscriptionDeleteOptionsBuilder {
        private Boolean deleteFutureSubscription;
        private Boolean deleteLinkedSubscription;
        private Boolean deletePendingSubscription;

        /**
         * Private, so builders come only from aSubscriptionDeleteOptions or
         * SubscriptionDeleteOptions.builder.
         */
        private SubscriptionDeleteOptionsBuilder() {
        }

        public static SubscriptionDeleteOptionsBuilder aSubscriptionDeleteOptions() {
            return new SubscriptionDeleteOptionsBuilder();
        }

        /**
         * Copies the current values, so later builder calls do not change an object already built.
         */
        public SubscriptionDeleteOptions build() {
            SubscriptionDeleteOptions subscriptionDeleteOptions = new SubscriptionDeleteOptions();
            subscriptionDeleteOptions.setDeleteFutureSubscription(deleteFutureSubscription);
            subscriptionDeleteOptions.setDeleteLinkedSubscription(deleteLinkedSubscription);
            subscriptionDeleteOptions.setDeletePendingSubscription(deletePendingSubscription);
            return subscriptionDeleteOptions;
        }

        public SubscriptionDeleteOptionsBuilder deleteFutureSubscription(Boolean deleteFutureSubscription) {
            this.deleteFutureSubscription = deleteFutureSubscription;
            return this;
        }

        public SubscriptionDeleteOptionsBuilder deleteLinkedSubscription(Boolean deleteLinkedSubscription) {
            this.deleteLinkedSubscription = deleteLinkedSubscription;
            return this;
        }

        public SubscriptionDeleteOptionsBuilder deletePendingSubscription(Boolean deletePendingSubscription) {
            this.deletePendingSubscription = deletePendingSubscription;
            return this;
        }
    }
}
