package app.contrast;

/**
 * Marks an image view that takes its high-contrast image source from ImageSrcHelper.
 */
public interface HighContrastSrc {
}
