/*
 * Redeclares RxJava's BooleanSupplier.getAsBoolean without throws Exception, barring checked
 * exceptions in implementations.
 */
package app.functional;

public interface BooleanSupplier extends io.reactivex.functions.BooleanSupplier {
    boolean getAsBoolean();
}
