/*
 * Splits each message at newlines and cuts every line into 4000-character pieces, printing each
 * piece through the LogcatPrinter the Builder creates.
 */
package logging;

/**
 * Writes each message line by line to logcat, splitting lines longer than logcat takes in one entry.
 */
public class FormattedLogWriter implements LogWriter {
    private static final int CHUNK_SIZE = 4000;

    private final LogPrinter printer;

    private FormattedLogWriter(Builder builder) {
        this.printer = builder.printer;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void write(int priority, String tag, String message) {
        // A null message throws NullPointerException.
        LogUtils.checkNotNull(message);
        // String.split drops trailing empty lines.
        for (String line : message.split("\n")) {
            // The start == 0 test prints an empty line once. A 9000-character line goes out as
            // 4000, 4000 and 1000 characters.
            for (int start = 0; start < line.length() || start == 0; start += CHUNK_SIZE) {
                printer.write(priority, tag, line.substring(start, Math.min(line.length(), start + CHUNK_SIZE)));
            }
        }
    }

    public static class Builder {
        private final LogPrinter printer = new LogcatPrinter();

        private Builder() {
        }

        public FormattedLogWriter build() {
            return new FormattedLogWriter(this);
        }
    }
}
