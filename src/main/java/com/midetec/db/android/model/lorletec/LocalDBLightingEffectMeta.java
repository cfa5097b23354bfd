package com.midetec.db.android.model.lorletec;

import java.util.List;

/**
 * Stored display data of a lighting effect: its alias, tags and image.
 */
public class LocalDBLightingEffectMeta {
    private String alias;
    private String imageUrl;
    private List<String> tags;

    public String getAlias() {
        return alias;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getTags() {
        return tags;
    }
}
