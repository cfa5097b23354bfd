/*
 * Groups one primary subscription with a list of other subscriptions. The first subscription
 * added, or any later one with the same id, becomes the primary; one with a different id is
 * appended to changes.
 */
package com.midetec.subscriptiongateway.model;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionChanges {
	private Subscription subscription;
	private List<Subscription> changes = new ArrayList<>();

	private void setChanges(List<Subscription> pChanges) {
		this.changes = pChanges;
	}
	
	public void addSubscription(Subscription pSubscription) {
		if(subscription == null) {
			setSubscription(pSubscription);
		} else if(subscription.getId().equals(pSubscription.getId())){
			setSubscription(pSubscription);
		} else {
			changes.add(pSubscription);
		}
	}
	public List<Subscription> getChanges() {
		return changes;
	}

	public Subscription getSubscription() {
		return subscription;
	}

	public void setSubscription(Subscription subscription) {
		this.subscription = subscription;
	}

	
	
	
}
