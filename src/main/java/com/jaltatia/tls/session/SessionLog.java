/*
 * Static logging facade that forwards to one replaceable sink and checks the sink's level filter
 * before each message. It starts with a sink that disables every level.
 */
package com.jaltatia.tls.session;

public abstract class SessionLog {
    private static final LogSink NO_OP_SINK = new LogSink() {
        @Override
        public boolean isEnabled(int level) {
            return false;
        }

        @Override
        public void log(int level, String tag, String message) {
        }
    };
    private static LogSink sink = NO_OP_SINK;

    public interface LogSink {
        boolean isEnabled(int level);

        void log(int level, String tag, String message);
    }

    public static boolean isEnabled(int level) {
        return sink.isEnabled(level);
    }

    public static void log(int level, String tag, String message) {
        if (sink.isEnabled(level)) {
            sink.log(level, tag, message);
        }
    }

    public static void setSink(LogSink logSink) {
        // Null restores the no-op sink, so log() and isEnabled() never dereference a null sink.
        if (logSink == null) {
            logSink = NO_OP_SINK;
        }
        sink = logSink;
    }
}
