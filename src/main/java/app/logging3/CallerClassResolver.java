package app.logging3;

/**
 * Names the class that called the method asking, read from the current stack.
 */
public final class CallerClassResolver {

    private CallerClassResolver() {
    }

    /**
     * Returns the fully qualified name of the caller's caller, or null when the stack is too short.
     */
    public static String getCallingClassName() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // 0 is this method, 1 the method asking, 2 the class that called it
        return stack.length > 2 ? stack[2].getClassName() : null;
    }
}
