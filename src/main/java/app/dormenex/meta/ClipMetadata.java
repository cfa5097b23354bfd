/*
 * Holds a clip's title, subtitle, thumbnail URL and an RxJava emitter, all set in the constructor.
 * Each getter returns the stored reference, and no member here changes a field afterwards.
 */
package app.dormenex.meta;

import io.reactivex.ObservableEmitter;

public class ClipMetadata {

    private String title;
    private String subtitle;
    /**
     * This is a raw ObservableEmitter, so callers get no element type from it.
     */
    private ObservableEmitter payload;
    private String thumbnailUrl;

    public ClipMetadata(String title, String subtitle, ObservableEmitter payload, String thumbnailUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.payload = payload;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public ObservableEmitter getPayload() {
        return payload;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
