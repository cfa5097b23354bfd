/*
 * Four-argument RxJava Function4 whose apply declares no checked exceptions.
 */
package app.functional;

public interface QuadFunction<T1, T2, T3, T4, R> extends io.reactivex.functions.Function4<T1, T2, T3, T4, R> {
    R apply(T1 t1, T2 t2, T3 t3, T4 t4);
}
