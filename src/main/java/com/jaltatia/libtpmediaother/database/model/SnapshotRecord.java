package com.jaltatia.libtpmediaother.database.model;

/**
 * A stored camera snapshot: the address of its image.
 */
public class SnapshotRecord {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
