package com.jaltatia.hellotp.features.lanmetro.model;

/**
 * One billing term of a LanmeTro plan as the plan config lists it: its key, title and the localization key of the title.
 */
public class LanmeTroTerm {

    private String key;
    private String title;
    private String locKey;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocKey() {
        return locKey;
    }

    public void setLocKey(String locKey) {
        this.locKey = locKey;
    }
}
