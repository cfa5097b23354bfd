/*
 * Five-argument RxJava Function5 whose apply declares no checked exceptions.
 */
package app.functional;

public interface QuintFunction<T1, T2, T3, T4, T5, R> extends io.reactivex.functions.Function5<T1, T2, T3, T4, T5, R> {
    R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5);
}
