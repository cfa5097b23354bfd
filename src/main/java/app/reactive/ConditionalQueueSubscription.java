package app.reactive;

import app.streams.Subscription;

/**
 * Marker that joins queue fusion with Subscription and declares no methods of its own.
 */
public interface ConditionalQueueSubscription extends QueueSubscription, Subscription {}
