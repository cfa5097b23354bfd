/*
 * RxJava Function3 whose apply may throw only the four checked exceptions of reflective
 * instantiation and invocation.
 */
package app.functional;

import java.lang.reflect.InvocationTargetException;

public interface ThrowingTriFunction<T1, T2, T3, R> extends io.reactivex.functions.Function3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
