/*
 * SimpleQueue whose poll is redeclared with no checked exceptions, so callers need no try block.
 */
package app.reactive;

public interface PollableQueue extends SimpleQueue {

    @Override
    Object poll();

}
