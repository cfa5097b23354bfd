/*
 * Converts an RxJava Single into this package's SingleSource type.
 */
package app.rx;

import io.reactivex.Single;

public interface SingleLifter {
    SingleSource lift(Single singleSource);
}
