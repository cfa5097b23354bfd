/*
 * Handles uncaught exceptions by rendering the throwable's stack trace to text and passing that
 * text to a ReportListener. No previously installed default handler is called afterwards.
 */
package app.crashreport;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraceHandler implements Thread.UncaughtExceptionHandler {

    private ReportListener listener;

    public StackTraceHandler(ReportListener listener) {
        this.listener = listener;
    }

    private String stackTraceToString(Throwable thrown) {
        String result = "";
        PrintWriter pw = null;

        try {
            // Printing into a StringWriter captures the same text printStackTrace would write to
            // standard error, including any "Caused by" sections.
            StringWriter sw = new StringWriter();
            pw = new PrintWriter(sw);
            thrown.printStackTrace(pw);
            result = sw.toString();
        } catch (Exception e) {
            // fall back to an empty string
        }
        finally {
            // The writer is closed whether or not rendering failed.
            if (pw != null) {
                pw.close();
            }
        }

        return result;
    }

    @Override
    public void uncaughtException(Thread t, Throwable thrown) {
        String report = stackTraceToString(thrown);
        // If rendering threw, the listener receives the empty string.
        listener.onReport(report);
    }

    public interface ReportListener {
        void onReport(String report);
    }
}
