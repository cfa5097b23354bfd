/*
 * RxJava BiFunction whose apply may throw CameraException and no other checked exception.
 */
package app.functional;

import com.jaltatia.libtapocameranetwork.net.CameraException;

public interface ThrowingBiFunction<T, U, R> extends io.reactivex.functions.BiFunction<T, U, R> {
    R apply(T t, U u) throws CameraException;
}
