package video.stream;

/**
 * Empty abstract base with no members.
 */
public abstract class StreamBase {
}
