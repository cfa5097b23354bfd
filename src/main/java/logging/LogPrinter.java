/*
 * Output sink that takes a priority, a tag and a message.
 */
package logging;

public interface LogPrinter {
    void write(int priority, String tag, String message);
}
