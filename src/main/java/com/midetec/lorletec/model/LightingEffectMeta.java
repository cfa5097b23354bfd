/*
 * Holds an alias, an image URL and a list of tags for showing an effect. Alias and image URL have
 * setters, while tags can be set only through the builder.
 */
package com.midetec.lorletec.model;

import java.util.List;

/**
 * Display data of a lighting effect: its alias, tags and image.
 */
public class LightingEffectMeta {

    private String alias;
    private String imageUrl;
    private List<String> tags;

    public static Builder builder() {
        return new Builder();
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the stored list itself, so callers that edit it change this meta.
     */
    public List<String> getTags() {
        return tags;
    }

    public static final class Builder {

        private final LightingEffectMeta meta = new LightingEffectMeta();

        private Builder() {
        }

        /**
         * The builder writes into one instance and returns it here, so each further builder call
         * still alters the same object.
         */
        public LightingEffectMeta build() {
            return meta;
        }

        public Builder alias(String alias) {
            meta.alias = alias;
            return this;
        }

        public Builder tags(List<String> tags) {
            meta.tags = tags;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            meta.imageUrl = imageUrl;
            return this;
        }
    }
}
