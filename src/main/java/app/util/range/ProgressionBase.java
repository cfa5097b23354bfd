package app.util.range;

/**
 * Root type of the progressions in this package.
 */
public abstract class ProgressionBase {
}
