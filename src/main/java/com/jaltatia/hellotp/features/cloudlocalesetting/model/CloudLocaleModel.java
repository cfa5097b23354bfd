/*
 * Gson model for one supported cloud locale that maps the locale_id, display_name and
 * language_default JSON keys onto string fields with plain getters and setters.
 */
package com.jaltatia.hellotp.features.cloudlocalesetting.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CloudLocaleModel {

    @SerializedName("locale_id")
    private String localeId;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("language_default")
    private String languageDefault;

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Callers must handle null, because the field stays null when the JSON lacks language_default
     * or when null is passed to the setter.
     */
    @Nullable
    public String getLanguageDefault() {
        return languageDefault;
    }

    public String getLocaleId() {
        return localeId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLanguageDefault(String languageDefault) {
        this.languageDefault = languageDefault;
    }

    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }
}
