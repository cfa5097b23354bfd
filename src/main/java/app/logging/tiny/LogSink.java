/*
 * Declares an empty abstract type with no members of its own.
 */
package app.logging.tiny;

public abstract class LogSink {
}
