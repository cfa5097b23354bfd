/*
 * Marker type for the lanmetro gateway; it adds nothing to SubscriptionGateway.
 */
package com.midetec.lanmetro;

import com.midetec.subscriptiongateway.SubscriptionGateway;

public interface LanmeTro extends SubscriptionGateway {
}
