package app.functional;

/**
 * Supplies a primitive boolean with no argument.
 */
public interface BooleanSupplier {
    boolean getAsBoolean();
}
