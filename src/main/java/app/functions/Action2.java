package app.functions;

/**
 * Supplies a value on demand, such as an accessibility text or state read when it is needed.
 */
public interface Action2 {

    Object invoke();
}
