/*
 * Declares one no-argument callback signalling that a subscription is done.
 */
package com.jaltatia.hellotp.features.onboarding.kasacaresubsription;

public interface SubscriptionCallback {
    void onSubscriptionDone();
}
