/*
 * Holds a single static method that does nothing when called.
 */
package app.accessibility;

public abstract class AccessibilityNoOp {

    /**
     * No-op method.
     */
    public static void noop() {
    }
}
