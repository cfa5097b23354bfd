/*
 * Callable whose call drops the throws Exception clause, so callers need not catch checked
 * exceptions.
 */
package app.reactive;

import java.util.concurrent.Callable;

public interface ScalarCallable extends Callable {

    @Override
    Object call();
}
