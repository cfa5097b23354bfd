package com.midetec.db.android.model.lorletec;

/**
 * Stored display data of a lighting effect: its alias and image.
 */
public class LocalDBLightingEffectMeta {
    private String alias;
    private String imageUrl;

    public String getAlias() {
        return alias;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
