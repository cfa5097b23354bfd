package app.download;

/**
 * Video download base class
 */
public abstract class VideoDownloadBase {
}
