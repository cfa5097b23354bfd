package logging;

/** Argument checks shared by the logging classes. */
public final class LogUtils {

    private LogUtils() {
    }

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
