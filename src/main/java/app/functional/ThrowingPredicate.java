/*
 * RxJava Predicate whose test may throw only CloudException or TPGeneralNetworkException among
 * checked exceptions.
 */
package app.functional;

import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.tmp.exception.TPGeneralNetworkException;

public interface ThrowingPredicate<T> extends io.reactivex.functions.Predicate<T> {
    boolean test(T t) throws CloudException, TPGeneralNetworkException;
}
