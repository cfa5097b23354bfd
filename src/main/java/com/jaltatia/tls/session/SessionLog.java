package com.jaltatia.tls.session;

public abstract class SessionLog {
    private static final LogSink NO_OP_SINK = new LogSink() {
        @Override
        public boolean isEnabled(int i) {
            return false;
        }

        @Override
        public void log(int i, String str, String str2) {
        }
    };
    private static LogSink sink = NO_OP_SINK;

    public interface LogSink {
        boolean isEnabled(int i);

        void log(int i, String str, String str2);
    }

    public static boolean isEnabled(int i) {
        return sink.isEnabled(i);
    }

    public static void log(int i, String str, String str2) {
        if (sink.isEnabled(i)) {
            sink.log(i, str, str2);
        }
    }

    public static void setSink(LogSink logSink) {
        if (logSink == null) {
            logSink = NO_OP_SINK;
        }
        sink = logSink;
    }
}
