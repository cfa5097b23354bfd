/*
 * Registers a Subscriber that will receive this source's signals.
 */
package app.stream7;

public interface Publisher {
    void subscribe(Subscriber subscriber);
}
