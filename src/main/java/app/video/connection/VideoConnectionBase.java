/*
 * Abstract class with no members, so extending it adds no fields or behavior.
 */
package app.video.connection;

public abstract class VideoConnectionBase {
}
