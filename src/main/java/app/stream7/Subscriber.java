/*
 * Callbacks for a subscription, each item, an error, or completion.
 */
package app.stream7;

public interface Subscriber {

    void onSubscribe(Subscription subscription);
    void onNext(Object o);
    void onError(Throwable throwable);
    void onComplete();
}
