/*
 * Redeclares RxJava's BiPredicate.test without throws Exception, so implementations cannot throw
 * checked exceptions.
 */
package app.functional;

public interface BiPredicate<T, U> extends io.reactivex.functions.BiPredicate<T, U> {
    boolean test(T t, U u);
}
