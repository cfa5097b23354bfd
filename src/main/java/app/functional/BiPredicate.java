package app.functional;

/**
 * Test on two arguments returning a boolean.
 */
public interface BiPredicate<T, U> {
    boolean test(T t, U u);
}
