/*
 * Both receives items as a Subscriber and emits them as a Publisher.
 */
package app.stream7;

public interface Processor extends Subscriber, Publisher {
}
