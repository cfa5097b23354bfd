/*
 * SimpleQueue that adds requestFusion, which takes a requested mode as an int and returns an int.
 */
package app.reactive;

public interface QueueSubscription extends SimpleQueue {
    int requestFusion(int requestedMode);
}
