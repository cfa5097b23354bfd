/*
 * Combines the queue-fusion contract with Subscription and adds no methods of its own.
 */
package app.reactive;

import app.stream7.Subscription;

public interface ConditionalQueueSubscription extends QueueSubscription, Subscription {}
