/*
 * Holds one static method that does nothing.
 */
package app.recording;

public abstract class RecorderHooks {

    public static void noOp() {
    }
}
